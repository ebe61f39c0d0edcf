/*
 * Lists the favourites from DatabaseHandler.getGdFavouriteQuestions. onCreate sets up a fullscreen
 * screen with a styled toolbar title and a coloured header line, then binds the query result to a
 * ListView through GdQuestionAdapter, or shows a toast when there is nothing to show. The database
 * handler is closed before onCreate returns, so the adapter only holds the list already read. Back
 * returns to FavouriteTypeActivity.
 */
package com.solratro.interview.favourite;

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
import com.solratro.interview.gd.GdQuestionAdapter;

import java.util.ArrayList;

public class GdFavouriteQuestionList extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.interview_question);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // get list of questions from database
        ArrayList queList = new ArrayList();

        // This handler is used only within onCreate and closed at its end.
        DatabaseHandler interviewDb = new DatabaseHandler(getApplicationContext());
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);

        // Set single Collection Name
        TextView txtMessage = (TextView) tb.findViewById(R.id.toolbar_title);
        txtMessage.setText("Favourite Questions");
        txtMessage.setTextColor(Color.WHITE);
        txtMessage.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        txtMessage.setTextSize(20);

        // Set Theme Color of view
        View vwHeaderLine = findViewById(R.id.vwQueLine);
        // Color.parseColor takes a "#RRGGBB" string; here it colours the header line below the
        // toolbar.
        vwHeaderLine.setBackgroundColor(Color.parseColor("#5DA028"));

        // The result replaces the empty list created above, so only this query decides what is
        // shown.
        queList =	interviewDb.getGdFavouriteQuestions();
        Log.d("que size..","" +queList.size());
        if (queList !=null && !queList.isEmpty())
        {
            // The adapter gets this activity as its context and question_list_item as the layout
            // for each row.
            GdQuestionAdapter queAdapter = new GdQuestionAdapter(this, R.layout.question_list_item, queList);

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
        // super.onBackPressed is not called; CLEAR_TOP closes this screen and returns to an
        // existing FavouriteTypeActivity in the task, or starts a new one if none exists.
        Intent intent = new Intent(getApplicationContext(), FavouriteTypeActivity.class);

        //Redirect
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
