/*
 * Serves as the launch screen. It reads one flag from the private preferences file and takes one
 * of two paths. When the flag already holds "Y", it shows a single slide with no buttons, then
 * after one second opens HomeActivity and finishes. Otherwise it seeds the local database in a
 * background task behind a spinner, while seven intro slides are shown with Skip and Done enabled.
 * Only a seeding where every insert succeeds calls save(), which writes the flag and the other
 * default settings. Skip, Done and the timer all lead to loadMainActivity, and slide changes
 * recolor the bottom bar to match the current slide.
 */
package com.solratro.interview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solratro.interview.aptitude.AppController;
import com.solratro.interview.common.AlarmReceiver;
import com.solratro.interview.common.DatabaseHandler;
import com.pnikosis.materialishprogress.ProgressWheel;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * init, onSkipPressed, onDonePressed, onSlideChanged and onNextPressed override hooks of the
 * AppIntro base class, which calls them as the intro is built and the user moves through it.
 */
public class AppIntroActivity extends AppIntro {
    /**
     * Every key below lives in the one private preferences file named by PREFS_NAME, and every
     * value is stored as a string, mostly "Y" or "N".
     */
    private static final String APP_USER_SUBSCRIBED = "APP_USER_SUBSCRIBED";
    private final String PREFS_NAME = "APP_PREF";
    private final String PREFS_SHOW_ANS = "APP_SHOW_ANS";
    private final String PREFS_AUTO_SCROLL = "APP_AUTO_SCROLL";
    /**
     * Holds "Y" once a seeding has succeeded; any other value, including absence, sends init()
     * down the seeding path again.
     */
    private final String PREFS_INTRO_KEY = "DATABASE_20181104";
    private final String PREFS_QUE_DIFFICULTY = "QUE_DIFFICULTY";
    private final String PREFS_SET_NOTIFICATION = "SET_NOTIFICATION";
    private final String APP_LEARN_ENGLISH = "APP_LEARN_ENGLISH";

    /**
     * This key and the next are forced to "N" on every launch in init(), whatever was stored
     * before.
     */
    private final String APP_LEARN_DIALOG = "APP_LEARN_DIALOG";
    private final String APP_REMOVE_ADS = "APP_REMOVE_ADS";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so views inflated for this activity take their
        // font from the Calligraphy defaults.
        newBase = CalligraphyContextWrapper.wrap(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Hides the status bar for the whole intro, on both paths.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new AlarmReceiver();

        // Sets the default font for Calligraphy; a view can override it through the fontPath
        // attribute registered here.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/mediumfont.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // google analytics
        Tracker tracker = ((AppController) getApplication()).getDefaultTracker();

        // Set screen name.
        String className = "Casey Morgan";
        Log.i("Loggggg", "Setting screen name: Robin");
        // The screen name is set on the shared tracker before the screen view hit below, so that
        // hit carries it.
        tracker.setScreenName(className);

        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // apply() updates the in-memory preferences at once and writes to disk later, so the reads
        // further down already see "N".
        SharedPreferences settings = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(APP_LEARN_DIALOG, "N");
        editor.apply();

        settings = getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString(APP_REMOVE_ADS, "N");
        editor.apply();

        // Null on a fresh install or after app data is cleared, which leads to the seeding branch.
        String displayIntro = getIntroValue(getApplicationContext());
        // The literal is on the left, so a null flag falls to the else branch instead of throwing.
        if ("Y".equals(displayIntro)) {
            addSlide(AppIntroFragment.newInstance("Welcome to \nAptitude Test Preparation", "One stop destination for all your needs", R.drawable.interview, Color.parseColor("#111111")));
            // With no Skip or Done button on this path, the timer below is the only way forward.
            showSkipButton(false);
            setProgressButtonEnabled(false);

            // The Handler is bound to the looper of the thread running init(), so the Runnable
            // runs there after 1000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    // Start your app main activity

                    loadMainActivity();

                    // close this activity
                    finish();
                }
            }, 1000);
        } else {

            /*
            At this stage, it means it is the first load since update.
			 */
            final LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            relativeLayoutParams.gravity = Gravity.CENTER;
            LinearLayout relative = new LinearLayout(getApplicationContext());
            relative.setLayoutParams(relativeLayoutParams);
            relative.setGravity(Gravity.CENTER);
            // addContentView lays this full-screen, centred container over the slides, so the
            // spinner shows on top of them.
            this.addContentView(relative, relativeLayoutParams);

            final ProgressWheel pw = new ProgressWheel(getApplicationContext());
            pw.setBarColor(Color.BLACK);
            // The wheel is 100 dp square; at density 2.0, convertDpToPixel() gives 200 px for each
            // side.
            final LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(convertDpToPixel(), convertDpToPixel());
            pw.setLayoutParams(rp);

            pw.setCircleRadius(50);
            pw.setBarWidth(5);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(0x96EEEEEE); // the inner fill colour
            shape.setStroke(1, 0x96EEEEEE); //the border stroke width and colour - you could also control the dash width and gap with the 3rd/4th argument :)
            shape.setCornerRadius(20);
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                pw.setBackgroundDrawable(shape);

            } else {
                pw.setBackground(shape);

            }
            relative.addView(pw);
            // Spins until onPostExecute stops it, whatever the seeding result.
            pw.spin();


            // Runs the inserts off the UI thread. The first insert that throws skips the rest and
            // returns false. The handler is closed either way. The result is shown on the UI thread.
            class InsertTask extends AsyncTask<String, Void, Boolean> {

                @Override
                protected Boolean doInBackground(String... strings) {
                    boolean result;
                    DatabaseHandler db;
                    Log.d("DB START", "DB START");
                    db = new DatabaseHandler(getApplicationContext());
                    try {
                        db.insertCategory();
                        db.insertTopic();
                        db.insertGdCategory();
                        db.insertTipsCategory();
                        db.insertPuzzleCategory();
                        db.insertSpaceMusicData();
                        result = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                    } finally {
                        db.close();
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // The spinner stops the same way on success and on failure. The intro key is
                    // written only once every insert has run, so a failed or cut-off seeding runs
                    // again on the next launch.
                    if (result) {
                        // save() fills only keys that are still unset, so a later reseed keeps any
                        // settings the user has already changed.
                        save(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), "Database Creation Failed. You may need to " + "re-install the app!", Toast.LENGTH_LONG).show();
                    }
                    // Clearing the background drops the rounded grey fill, so the stopped wheel
                    // leaves no visible box.
                    pw.setBackgroundColor(Color.TRANSPARENT);
                    pw.stopSpinning();
                    Log.d("DB SUCCESS", "DB SUCCESS");
                    super.onPostExecute(result);

                }

            }

            // execute() runs before the slides are added, so seeding overlaps the user reading the
            // intro; Skip and Done do not wait for the task to finish.
            InsertTask task = new InsertTask();
            task.execute();
            // There are seven slides, and their background colors are repeated by index in
            // onSlideChanged() and onNextPressed(). Adding, removing or reordering a slide means
            // updating both switches.
            addSlide(AppIntroFragment.newInstance("Welcome to \nAptitude Test Preparation", "One stop destination for all your needs", R.drawable.interview, Color.parseColor("#111111")));
            addSlide(AppIntroFragment.newInstance("Interview", "5000+ Interview Questions with Answers for different categories", R.drawable.questions, Color.parseColor("#C44032")));
            addSlide(AppIntroFragment.newInstance("Aptitude", "1500+ Aptitude, Logical Reasoning & Verbal Questions", R.drawable.aptitude, Color.parseColor("#E36B23")));
            addSlide(AppIntroFragment.newInstance("Resume", "FREE Resume Templates & Review by our experts", R.drawable.resume, Color.parseColor("#E6C92E")));
            addSlide(AppIntroFragment.newInstance("Group Discussion", "100+ GD Topics with detailed description", R.drawable.gdfinal, Color.parseColor("#5DA028")));
            addSlide(AppIntroFragment.newInstance("Tips", "Helpful tips on Body Language, Dressing, Group Discussion & Confidence", R.drawable.tips, Color.parseColor("#7073CF")));
            addSlide(AppIntroFragment.newInstance("Notifications", "Choose to receive Current Affairs, Govt Jobs & more", R.drawable.notifications, Color.parseColor("#888888")));

            showSkipButton(true);
            setProgressButtonEnabled(true);
        }

        // Starts the bar in the first slide's color; the slide callbacks change it from there.
        setBarColor(Color.parseColor("#111111"));
    }

    /**
     * Returns the stored intro flag, or null when the key was never written.
     */
    private String getIntroValue(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(PREFS_INTRO_KEY, null);
    }

    /**
     * Unlike the timer path, this does not call finish().
     */
    @Override
    public void onSkipPressed() {
        // Do something when users tap on Skip button.
        loadMainActivity();
    }

    @Override
    public void onDonePressed() {
        // Do something when users tap on Done button.
        loadMainActivity();
    }

    /**
     * Maps pager positions 0 to 6 to the background color of the slide at that index, and sets
     * both the bar and the separator to it. Moving to index 2, for example, sets both to the third
     * slide's color. Any other position leaves the colors as they are.
     */
    @Override
    public void onSlideChanged() {
        // Do something when the slide changes.
        switch (pager.getCurrentItem()) {
            case 0: {
                setBarColor(Color.parseColor("#111111"));
                setSeparatorColor(Color.parseColor("#111111"));
            }
            break;
            case 1: {
                setBarColor(Color.parseColor("#C44032"));
                setSeparatorColor(Color.parseColor("#C44032"));
            }
            break;
            case 2: {
                setBarColor(Color.parseColor("#E36B23"));
                setSeparatorColor(Color.parseColor("#E36B23"));
            }
            break;
            case 3: {
                setBarColor(Color.parseColor("#E6C92E"));
                setSeparatorColor(Color.parseColor("#E6C92E"));
            }
            break;
            case 4: {
                setBarColor(Color.parseColor("#5DA028"));
                setSeparatorColor(Color.parseColor("#5DA028"));
            }
            break;
            case 5: {
                setBarColor(Color.parseColor("#7073CF"));
                setSeparatorColor(Color.parseColor("#7073CF"));
            }
            break;
            case 6: {
                setBarColor(Color.parseColor("#888888"));
                setSeparatorColor(Color.parseColor("#888888"));
            }
            break;
        }
    }

    /**
     * Handles positions 1 to 6 with the same colors as onSlideChanged(); position 0 changes
     * nothing here.
     */
    @Override
    public void onNextPressed() {
        // Do something when users tap on Next button.
        switch (pager.getCurrentItem()) {
            case 1: {
                setBarColor(Color.parseColor("#C44032"));
                setSeparatorColor(Color.parseColor("#C44032"));
            }
            break;
            case 2: {
                setBarColor(Color.parseColor("#E36B23"));
                setSeparatorColor(Color.parseColor("#E36B23"));
            }
            break;
            case 3: {
                setBarColor(Color.parseColor("#E6C92E"));
                setSeparatorColor(Color.parseColor("#E6C92E"));
            }
            break;
            case 4: {
                setBarColor(Color.parseColor("#5DA028"));
                setSeparatorColor(Color.parseColor("#5DA028"));
            }
            break;
            case 5: {
                setBarColor(Color.parseColor("#7073CF"));
                setSeparatorColor(Color.parseColor("#7073CF"));
            }
            break;
            case 6: {
                setBarColor(Color.parseColor("#888888"));
                setSeparatorColor(Color.parseColor("#888888"));
            }
            break;
        }
    }

    /***
     * Logs the event and opens the home screen.
     */
    private void loadMainActivity() {
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        // Records a named app event before the home screen opens.
        logger.logEvent("MainActivityLoaded");

        Intent i = new Intent(getApplicationContext(), HomeActivity.class);
        // If HomeActivity is already in the task, the activities above it are closed and that
        // instance is brought forward rather than stacked again.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(i);
    }

    /***
     * In first time, populate shared preference for certain values.
     * @param applicationContext context used to open the preferences
     */
    private void save(Context applicationContext) {
        // Each key is written only when it is absent, so running save() again keeps existing
        // values. All writes go through one editor and a single apply().
        SharedPreferences settings = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String value = settings.getString(PREFS_SHOW_ANS, null);
        if (value == null) {
            editor.putString(PREFS_SHOW_ANS, "Y");
        }

        value = settings.getString(PREFS_AUTO_SCROLL, null);
        if (value == null) {
            editor.putString(PREFS_AUTO_SCROLL, "N");
        }

        // Writing "Y" here is what sends the next launch down the short splash path in init().
        String introKey = settings.getString(PREFS_INTRO_KEY, null);
        if (introKey == null) {
            editor.putString(PREFS_INTRO_KEY, "Y");
        }

        value = settings.getString(PREFS_QUE_DIFFICULTY, null);
        if (value == null) {
            editor.putString(PREFS_QUE_DIFFICULTY, "ALL");
        }

        value = settings.getString(APP_USER_SUBSCRIBED, null);
        if (value == null) {
            editor.putString(APP_USER_SUBSCRIBED, "N");
        }

        value = settings.getString(APP_LEARN_ENGLISH, null);
        if (value == null) {
            editor.putString(APP_LEARN_ENGLISH, "N");
        }

        editor.apply();
    }

    /**
     * Always converts 100 dp, multiplying by display density and truncating; at density 2.625 it
     * returns 262.
     */
    private int convertDpToPixel() {
        int top = 100;
        final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (top * scale);
    }
}
