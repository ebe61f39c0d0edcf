// Stand-in for MPAndroidChart 2.x (not served on Maven Central): only what the pie summary screen uses.
// A plain View that keeps the PieData it is given and draws one arc per entry (a ring when the hole
// is on), optional slice labels and values, and the centre text. Setters only store their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {

    private PieData lObjData;
    private final Legend lObjLegend = new Legend();
    private OnChartValueSelectedListener lObjSelectedListener;
    private String lStrDescription;
    private CharSequence lStrCenterText;
    private Typeface lObjCenterTypeface;
    private float lFltOffLeft, lFltOffTop, lFltOffRight, lFltOffBottom;
    private float lFltFrictionCoef, lFltRotationAngle;
    private float lFltHoleRadius = 50f, lFltTransparentCircleRadius = 55f;
    private int lIntTransparentCircleColor = Color.WHITE, lIntTransparentCircleAlpha = 100;
    private boolean lBlnUsePercent, lBlnDrawHole = true, lBlnHoleTransparent, lBlnDrawCenterText = true;
    private boolean lBlnDrawSliceText = true, lBlnRotationEnabled = true;
    private final Paint lObjPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint lObjTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        lObjData = data;
        invalidate();
    }

    public PieData getData() {
        return lObjData;
    }

    public Legend getLegend() {
        return lObjLegend;
    }

    /**
     * The listener is only stored and never called in this stub, whereas the library calls it when
     * the user taps a slice or taps where there is none.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        lObjSelectedListener = listener;
    }

    /**
     * The given highlights are ignored and only a redraw is asked for, unlike the library, which
     * marks the listed slices as highlighted.
     */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    /**
     * This and the other animate methods below ignore the duration and the easing and redraw at
     * once, where the library animates the chart over the given time.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        lBlnUsePercent = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return lBlnUsePercent;
    }

    /**
     * The description is only stored and never drawn in this stub, while the library draws it on
     * the chart.
     */
    public void setDescription(String description) {
        lStrDescription = description;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        lFltOffLeft = left;
        lFltOffTop = top;
        lFltOffRight = right;
        lFltOffBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        lFltFrictionCoef = coef;
    }

    public void setCenterText(CharSequence text) {
        lStrCenterText = text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        lObjCenterTypeface = typeface;
    }

    public void setDrawCenterText(boolean enabled) {
        lBlnDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return lBlnDrawCenterText;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        lBlnDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return lBlnDrawHole;
    }

    public void setHoleColorTransparent(boolean enabled) {
        lBlnHoleTransparent = enabled;
    }

    public void setHoleRadius(float percent) {
        lFltHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        lFltTransparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        lIntTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        lIntTransparentCircleAlpha = alpha;
    }

    public void setRotationAngle(float angle) {
        lFltRotationAngle = angle;
    }

    /**
     * Only stored: this stub has no touch handling, whereas the library lets the user turn the pie
     * by dragging when rotation is on.
     */
    public void setRotationEnabled(boolean enabled) {
        lBlnRotationEnabled = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        lBlnDrawSliceText = enabled;
    }

    public boolean isDrawSliceTextEnabled() {
        return lBlnDrawSliceText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lObjData == null) return;
        float lFltDensity = getResources().getDisplayMetrics().density;
        float lFltLeft = lFltOffLeft * lFltDensity, lFltTop = lFltOffTop * lFltDensity;
        float lFltWidth = getWidth() - lFltLeft - lFltOffRight * lFltDensity;
        float lFltHeight = getHeight() - lFltTop - lFltOffBottom * lFltDensity;
        float lFltRadius = Math.min(lFltWidth, lFltHeight) / 2f;
        if (lFltRadius <= 0) return;
        float cx = lFltLeft + lFltWidth / 2f, cy = lFltTop + lFltHeight / 2f;

        PieDataSet lObjSet = lObjData.getDataSet();
        List<Entry> lLstEntries = lObjSet.getYVals();
        float lFltTotal = 0;
        for (Entry e : lLstEntries) lFltTotal += e.getVal();

        // Slices: filled wedges, or a ring from the hole edge to the rim when the hole is on.
        float lFltHole = lBlnDrawHole ? lFltRadius * lFltHoleRadius / 100f : 0f;
        float lFltArcRadius = lBlnDrawHole ? (lFltRadius + lFltHole) / 2f : lFltRadius;
        RectF lObjRect = new RectF(cx - lFltArcRadius, cy - lFltArcRadius, cx + lFltArcRadius, cy + lFltArcRadius);
        lObjPaint.setStyle(lBlnDrawHole ? Paint.Style.STROKE : Paint.Style.FILL);
        lObjPaint.setStrokeWidth(lFltRadius - lFltHole);
        float lFltAngle = lFltRotationAngle;
        for (int i = 0; i < lLstEntries.size() && lFltTotal > 0; i++) {
            float lFltSweep = 360f * lLstEntries.get(i).getVal() / lFltTotal;
            lObjPaint.setColor(lObjSet.getColor(i));
            canvas.drawArc(lObjRect, lFltAngle, lFltSweep, !lBlnDrawHole, lObjPaint);
            lFltAngle += lFltSweep;
        }

        if (lBlnDrawHole) {
            // The translucent band just outside the hole, and the hole itself unless transparent.
            float lFltOuter = lFltRadius * lFltTransparentCircleRadius / 100f;
            lObjPaint.setStyle(Paint.Style.STROKE);
            lObjPaint.setStrokeWidth(lFltOuter - lFltHole);
            lObjPaint.setColor(lIntTransparentCircleColor);
            lObjPaint.setAlpha(lIntTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, (lFltOuter + lFltHole) / 2f, lObjPaint);
            if (!lBlnHoleTransparent) {
                lObjPaint.setStyle(Paint.Style.FILL);
                lObjPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, lFltHole, lObjPaint);
            }
        }

        // Slice labels (x values, paired with the entries in order) and values at each slice's middle.
        lObjTextPaint.setTextAlign(Paint.Align.CENTER);
        lObjTextPaint.setColor(lObjData.getValueTextColor());
        lObjTextPaint.setTextSize(lObjData.getValueTextSize() * lFltDensity);
        lObjTextPaint.setTypeface(lObjData.getValueTypeface());
        List<String> lLstXVals = lObjData.getXVals();
        lFltAngle = lFltRotationAngle;
        for (int i = 0; i < lLstEntries.size() && lFltTotal > 0; i++) {
            float lFltVal = lLstEntries.get(i).getVal();
            float lFltSweep = 360f * lFltVal / lFltTotal;
            double lDblMid = Math.toRadians(lFltAngle + lFltSweep / 2f);
            lFltAngle += lFltSweep;
            String lStrText = "";
            if (lBlnDrawSliceText && i < lLstXVals.size()) lStrText = lLstXVals.get(i);
            if (lObjSet.isDrawValuesEnabled()) {
                float lFltShown = lBlnUsePercent ? lFltVal * 100f / lFltTotal : lFltVal;
                String lStrValue = lObjData.getValueFormatter() != null
                        ? lObjData.getValueFormatter().getFormattedValue(lFltShown) : String.valueOf(lFltShown);
                lStrText = lStrText.isEmpty() ? lStrValue : lStrText + " " + lStrValue;
            }
            if (lStrText.isEmpty()) continue;
            float lFltLabelRadius = lBlnDrawHole ? lFltArcRadius : lFltRadius * 0.6f;
            canvas.drawText(lStrText, cx + (float) (lFltLabelRadius * Math.cos(lDblMid)),
                    cy + (float) (lFltLabelRadius * Math.sin(lDblMid)), lObjTextPaint);
        }

        if (lBlnDrawCenterText && lStrCenterText != null) {
            TextPaint lObjCenterPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            lObjCenterPaint.setColor(Color.BLACK);
            lObjCenterPaint.setTextSize(12f * lFltDensity);
            lObjCenterPaint.setTypeface(lObjCenterTypeface);
            int lIntTextWidth = (int) ((lBlnDrawHole ? lFltHole : lFltRadius) * 1.6f);
            if (lIntTextWidth <= 0) return;
            StaticLayout lObjLayout = new StaticLayout(lStrCenterText, lObjCenterPaint, lIntTextWidth,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - lIntTextWidth / 2f, cy - lObjLayout.getHeight() / 2f);
            lObjLayout.draw(canvas);
            canvas.restore();
        }
    }
}
