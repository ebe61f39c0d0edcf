/*
 * Checks the tips, space music and job search screens, each reached by clicking a Home tile and
 * taking the started activity with AppRun.next. Assertions read what is on screen, what
 * DatabaseHandler has stored for favourite tips, and the rating VideoRatings reports for a video
 * id. Card swipes are simulated either directly with discardTop or as a raw touch sequence through
 * drag. Fragment-backed lists are found by the exact fragment class through list.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.api.services.youtube.VideoRatings;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.favourite.FavouriteTypeActivity;
import com.solratro.interview.interviewTip.InterviewTipsActivity;
import com.solratro.interview.interviewTip.SelectInterviewTipsCategory;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;
import com.solratro.interview.music.SpaceMusicActivity;
import com.solratro.interview.music.SpaceMusicFragment;
import com.solratro.interview.music.SpaceVideoFragment;
import com.wenchao.cardstack.CardStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.solratro.interview.PuzzleAndResumeTest.tap;
import static com.solratro.interview.AppRun.text;
import static com.solratro.interview.PuzzleAndResumeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric's simulated device, so each test starts from a fresh application and
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsMusicJobsTest {

    /**
     * Home is rebuilt before every test, so no screen state carries over between tests.
     */
    private HomeActivity home;

    @Before
    public void openHome() {
        home = AppRun.home();
    }

    /** Category -> cards; favourite is stored; a swipe shows the next card; Back without an ad returns to the categories. */
    @Test
    public void tipCardsFavouriteSwipeAndBack() {
        // Goes from Home to the category list, taps the row whose text matches the category name,
        // and returns the tips screen that opens.
        InterviewTipsActivity tips = openTips("Body Language");
        assertEquals("Body Language", text(tips, R.id.txtTipTitle));
        assertEquals("Keep eye contact", text(tips, R.id.txtTopicName));
        MaterialFavoriteButton favourite = (MaterialFavoriteButton) tips.findViewById(R.id.btnFavourite);
        favourite.performClick();
        // A new handler reads the stored rows, so this checks that the click was written to the
        // database and not only shown on the button.
        List<IqaTipsTopicMpg> stored = new DatabaseHandler(tips).getFavouriteTips();
        assertEquals(1, stored.size());
        assertEquals("Keep eye contact", stored.get(0).getTopicName());

        ((CardStack) tips.findViewById(R.id.container)).discardTop(1);
        assertEquals("Sit upright and keep your hands calm", text(tips, R.id.txtTopicName));
        assertFalse(favourite.isFavorite());

        // With no ad loaded, Back starts the category screen directly, and the shadow records that
        // intent.
        tips.onBackPressed();
        assertEquals(SelectInterviewTipsCategory.class.getName(),
                shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rules of the cards: a drag of 300 or less keeps the card; a second favourite tap clears the flag; past the last card the favourite hides. */
    @Test
    public void tipCardRules() {
        InterviewTipsActivity tips = openTips("Dressing");
        CardStack cards = (CardStack) tips.findViewById(R.id.container);
        // A drag of 250 is under the 300 threshold, so the first card stays; 350 goes past it, so
        // the second card shows.
        drag(cards, 250);
        assertEquals("Dress one level up", text(tips, R.id.txtTopicName));
        drag(cards, 350);
        assertEquals("Mind the grooming details", text(tips, R.id.txtTopicName));

        View favourite = tips.findViewById(R.id.btnFavourite);
        // The first click stores the card and the second removes it, so the favourites table ends
        // up empty.
        favourite.performClick();
        favourite.performClick();
        assertTrue(new DatabaseHandler(tips).getFavouriteTips().isEmpty());
        // Dressing has two cards here, so this discard goes past the last card.
        cards.discardTop(1);
        assertEquals(View.INVISIBLE, favourite.getVisibility());
    }

    /** Rules of the tip screens: the categories are one list row; favourite tips opened again after their last favourite is cleared show no favourite button. */
    @Test
    public void tipCategoriesAndNoFavouritesLeft() {
        home.findViewById(R.id.frmIntervieTips).performClick();
        SelectInterviewTipsCategory categories = AppRun.next(home);
        assertEquals(1, ((ListView) categories.findViewById(R.id.list)).getCount());
        tap(categories.findViewById(R.id.list), "Body Language");
        // Marks the first Body Language card, so the favourites screen has exactly one tip to
        // show.
        AppRun.next(categories).findViewById(R.id.btnFavourite).performClick();

        home.findViewById(R.id.frmFavQuestion).performClick();
        FavouriteTypeActivity favourites = AppRun.next(home);
        favourites.findViewById(R.id.frmIntervieTips).performClick();
        InterviewTipsActivity tips = AppRun.next(favourites);
        // Clears that only favourite tip while the screen is still open.
        tips.findViewById(R.id.btnFavourite).performClick();
        // The system starts the screen again from its intent, as after a rotation.
        Activity again = AppRun.start(tips.getIntent());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.btnFavourite).getVisibility());
    }

    /** The Videos list shows the type 1 entries; like sends "like", a second tap "none"; a thumbnail tap starts the player. */
    @Test
    public void spaceMusicLikeAndPlay() {
        SpaceMusicActivity music = openMusic();
        RecyclerView videos = list(music, SpaceVideoFragment.class);
        // The Videos page lists the three type 1 entries, in the order shown by their first row.
        assertEquals(3, videos.getAdapter().getItemCount());
        View row = videos.getChildAt(0);
        assertEquals("Earth from the Space Station", texts(row).get(0));

        // The first tap rates the video "like", and tapping the same button again resets it to
        // "none".
        row.findViewById(R.id.btnLikeVideo).performClick();
        assertEquals("like", VideoRatings.getRating("aE7kQ2mVx9L"));
        row.findViewById(R.id.btnLikeVideo).performClick();
        assertEquals("none", VideoRatings.getRating("aE7kQ2mVx9L"));

        // The thumbnail starts an ACTION_VIEW intent whose data contains the video id, so the
        // player is chosen by the system.
        row.findViewById(R.id.youtube_thumbnail).performClick();
        Intent player = shadowOf(music).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertTrue(player.getDataString().contains("aE7kQ2mVx9L"));
    }

    /** Rules of the music lists: the Music tab lists type 2; like after dislike sends "like", not "none". */
    @Test
    public void musicTabAndDislikeThenLike() {
        SpaceMusicActivity music = openMusic();
        ((TabLayout) music.findViewById(R.id.tabs)).getTabAt(1).select();
        AppRun.idle();
        RecyclerView tracks = list(music, SpaceMusicFragment.class);
        assertEquals(3, tracks.getAdapter().getItemCount());
        View row = tracks.getChildAt(0);
        assertEquals("Deep Space Ambient Music", texts(row).get(0));

        // A like after a dislike replaces the rating with "like" and does not reset it to "none",
        // unlike a second like.
        row.findViewById(R.id.btnDisLikeVideo).performClick();
        assertEquals("dislike", VideoRatings.getRating("Mv5pJ3nXe8G"));
        row.findViewById(R.id.btnLikeVideo).performClick();
        assertEquals("like", VideoRatings.getRating("Mv5pJ3nXe8G"));
    }

    /** The one-entry list opens its store link; the help page from raw/indeed_jobsearch is loaded. */
    @Test
    public void jobSearchEntryAndHelpPage() {
        home.findViewById(R.id.frmJobSearch).performClick();
        JobSearchActivity jobs = AppRun.next(home);
        ListView list = (ListView) jobs.findViewById(R.id.list);
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("Mock Interview", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Simulate the REAL Interview - with our Mock Interview App", ((TextView) row.findViewById(R.id.genre)).getText().toString());
        // Clicks position 0 with the adapter's own id for that position, as a real tap on the row
        // would.
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        Intent store = shadowOf(jobs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.solratro.texttospeech", store.getDataString());

        // getLastLoadData holds the HTML string last passed to the WebView, so the raw page can be
        // searched for its heading.
        String page = shadowOf((WebView) jobs.findViewById(R.id.webviewHelp)).getLastLoadData().data;
        assertTrue(page.contains("<h3>How to search for jobs</h3>"));
    }

    /**
     * Shared path for the tip tests, so each starts from a fresh category list.
     */
    private InterviewTipsActivity openTips(String category) {
        home.findViewById(R.id.frmIntervieTips).performClick();
        SelectInterviewTipsCategory categories = AppRun.next(home);
        tap(categories.findViewById(R.id.list), category);
        return AppRun.next(categories);
    }

    /**
     * Taps Home's space music tile and returns the screen it starts; that screen opens on the
     * Videos tab.
     */
    private SpaceMusicActivity openMusic() {
        home.findViewById(R.id.frmSpaceMusic).performClick();
        return AppRun.next(home);
    }

    /**
     * Matches the fragment's exact class, so a subclass would not be found. It returns the
     * RecyclerView inside that fragment and throws AssertionError when no such fragment is
     * attached.
     */
    private static RecyclerView list(SpaceMusicActivity music, Class<? extends Fragment> page) {
        for (Fragment fragment : music.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == page) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Sends down, move and up at y 50, starting at x 50 and moving right by dx. The event times
     * are 0, 10 and 20 ms, so the move is horizontal and the stack judges it by its distance.
     */
    private static void drag(View view, float dx) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50 + dx, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50 + dx, 50, 0));
    }
}
