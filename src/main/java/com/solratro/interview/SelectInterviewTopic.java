/*
 * Shows the topics of one category, chosen by the categoryId and categoryName extras of the
 * starting intent. Topics come from the database, and each becomes a TopicItem that also carries
 * the category name. When any exist, they fill a list and a search box filters the adapter on
 * every edit; otherwise a "No Record Found" toast appears and no search is wired. Back press
 * returns to the category screen.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.IqaTopicMpg;

import java.util.ArrayList;
import java.util.List;

public class SelectInterviewTopic extends Activity {

    /**
     * Read by the text watcher on every edit.
     */
    private EditText inputSearch;

    /**
     * Built only when topics exist; the search box is wired only in that same branch, so the
     * watcher never calls it while it is null.
     */
    private TopicAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_topic);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        List<IqaTopicMpg> topicList = new ArrayList<IqaTopicMpg>();

        DatabaseHandler db = new DatabaseHandler(getApplicationContext());

        Intent intent = getIntent();
        String catId = intent.getStringExtra("categoryId");
        String catName = intent.getStringExtra("categoryName");

        // The extra must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // for a missing or non-numeric value.
        topicList = db.getTopicFromCategory(Integer.valueOf(catId));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(catName);
        mTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        mTitle.setTextSize(22);

        Log.d("Topic size..",""+topicList.size());

        final ArrayList<TopicItem> topics = new ArrayList<TopicItem>();

        // Null and empty results both take the else branch, which shows the toast and leaves the
        // search box unused.
        if(topicList != null && !topicList.isEmpty()) {
            for (int i = 0; i < topicList.size(); i++) {
                IqaTopicMpg topic = topicList.get(i);
                // Every item carries the same category name taken from the intent.
                TopicItem item = new TopicItem(topic.getId(), topic.getTopicName(), catName, topic.getImagePath());
                topics.add(item);
            }

            adapter = new TopicAdapter(this, R.layout.topic_list_item, topics);

            final ListView list = (ListView) findViewById(R.id.list);
            list.setAdapter(adapter);
            // Closed in both branches, after the rows are copied into items.
            db.close();

            inputSearch = (EditText) findViewById(R.id.inputSearch);
            inputSearch.setTextColor(Color.BLACK);
            inputSearch.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                }

                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                public void afterTextChanged(Editable arg0) {
                    // The text is lowercased with the default locale before filtering; typing
                    // "Java" passes "java".
                    String text = inputSearch.getText().toString().toLowerCase();
                    adapter.filter(text);
                }
            });
        }else{
            db.close();
            Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to the category screen with CLEAR_TOP instead of finishing this one.
        Intent intent = new Intent(getApplicationContext(), SelectInterviewCategory.class);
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
