// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only what the pie summary screen uses.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.Collections;
import java.util.List;

public class PieData {

    private final List<String> lLstXVals;
    private final List<PieDataSet> lLstDataSets;
    private PercentFormatter lObjFormatter;
    private float lFltValueTextSize = 11f;
    private int lIntValueTextColor = Color.BLACK;
    private Typeface lObjValueTypeface;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        lLstXVals = xVals;
        lLstDataSets = Collections.singletonList(dataSet);
    }

    public List<String> getXVals() {
        return lLstXVals;
    }

    public List<PieDataSet> getDataSets() {
        return lLstDataSets;
    }

    public PieDataSet getDataSet() {
        return lLstDataSets.get(0);
    }

    /**
     * Takes only a PercentFormatter in this stub, where the library's setter accepts any value
     * formatter.
     */
    public void setValueFormatter(PercentFormatter formatter) {
        lObjFormatter = formatter;
    }

    public PercentFormatter getValueFormatter() {
        return lObjFormatter;
    }

    public void setValueTextSize(float size) {
        lFltValueTextSize = size;
    }

    public float getValueTextSize() {
        return lFltValueTextSize;
    }

    public void setValueTextColor(int color) {
        lIntValueTextColor = color;
    }

    public int getValueTextColor() {
        return lIntValueTextColor;
    }

    public void setValueTypeface(Typeface typeface) {
        lObjValueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return lObjValueTypeface;
    }
}
