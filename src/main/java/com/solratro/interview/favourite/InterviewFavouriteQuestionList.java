/*
 * Lists the saved favourite questions from DatabaseHandler.getFavouriteQuestions. onCreate sets up
 * a fullscreen screen with a styled toolbar title, then binds the result to a ListView through
 * QuestionAdapter, or shows a toast when there are none. The database handler is closed before
 * onCreate returns. Back returns to FavouriteTypeActivity.
 */
package com.solratro.interview.favourite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratro.interview.QuestionAdapter;
import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.IqaQuestion;

import java.util.ArrayList;

public class InterviewFavouriteQuestionList extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.interview_question);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // get list of questions from database
        ArrayList<IqaQuestion> queList = new ArrayList<IqaQuestion>();

        // This handler lives only within onCreate and is closed once the list is bound.
        DatabaseHandler interviewDb = new DatabaseHandler(getApplicationContext());

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);

        // Set single Collection Name
        TextView txtMessage = (TextView) tb.findViewById(R.id.toolbar_title);
        txtMessage.setText("Favourite Questions");
        txtMessage.setTextColor(Color.WHITE);
        txtMessage.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        txtMessage.setTextSize(20);


        // This screen runs its own query instead of receiving the list, so the empty check is
        // repeated here; a null or empty result leads to the toast.
        queList =	interviewDb.getFavouriteQuestions();
        if (queList !=null && !queList.isEmpty())
        {
            // The adapter gets this activity as its context and question_list_item as the layout
            // for each row.
            QuestionAdapter queAdapter = new QuestionAdapter(this, R.layout.question_list_item, queList);

            ListView list = (ListView) findViewById(R.id.list);
            list.setAdapter(queAdapter);
        }
        else
            Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_LONG).show();

        // Close Database
        interviewDb.close();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called; CLEAR_TOP brings back an existing
        // FavouriteTypeActivity and closes this screen above it, or starts a new one if none
        // exists.
        Intent intent = new Intent(getApplicationContext(), FavouriteTypeActivity.class);

        //Redirect
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
