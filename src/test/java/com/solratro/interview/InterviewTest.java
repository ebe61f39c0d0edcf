/*
 * Robolectric tests drive the interview-question flow from the Home screen through category, topic
 * search, question list and single-question view, and check database lookups for unknown ids. The
 * static helpers all read the screen's ListView. rows renders every adapter item and gathers its
 * visible texts. click looks for a matching text among the rows the list has laid out and clicks
 * that row's strip. type enters search text and idles. collect is the tree walk that rows and
 * click share. Each test opens Home before it touches the database or opens a screen by intent.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solratro.interview.common.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.solratro.interview.AppRun.home;
import static com.solratro.interview.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InterviewTest {


    /** Texts of the screen's list, in order, over every row that the list holds. */
    static List<String> rows(Activity activity) {
        // Each row is built fresh from the adapter with a null convert view, so every item is
        // read, not only those the ListView has laid out; the loop checks for a null adapter
        // before each getCount, so a screen without one gives an empty list.
        List<String> texts = new ArrayList<>();
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts, null);
        }
        return texts;
    }

    /** Clicks the row strip (the text's grandparent) whose text contains {@code text}. */
    static void click(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        // Walks the ListView's current child views rather than the adapter, so only rows already
        // laid out can be clicked; the texts list is only there to satisfy collect and is thrown
        // away.
        collect(activity.findViewById(R.id.list), new ArrayList<String>(), found);
        for (View view : found) {
            // A substring match, so "HashMap" finds the whole numbered question line; the first
            // visible match in tree order wins.
            if (((TextView) view).getText().toString().contains(text)) {
                ((View) view.getParent().getParent()).performClick();
                return;
            }
        }
        // The message lists all row texts so a failed lookup shows what the screen held instead.
        throw new AssertionError("no row " + text + " in " + rows(activity));
    }

    /**
     * Depth-first and parent before children; a view that is INVISIBLE or GONE drops its whole
     * subtree, so hidden parts of a row add no text. With views null only texts are gathered. An
     * EditText is also a TextView and would be collected.
     */
    private static void collect(View view, List<String> texts, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }


    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.inputSearch)).setText(text);
        // Idling after setText lets the filtering that the text change starts finish before the
        // next rows call reads the list.
        AppRun.idle();
    }

    /** Category -> searched topic -> question list -> question with answer, favourite, next/previous, Back. */
    @Test
    public void interviewQuestionsFromHome() {
        HomeActivity home = home();
        home.findViewById(R.id.frmInterview).performClick();
        SelectInterviewCategory categories = AppRun.next(home);
        assertEquals(3, rows(categories).size());
        click(categories, "Java");

        SelectInterviewTopic topics = AppRun.next(categories);
        assertEquals("Java", text(topics, R.id.toolbar_title));
        assertEquals(2, rows(topics).size());
        // Upper-case "COLL" still narrows two topics to one, so the search ignores case.
        type(topics, "COLL");
        assertEquals(1, rows(topics).size());
        click(topics, "Collections");

        InterviewQuestionList list = AppRun.next(topics);
        assertEquals("Collections", text(list, R.id.toolbar_title));
        List<String> questions = rows(list);
        assertEquals(2, questions.size());
        // List rows carry a number prefix, "1." and two spaces, while the question screen shows
        // the bare text (compare the Previous check below).
        assertEquals("1.  What is the difference between ArrayList and LinkedList?", questions.get(0));
        click(list, "HashMap");

        InterviewQuestionFragment question = AppRun.next(list);
        // Opening the second of two rows starts at its position, and Next is hidden on the last
        // question, just as Previous is hidden on the first.
        assertEquals("Question 2 of 2", text(question, R.id.txtQuestionNo));
        assertEquals("How does HashMap work internally?", text(question, R.id.txtQuestion));
        assertTrue(text(question, R.id.txtAnswer).startsWith("HashMap keeps an array of buckets."));
        assertEquals(View.INVISIBLE, question.findViewById(R.id.btnNext).getVisibility());

        question.findViewById(R.id.btnPrevious).performClick();
        assertEquals("What is the difference between ArrayList and LinkedList?", text(question, R.id.txtQuestion));
        assertEquals(View.INVISIBLE, question.findViewById(R.id.btnPrevious).getVisibility());
        // A second DatabaseHandler on the same application reads what the question screen writes.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Favourite toggles: the first click stores question 401 as a favourite and the second
        // click removes it again.
        question.findViewById(R.id.btnFavourite).performClick();
        assertEquals(401, db.getFavouriteQuestions().get(0).getId());
        question.findViewById(R.id.btnFavourite).performClick();
        assertTrue(db.getFavouriteQuestions().isEmpty());
        question.findViewById(R.id.btnNext).performClick();
        assertEquals("Question 2 of 2", text(question, R.id.txtQuestionNo));

        // Back from the question gives a list with the same title and the same rows, in the same
        // order, as before.
        question.onBackPressed();
        InterviewQuestionList back = AppRun.next(question);
        assertEquals("Collections", text(back, R.id.toolbar_title));
        assertEquals(questions, rows(back));
    }

    /** Rules: unknown ids match nothing, a category without topics says so, empty search restores, seeding runs once. */
    @Test
    public void unknownIdsSearchAndSeeding() {
        home();
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Unknown ids give empty results rather than null; the topic-name lookup takes its id as a
        // String, the other two take an int.
        assertTrue(db.getTopicNameFromId("999").isEmpty());
        assertTrue(db.getQuestionsFromTopic(999).isEmpty());
        assertTrue(db.getTopicFromCategory(999).isEmpty());

        // The topic screen gets the category id as a String extra together with the title to show.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), SelectInterviewTopic.class)
                .putExtra("categoryId", "999").putExtra("categoryName", "None");
        Activity empty = AppRun.start(unknown);
        // A category with no topics shows a toast and leaves the list without an adapter, the case
        // the null check in rows handles.
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) empty.findViewById(R.id.list)).getAdapter());

        Intent hr = new Intent(RuntimeEnvironment.getApplication(), SelectInterviewTopic.class)
                .putExtra("categoryId", "1").putExtra("categoryName", "HR Interview");
        Activity topics = AppRun.start(hr);
        type(topics, "nothing like this");
        assertTrue(rows(topics).isEmpty());
        // Clearing the search brings back both HR topics after a search that matched none.
        type(topics, "");
        assertEquals(2, rows(topics).size());

        // The same topic is opened twice, the second time from a new screen, yet topic 1 still has
        // two questions, so opening a topic does not add them again.
        click(topics, "Introduction");
        click(AppRun.start(hr), "Introduction");
        assertEquals(2, db.getQuestionsFromTopic(1).size());
    }
}
