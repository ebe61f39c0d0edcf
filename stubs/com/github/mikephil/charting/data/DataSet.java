// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only what the pie summary screen uses.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> lLstYVals;
    private final String lStrLabel;
    private List<Integer> lLstColors = new ArrayList<Integer>();
    private boolean lBlnDrawValues = true;

    public DataSet(List<T> yVals, String label) {
        lLstYVals = yVals;
        lStrLabel = label;
    }

    public List<T> getYVals() {
        return lLstYVals;
    }

    public void setColors(List<Integer> colors) {
        lLstColors = colors;
    }

    /** The colour of the entry at index, repeating the colour list when it is shorter. */
    public int getColor(int index) {
        return lLstColors.isEmpty() ? 0xFF888888 : lLstColors.get(index % lLstColors.size());
    }

    public void setDrawValues(boolean enabled) {
        lBlnDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return lBlnDrawValues;
    }
}
