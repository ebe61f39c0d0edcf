// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only what the pie summary screen uses.
// The colours are this stand-in's own picks.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(76, 175, 80), Color.rgb(229, 57, 53), Color.rgb(255, 179, 0),
            Color.rgb(30, 136, 229), Color.rgb(142, 36, 170)
    };

    public static final int[] JOYFUL_COLORS = {
            Color.rgb(0, 172, 193), Color.rgb(244, 81, 30), Color.rgb(124, 179, 66),
            Color.rgb(216, 27, 96), Color.rgb(94, 53, 177)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
