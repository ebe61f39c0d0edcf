/*
 * Copies each IqaTipsCategoryMst from the database into a CategoryItem with the same id, name and
 * image path, keeping the database order, and gives that list to InterviewTipsCategoryAdapter. The
 * handler is closed at the end of onCreate, once the rows are copied.
 */
package com.solratro.interview.interviewTip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.solratro.interview.CategoryItem;
import com.solratro.interview.HomeActivity;
import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.interviewTip.valueobject.IqaTipsCategoryMst;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the interview tip categories stored in the database. A tapped category opens its tips
 * (see InterviewTipsCategoryAdapter). Back returns to HomeActivity.
 */
public class SelectInterviewTipsCategory extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_category);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView lTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		lTitle.setText("Interview Tips");
		lTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
		lTitle.setTextSize(22);

		DatabaseHandler db = new DatabaseHandler(this);
		List<IqaTipsCategoryMst> lLstCategory = db.getTipsCategories();
		Log.d("Tip cat size..", "" + lLstCategory.size());

		// Unlike GdQuestionList, an empty result still gets an adapter, so the screen shows an
		// empty list with no toast.
		ArrayList<CategoryItem> lTipList = new ArrayList<CategoryItem>();
		for (int i = 0; i < lLstCategory.size(); i++) {
			IqaTipsCategoryMst lObjCategory = lLstCategory.get(i);
			lTipList.add(new CategoryItem(lObjCategory.getId(), lObjCategory.getCategoryName(), lObjCategory.getImagePath()));
		}

		InterviewTipsCategoryAdapter adapter = new InterviewTipsCategoryAdapter(this, R.layout.category_list_item, lTipList);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		db.close();
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP brings back an existing HomeActivity in the task and removes what is above it,
		// this screen included.
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// System.gc only suggests a collection; the runtime may ignore it.
		System.gc();
	}
}
