/*
 * Fetches the category's topics once and hands them, with the category name and id, to
 * GdQuestionAdapter. The adapter keeps the name and id for the topics it opens. The
 * DatabaseHandler is closed before onCreate returns, since the rows are already in an ArrayList.
 * An empty result shows a toast and leaves the list without an adapter. Back goes to
 * SelectGdCategory.
 */
package com.solratro.interview.gd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.gd.valueobject.GdQuestion;

import java.util.ArrayList;

/**
 * Lists the GD topics of the category given by the "categoryId" and "categoryName" extras, in the
 * shared question-list layout with a green header line.
 */
public class GdQuestionList extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interview_question);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // Both extras are expected; categoryId must be a decimal string for Integer.valueOf below.
        String categoryId = intent.getStringExtra("categoryId");
        String categoryName = intent.getStringExtra("categoryName");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(categoryName);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        mTitle.setTextSize(22);

        View vwHeaderLine = findViewById(R.id.vwQueLine);
        // Colours the divider of the layout it shares with the question lists, marking this one as
        // the GD list.
        vwHeaderLine.setBackgroundColor(Color.parseColor("#5DA028"));

        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
        ArrayList<GdQuestion> queList = db.getGdQuestionsFromCategory(Integer.valueOf(categoryId));
        Log.d("que size..", "" + queList.size());
        if (!queList.isEmpty()) {
            GdQuestionAdapter adapter = new GdQuestionAdapter(this, R.layout.question_list_item, queList, categoryName, categoryId);
            ListView list = (ListView) findViewById(R.id.list);
            list.setAdapter(adapter);
        } else
            Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_LONG).show();

        // Safe to close here because the adapter holds the copied list, not a cursor.
        db.close();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP returns to an existing SelectGdCategory in the task instead of stacking
        // another.
        Intent intent = new Intent(getApplicationContext(), SelectGdCategory.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
