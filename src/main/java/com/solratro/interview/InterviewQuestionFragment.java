/*
 * Pages through a list of interview questions, one question and answer at a time, and toggles each
 * one's favourite mark. onCreate reads the extras, loads the list from DatabaseHandler and wires
 * the buttons. showQuestion then draws the entry at an index and stores that index in
 * lIntPosition, which the favourite and navigation handlers read. The database handle lives from
 * onCreate to onDestroy.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.favourite.InterviewFavouriteQuestionList;
import com.solratro.interview.valueobject.IqaQuestion;

import java.util.ArrayList;

/**
 * Shows one question with its answer (an Activity despite its name). It loads the list that
 * QuestionAdapter showed, from the "topicId" extra or, with "fromFavourite" = Y, the favourites,
 * and starts at the "questionNo" index. Previous and Next move through that list.
 */
public class InterviewQuestionFragment extends Activity {

    private ArrayList<IqaQuestion> lArrQuestions = new ArrayList<IqaQuestion>();
    private int lIntPosition = 0;
    private String lStrTopicId = "";
    private String lStrTopicName = "";
    private boolean fromFavourite = false;

    private DatabaseHandler db;
    private TextView txtQuestionNo;
    private TextView txtQuestion;
    private TextView txtAnswer;
    private MaterialFavoriteButton btnFavourite;
    private Button btnPrevious;
    private Button btnNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interview_question_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // Comparing from the literal side means a missing extra gives false rather than throwing.
        fromFavourite = "Y".equals(intent.getStringExtra("fromFavourite"));
        lStrTopicId = intent.getStringExtra("topicId");
        lStrTopicName = intent.getStringExtra("topicName");
        // questionNo is a zero-based index sent as a decimal string; if it is missing or not a
        // number, Integer.valueOf throws NumberFormatException.
        lIntPosition = Integer.valueOf(intent.getStringExtra("questionNo"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(fromFavourite ? "Favourite Questions" : lStrTopicName);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        mTitle.setTextSize(22);

        db = new DatabaseHandler(getApplicationContext());
        // In favourites mode topicId is never parsed, so it may be absent; questionNo indexes
        // whichever list is loaded here.
        if (fromFavourite) {
            lArrQuestions = db.getFavouriteQuestions();
        } else {
            lArrQuestions = db.getQuestionsFromTopic(Integer.valueOf(lStrTopicId));
        }

        txtQuestionNo = (TextView) findViewById(R.id.txtQuestionNo);
        txtQuestion = (TextView) findViewById(R.id.txtQuestion);
        txtAnswer = (TextView) findViewById(R.id.txtAnswer);
        txtQuestionNo.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        txtQuestion.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.TITLE_FONT));
        txtAnswer.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));

        btnFavourite = (MaterialFavoriteButton) findViewById(R.id.btnFavourite);
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IqaQuestion question = lArrQuestions.get(lIntPosition);
                // The new flag is the opposite of what the button shows now: a filled button
                // yields "N", an empty one "Y".
                String lStrFlag = btnFavourite.isFavorite() ? "N" : "Y";
                btnFavourite.setFavorite("Y".equals(lStrFlag));
                // Both the stored row and the in-memory question change, so paging away and back
                // shows the new mark. In favourites mode an unmarked question stays in this list
                // until the list is loaded again.
                db.setQuestionAsFavourite(question.getId(), lStrFlag);
                question.setFavouriteFlag(lStrFlag);
            }
        });

        btnPrevious = (Button) findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showQuestion does not check bounds; these calls stay in range because it hides
                // Previous at index 0 and Next at the last index.
                showQuestion(lIntPosition - 1);
            }
        });
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestion(lIntPosition + 1);
            }
        });

        showQuestion(lIntPosition);
    }

    /**
     * Fills the screen with the question at the given index of the list. Previous and Next are
     * hidden at the two ends.
     */
    private void showQuestion(int position) {
        lIntPosition = position;
        // An empty list or an index outside 0..size-1 makes get throw IndexOutOfBoundsException.
        IqaQuestion question = lArrQuestions.get(position);
        // One-based for display: index 0 of 12 questions reads "Question 1 of 12".
        txtQuestionNo.setText("Question " + (position + 1) + " of " + lArrQuestions.size());
        txtQuestion.setText(question.getQuestion());
        txtAnswer.setText(question.getAnswer());
        btnFavourite.setFavorite("Y".equals(question.getFavouriteFlag()));
        // INVISIBLE keeps each button's space in the layout. With three questions, index 0 hides
        // Previous, index 2 hides Next, and a single question hides both.
        btnPrevious.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        btnNext.setVisibility(position < lArrQuestions.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Back opens the list this question came from: the topic list with its extras, or the
     * favourite list.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        if (fromFavourite) {
            intent = new Intent(getApplicationContext(), InterviewFavouriteQuestionList.class);
        } else {
            intent = new Intent(getApplicationContext(), InterviewQuestionList.class);
            intent.putExtra("topicId", lStrTopicId);
            intent.putExtra("topicName", lStrTopicName);
        }
        // super.onBackPressed is not called. With FLAG_ACTIVITY_CLEAR_TOP, if the list is already
        // in the task, the activities above it are removed, this one included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed only here because the favourite handler keeps using db for the whole life of the
        // screen.
        db.close();
    }
}
