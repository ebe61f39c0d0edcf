/*
 * Shows four favourites entries as tappable frames, which open InterviewFavouriteQuestionList,
 * CollectionDemoActivity, GdFavouriteQuestionList or InterviewTipsActivity. A tap queries the
 * matching database for saved favourites. If any exist, it schedules a teardown of this layout and
 * starts the target with CLEAR_TOP; otherwise it shows a "No Record Found" toast.
 * callUnbindDrawable runs the teardown three seconds later, clearing background callbacks and
 * removing the child views under the root layout. Back goes to HomeActivity and schedules the same
 * teardown.
 */
package com.solratro.interview.favourite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solratro.interview.HomeActivity;
import com.solratro.interview.R;
import com.solratro.interview.aptitude.AptitudeDatabaseHandler;
import com.solratro.interview.aptitude.CollectionDemoActivity;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.interviewTip.InterviewTipsActivity;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;
import com.solratro.interview.valueobject.IqaQuestion;

import java.util.List;

public class FavouriteTypeActivity extends Activity {
/**
 * Root layout kept for the delayed teardown, which skips the walk when this is null.
 */
private CoordinatorLayout cdToplayout;
    /**
     * Reassigned on each tap of the matching frame, so each query uses a new handler.
     */
    private DatabaseHandler interviewDb;
    private AptitudeDatabaseHandler db;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_type);
        // FLAG_FULLSCREEN hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cdToplayout= (CoordinatorLayout) findViewById(R.id.cdToplayout);
        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);

        collapsingToolbar.setTitle("My Favourite");
        // Both the collapsed and the expanded title use the cached content font from FontUtils.
        collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));

        TextView txtMessage = (TextView) findViewById(R.id.txtInterview);
        txtMessage.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        txtMessage.setTextSize(26);

        FrameLayout frmInt = (FrameLayout)findViewById(R.id.frmInterview);

        frmInt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new handler per tap means the query sees favourites added since this screen
                // was created.
                interviewDb  = new DatabaseHandler(getBaseContext());

                final List<IqaQuestion> queList = interviewDb.getFavouriteQuestions();

                // check if records exists
                if (queList !=null && !queList.isEmpty())
                {
                    // The teardown is only scheduled here, so the next activity starts before this
                    // screen's views are cleared three seconds later.
                    callUnbindDrawable();
                    // No extra is passed; InterviewFavouriteQuestionList loads the favourites
                    // itself, so only emptiness matters here.
                    Intent intent = new Intent(getApplicationContext(), InterviewFavouriteQuestionList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
                else
                    Toast.makeText(getBaseContext(), "No Record Found", Toast.LENGTH_LONG).show();

            }
        });


        TextView txtAptitude = (TextView) findViewById(R.id.txtAptitude);
        txtAptitude.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));

        txtAptitude.setTextSize(26);
        FrameLayout frmAptitude= (FrameLayout)findViewById(R.id.frmAptitude);

        frmAptitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db  = new AptitudeDatabaseHandler(getBaseContext());

                // The list is checked only for emptiness and is not put into the intent; the
                // target receives just fromFavourite=Y.
                final List queList = db.getFavouriteQuestions();

                // check if records exists
                if (queList !=null && !queList.isEmpty())
                {
                    callUnbindDrawable();
                    Intent intent = new Intent(getApplicationContext(), CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fromFavourite","Y");
                    startActivity(intent);

                }
                else
                    Toast.makeText(getBaseContext(), "No Record Found", Toast.LENGTH_LONG).show();

            }
        });

        TextView txtGD = (TextView) findViewById(R.id.txtGroupDiscussion);
        txtGD.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));

        txtGD.setTextSize(26);

        FrameLayout frmGD= (FrameLayout)findViewById(R.id.frmGroupDiscussion);

        frmGD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interviewDb  = new DatabaseHandler(getBaseContext());

                // The same DatabaseHandler type as the questions entry, but queried with
                // getGdFavouriteQuestions, the same call GdFavouriteQuestionList makes to fill its
                // list.
                final List queList = interviewDb.getGdFavouriteQuestions();

// check if records exists
                if (queList !=null && !queList.isEmpty())
                {
                    callUnbindDrawable();
                    Intent intent = new Intent(getApplicationContext(), GdFavouriteQuestionList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fromFavourite","Y");
                    startActivity(intent);

                }
                else
                    Toast.makeText(getBaseContext(), "No Record Found", Toast.LENGTH_LONG).show();
            }
        });

        TextView txtInterviewTips = (TextView) findViewById(R.id.txtIntervieTips);
        txtInterviewTips.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));

        txtInterviewTips.setTextSize(26);
        FrameLayout frmInterTips= (FrameLayout)findViewById(R.id.frmIntervieTips);

        frmInterTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interviewDb  = new DatabaseHandler(getBaseContext());

                // The list is checked only for emptiness; InterviewTipsActivity receives just
                // fromFavourite=Y.
                final List<IqaTipsTopicMpg> queList = interviewDb.getFavouriteTips();

// check if records exists
                if (queList !=null && !queList.isEmpty())
                {
                    callUnbindDrawable();
                    Intent intent = new Intent(getApplicationContext(),  InterviewTipsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("fromFavourite","Y");
                    startActivity(intent);

                }
                else
                    Toast.makeText(getBaseContext(), "No Record Found", Toast.LENGTH_LONG).show();
            }
        });


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // ACTION_SEND with a plain-text body, shown through a
                                       // chooser so the user picks the app to share with.
                                       Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                       sendIntent.setType("text/plain");
                                       sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey!\n"+"Check out this App for Aptitude Preparation." +
                                               "\n"+"This is Awesome..!"+"\n"+"Link: "+ "https://share.example/app");
                                       startActivity(Intent.createChooser(sendIntent, "Share via"));
                                   }
                               }

        );
    }

    @Override
    public void onBackPressed()
    {

        // super.onBackPressed is not called, so back does not simply finish this screen. CLEAR_TOP
        // closes the activities above an existing HomeActivity in the task; if there is none, a
        // new one starts on top.
        callUnbindDrawable();
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    private  void callUnbindDrawable()
    {
        // The Handler is created on the main thread (both callers run there), so the delayed
        // runnable may change views.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                // release the layout's drawables after 3 seconds
                try
                {
                    if(cdToplayout != null)
                    {
                        // Runs three seconds after the call, when the next activity has usually
                        // covered this screen, so clearing the views is not seen.
                        unbindDrawables(cdToplayout);
                    }
                }
                catch(Exception e)
                {
                    // A failure is only logged, so the teardown cannot crash the app after
                    // navigation.
                    e.printStackTrace();
                }
            }
        }, 3000);
    }
    private void unbindDrawables(View view)
    {
        if (view.getBackground() != null)
        {
            // Clearing the callback stops the background drawable from sending redraw requests to
            // this view.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup)
        {
            // Children are handled before removeAllViews, because removing first would make
            // getChildCount zero and skip them; recursion depth equals the view tree depth.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
