/*
 * Shows a job search screen with two parts: a help page rendered in a WebView from a raw HTML
 * resource, and a list holding one entry built right here. Tapping the entry passes the value from
 * getRating() to an ACTION_VIEW intent as a URI. Back returns to HomeActivity.
 */
package com.solratro.interview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.JobSearch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class JobSearchActivity extends Activity {
    /**
     * Backs both the adapter and the click handler; the clicked position indexes straight into
     * this list, so both see it in the same order.
     */
    private final List<JobSearch> jobSearchList = new ArrayList<>();
    private Context applicationContext;
    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_search_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        applicationContext = getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("Job Search");
        mTitle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        mTitle.setTextSize(22);
        final ListView listView = (ListView) findViewById(R.id.list);
        WebView webView = (WebView) findViewById(R.id.webviewHelp);
        // The whole raw file is read into a string on the UI thread and passed to loadData as
        // UTF-8 HTML.
        webView.loadData(readTextFromResource(R.raw.indeed_jobsearch), "text/html", "utf-8");

        TextView txtReady = (TextView) findViewById(R.id.txtReady);
        txtReady.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));

        JobSearch interview = new JobSearch();
        interview.setTitle("Mock Interview");
        interview.setThumbnailUrl("https://lh3.googleusercontent.com/fANnF5Q8uTT_auRLuLNlKjlSa0CwzdnMk0l3zGUuYVfuPbFB2sAwq_G9P70zW8_l2tE=w300-rw");
        // The tap handler opens this value, so it must be a URI that some installed app can view.
        interview.setRating("https://play.google.com/store/apps/details?id=com.solratro.texttospeech");
        interview.setYear("");

        ArrayList<String> genre = new ArrayList<>();
        genre.add("Simulate the REAL Interview - with our Mock Interview App");
        interview.setGenre(genre);
        jobSearchList.add(interview);
        JobSearchAdapter adapter = new JobSearchAdapter(this, jobSearchList, applicationContext);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JobSearch jobSearch = jobSearchList.get(i);
                String value = jobSearch.getRating();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uri.parse does not validate its input, and startActivity throws
                // ActivityNotFoundException when no installed app handles the intent.
                intent.setData(Uri.parse(value));
                startActivity(intent);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so its window does not outlive the destroyed
        // activity.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    /**
     * This method is to read a text file placed at res/raw in String object
     *
     * @param resource id of the raw resource
     * @return text of the resource
     */
    private String readTextFromResource(int resource) {
        // Reads one byte at a time into memory until read() returns -1. On an IOException it
        // returns whatever was read so far. toString() decodes the bytes with the platform default
        // charset.
        InputStream inputStream = getResources().openRawResource(resource);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }


    @Override
    public void onBackPressed() {
        // Goes to HomeActivity rather than the previous screen; super is not called, so this
        // activity is not finished here.
        Intent i = new Intent(applicationContext, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
