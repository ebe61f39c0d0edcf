/*
 * Loads every interview category from the database, maps each to a CategoryItem holding its id,
 * name and image path in the same order, and shows them in a list through CategoryAdapter. The
 * database is closed once the adapter is set. Back press starts HomeActivity with CLEAR_TOP
 * instead of finishing, and each pause requests garbage collection.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.IqaCategoryMst;

import java.util.ArrayList;
import java.util.List;

public class SelectInterviewCategory extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_category);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("Select Category");
        mTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        mTitle.setTextSize(22);

        List<IqaCategoryMst> catList = new ArrayList<IqaCategoryMst>();

        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
        // Replaces the empty list created above with the query result.
        catList = db.getAllCategories();

        Log.d("Cat size..", "" +catList.size() );

        final ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();

        // One CategoryItem per database row, kept in the same order.
        for(int i=0;i<catList.size();i++){
            IqaCategoryMst category = catList.get(i);
            CategoryItem item = new CategoryItem( category.getId(), category.getCategoryName(), category.getImagePath());
            categories.add(item);
        }

        CategoryAdapter adapter = new CategoryAdapter(this, R.layout.category_list_item, categories);

        final ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        // Closed only after the list is built and attached, since the items were already copied
        // out.
        db.close();
    }

    @Override
    public void onBackPressed() {
        // Back starts HomeActivity with CLEAR_TOP, finishing the activities above it when it is
        // already in the task.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks the runtime to collect garbage each time the screen pauses.
        System.gc();
    }
}
