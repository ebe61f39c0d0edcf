/*
 * Robolectric tests cover the launcher intro, the Home screen and its tiles, the one-per-launch
 * promotion dialog, FullScreenManager and the database upgrade. The shared helpers serve this
 * class and SettingsTest. app, prefs and launcher give the application context, its APP_PREF
 * preferences and the launcher intent. openHome runs a first launch and pages through the intro to
 * Home, while relaunch starts the launcher again and waits one second for the single-slide intro
 * to open Home. Preferences and the database carry state from one launch to the next within a
 * test, which the seeding, promotion and upgrade tests depend on.
 */
package com.solratro.interview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FullScreenManager;
import com.solratro.interview.valueobject.IqaTopicMpg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroAndHomeTest {

    /**
     * Application context used by every helper and test here and by SettingsTest.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; APP_PREF holds the keys that the tests read back.
        return app().getSharedPreferences("APP_PREF", 0);
    }

    static Intent launcher() {
        // Whatever activity the manifest marks as the launcher entry point; the tests cast the
        // result to AppIntroActivity.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** First launch, pages through the seven slides and presses Done. */
    static HomeActivity openHome() {
        return done(AppRun.firstLaunch());
    }

    static HomeActivity done(AppIntroActivity intro) {
        // Starting on slide one, six Next clicks reach slide seven, the last, and only then is
        // Done pressed; each click idles so the pager settles.
        for (int i = 1; i < 7; i++) {
            intro.findViewById(com.github.paolorotolo.appintro.R.id.next).performClick();
            AppRun.idle();
        }
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        return AppRun.next(intro);
    }

    /** A later launch of the launcher activity, through its one-second slide to Home. */
    static HomeActivity relaunch() {
        // Unlike a first launch, this start goes through the launcher intent, so the intro sees a
        // database that is already seeded.
        AppIntroActivity intro = (AppIntroActivity) AppRun.start(launcher());
        // Advancing the main looper by one second runs the delayed start of Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppRun.next(intro);
    }

    /** First launch shows seven slides, seeds the tables, saves the defaults; Done and Skip open Home. */
    @Test
    public void firstLaunchSeedsAndDoneOpensHome() {
        // The first launch builds seven slides and, before any click, has already seeded the
        // tables and written the default preferences.
        AppIntroActivity intro = AppRun.firstLaunch();
        assertEquals(7, intro.getPager().getAdapter().getCount());

        DatabaseHandler db = new DatabaseHandler(app());
        // Takes the id of the first category from the database rather than assuming a value, then
        // requires it to have more than one topic.
        int category = db.getAllCategories().get(0).getId();
        assertTrue(db.getAllCategories().size() > 1);
        assertTrue(db.getTopicFromCategory(category).size() > 1);
        assertTrue(db.getAllGdCategories().size() > 1);
        assertTrue(db.getTipsCategories().size() > 2);
        assertTrue(db.getPuzzleCategory().size() > 1);
        assertTrue(db.getMusicData(1).size() > 1);

        // Defaults after a first launch: answers shown, auto scroll off, all difficulties, the
        // database key set and the promotion not yet taken.
        assertEquals("Y", prefs().getString("APP_SHOW_ANS", null));
        assertEquals("N", prefs().getString("APP_AUTO_SCROLL", null));
        assertEquals("ALL", prefs().getString("QUE_DIFFICULTY", null));
        assertEquals("Y", prefs().getString("DATABASE_20181104", null));
        assertEquals("N", prefs().getString("APP_LEARN_ENGLISH", null));

        // getNextStartedActivity removes the Skip intent from the queue, so the later Done is
        // checked on its own and the intro is still usable after Skip.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done(intro) instanceof HomeActivity);
    }

    /** When seeding fails the user is told and the intro key stays unset, so the next launch seeds again. */
    @Test
    public void failedSeedingIsShownAndRunsAgainNextLaunch() {
        // A directory at the database file's path makes opening the database fail; mkdirs returns
        // true only when it creates the path, so nothing was there before.
        File database = app().getDatabasePath("INTERVIEW_20181104");
        assertTrue(database.mkdirs());
        AppRun.firstLaunch();
        assertEquals("Database Creation Failed. You may need to re-install the app!", ShadowToast.getTextOfLatestToast());
        // Because the key stays unset after the failure, the next first launch takes the seeding
        // path again.
        assertNull(prefs().getString("DATABASE_20181104", null));

        // Removing the empty directory lets the second first launch create the database, seed it
        // and set the key.
        assertTrue(database.delete());
        AppRun.firstLaunch();
        assertEquals("Y", prefs().getString("DATABASE_20181104", null));
        assertTrue(new DatabaseHandler(app()).getAllCategories().size() > 1);
    }

    /** A later launch shows one slide and opens Home by itself after one second, then finishes. */
    @Test
    public void laterLaunchOpensHomeAfterOneSecond() {
        AppRun.firstLaunch();
        AppIntroActivity intro = (AppIntroActivity) AppRun.start(launcher());
        // A later launch has a single slide and starts nothing until its one-second delay has
        // passed.
        assertEquals(1, intro.getPager().getAdapter().getCount());
        assertNull(shadowOf(intro).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppRun.next(intro) instanceof HomeActivity);
        // The intro finishes itself after handing over to Home.
        assertTrue(intro.isFinishing());
    }

    /** A tile opens its screen; the promotion shows on the first Home of each launch only and closes. */
    @Test
    public void homeTileAndPromotionOncePerLaunch() {
        HomeActivity home = openHome();
        // openHome leaves the promotion as the latest dialog; its close image dismisses it.
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals("Learn English", ((TextView) promo.findViewById(R.id.txtLearnEnglish)).getText().toString());
        promo.findViewById(R.id.imgClose).performClick();
        assertFalse(promo.isShowing());

        home.findViewById(R.id.frmInterview).performClick();
        SelectInterviewCategory interview = AppRun.next(home);
        assertEquals("Select Category", ((TextView) interview.findViewById(R.id.toolbar_title)).getText().toString());
        // Coming back to Home within the same launch does not show the promotion again: the
        // shown-dialog count stays at one.
        interview.onBackPressed();
        assertTrue(AppRun.next(interview) instanceof HomeActivity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The shown-dialog list builds up over the whole test, so a relaunch that shows the
        // promotion again brings it to two.
        relaunch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /** Download needs a network, then records the install and opens the store; later launches skip the promotion. */
    @Test
    public void promotionDownload() {
        HomeActivity home = openHome();
        View download = ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Download only shows a toast and leaves the install flag at N.
        shadowOf(cm).setDefaultNetworkActive(false);
        download.performClick();
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals("N", prefs().getString("APP_LEARN_ENGLISH", null));

        shadowOf(cm).setDefaultNetworkActive(true);
        download.performClick();
        // With a network the flag is set to Y before the store intent is started.
        assertEquals("Y", prefs().getString("APP_LEARN_ENGLISH", null));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id=solratro.learnenglish"));

        // With the flag at Y a relaunch shows no new promotion, so the count stays at one.
        relaunch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** Share sends a chooser, Rate Us and Other Apps open store links, Back goes to the launcher. */
    @Test
    public void homeShareRateOtherAppsBack() {
        HomeActivity home = openHome();
        // The floating button shares through a chooser whose wrapped ACTION_SEND intent carries
        // the share text.
        home.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Aptitude Preparation"));

        home.findViewById(R.id.frmRateUs).performClick();
        assertEquals("market://details?id=com.solratro.aptitudetest", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.frmOtherApps).performClick();
        assertEquals("market://details?id=com.solratro.texttospeech", shadowOf(home).getNextStartedActivity().getDataString());

        // Back from Home starts the device home screen (ACTION_MAIN with CATEGORY_HOME).
        home.onBackPressed();
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, back.getAction());
        assertTrue(back.hasCategory(Intent.CATEGORY_HOME));
    }

    /** The help tile opens the help text; its button writes to support by email. */
    @Test
    public void needHelpSendsSupportEmail() {
        HomeActivity home = openHome();
        home.findViewById(R.id.frmNeedHelp).performClick();
        NeedHelpActivity help = AppRun.next(home);
        assertTrue(((TextView) help.findViewById(R.id.txtHelp)).getText().toString().startsWith("How to use the app"));

        // Write to Us also goes through a chooser, and its wrapped intent carries the recipient as
        // an EXTRA_EMAIL array.
        help.findViewById(R.id.btnWriteToUs).performClick();
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("support@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** Entering full screen hides the system bars and the given views; leaving shows them again. */
    @Test
    public void fullScreenManagerHidesAndShows() {
        HomeActivity home = openHome();
        View bar = home.findViewById(R.id.toolbar_layout);
        View decor = home.getWindow().getDecorView();
        FullScreenManager manager = new FullScreenManager(home, bar);

        manager.enterFullScreen();
        // The masked compare needs both hide flags to be set and allows other flags alongside
        // them.
        int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
        assertEquals(View.GONE, bar.getVisibility());

        manager.exitFullScreen();
        // On exit the flags must equal LAYOUT_STABLE exactly, so no hide flag is left set.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    /** Rule: a database upgrade wipes all content, favourite flags included. */
    @Test
    public void upgradeWipesContent() {
        AppRun.firstLaunch();
        DatabaseHandler db = new DatabaseHandler(app());
        IqaTopicMpg topic = db.getTopicFromCategory(db.getAllCategories().get(0).getId()).get(0);
        // Inserts a question under the first topic and marks it as favourite, so the upgrade has a
        // user flag to clear.
        db.insertQuestion(topic.getId());
        db.setQuestionAsFavourite(db.getQuestionsFromTopic(topic.getId()).get(0).getId(), "Y");
        assertEquals(1, db.getFavouriteQuestions().size());

        // Calling onUpgrade straight on the writable database, from version 12 to 13, leaves every
        // content table checked below empty, favourites included.
        db.onUpgrade(db.getWritableDatabase(), 12, 13);
        assertTrue(db.getAllCategories().isEmpty());
        assertTrue(db.getTopicFromCategory(topic.getCategoryId()).isEmpty());
        assertTrue(db.getAllGdCategories().isEmpty());
        assertTrue(db.getTipsCategories().isEmpty());
        assertTrue(db.getPuzzleCategory().isEmpty());
        assertTrue(db.getMusicData(1).isEmpty());
        assertTrue(db.getFavouriteQuestions().isEmpty());
    }
}
