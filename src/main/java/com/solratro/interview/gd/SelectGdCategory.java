/*
 * Fills a full-screen ListView with every category returned by DatabaseHandler.getAllGdCategories.
 * Each category's id, name and image path are copied into a CategoryItem, which GdCategoryAdapter
 * renders with the category_list_item layout. Back leads to HomeActivity rather than simply
 * finishing this screen.
 */
package com.solratro.interview.gd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.solratro.interview.gd.valueobject.GdCategoryMst;

import java.util.ArrayList;
import java.util.List;

public class SelectGdCategory extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_category);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView lTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

		lTitle.setText("Select Category");
		lTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(),FontUtils.FontType.CONTENT_FONT));
		lTitle.setTextSize(22);
		findViewById(R.id.vwLine).setBackgroundColor(Color.parseColor("#5DA028"));
		ArrayList<CategoryItem> lArrAl = new ArrayList<CategoryItem>();
		DatabaseHandler db = new DatabaseHandler(this);
		List<GdCategoryMst> lLstCategory = db.getAllGdCategories();
		Log.d("Cat size..", ""+lLstCategory.size());

		GdCategoryAdapter adapter = null;
		GdCategoryMst cat = null;
		ArrayList<CategoryItem> lGdList = new ArrayList<CategoryItem>();
		// An empty category list leaves lGdList empty, so the adapter shows no rows.
		for(int i=0;i<lLstCategory.size();i++){
			cat = lLstCategory.get(i);
			CategoryItem CatItem = new CategoryItem(cat.getId(), cat.getCategoryName(), cat.getImagePath());
			lGdList.add(CatItem);
		}

		adapter = new GdCategoryAdapter(this, R.layout.category_list_item, lGdList);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
		// The database is closed once the rows are built; the adapter works only from the
		// CategoryItem objects made above.
		db.close();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called. With FLAG_ACTIVITY_CLEAR_TOP, an existing
		// HomeActivity in the task is brought forward and the activities above it, this one
		// included, are finished.
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
	}


}
