/*
 * The list loaded in onCreate and the index lIntPosition are the state every handler shares.
 * showQuestion sets the index and redraws; Previous and Next call it with the index moved by one;
 * the favourite button acts on the item at that index. A favourite toggle is written to the
 * database and copied onto the in-memory GdQuestion, so moving away and back redraws the new
 * state. The DatabaseHandler stays open for the activity's lifetime and is closed in onDestroy.
 */
package com.solratro.interview.gd;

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
import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.favourite.GdFavouriteQuestionList;
import com.solratro.interview.gd.valueobject.GdQuestion;

import java.util.ArrayList;

/**
 * Shows one GD topic with its description (an Activity despite its name). It loads the list that
 * GdQuestionAdapter showed, from the "categoryId" extra or, with "fromFavourite" = Y, the GD
 * favourites, and starts at the "questionNo" index. Previous and Next move through that list.
 */
public class GdQuestionFragment extends Activity {

    /**
     * Loaded once and never reloaded; the "questionNo" index only lands on the tapped topic if
     * this query returns the same order as the list screen.
     */
    private ArrayList<GdQuestion> lArrQuestions = new ArrayList<GdQuestion>();
    /**
     * Zero-based index of the topic on screen, kept inside 0..size-1 because showQuestion hides
     * the buttons that would leave that range.
     */
    private int lIntPosition = 0;
    /**
     * Kept as the raw extra so onBackPressed can pass it back unchanged; it is parsed to an int
     * only for the query.
     */
    private String lStrCategoryId = "";
    private String lStrCategoryName = "";
    private boolean fromFavourite = false;

    /**
     * Stays open because favourite clicks write through it after onCreate; closed in onDestroy.
     */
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
        setContentView(R.layout.gd_question_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // A missing extra or any value other than "Y" means category mode.
        fromFavourite = "Y".equals(intent.getStringExtra("fromFavourite"));
        lStrCategoryId = intent.getStringExtra("categoryId");
        lStrCategoryName = intent.getStringExtra("categoryName");
        // The extra must be a decimal string; "0" opens the first topic, shown as "Topic 1 of n".
        lIntPosition = Integer.valueOf(intent.getStringExtra("questionNo"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(fromFavourite ? "Favourite Questions" : lStrCategoryName);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        mTitle.setTextSize(22);

        db = new DatabaseHandler(getApplicationContext());
        if (fromFavourite) {
            lArrQuestions = db.getGdFavouriteQuestions();
        } else {
            lArrQuestions = db.getGdQuestionsFromCategory(Integer.valueOf(lStrCategoryId));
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
                GdQuestion question = lArrQuestions.get(lIntPosition);
                // The new flag is the opposite of the button's state: a favourite topic becomes
                // "N", any other becomes "Y".
                String lStrFlag = btnFavourite.isFavorite() ? "N" : "Y";
                btnFavourite.setFavorite("Y".equals(lStrFlag));
                db.setGdQuestionAsFavourite(question.getId(), lStrFlag);
                // Keeps the cached item in step with the database, so showQuestion shows the new
                // state when Previous or Next comes back to it.
                question.setFavouriteFlag(lStrFlag);
            }
        });

        btnPrevious = (Button) findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no bounds check here; the button is INVISIBLE at index 0, and invisible
                // views get no clicks.
                showQuestion(lIntPosition - 1);
            }
        });
        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise Next is INVISIBLE on the last index, so this never goes past size-1.
                showQuestion(lIntPosition + 1);
            }
        });

        showQuestion(lIntPosition);
    }

    /**
     * Fills the screen with the GD topic at the given index of the list. Previous and Next are
     * hidden at the two ends.
     */
    private void showQuestion(int position) {
        // The index is stored first so the favourite handler acts on this topic.
        lIntPosition = position;
        GdQuestion question = lArrQuestions.get(position);
        // Position is zero-based, so index 2 of a 5-item list reads "Topic 3 of 5".
        txtQuestionNo.setText("Topic " + (position + 1) + " of " + lArrQuestions.size());
        txtQuestion.setText(question.getQuestion());
        txtAnswer.setText(question.getAnswer());
        btnFavourite.setFavorite("Y".equals(question.getFavouriteFlag()));
        // INVISIBLE rather than GONE keeps the layout space, so the other button does not move. A
        // one-item list hides both buttons.
        btnPrevious.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        btnNext.setVisibility(position < lArrQuestions.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Back opens the list this topic came from: the category's GD list with its extras, or the GD
     * favourite list.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        if (fromFavourite) {
            intent = new Intent(getApplicationContext(), GdFavouriteQuestionList.class);
        } else {
            intent = new Intent(getApplicationContext(), GdQuestionList.class);
            intent.putExtra("categoryId", lStrCategoryId);
            intent.putExtra("categoryName", lStrCategoryName);
        }
        // CLEAR_TOP returns to an existing instance of the target list if one is in the task,
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handler opened in onCreate, which every favourite click has used.
        db.close();
    }
}
