/*
 * Shows the questions of one interview topic. It reads the topic id and name from the launching
 * intent, shows the name in the toolbar title, loads the topic's questions from the database and
 * binds them to the list through QuestionAdapter. Back goes to SelectInterviewCategory.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;

import java.util.ArrayList;

public class InterviewQuestionList extends Activity {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.interview_question);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ArrayList questionModelList = new ArrayList<>();
        DatabaseHandler db = new DatabaseHandler(getApplicationContext());


        // get the topic passed in the intent
        Intent mainIntent = getIntent();
        // The id arrives as a string and must hold a decimal integer, because Integer.valueOf
        // parses it below; a missing or non-numeric extra throws there.
        String topicId = mainIntent.getStringExtra("topicId");
        String topicName = mainIntent.getStringExtra("topicName");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(topicName);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        mTitle.setTextSize(22);

        questionModelList = db.getQuestionsFromTopic(Integer.valueOf(topicId));
        Log.d("que size..", "" + questionModelList.size());

        QuestionAdapter adapter = new QuestionAdapter(this,
                R.layout.question_list_item, questionModelList, topicName, topicId);

        ListView listView1 = (ListView) findViewById(R.id.list);
        listView1.setAdapter(adapter);
        // The handler is closed after the questions are loaded, since the adapter only needs the
        // returned list.
        db.close();

    }


    /**
     * super is not called, so this screen is not finished here; CLEAR_TOP closes it only when
     * SelectInterviewCategory is already below it in the task.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), SelectInterviewCategory.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

}
