/*
 * Shows resume help options: two template downloads, an email request for templates, a downloads
 * viewer, resume tips, sending a resume for review, sharing, rating and a web page. Four options
 * sit behind an interstitial ad. A click stores a numeric code in clickStatus and shows the ad,
 * and the ad listener runs the matching action once the ad closes. Downloads go through the system
 * DownloadManager, and the id of the latest request is kept in enqueue for the completion receiver
 * to query. Back press starts HomeActivity and schedules the view tree to be torn down three
 * seconds later.
 */
package com.solratro.interview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.solratro.interview.common.AdHandler;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.interviewTip.InterviewTipsActivity;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;

import java.util.List;

public class ResumeActivity extends Activity {

    /**
     * Taken from the system service in onCreate; used both to enqueue template downloads and, in
     * the receiver, to query their status.
     */
    private DownloadManager downloadManager;
    /**
     * Id returned by the most recent enqueue call, and 0 until the first one. Each new download
     * overwrites it, so the receiver only reports on the last request made here.
     */
    private long enqueue;
    /**
     * Assigned only in the Interview Tips click handler, a new handler on each click.
     */
    private static DatabaseHandler db;
    /**
     * Set at the start of onCreate before any other use; every toast, font lookup and resource
     * read in this class goes through it.
     */
    private static Context applicationContext;
    private InterstitialAd mInterstitialAd;
    /**
     * Code of the action waiting behind the interstitial: 1 fresher download, 2 experience
     * download, 3 email templates, 4 show downloads, 0 nothing pending. Being static, it is shared
     * by every instance of this activity.
     */
    private static int clickStatus = 0;
    /**
     * Title font, applied to most option labels and to both dialog buttons.
     */
    private static Typeface tfthin;
    /**
     * Root layout whose views are detached by unbindDrawables after back is pressed.
     */
    private CoordinatorLayout cdToplayout;
    /**
     * Kept so onDestroy can unregister the exact receiver instance registered in onCreate.
     */
    private BroadcastReceiver downloadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        // Fullscreen hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        applicationContext = getApplicationContext();

        cdToplayout = (CoordinatorLayout)findViewById(R.id.cdToplayout);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The ad listener below must be attached to this same object, because each gated click
        // checks its isLoaded state to choose between showing the ad now or running the action at
        // once.
        mInterstitialAd = AdHandler.requestNewInterstitial(applicationContext);

        // After the ad is closed, run the action that was clicked before it was shown
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Each branch resets clickStatus to 0 before running its action, so the later
                // checks fail and at most one action runs per close. Example: code 2 sets 0, runs
                // downloadExperienceResume, then checks 3 and 4 both see 0.
                if (clickStatus == 1) {
                    clickStatus = 0;
                    downloadFresherResume();
                }
                if (clickStatus == 2) {
                    clickStatus = 0;
                    downloadExperienceResume();
                }
                if (clickStatus == 3) {
                    clickStatus = 0;
                    emailResumeTemplates();
                }
                if (clickStatus == 4) {
                    clickStatus = 0;
                    showDownloadedFiles();
                }
            }
        });

        // The collapsing toolbar uses the content font in both its collapsed and expanded states.
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setTitle("Resume");
        collapsingToolbarLayout.setCollapsedTitleTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        collapsingToolbarLayout.setExpandedTitleTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        tfthin = FontUtils.getTypeface(applicationContext, FontUtils.FontType.TITLE_FONT);

        TextView txtFresher = (TextView) findViewById(R.id.txtFresher);
        TextView txtExperience = (TextView) findViewById(R.id.txtExperience);
        TextView txtEmail = (TextView) findViewById(R.id.txtEmail);
        TextView txtDownloads = (TextView) findViewById(R.id.txtDownloads);
        TextView txtInterviewTips = (TextView) findViewById(R.id.txtInterviewTips);
        TextView txtSendResume = (TextView) findViewById(R.id.txtSendResume);
        TextView txtShare = (TextView) findViewById(R.id.txtShare);
        TextView txtRateUs = (TextView) findViewById(R.id.txtRateUs);
        TextView txtFacebook = (TextView) findViewById(R.id.txtFacebook);
        TextView txtResumeSample = (TextView) findViewById(R.id.txtResumeSample);
        TextView txtResumeReview = (TextView) findViewById(R.id.txtResumeReview);

        txtFresher.setTypeface(tfthin);
        txtExperience.setTypeface(tfthin);
        txtEmail.setTypeface(tfthin);
        txtDownloads.setTypeface(tfthin);
        txtInterviewTips.setTypeface(tfthin);
        txtShare.setTypeface(tfthin);
        txtRateUs.setTypeface(tfthin);
        txtFacebook.setTypeface(tfthin);
        txtSendResume.setTypeface(tfthin);
        // The two heading texts use the content font, while the option labels above use the title
        // font.
        txtResumeSample.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        txtResumeReview.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));

        // This option and the next three share one pattern: when an ad is loaded, store the
        // option's code and show the ad, deferring the action to onAdClosed; otherwise run the
        // action right away.
        LinearLayout lnFresher = (LinearLayout) findViewById(R.id.lnFresher);
        lnFresher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mInterstitialAd.isLoaded()) {
                    clickStatus = 1;
                    mInterstitialAd.show();
                } else {
                    downloadFresherResume();
                }

            }
        });

        LinearLayout lnExperience = (LinearLayout) findViewById(R.id.lnExperience);
        lnExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mInterstitialAd.isLoaded()) {
                    clickStatus = 2;
                    mInterstitialAd.show();
                } else {
                    downloadExperienceResume();
                }

            }
        });

        LinearLayout lnEmail = (LinearLayout) findViewById(R.id.lnEmail);
        lnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mInterstitialAd.isLoaded()) {
                    clickStatus = 3;
                    mInterstitialAd.show();
                } else {
                    emailResumeTemplates();
                }

            }
        });

        LinearLayout lnDownloads = (LinearLayout) findViewById(R.id.lnDownloads);
        lnDownloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mInterstitialAd.isLoaded()) {
                    clickStatus = 4;
                    mInterstitialAd.show();
                } else {
                    showDownloadedFiles();
                }

            }
        });


        // Not gated by the ad; opens the tips screen directly.
        LinearLayout lnInterviewTips = (LinearLayout) findViewById(R.id.lnInterviewTips);
        lnInterviewTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                db = new DatabaseHandler(applicationContext);
                // Tip id 3 is looked up as an int here and passed as the string "3" below. When
                // the lookup gives null or an empty list, insertTipsTopic(3) runs before the tips
                // screen starts.
                List<IqaTipsTopicMpg> tipsTopicList = db.getTopicFromTipId(3);

                if (tipsTopicList == null || tipsTopicList.isEmpty()) {
                    db.insertTipsTopic(3);
                }

                Intent intent = new Intent(v.getContext(), InterviewTipsActivity.class);
                // With CLEAR_TOP, an InterviewTipsActivity already in the task has the activities
                // above it finished and is reused.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fromResume", "Y");
                intent.putExtra("tipTitle", "Resume Tips");
                intent.putExtra("tipId", "3");
                v.getContext().startActivity(intent);

            }
        });

        LinearLayout lnSendResume = (LinearLayout) findViewById(R.id.lnSendResume);
        lnSendResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showDialog decides whether the rating dialog appears first or the resume email
                // opens at once.
                showDialog(v);
            }
        });

        LinearLayout lnShare = (LinearLayout) findViewById(R.id.lnShare);
        lnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plain-text share through a chooser, so the user picks the target app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey!\nThis app provides FREE Resume Review!\nIt is just Awesome for Aptitude Preparation! Must Try!\n" + "Link: https://link.example/app");
                startActivity(Intent.createChooser(sendIntent, "Share FREE Resume Review via"));
            }
        });

        LinearLayout lnRateUs = (LinearLayout) findViewById(R.id.lnRateUs);
        lnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market scheme opens the store app. If no activity handles it,
                // ActivityNotFoundException is thrown and the web listing for the same package id
                // opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.aptitudetest")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.aptitudetest")));
                }
            }
        });

        LinearLayout lnFacebook = (LinearLayout) findViewById(R.id.lnFacebook);
        lnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a fixed web page in whatever app handles the link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/app-page"));
                startActivity(browserIntent);

            }
        });


        // The floating button shares different text and uses a different chooser title than the
        // Share option above.
        FloatingActionButton shareButton = (FloatingActionButton) findViewById(R.id.fab);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey!\nCheck out this App for Aptitude Preparation.\nThis is Awesome..!\nLink: https://link.example/app");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        // This receives completed downloads from the whole device. The query by enqueue narrows it
        // to the last download queued here. It is unregistered in onDestroy.
        registerReceiver(downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter only passes completion broadcasts; the action is still compared
                // before querying.
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                    DownloadManager.Query query = new DownloadManager.Query();
                    // Only the row for the last stored id is fetched. Example: fresher queued as
                    // id 5, then experience as id 6. When 5 completes, the query reads row 6,
                    // which is still running, so no toast appears.
                    query.setFilterById(enqueue);
                    Cursor c = downloadManager.query(query);
                    // moveToFirst is false when no row matches the id; then only the cursor is
                    // closed.
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // Only a successful status shows the toast; failed or other statuses are
                        // silently ignored.
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {

                            Toast.makeText(applicationContext, "Download Successful, click Downloads to view the file.", Toast.LENGTH_LONG).show();


                        }
                    }
                    // Closed whether or not a row was found.
                    c.close();
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Queues the fresher template download when the system download app is enabled; otherwise
     * shows two toasts suggesting the email request. The queued toast comes before the check, so
     * it shows on every call.
     */
    private void downloadFresherResume() {
        Toast.makeText(applicationContext, "Resume Download Queued...", Toast.LENGTH_LONG).show();
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse("https://drive.google.com/uc?export=download&id=FRESHER_RESUME_FILE_ID"));

        // Enabled state of the system downloads provider package, compared below against the
        // disabled states.
        int downloadManagerSetting = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");

        // The three disabled states of the download manager app
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // Disabled until used exists only from API 18, so older devices check only the other two.
            if (downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                Toast.makeText(applicationContext, "Download Manager is NOT Available in your device", Toast.LENGTH_LONG).show();
                Toast.makeText(applicationContext, "Request Resume Templates via Email", Toast.LENGTH_LONG).show();
            } else {
                // Stores the new request id for the completion receiver, replacing any earlier id.
                enqueue = downloadManager.enqueue(request);
            }
        } else {
            // Below API 18 only the disabled and user-disabled states are checked.
            if (downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                Toast.makeText(applicationContext, "Download Manager Not Available", Toast.LENGTH_LONG).show();
                Toast.makeText(applicationContext, "You can Request Resume Templates via Email", Toast.LENGTH_LONG).show();
            } else {
                enqueue = downloadManager.enqueue(request);
            }
        }
    }


    /**
     * Same flow as downloadFresherResume, with a different file URL and a "Started" toast in place
     * of "Queued".
     */
    private void downloadExperienceResume() {
        Toast.makeText(applicationContext, "Resume Download Started...", Toast.LENGTH_LONG).show();
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse("https://drive.google.com/uc?export=download&id=EXPERIENCE_RESUME_FILE_ID"));
        int downloadManagerSetting = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {

            if (downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                Toast.makeText(applicationContext, "Download Manager is NOT Available in your device", Toast.LENGTH_LONG).show();
                Toast.makeText(applicationContext, "Request Resume Templates via Email", Toast.LENGTH_LONG).show();
            } else {
                // Overwrites enqueue, so a fresher download still in progress is no longer
                // reported by the receiver.
                enqueue = downloadManager.enqueue(request);
            }
        } else {
            if (downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || downloadManagerSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                Toast.makeText(applicationContext, "Download Manager Not Available", Toast.LENGTH_LONG).show();
                Toast.makeText(applicationContext, "You can Request Resume Templates via Email", Toast.LENGTH_LONG).show();
            } else {
                enqueue = downloadManager.enqueue(request);
            }
        }
    }

    /**
     * Opens the system downloads list. Any exception, including no activity found, shows a toast
     * and falls back to the email request for templates.
     */
    private void showDownloadedFiles() {
        try {
            Intent intent = new Intent();
            intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(applicationContext, "Could NOT access downloads folder. Kindly use Resume Templates via Email to get templates on your email.", Toast.LENGTH_LONG).show();
            emailResumeTemplates();
        }
    }


    /**
     * Shows the rate-app dialog unless the stored rated flag equals "YES"; otherwise goes straight
     * to sendResume. A missing key reads as "", so new installs see the dialog.
     */
    private void showDialog(View v) {

        SharedPreferences sharedPreferences = getSharedPreferences("IQA_APP_PREF", Context.MODE_PRIVATE);
        String ratedApp = sharedPreferences.getString("IQA_APP_RATED", "");
        if (!ratedApp.equals("YES")) {

            final Dialog dialog = new Dialog(v.getContext());
            // The title feature must be requested before setContentView, so this order is
            // required.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.resume_rate_app);

            TextView txtGotoTitle = (TextView) dialog.findViewById(R.id.txtGotoTitle);
            txtGotoTitle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            TextView txtRateApp = (TextView) dialog.findViewById(R.id.txtRateApp);
            txtRateApp.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.TITLE_FONT));

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the current window attributes first keeps its other settings; only width and
            // height are overridden.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is a fixed 240dp converted to pixels for this display.
            lp.height = convertDpToPixel();
            dialog.getWindow().setAttributes(lp);


            Button declineButton = (Button) dialog.findViewById(R.id.btnNoThanks);
            declineButton.setTypeface(tfthin);
            // Declining dismisses the dialog and still opens the resume email, so the dialog never
            // blocks sending.
            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    sendResume();
                }
            });

            Button sureWillButton = (Button) dialog.findViewById(R.id.btnSureWill);
            sureWillButton.setTypeface(tfthin);
            // This button records the rated flag and opens the store page. It neither dismisses
            // the dialog nor calls sendResume; later Send Resume taps skip the dialog because the
            // flag is now "YES".
            sureWillButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPreferences = getSharedPreferences("IQA_APP_PREF", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // apply writes the preference in the background and does not report failure.
                    editor.putString("IQA_APP_RATED", "YES");

                    // Commit the edits!
                    editor.apply();

                    try {
                        // Same market-then-web fallback as the Rate Us option.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.aptitudetest")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.aptitudetest")));
                    }
                }
            });

            dialog.show();
        } else {
            sendResume();
        }
    }

    /**
     * Builds an ACTION_SEND email with a fixed recipient, CC, subject and HTML body, and opens it
     * through a chooser. If no app can take it, a toast asks the user to write to a support
     * address.
     */
    private void emailResumeTemplates() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // set the type to 'email'
        emailIntent.setType("message/rfc822");

        String to = "resume-review@mail.example";

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Resume Templates required via Email");

        //CC added
        emailIntent.putExtra(Intent.EXTRA_CC, new String[]{"templates-cc@mail.example"});
        // Html.fromHtml turns the markup into styled text; whether the bold survives depends on
        // the receiving app.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Hello User,</p><p>Kindly <b>send this email</b> " +
                "without modifying it and you'll receive the resume templates on your email.</p><p><b>Note :</b> Don't change" +
                " the Subject Line of this email.</p><p>Do recommend us on Play Store, at your convenience.</p><p>Regards," +
                "</p><p>Team Prepwise</p>"));

        try {
            startActivity(Intent.createChooser(emailIntent, "Request Resume Template via Email"));

        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(applicationContext, "Oops..!! We could not find Gmail on your device. Please send your request on " +
                    "support@mail.example", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same shape as emailResumeTemplates but asks the user to attach a resume; the subject, CC,
     * body and chooser title differ.
     */
    private void sendResume() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // set the type to 'email'
        emailIntent.setType("message/rfc822");

        String to = "resume-review@mail.example";


        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Resume for Review");

        //CC added
        emailIntent.putExtra(Intent.EXTRA_CC, new String[]{"review-cc@mail.example"});
        // The body tells the user to attach the resume; no attachment is added by this intent.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Hello User,</p><p>Kindly <b>attach your resume</b> " +
                "with this email and wait for our response.</p><p><b>Note :</b> Don't change" +
                " the Subject Line of this email.</p><p>Do share the App with your friends," +
                " while we review your resume.</p><p>Regards," +
                "</p><p>Team Prepwise</p>"));

        try {
            startActivity(Intent.createChooser(emailIntent, ">> Send Resume via Email <<"));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(applicationContext, "Oops..!! We could not find Gmail on your device. Please send resume on " +
                    "support@mail.example", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Converts a fixed 240dp to whole pixels with the display density. Example: density 2.0 gives
     * 480 px, and density 1.33 gives 319.2, which the int cast truncates to 319.
     */
    private int convertDpToPixel() {
        Resources r = applicationContext.getResources();
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                240,
                r.getDisplayMetrics()
        );

        return px;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onCreate; the stored field makes sure the same
        // instance is removed.
        unregisterReceiver(downloadReceiver);
    }

    /**
     * Does not call super, so back does not finish this activity directly. It starts HomeActivity
     * with CLEAR_TOP, which finishes the activities above it when HomeActivity is already in the
     * task.
     */
    @Override
    public void onBackPressed() {
        // Scheduled before navigating; the teardown runs three seconds later.
        callUnbindDrawable();
        Intent intent = new Intent(applicationContext, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void callUnbindDrawable() {
        // The Handler is bound to the calling main thread, so the teardown runs on the UI thread
        // after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    // Any exception during teardown is printed and swallowed, so the delayed task
                    // cannot crash the app.
                    if(cdToplayout != null) {
                        unbindDrawables(cdToplayout);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },3000);

    }

    /**
     * Depth first: clears each background drawable's callback, recurses into every child, then
     * removes all children of the group. Children are visited before removeAllViews, so the loop
     * still sees the full child count.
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

}
