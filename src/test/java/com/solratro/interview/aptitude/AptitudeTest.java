/*
 * Drives the aptitude flow: the category screen with its tabs and tiles, and
 * CollectionDemoActivity, which holds one question fragment per page in a ViewPager. That screen
 * is reached from Home, from the favourites screen, from a pushed-quiz intent built from extras,
 * or from the notification screen. Expected questions come straight from AptitudeDatabaseHandler
 * and are compared with what each page shows. The helpers locate pages by their position argument,
 * map a question's correct-answer number to an option id, read a background's drawable resource
 * id, and submit through the confirm dialog. Screens left open are kept in last so that teardown
 * can leave them with Back.
 */
package com.solratro.interview.aptitude;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratro.interview.AppIntroActivity;
import com.solratro.interview.AppRun;
import com.solratro.interview.HomeActivity;
import com.solratro.interview.R;
import com.solratro.interview.favourite.FavouriteTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.solratro.interview.AppRun.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric, so databases, preferences, dialogs and toasts start empty for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class AptitudeTest {

    /**
     * Option ids in on-screen order; index 0 holds answer number 1.
     */
    private static final int[] ANS = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4};

    /**
     * The application context, which opens the same database and preferences the screens use.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The test screen teardown should leave. Tests that already press Back on their screen do not
     * set it.
     */
    private CollectionDemoActivity last;

    /** Leaves the last test screen with Back, which clears its session, as a user does. */
    @After
    public void leaveTest() {
        // Null when the test left its screen itself or never opened one.
        if (last != null) {
            last.onBackPressed();
        }
    }

    /** Home's aptitude tile, a category tile (ALL), right and wrong options, solution, submit to the summary. */
    @Test
    public void aptitudeTileOpensTestAndSubmitShowsSummary() {
        HomeActivity home = home();
        home.findViewById(R.id.frmAptitude).performClick();
        AptitudeCategoryActivity categories = AppRun.next(home);
        TabLayout tabs = categories.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Aptitude", tabs.getTabAt(0).getText().toString());
        assertEquals("Reasoning", tabs.getTabAt(1).getText().toString());
        assertEquals("Verbal", tabs.getTabAt(2).getText().toString());

        // The Area tile opens all of that category's questions, because no difficulty has been
        // chosen in this test.
        categories.findViewById(R.id.lnArea).performClick();
        CollectionDemoActivity test = last = AppRun.next(categories);
        // MATHS_AREA holds three questions; they set the expected page count and texts below.
        List<Question> qs = new AptitudeDatabaseHandler(app).getAllQuestions("MATHS_AREA");
        assertEquals(3, qs.size());
        assertEquals("Area", text(test, R.id.toolbar_title));
        assertEquals(3, pager(test).getAdapter().getCount());
        // Each page shows its question text in android.R.id.text1.
        assertEquals(qs.get(0).get_text(), text(page(test, 0), android.R.id.text1));

        // For example, a correct answer of 3 gives ANS[2], the ans3 button.
        View right = page(test, 0).findViewById(right(qs.get(0)));
        right.performClick();
        // Compares the resource id the background was created from, not the drawable object.
        assertEquals(R.drawable.button_right, bg(right));
        assertEquals("Correct", ShadowToast.getTextOfLatestToast());

        // Jumps to page 1 without animation; idling lets the page change reach the difficulty
        // label.
        pager(test).setCurrentItem(1, false);
        AppRun.idle();
        assertEquals("MEDIUM", text(test, R.id.txtDifficulty));
        View wrong = page(test, 1).findViewById(wrong(qs.get(1)));
        wrong.performClick();
        assertEquals(R.drawable.button_wrong, bg(wrong));
        // After a wrong pick, the right option is also marked, so the user sees the answer.
        assertEquals(R.drawable.button_right, bg(page(test, 1).findViewById(right(qs.get(1)))));

        // The answer button shows the solution for the current page, which is page 1 here.
        test.findViewById(R.id.answer).performClick();
        assertEquals(qs.get(1).getSolution(), text(ShadowDialog.getLatestDialog(), R.id.txtSolution));

        // Page 0 was answered right, page 1 wrong and page 2 left untouched, hence 1, 1 and 1 out
        // of 3. The extras are strings.
        Intent summary = submit(test);
        assertEquals(PieChartActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("3", summary.getStringExtra("Total Question"));
        assertEquals("1", summary.getStringExtra("Correct Answer"));
        assertEquals("1", summary.getStringExtra("Incorrect Answer"));
        assertEquals("1", summary.getStringExtra("Skipped Answer"));
        Activity chart = AppRun.start(summary);
        assertEquals("Total Questions : 3", text(chart, R.id.totalquestion));
    }

    /** The difficulty menu stores the level and a tile then opens only that level's questions. */
    @Test
    public void difficultyMenuStoresLevelAndTileOpensThatLevel() {
        HomeActivity home = home();
        home.findViewById(R.id.frmAptitude).performClick();
        AptitudeCategoryActivity categories = AppRun.next(home);
        Toolbar toolbar = categories.findViewById(R.id.toolbar);
        // Runs the Hard menu item as if the user had chosen it from the toolbar menu.
        toolbar.getMenu().performIdentifierAction(R.id.actionHard, 0);
        // The level is kept under QUE_DIFFICULTY in the APP_PREF preferences, where later tiles
        // read it.
        assertEquals("HARD", app.getSharedPreferences("APP_PREF", Context.MODE_PRIVATE).getString("QUE_DIFFICULTY", null));

        ((TabLayout) categories.findViewById(R.id.tabs)).getTabAt(2).select();
        AppRun.idle();
        categories.findViewById(R.id.lnSynonyms).performClick();
        CollectionDemoActivity test = last = AppRun.next(categories);
        // The expected pages are only the HARD subset of VB_SYNONYMS.
        List<Question> hard = new AptitudeDatabaseHandler(app).getDifficultyQuestions("VB_SYNONYMS", "HARD");
        assertEquals("Synonyms", text(test, R.id.toolbar_title));
        assertEquals(hard.size(), pager(test).getAdapter().getCount());
        assertEquals(hard.get(0).get_text(), text(page(test, 0), android.R.id.text1));
        assertEquals("HARD", text(test, R.id.txtDifficulty));
    }

    /** With no ad loaded, Back from a test goes at once to the category screen. */
    @Test
    public void backWithoutAdReturnsToCategories() {
        HomeActivity home = home();
        home.findViewById(R.id.frmAptitude).performClick();
        AptitudeCategoryActivity categories = AppRun.next(home);
        categories.findViewById(R.id.lnArea).performClick();
        CollectionDemoActivity test = AppRun.next(categories);

        test.onBackPressed();
        Intent back = shadowOf(test).getNextStartedActivity();
        assertEquals(AptitudeCategoryActivity.class.getName(), back.getComponent().getClassName());
        // Masks out the other flags, so only the presence of FLAG_ACTIVITY_CLEAR_TOP is checked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** A pushed quiz builds its pages, title and level from the extras; Back goes Home. */
    @Test
    public void pushedQuizBuildsPagesFromExtras() {
        AppRun.firstLaunch();
        // Each answers extra is four options and the correct number, joined by "~".
        // "10~20~30~40~3" makes "30", the third option, the right one.
        Intent push = push().putExtra("noOfQue", 2)
                .putExtra("question1", "Which is 3 x 10?").putExtra("answers1", "10~20~30~40~3")
                .putExtra("solution1", "3 x 10 = 30.")
                .putExtra("question2", "Pick a").putExtra("answers2", "a~b~c~d~1");
        // The screen is started straight from the intent, not through Home.
        CollectionDemoActivity test = last = (CollectionDemoActivity) AppRun.start(push);

        assertEquals("Daily Quiz", text(test, R.id.toolbar_title));
        assertEquals("MEDIUM", text(test, R.id.txtDifficulty));
        assertEquals(2, pager(test).getAdapter().getCount());
        View first = page(test, 0);
        assertEquals("Which is 3 x 10?", text(first, android.R.id.text1));
        assertEquals("30", text(first, R.id.ans3));
        // A pushed question is not in the database, so its page has no favourite button.
        assertEquals(View.GONE, first.findViewById(R.id.btnFavourite).getVisibility());
        first.findViewById(R.id.ans3).performClick();
        assertEquals(R.drawable.button_right, bg(first.findViewById(R.id.ans3)));
        test.findViewById(R.id.answer).performClick();
        assertEquals("3 x 10 = 30.", text(ShadowDialog.getLatestDialog(), R.id.txtSolution));

        // A pushed quiz returns to Home on Back instead of to the categories, and the screen
        // finishes.
        test.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }

    /** A pushed quiz without questions opens with no pages. */
    @Test
    public void pushedQuizWithoutQuestionsHasNoPages() {
        AppRun.firstLaunch();
        // Without noOfQue the screen builds no pages, although it still gets an adapter.
        CollectionDemoActivity test = last = (CollectionDemoActivity) AppRun.start(push());
        assertEquals(0, pager(test).getAdapter().getCount());
    }

    /** An "answers" extra with too few fields stops the setup: no questions, no title, Back goes Home. */
    @Test
    public void pushedQuizWithShortAnswersShowsNoQuestions() {
        AppRun.firstLaunch();
        // "a~b~c" has three fields, two fewer than the four options plus answer number that
        // answers1 carries.
        Intent push = push().putExtra("noOfQue", 2)
                .putExtra("question1", "Pick a").putExtra("answers1", "a~b~c~d~1")
                .putExtra("question2", "Pick b").putExtra("answers2", "a~b~c");
        CollectionDemoActivity test = last = (CollectionDemoActivity) AppRun.start(push);

        // Setup stops before the pager gets an adapter and before the title is set.
        assertNull(pager(test).getAdapter());
        assertEquals("", text(test, R.id.toolbar_title));
        test.findViewById(R.id.answer).performClick();
        // No dialog has been shown in this test, so the answer button did nothing.
        assertNull(ShadowDialog.getLatestDialog());

        test.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    /** NotificationAptitudeTest opens a test of its category and level; Back goes to the categories. */
    @Test
    public void notificationOpensTestOfItsCategoryAndLevel() {
        AppRun.firstLaunch();
        Activity notification = AppRun.start(new Intent(app, NotificationAptitudeTest.class));
        // Peeks at the intent without taking it off the queue, so AppRun.next can still open it.
        Intent sent = shadowOf(notification).peekNextStartedActivity();
        String category = sent.getStringExtra("category");
        String level = sent.getStringExtra("difficulty");
        CollectionDemoActivity test = last = AppRun.next(notification);

        List<Question> qs = new AptitudeDatabaseHandler(app).getDifficultyQuestions(category, level);
        // Passes the category as the message, so a failure names the category it drew.
        assertFalse(category, qs.isEmpty());
        assertEquals(qs.size(), pager(test).getAdapter().getCount());
        assertEquals(qs.get(0).get_text(), text(page(test, 0), android.R.id.text1));
        assertEquals(level, text(test, R.id.txtDifficulty));
        assertFalse(text(test, R.id.toolbar_title).isEmpty());

        test.onBackPressed();
        assertEquals(AptitudeCategoryActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }

    /** Regression: after a favourites session, a category tile opens that category's questions, not the favourites. */
    @Test
    public void tileAfterFavouritesSessionOpensCategory() {
        HomeActivity home = home();
        home.findViewById(R.id.frmAptitude).performClick();
        AptitudeCategoryActivity categories = AppRun.next(home);
        categories.findViewById(R.id.lnArea).performClick();
        CollectionDemoActivity test = AppRun.next(categories);
        // Marks the first Area question, making it the only favourite.
        page(test, 0).findViewById(R.id.btnFavourite).performClick();
        AptitudeDatabaseHandler db = new AptitudeDatabaseHandler(app);
        List<Question> favourites = db.getFavouriteQuestions();
        assertEquals(1, favourites.size());
        // Ends this session before the favourites one is opened.
        test.onBackPressed();

        home.findViewById(R.id.frmFavQuestion).performClick();
        FavouriteTypeActivity favouriteTypes = AppRun.next(home);
        favouriteTypes.findViewById(R.id.frmAptitude).performClick();
        CollectionDemoActivity favTest = AppRun.next(favouriteTypes);
        assertEquals(1, pager(favTest).getAdapter().getCount());
        assertEquals(favourites.get(0).get_text(), text(page(favTest, 0), android.R.id.text1));
        // Back from a favourites session goes to the favourite types screen, not to the
        // categories.
        favTest.onBackPressed();
        assertEquals(FavouriteTypeActivity.class.getName(),
                shadowOf(favTest).getNextStartedActivity().getComponent().getClassName());

        // The same Home instance is used again, as the user returning to it.
        home.findViewById(R.id.frmAptitude).performClick();
        AptitudeCategoryActivity again = AppRun.next(home);
        again.findViewById(R.id.lnNumberSeries).performClick();
        CollectionDemoActivity next = last = AppRun.next(again);
        List<Question> series = db.getAllQuestions("LR_NUMBERSERIES");
        assertEquals("Number Series", text(next, R.id.toolbar_title));
        // A leftover favourites session would show one page here instead of the Number Series
        // count.
        assertEquals(series.size(), pager(next).getAdapter().getCount());
        assertEquals(series.get(0).get_text(), text(page(next, 0), android.R.id.text1));
    }

    /** Aptitude favourites from two categories; the title follows the selected question's category. */
    @Test
    public void favouritesTitleFollowsSelectedQuestion() {
        HomeActivity home = home();
        AptitudeDatabaseHandler db = new AptitudeDatabaseHandler(app);
        // Both categories are filled first so that each has a first question to mark.
        new EasyQuestionPrepare().createQuestions(db, "MATHS_AREA");
        new EasyQuestionPrepare().createQuestions(db, "LR_NUMBERSERIES");
        db.setQuestionAsFavourite(db.getAllQuestions("MATHS_AREA").get(0).get_id(), "Y");
        db.setQuestionAsFavourite(db.getAllQuestions("LR_NUMBERSERIES").get(0).get_id(), "Y");
        home.findViewById(R.id.frmFavQuestion).performClick();
        FavouriteTypeActivity favouriteTypes = AppRun.next(home);
        favouriteTypes.findViewById(R.id.frmAptitude).performClick();
        CollectionDemoActivity test = last = AppRun.next(favouriteTypes);
        // The favourites session opens on the Number Series question, with the Area one on page 1.
        assertEquals("Number Series", text(test, R.id.toolbar_title));

        pager(test).setCurrentItem(1, false);
        AppRun.idle();
        assertEquals("Area", text(test, R.id.toolbar_title));
        pager(test).setCurrentItem(0, false);
        AppRun.idle();
        assertEquals("Number Series", text(test, R.id.toolbar_title));
    }

    /** Rules: only the first option chosen counts; the go-to grid counts attempted pages, jumps, and a revisited page shows its first choice. */
    @Test
    public void goToGridCountsAttemptedAndFirstChoiceCounts() {
        HomeActivity home = home();
        home.findViewById(R.id.frmAptitude).performClick();
        AptitudeCategoryActivity categories = AppRun.next(home);
        categories.findViewById(R.id.lnNumberSeries).performClick();
        CollectionDemoActivity test = last = AppRun.next(categories);
        List<Question> qs = new AptitudeDatabaseHandler(app).getAllQuestions("LR_NUMBERSERIES");
        assertEquals(3, qs.size());

        // Wrong first, then right: only the first choice counts, so page 0 stays wrong.
        page(test, 0).findViewById(wrong(qs.get(0))).performClick();
        page(test, 0).findViewById(right(qs.get(0))).performClick();
        pager(test).setCurrentItem(1, false);
        AppRun.idle();
        page(test, 1).findViewById(right(qs.get(1))).performClick();

        // Pages 0 and 1 have a choice and page 2 has none, so the grid should count 2 attempted
        // and 1 unattempted.
        LinearLayout row = openGrid(test);
        Dialog grid = ShadowDialog.getLatestDialog();
        assertEquals("2", text(grid, R.id.btnAttempted));
        assertEquals("1", text(grid, R.id.btnUnAttempted));
        assertEquals(3, row.getChildCount());
        assertEquals(R.drawable.button_attempted, bg(row.getChildAt(0)));
        assertEquals(R.drawable.button_attempted, bg(row.getChildAt(1)));
        assertEquals(R.drawable.button_unattempted, bg(row.getChildAt(2)));
        // Button labels are 1-based, so the button for page index 2 reads "3".
        assertEquals("3", ((Button) row.getChildAt(2)).getText().toString());
        // A tap on a grid button jumps to its page and closes the dialog.
        row.getChildAt(2).performClick();
        AppRun.idle();
        assertEquals(2, pager(test).getCurrentItem());
        assertFalse(grid.isShowing());

        openGrid(test).getChildAt(0).performClick();
        AppRun.idle();
        assertEquals(0, pager(test).getCurrentItem());
        // Revisiting page 0 still shows the first, wrong choice, not the later right one.
        assertEquals(R.drawable.button_wrong, bg(page(test, 0).findViewById(wrong(qs.get(0)))));

        // Totals are wrong on page 0, right on page 1 and skipped on page 2, giving 1, 1 and 1.
        Intent summary = submit(test);
        assertEquals("1", summary.getStringExtra("Correct Answer"));
        assertEquals("1", summary.getStringExtra("Incorrect Answer"));
        assertEquals("1", summary.getStringExtra("Skipped Answer"));
    }


    /**
     * The base of a pushed quiz: the notification flag, title and level. The tests add noOfQue and
     * numbered question, answers and solution extras, starting at 1.
     */
    private Intent push() {
        return new Intent(app, CollectionDemoActivity.class).putExtra("firebaseNotification", "Y")
                .putExtra("categoryName", "Daily Quiz").putExtra("difficultyLevel", "MEDIUM");
    }

    /**
     * Clicks the evaluation button, confirms with Yes in the dialog that opens, and returns the
     * intent that was started, which is the summary screen.
     */
    private static Intent submit(CollectionDemoActivity test) {
        test.findViewById(R.id.test_evaluation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        return shadowOf(test).getNextStartedActivity();
    }

    /**
     * Returns only the first row of the go-to dialog; with three questions, all three buttons are
     * in that row.
     */
    private static LinearLayout openGrid(CollectionDemoActivity test) {
        test.findViewById(R.id.gotoQuestion).performClick();
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.button_container);
        return (LinearLayout) rows.getChildAt(0);
    }

    /**
     * Typed through the generic findViewById, so no cast is needed.
     */
    private static ViewPager pager(Activity test) {
        return test.findViewById(R.id.pager);
    }

    /**
     * Finds the fragment whose QUE_POSITION argument is the position as a string, skipping
     * fragments without arguments. A page the fragment manager does not currently hold raises
     * AssertionError.
     */
    private static View page(CollectionDemoActivity test, int position) {
        for (Fragment f : test.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && String.valueOf(position)
                    .equals(f.getArguments().getString(CollectionDemoActivity.DemoObjectFragment.QUE_POSITION))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Answer numbers 1 to 4 map to indices 0 to 3; any other number would go out of the array's
     * bounds.
     */
    private static int right(Question q) {
        return ANS[q.getCorrect_answer() - 1];
    }

    /**
     * Takes the next option round the ring, so 1 gives ans2, 3 gives ans4 and 4 gives ans1; this
     * is never the right option.
     */
    private static int wrong(Question q) {
        return ANS[q.getCorrect_answer() % 4];
    }

    /**
     * The shadow records the resource id the drawable was inflated from, which the tests compare
     * with R.drawable ids.
     */
    private static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * There are three overloads because Activity, View and Dialog each have their own
     * findViewById; each fails with ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
