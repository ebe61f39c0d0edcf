// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only what the pie summary screen uses.
package com.github.mikephil.charting.data;

public class Entry {

    private final float lFltVal;
    private final int lIntXIndex;

    public Entry(float val, int xIndex) {
        lFltVal = val;
        lIntXIndex = xIndex;
    }

    public float getVal() {
        return lFltVal;
    }

    public int getXIndex() {
        return lIntXIndex;
    }
}
