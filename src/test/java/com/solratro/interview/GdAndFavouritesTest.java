/*
 * Robolectric tests that walk from the home screen through the interview favourites and group
 * discussion screens, using AppRun to start each screen the previous one launched. They check rows
 * through the InterviewTest helpers and stored data through DatabaseHandler. Each test starts from
 * a freshly seeded install via home() and then changes the database directly where it needs a
 * known state.
 */
package com.solratro.interview;

import android.app.Activity;

import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.favourite.FavouriteTypeActivity;
import com.solratro.interview.favourite.InterviewFavouriteQuestionList;
import com.solratro.interview.gd.GdQuestionFragment;
import com.solratro.interview.gd.GdQuestionList;
import com.solratro.interview.gd.SelectGdCategory;
import com.solratro.interview.gd.valueobject.GdQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.solratro.interview.InterviewTest.click;
import static com.solratro.interview.AppRun.home;
import static com.solratro.interview.InterviewTest.rows;
import static com.solratro.interview.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GdAndFavouritesTest {

    /** The interview favourites tile says "No Record Found" when empty and lists a stored favourite. */
    @Test
    public void interviewFavouritesFromHome() {
        HomeActivity home = home();
        home.findViewById(R.id.frmFavQuestion).performClick();
        FavouriteTypeActivity favourites = AppRun.next(home);
        favourites.findViewById(R.id.frmInterview).performClick();
        // With no favourites stored, tapping the tile only shows a toast and starts no screen.
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(favourites).getNextStartedActivity());

        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // This seeds the questions for one id, then marks question 102 as a favourite, so exactly
        // one favourite exists when the tile is tapped again.
        db.insertQuestion(1);
        db.setQuestionAsFavourite(102, "Y");
        favourites.findViewById(R.id.frmInterview).performClick();
        InterviewFavouriteQuestionList list = AppRun.next(favourites);
        assertEquals("Favourite Questions", text(list, R.id.toolbar_title));
        assertEquals(1, rows(list).size());
        // Rows are numbered from 1 with a period and two spaces before the question text.
        assertEquals("1.  What are your strengths and weaknesses?", rows(list).get(0));

        click(list, "strengths");
        Activity question = AppRun.next(list);
        assertEquals("What are your strengths and weaknesses?", text(question, R.id.txtQuestion));
        // Back from a favourite question starts the favourites list again, rather than the plain
        // question list.
        question.onBackPressed();
        assertEquals(InterviewFavouriteQuestionList.class.getName(),
                shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }

    /** GD category -> its topics -> one topic with its description and a stored favourite; Back paths; topics seeded once. */
    @Test
    public void groupDiscussionFromHome() {
        HomeActivity home = home();
        home.findViewById(R.id.frmGroupDiscussion).performClick();
        SelectGdCategory categories = AppRun.next(home);
        // A fresh install shows exactly three GD categories.
        assertEquals(3, rows(categories).size());
        click(categories, "Technology");

        GdQuestionList list = AppRun.next(categories);
        assertEquals("Technology", text(list, R.id.toolbar_title));
        assertEquals("1.  Will artificial intelligence create more jobs than it destroys?", rows(list).get(0));
        assertEquals(2, rows(list).size());
        click(list, "cashless");

        GdQuestionFragment topic = AppRun.next(list);
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The test assumes Technology is GD category 2 and that the cashless topic is its second
        // stored topic, at index 1. This matches the list order checked above, where it comes
        // after the artificial intelligence topic.
        GdQuestion stored = db.getGdQuestionsFromCategory(2).get(1);
        assertEquals("Is a cashless society desirable?", text(topic, R.id.txtQuestion));
        assertEquals(stored.getAnswer(), text(topic, R.id.txtAnswer));
        // One click on the favourite button must leave exactly one GD favourite, and it must be
        // this topic's id.
        topic.findViewById(R.id.btnFavourite).performClick();
        List<GdQuestion> favourites = db.getGdFavouriteQuestions();
        assertEquals(1, favourites.size());
        assertEquals(stored.getId(), favourites.get(0).getId());

        // Back from a topic starts its category list again with the same title, and Back from that
        // list starts the category screen.
        topic.onBackPressed();
        GdQuestionList back = AppRun.next(topic);
        assertEquals("Technology", text(back, R.id.toolbar_title));
        back.onBackPressed();
        click(AppRun.<SelectGdCategory>next(back), "Technology");
        // Choosing Technology a second time must not insert its topics again, so category 2 still
        // has 2.
        assertEquals(2, db.getGdQuestionsFromCategory(2).size());
    }
}
