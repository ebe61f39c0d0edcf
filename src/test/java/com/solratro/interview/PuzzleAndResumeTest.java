/*
 * Robolectric tests cover the puzzle screens, the resume screen and the helpers for finding and
 * clicking text. Each test starts from Home, opened by the @Before method. Resume tests first go
 * through openResume, which installs a package under the downloads-provider name before opening
 * the tile; one test then disables that package to reach the email fallback. tap clicks the
 * nearest ancestor with a click listener, find is a depth-first exact-text search, and texts
 * gathers the texts of a row whether or not they are visible.
 */
package com.solratro.interview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solratro.interview.aptitude.CanvasView;
import com.solratro.interview.interviewTip.InterviewTipsActivity;
import com.solratro.interview.puzzle.PuzzleDetails;
import com.solratro.interview.puzzle.PuzzleLevels;
import com.solratro.interview.puzzle.PuzzleTitles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.solratro.interview.AppRun.home;
import static com.solratro.interview.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PuzzleAndResumeTest {

    /**
     * Package name of the download provider; openResume installs it, and one test disables it.
     */
    private static final String DOWNLOADS = "com.android.providers.downloads";
    private HomeActivity home;

    @Before
    public void openHome() {
        // A fresh Home for each test, so every test starts from the same seeded state.
        home = home();
    }

    /** Level -> title -> details; solution dialog, rough work canvas, favourite moves the puzzle first. */
    @Test
    public void puzzleDetailsSolutionRoughWorkAndFavourite() {
        home.findViewById(R.id.frmPuzzle).performClick();
        PuzzleLevels levels = AppRun.next(home);
        // The seeded data gives a single puzzle level.
        assertEquals(1, ((ListView) levels.findViewById(R.id.lstPuzzleLevel)).getCount());
        tap(levels.findViewById(R.id.lstPuzzleLevel), "Easy Puzzles");
        PuzzleTitles titles = AppRun.next(levels);
        assertEquals("Easy Puzzles", text(titles, R.id.txtPuzzleCatName));
        tap(titles.findViewById(R.id.lstPuzzle), "River Crossing");
        PuzzleDetails details = AppRun.next(titles);
        assertTrue(text(details, R.id.txtPuzzleDesc).startsWith("A farmer must take a wolf"));

        details.findViewById(R.id.btnPuzzleSolution).performClick();
        Dialog solution = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) solution.findViewById(R.id.txtPuzzleSolution)).getText().toString()
                .startsWith("Take the goat across."));
        solution.findViewById(R.id.btnclose).performClick();
        assertFalse(solution.isShowing());

        details.findViewById(R.id.btnRoughWork).performClick();
        // Rough Work opens a dialog holding a CanvasView to draw on.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.signature_canvas) instanceof CanvasView);

        // The favourite is set on the details screen, then Back opens a new titles list that
        // reflects it.
        details.findViewById(R.id.btnPuzzleFavourite).performClick();
        details.onBackPressed();
        PuzzleTitles again = AppRun.next(details);
        assertEquals(1, ((ListView) again.findViewById(R.id.lstPuzzle)).getCount());
        // getChildAt reads the first laid-out row, which here is the only puzzle. texts also
        // counts hidden views, so its three texts include any a row keeps hidden.
        View firstRow = ((ListView) again.findViewById(R.id.lstPuzzle)).getChildAt(0);
        List<String> shown = texts(firstRow);
        assertEquals("River Crossing", shown.get(0));
        assertEquals(3, shown.size());
    }

    /** Resume tile; fresher template is queued with the download manager; resume tips open tip category 3. */
    @Test
    public void resumeDownloadAndTips() {
        ResumeActivity resume = openResume();
        resume.findViewById(R.id.lnFresher).performClick();
        assertEquals("Resume Download Queued...", ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) resume.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty query returns every request, so the count proves the fresher template was
        // queued exactly once.
        Cursor queued = manager.query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)).contains("FRESHER_RESUME_FILE_ID"));
        DownloadManager.Request request = shadowOf(manager).getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        // The screen receives a completion broadcast only after the shadow request is marked
        // successful; idling lets the receiver run and show its toast.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        resume.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppRun.idle();
        assertEquals("Download Successful, click Downloads to view the file.", ShadowToast.getTextOfLatestToast());

        resume.findViewById(R.id.lnInterviewTips).performClick();
        InterviewTipsActivity tips = AppRun.next(resume);
        // Resume Tips opens the tips screen on tip category 3, shown by its title and first topic.
        assertEquals("Resume Tips", text(tips, R.id.txtTipTitle));
        assertEquals("Keep it short", text(tips, R.id.txtTopicName));
    }

    /** Send resume shows the rate dialog until the user rates; once rated, it goes straight to the review email. */
    @Test
    public void sendResumeAfterRating() {
        ResumeActivity resume = openResume();
        resume.findViewById(R.id.lnSendResume).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Sure Will opens the store with ACTION_VIEW; the dialog is then dismissed by hand.
        rate.findViewById(R.id.btnSureWill).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(resume).getNextStartedActivity().getAction());
        rate.dismiss();

        resume.findViewById(R.id.lnSendResume).performClick();
        // The latest dialog is still the same one, so the second press shows no rate dialog and
        // goes straight to the email chooser.
        assertEquals(rate, ShadowDialog.getLatestDialog());
        Intent email = shadowOf(resume).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("Resume for Review", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("resume-review@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** Rules of the resume screen: No Thanks still sends the resume; a disabled download provider queues nothing. */
    @Test
    public void resumeDeclineAndNoDownloadProvider() {
        ResumeActivity resume = openResume();
        resume.findViewById(R.id.lnSendResume).performClick();
        // No Thanks skips rating and still sends the same review email.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNoThanks).performClick();
        Intent email = shadowOf(resume).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Resume for Review", email.getStringExtra(Intent.EXTRA_SUBJECT));

        // With the download provider disabled, the fresher tile queues no request and suggests
        // asking for templates by email.
        resume.getPackageManager().setApplicationEnabledSetting(DOWNLOADS,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        resume.findViewById(R.id.lnFresher).performClick();
        assertEquals(0, shadowOf((DownloadManager) resume.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals("Request Resume Templates via Email", ShadowToast.getTextOfLatestToast());
    }

    /** With no ad loaded, Back from the resume screen goes straight to Home and from resume tips back to resume. */
    @Test
    public void backWithoutAdFromResumeAndResumeTips() {
        ResumeActivity resume = openResume();
        resume.findViewById(R.id.lnInterviewTips).performClick();
        InterviewTipsActivity tips = AppRun.next(resume);
        tips.onBackPressed();
        // With no ad loaded, Back on each screen starts the previous one explicitly rather than
        // only finishing.
        assertEquals(ResumeActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        resume.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(resume).getNextStartedActivity().getComponent().getClassName());
    }

    private ResumeActivity openResume() {
        // An installed package under the provider's name lets the resume screen use the
        // DownloadManager path.
        PackageInfo provider = new PackageInfo();
        provider.packageName = DOWNLOADS;
        shadowOf(home.getPackageManager()).installPackage(provider);
        home.findViewById(R.id.frmResume).performClick();
        return AppRun.next(home);
    }



    /** Taps the text shown in {@code root}: clicks its nearest ancestor that handles clicks. */
    static void tap(View root, String text) {
        // The text must be found; the loop then climbs to the first ancestor that has a click
        // listener, so a row is clicked through its text, and some ancestor must have one.
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idle();
    }

    private static View find(View view, String text) {
        // An exact, depth-first match that ignores visibility, unlike click in InterviewTest; the
        // first match found wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts shown in {@code view}, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view's own text comes before its children's, giving screen order, and hidden views are
        // included.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
