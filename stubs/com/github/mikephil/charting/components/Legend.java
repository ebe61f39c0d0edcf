// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only what the pie summary screen uses.
// The legend keeps its settings; the stand-in chart does not draw it.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    private LegendPosition lObjPosition;
    private float lFltXEntrySpace, lFltYEntrySpace, lFltYOffset;

    public void setPosition(LegendPosition position) {
        lObjPosition = position;
    }

    public void setXEntrySpace(float space) {
        lFltXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        lFltYEntrySpace = space;
    }

    public void setYOffset(float offset) {
        lFltYOffset = offset;
    }
}
