// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only what the pie summary screen uses.
// No slice is ever highlighted by the stand-in chart.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
