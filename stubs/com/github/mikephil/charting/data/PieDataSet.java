// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only what the pie summary screen uses.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    private float lFltSliceSpace, lFltSelectionShift;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float space) {
        lFltSliceSpace = space;
    }

    public void setSelectionShift(float shift) {
        lFltSelectionShift = shift;
    }
}
