package com.solratro.interview.interviewTip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.TextView;

import com.solratro.interview.HomeActivity;
import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.interviewTip.valueobject.IqaTipsCategoryMst;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Opened from the daily "Tip of the day" notification. Seeds the topics of every tip category
 * that has none yet, then shows one stored tip picked at random. Back opens HomeActivity.
 */
public class NotificationInterviewTip extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_interview_tip);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView lTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        lTitle.setText("Tip of the day");
        lTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        lTitle.setTextSize(22);

        DatabaseHandler db = new DatabaseHandler(getApplicationContext());

        // Topics are stored per category only when a category is first opened, so the ones not
        // opened yet are filled here. The ids of all stored topics are collected for the pick.
        List<Integer> lLstTopicIds = new ArrayList<Integer>();
        List<IqaTipsCategoryMst> lLstCategory = db.getTipsCategories();
        for (IqaTipsCategoryMst lObjCategory : lLstCategory) {
            List<IqaTipsTopicMpg> lLstTopic = db.getTopicFromTipId(lObjCategory.getId());
            if (lLstTopic == null || lLstTopic.isEmpty()) {
                db.insertTipsTopic(lObjCategory.getId());
                lLstTopic = db.getTopicFromTipId(lObjCategory.getId());
            }
            for (IqaTipsTopicMpg lObjTopic : lLstTopic) {
                lLstTopicIds.add(lObjTopic.getId());
            }
        }

        // No tips are stored before the first launch has seeded the database.
        if (!lLstTopicIds.isEmpty()) {
            int lIntTopicId = lLstTopicIds.get(new Random().nextInt(lLstTopicIds.size()));
            IqaTipsTopicMpg lObjTip = db.getRandomTips(lIntTopicId);

            TextView txtCategory = (TextView) findViewById(R.id.txtTipCategory);
            txtCategory.setText(db.getTipCategoryFromId(lObjTip.getTipId()));
            txtCategory.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));

            TextView txtTopicName = (TextView) findViewById(R.id.txtTopicName);
            txtTopicName.setText(lObjTip.getTopicName());
            txtTopicName.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.TITLE_FONT));

            TextView txtTopicDesc = (TextView) findViewById(R.id.txtTopicDesc);
            txtTopicDesc.setText(lObjTip.getTopicDesc());
            txtTopicDesc.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        }
        db.close();
    }

    /**
     * Opened from a notification, HomeActivity may not be below this screen, so it is finished
     * here as well.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
