/*
 * Shows all topics as tappable strips stacked inside a single list row. getCount reports one row,
 * and getView inflates it and adds to R.id.linearMain one horizontal strip of image, name and
 * arrow for each topic in data, tagged with the topic id. filter rebuilds data from allTopics and
 * notifies the list, so getView runs again and rebuilds every strip. A tap reads the id and name
 * back from its strip, seeds the topic's questions through DatabaseHandler when it has none,
 * clears the row's views and starts InterviewQuestionList.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Each row view holds one clickable strip per topic in data, built in code inside R.id.linearMain.
 * A tap seeds the topic's questions when it has none, then opens InterviewQuestionList.
 */
class TopicAdapter extends ArrayAdapter<TopicItem> {
    /**
     * This is the very list passed to the constructor and to ArrayAdapter, not a copy, so filter
     * also changes the caller's list.
     */
    private ArrayList<TopicItem> data = new ArrayList<>();
    // Every topic, kept so that filter can rebuild data from it.
    private ArrayList<TopicItem> allTopics = new ArrayList<>();
    private LinearLayout linearMain;
    private final int layoutResourceId;
    private final Context context;

    public TopicAdapter(Context context, int layoutResourceId, ArrayList<TopicItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        allTopics.addAll(data);
    }

    /** getView builds every item into one row, so the list has one row, or none when data is empty. */
    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        // convertView is never reused: each call inflates a fresh row and rebuilds every strip
        // from data.
        View rowView = layoutInflater.inflate(layoutResourceId, parent, false);

        linearMain = (LinearLayout) rowView.findViewById(R.id.linearMain);

        for (int n = 0; n < data.size(); n++) {
            TopicItem topicItem = data.get(n);

            //Create linearLayout
            final LinearLayout linear = new LinearLayout(context);
            // Each strip is 65 dp high, turned into pixels for this screen's density.
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(65), 2f);
            linearParam.gravity = Gravity.FILL_HORIZONTAL;
            linear.setLayoutParams(linearParam);
            // The tag carries the topic id that the click handler forwards.
            linear.setTag(topicItem.getTopicId());
            linear.setOrientation(LinearLayout.HORIZONTAL);
            linear.setBackgroundResource(R.drawable.window_background);
            // The three children declare weights 2, 1 and 2, which add up to this sum.
            linear.setWeightSum(5);

            //Image Linear
            LinearLayout linearImage = new LinearLayout(context);
            linearImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2f));
            linearImage.setPadding(convertDpToPixel(15), convertDpToPixel(10), 0, convertDpToPixel(10));
            ImageView image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            image.setMaxHeight(convertDpToPixel(20));
            image.setBackgroundColor(Color.WHITE);
            // Paths in TopicItem are relative to the assets folder, so the prefix gives Picasso a
            // file URI it can open.
            Picasso.with(context).load("file:///android_asset/" + topicItem.getImagePath()).into(image);
            // The children are kept non-clickable so a tap lands on the strip itself, which is
            // what the click handler casts v to.
            image.setClickable(false);
            linearImage.addView(image);

            //Text Linear
            LinearLayout linearText = new LinearLayout(context);
            linearText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            TextView text = new TextView(context);
            text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            text.setId(n);
            text.setTextSize(19);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setText(topicItem.getTopicName());
            text.setTag(topicItem.getTopicId());
            text.setTextColor(Color.BLACK);
            text.setTypeface(FontUtils.getTypeface(context, FontUtils.FontType.CONTENT_FONT));
            text.setPadding(convertDpToPixel(8), 0, 0, 0);
            text.setClickable(false);
            text.setBackgroundColor(Color.TRANSPARENT);
            linearText.addView(text);

            // arrow
            LinearLayout linearArrow = new LinearLayout(context);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2f);
            params4.gravity = Gravity.CENTER;
            linearArrow.setLayoutParams(params4);
            linearArrow.setPadding(convertDpToPixel(44), convertDpToPixel(25), convertDpToPixel(14), convertDpToPixel(25));
            ImageView imageArr = new ImageView(context);
            imageArr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imageArr.setImageResource(R.drawable.interview_arrow);
            imageArr.setColorFilter(new PorterDuffColorFilter(0xffc44032, PorterDuff.Mode.DARKEN));
            imageArr.setMaxHeight(convertDpToPixel(20));
            imageArr.setClickable(false);
            linearArrow.addView(imageArr);

            // The click handler reads child 1 as the text container, so keep this order.
            linear.addView(linearImage);
            linear.addView(linearText);
            linear.addView(linearArrow);
            linearMain.addView(linear);

            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout linear = (LinearLayout) v;
                    LinearLayout textLayout = (LinearLayout) linear.getChildAt(1);
                    TextView textView = ((TextView) textLayout.getChildAt(0));
                    // The tag holds the Integer from getTopicId, and toString gives its decimal
                    // text. For example, 4 becomes "4", which is parsed back for the database and
                    // sent on as the topicId extra.
                    String value = linear.getTag().toString();

                    // Seed the topic's questions on first access
                    DatabaseHandler db = new DatabaseHandler(context);
                    // Seeding happens only when the topic has no stored questions, so later taps
                    // insert nothing; the handle is closed before leaving.
                    if (db.getQuestionsFromTopic(Integer.valueOf(value)).isEmpty()) {
                        db.insertQuestion(Integer.valueOf(value));
                    }
                    db.close();

                    Intent mainIntent = new Intent(context, InterviewQuestionList.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.putExtra("topicId", value);
                    mainIntent.putExtra("topicName", textView.getText().toString());
                    // Removes every strip and child view under linearMain and detaches their
                    // background drawables before the next screen starts; the strips come back
                    // only when getView runs again.
                    unbindDrawables((View) v.getParent());
                    context.startActivity(mainIntent);
                }
            });
        }

        return rowView;
    }

    /**
     * Keeps the topics whose lower-cased name contains text (all topics for empty text) and
     * redraws the list.
     */
    public void filter(String text) {
        data.clear();
        // text must not be null; empty text restores every topic in the original order.
        if (text.length() == 0) {
            data.addAll(allTopics);
        } else {
            for (TopicItem topicItem : allTopics) {
                // text is compared as given against the lower-cased name, so "java" finds "Core
                // Java Basics" while "Java" finds nothing.
                if (topicItem.getTopicName().toLowerCase().contains(text)) {
                    data.add(topicItem);
                }
            }
        }
        // Makes the list call getCount and getView again; with no matches getCount is 0 and
        // nothing is drawn.
        notifyDataSetChanged();
    }

    /**
     * Depth-first: each child is unbound before its parent removes all its children, so every view
     * in the subtree drops its background callback.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Scales by display density and truncates toward zero: 65 dp at density 2.75 is 178.75, giving
     * 178 px.
     */
    private int convertDpToPixel(int top) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (top * scale);
    }
}
