/*
 * Shows a test result summary: labels for total questions and time taken, and a donut pie chart of
 * correct, incorrect and skipped answers. All of these values are read as string extras from the
 * launching Intent. onCreate sets up the toolbar menu, labels and chart style, then calls setData
 * once with three slices scaled to 100 and animates the chart in. setData and
 * generateCenterSpannableText each read the Intent again rather than sharing fields. They depend
 * on mChart and tf having been assigned in onCreate first.
 */
package com.solratro.interview.aptitude;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.solratro.interview.R;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.common.FontUtils.FontType;

import java.util.ArrayList;

public class PieChartActivity extends AppCompatActivity implements
		OnSeekBarChangeListener, OnChartValueSelectedListener {

	/**
	 * Assigned in onCreate and then used by the menu handler and setData, so neither may run
	 * before onCreate finds the chart view.
	 */
	private PieChart mChart;
	private SeekBar mSeekBarX, mSeekBarY;
	private TextView tvX, tvY;
	/**
	 * Slice labels, indexed to match setData's branches: 0 is correct, 1 is incorrect and 2 is
	 * skipped. Its length of 3 is the slice count onCreate passes to setData.
	 */
	private final String[] lArrStrAnswers = new String[] { "Correct",
			"Incorrect", "Skipped" };
	/**
	 * Title font. It is applied to the labels, the center text and the slice values, so it must be
	 * set before setData runs.
	 */
	private Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_piechart);
		Toolbar myToolbar = (Toolbar) findViewById(R.id.pieToolbar);
		TextView title = (TextView) myToolbar.findViewById(R.id.toolbar_title);
		title.setText("Summary");
		title.setTypeface(FontUtils.getTypeface(getApplicationContext(),
				FontType.CONTENT_FONT));
		title.setTextSize(20);
		myToolbar.inflateMenu(R.menu.pie);
		myToolbar
				.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// Each toggle flips one chart setting and calls invalidate so the chart
						// redraws. The animate items replay the animation over 1400 ms. Every path
						// returns false, so each click is reported as not handled.
						switch (item.getItemId()) {
						case R.id.actionToggleValues: {
							// getData() returns the PieData built in setData, which holds one data
							// set, so this flips the value labels on that set's slices.
							for (DataSet<?> set : mChart.getData()
									.getDataSets())
								set.setDrawValues(!set.isDrawValuesEnabled());

							mChart.invalidate();
							break;
						}
						case R.id.actionToggleHole: {
							if (mChart.isDrawHoleEnabled())
								mChart.setDrawHoleEnabled(false);
							else
								mChart.setDrawHoleEnabled(true);
							mChart.invalidate();
							break;
						}
						case R.id.actionDrawCenter: {
							if (mChart.isDrawCenterTextEnabled())
								mChart.setDrawCenterText(false);
							else
								mChart.setDrawCenterText(true);
							mChart.invalidate();
							break;
						}
						case R.id.actionTogglePercent:
							mChart.setUsePercentValues(!mChart
									.isUsePercentValuesEnabled());
							mChart.invalidate();
							break;
						case R.id.actionToggleXVals: {
							mChart.setDrawSliceText(!mChart
									.isDrawSliceTextEnabled());
							mChart.invalidate();
							break;
						}
						case R.id.animateX: {
							mChart.animateX(1400);
							break;
						}
						case R.id.animateY: {
							mChart.animateY(1400);
							break;
						}
						case R.id.animateXY: {
							mChart.animateXY(1400, 1400);
							break;
						}
						}
						return false;
					}
				});

		// Must stay above the center text setup and setData, because both apply this font.
		tf = FontUtils.getTypeface(getApplicationContext(),
				FontType.TITLE_FONT);

		Intent i = getIntent();

		// parseInt throws NumberFormatException if the extra is missing or not a decimal number,
		// so the caller must pass every count as a numeric string.
		int totalquestion = Integer
				.parseInt(i.getStringExtra("Total Question"));
		String timetaken = i.getStringExtra("Time Taken");

		// SetText Total Question
		TextView totalquestions = (TextView) findViewById(R.id.totalquestion);
		totalquestions.setTypeface(tf);
		totalquestions.setText("Total Questions : " + totalquestion);
		totalquestions.setTypeface(tf);

		// setText Time Taken
		TextView timetakens = (TextView) findViewById(R.id.timetaken);
		timetakens.setTypeface(tf);
		timetakens.setText("Time Taken : " + timetaken);

		mChart = (PieChart) findViewById(R.id.chart1);
		// Percent mode shows each slice as its share of the total. Together with the
		// PercentFormatter set in setData, the slices appear with a % sign.
		mChart.setUsePercentValues(true);
		mChart.setDescription("");
		mChart.setExtraOffsets(5, 10, 5, 5);

		mChart.setDragDecelerationFrictionCoef(0.95f);
		mChart.setCenterTextTypeface(tf);
		mChart.setCenterText(generateCenterSpannableText());

		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true);

		mChart.setTransparentCircleColor(Color.WHITE);
		mChart.setTransparentCircleAlpha(110);

		// The hole covers 58 percent of the radius and the translucent ring extends to 61 percent,
		// which leaves a thin ring between hole and slices.
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(61f);

		mChart.setDrawCenterText(true);

		mChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		mChart.setRotationEnabled(true);

		mChart.setOnChartValueSelectedListener(this);

		// With count 3 and range 100, each slice value is answers * 100 / total. For example, 7
		// correct, 2 incorrect and 1 skipped out of 10 give slices of 70, 20 and 10.
		setData(lArrStrAnswers.length, 100);

		mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

		Legend l = mChart.getLegend();
		l.setPosition(LegendPosition.RIGHT_OF_CHART);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(0f);
		l.setYOffset(0f);

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// The X label shows progress + 1 while setData receives the raw progress as its count. A
		// count above 3 adds no slices, because only indices 0 to 2 have branches. A count below 3
		// drops the later categories. The Y progress becomes the scale range.
		tvX.setText("" + (mSeekBarX.getProgress() + 1));
		tvY.setText("" + (mSeekBarY.getProgress()));

		setData(mSeekBarX.getProgress(), mSeekBarY.getProgress());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Builds one slice for each category whose count is nonzero, so an empty category gets no
	 * zero-width slice. Each entry keeps its loop index as its x index. The multiplication is done
	 * in float because range is a float, so 2 of 3 with range 100 gives 66.67 rather than 66.
	 */
	private void setData(int count, float range) {

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		Intent i = getIntent();

		int correctanswer = Integer.parseInt(i
				.getStringExtra("Correct Answer"));
		int incorrectanswer = Integer.parseInt(i
				.getStringExtra("Incorrect Answer"));
		int skippedanswer = Integer
				.parseInt(i.getStringExtra("Skipped Answer"));
		int totalquestion = Integer
				.parseInt(i.getStringExtra("Total Question"));

		ArrayList<String> xVals = new ArrayList<String>();

		for (int i1 = 0; i1 < count; i1++) {
			if (i1 == 0 && correctanswer != 0) {
				yVals1.add(new Entry((correctanswer * range) / totalquestion,
						i1));
				xVals.add(lArrStrAnswers[i1 % lArrStrAnswers.length]);
			}

			if (i1 == 1 && incorrectanswer != 0) {
				yVals1.add(new Entry((incorrectanswer * range) / totalquestion,
						i1));
				xVals.add(lArrStrAnswers[i1 % lArrStrAnswers.length]);
			}

			if (i1 == 2 && skippedanswer != 0) {
				yVals1.add(new Entry((skippedanswer * range) / totalquestion, i1));
				xVals.add(lArrStrAnswers[i1 % lArrStrAnswers.length]);
			}
		}

		// Empty label, so the legend shows only the slice names. A slice space of 2 separates the
		// slices, and a selection shift of 5 pushes a tapped slice outward.
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(2f);
		dataSet.setSelectionShift(5f);

		// add a lot of colors

		ArrayList<Integer> colors = new ArrayList<Integer>();

		// Slices take colors from this list in order, so with at most three slices only the first
		// COLORFUL_COLORS entries are used.
		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.JOYFUL_COLORS)
			colors.add(c);

		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);

		colors.add(ColorTemplate.getHoloBlue());

		dataSet.setColors(colors);

		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.WHITE);
		data.setValueTypeface(tf);
		mChart.setData(data);

		// undo all highlights
		mChart.highlightValues(null);

		mChart.invalidate();
	}

	/**
	 * Uses "Test Name" as the center text. If "Difficulty Level" is present, the text becomes
	 * title, newline, then the level in brackets. Everything before the first "(" is enlarged 1.7
	 * times; from "(" to the end the text is normal, gray, 0.8 size, italic and holo blue. For
	 * example, "Averages" and "EASY" give "Averages\n(EASY)" with Index 9, so the enlarged part
	 * also covers the newline. A "(" inside the title would move the split into the title.
	 */
	private SpannableString generateCenterSpannableText() {

		Intent i = getIntent();

		String title = i.getStringExtra("Test Name");
		String diflevel = i.getStringExtra("Difficulty Level");

		SpannableString s = new SpannableString(title);

		if (diflevel != null) {

			String tDifLevel = title + "\n(" + diflevel + ")";

			s = new SpannableString(tDifLevel);

			int startIndex = 0;
			int Index = tDifLevel.indexOf("(");
			int lastIndex = s.length();

			s.setSpan(new RelativeSizeSpan(1.7f), startIndex, Index, 0);

			Typeface tfRegular = FontUtils.getTypeface(
					getApplicationContext(), FontType.TITLE_FONT);
			s.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), Index,
					lastIndex, 0);
			s.setSpan(new ForegroundColorSpan(Color.GRAY), Index, lastIndex, 0);
			s.setSpan(new RelativeSizeSpan(0.8f), Index, lastIndex, 0);

			tfRegular = FontUtils.getTypeface(getApplicationContext(),
					FontType.TITLE_FONT);

			s.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), Index,
					lastIndex, 0);
			int hcolor = ColorTemplate.getHoloBlue();
			s.setSpan(new ForegroundColorSpan(hcolor), Index, lastIndex, 0);

		}

		return s;
	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		// The listener can pass a null entry, so the method returns before logging it.
		if (e == null)
			return;
		Log.i("VAL SELECTED",
				"Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
						+ ", DataSet index: " + dataSetIndex);
	}

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}
}
