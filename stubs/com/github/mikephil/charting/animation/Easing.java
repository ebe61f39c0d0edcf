// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only what the pie summary screen uses.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
