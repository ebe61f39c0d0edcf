/*
 * Runs a paged aptitude quiz. onCreate picks the question source in this order: favourites from
 * the database, a notification's category and difficulty, a question set packed into intent
 * extras, or the intent's category with the difficulty saved in preferences.
 * DemoCollectionPagerAdapter then turns each question into a DemoObjectFragment page. Pages and
 * activity share static fields: answer taps fill result maps keyed by category~position, and page
 * changes copy the shown question into fields read by the share, scratch-pad and solution dialogs.
 * The result maps feed the go-to grid and the totals sent to PieChartActivity, and
 * destroyVariables resets the shared state on leaving.
 */
package com.solratro.interview.aptitude;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.solratro.interview.HomeActivity;
import com.solratro.interview.R;
import com.solratro.interview.common.AdHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.favourite.FavouriteTypeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionDemoActivity extends AppCompatActivity {

    /**
     * Live page fragments by pager position. getItem and instantiateItem add to it, destroyItem
     * removes from it, and onPageSelected reaches the selected page's views through it. It is
     * static, so it outlives this activity until destroyVariables sets it to null, after which
     * getItem creates a fresh map.
     */
    private static Map<Integer, Fragment> registeredFragments = new HashMap<Integer, Fragment>();
    private ViewPager mViewPager = null;
    /**
     * Shows the selected question's difficulty. The first page built sets it, and onPageSelected
     * updates it from the scrQuestion view tag on each later page change.
     */
    private static TextView txtDifficulty = null;
    private boolean lFromNotificationFlag = false;
    /**
     * Question total. It starts at 10 and is replaced in the adapter constructor by the loaded
     * list's size, or by 0 when nothing was loaded.
     */
    private int lIntCount = 10;
    /**
     * Id of the last button built in the go-to grid. On filled rows it equals that button's serial
     * number.
     */
    private int lIntId = 0;
    /**
     * Gate for DemoObjectFragment. While it is 0, the next page built seeds the shared
     * current-question fields and raises it to 1. onBackPressed resets it so a later launch seeds
     * again.
     */
    private static int lIntTempCount = 0;

    /**
     * Shows elapsed time as mm:ss. The chronometer tick listener writes it, and its text is sent
     * to the results screen as the time taken.
     */
    private static Button btnTimer;

    private static TextView mTitle;

    /**
     * Text of the selected question. Together with the answers, solution and difficulty below, it
     * is set by the first page built and refreshed on each page change. The share, scratch-pad,
     * full-question and solution dialogs read these fields rather than the page views.
     */
    private static String currentQuestion = "";

    /**
     * Whole seconds since the chronometer's base, recomputed on every tick.
     */
    private long countUp;
    private static String answer1 = "", answer2 = "", answer3 = "", answer4 = "", solution = "", queDifficulty = "";
    /**
     * Id of the selected question. Every favourite tap listener writes the flag for this id, so a
     * tap acts on the page that was selected last.
     */
    private static int questionId = 0;

    private static Context applicationContext;

    /**
     * Questions in page order, where the list index equals the pager position. onCreate loads it,
     * and the adapter constructor and getItem load it again only while it is still null or empty.
     */
    private List<Question> lLstQuestion = null;
    /**
     * Difficulty for this run. ALL reads every question of the category. In onCreate, only EASY,
     * MEDIUM, HARD and ALL, matched ignoring case, trigger a load. In the adapter, any value other
     * than ALL is passed to the difficulty query.
     */
    private static String DIFFICULTY_LEVEL;
    /**
     * Category code taken from the intent. getCategoryfromCategoryPassed turns it into the screen
     * title, and it is passed on to the results screen.
     */
    private static String CATEGORY_PASSED;

    /**
     * Database handler created in onCreate. It is static so the fragment class can update
     * favourite flags through it.
     */
    private static AptitudeDatabaseHandler db;

    /**
     * Favourite flag, Y or N, per question id. getItem builds it once from the loaded list, and
     * every favourite tap updates it. Rebuilt pages therefore show the latest state without
     * rereading the database.
     */
    private static Map<Integer, String> lMapQueFavFlag = null;
    /**
     * Set to 1 when a back press shows the interstitial. onAdClosed navigates away only when it is
     * 1, then sets it back to 0.
     */
    private static int clickStatus;

    /**
     * True when the launch intent's fromFavourite extra is Y. In this mode the title follows each
     * question's own category.
     */
    private static boolean lFromFavFlag = false;
    private InterstitialAd mInterstitialAd;
    /**
     * True when the question set arrives packed in intent extras. Pages then hide the favourite
     * button.
     */
    private static boolean lFromFirebaseNotfnFlag = false;
    /**
     * Title font applied to most text on this screen and its dialogs.
     */
    private static Typeface tfthin;

    /**
     * Toolbar title. It is also stored as the category of intent-built questions and sent to the
     * results screen as the test name.
     */
    private static String lStrTestTitle;

    /**
     * Result per answered page, keyed by category~position, with the value Correct or Incorrect.
     * Only a page's first answer is stored. Evaluation counts its values, and the go-to grid reads
     * page positions from its keys.
     */
    private static Map<String, String> lMapTestResult = new HashMap<String, String>();
    /**
     * Which option, ans1 to ans4, was first picked on each category~position key. onPageSelected
     * uses it to repaint that button when a page is rebuilt.
     */
    private static Map<String, String> lMapAttendedQueAns = new HashMap<String, String>();

    /**
     * The preference key for the number of times the app was opened
     */
    private static final String PREFS_KEY = "APP_OPEN_COUNT";

    /**
     * The name of the preference file
     */
    private static final String PREFS_NAME = "APP_PREF";

    /**
     * The preference key for checking whether the app is rated or not
     */
    private static final String PREFS_KEY_RATED = "APP_RATED";

    /**
     * The preference key for checking the difficulty level of questions
     */
    private static final String PREFS_QUE_DIFFICULTY = "QUE_DIFFICULTY";



    /**
     * @return Difficulty Level selected previously from preference
     */
    private String getDifficultyValue()
    {
        // Returns null when no difficulty has ever been saved. It needs applicationContext, which
        // onCreate sets before any caller runs.
        SharedPreferences settings = applicationContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return settings.getString(PREFS_QUE_DIFFICULTY, null);
    }


    /**
     * @param pCategoryPassed This method maps any category code to its respective word.
     * @return String value
     */
    private static String getCategoryfromCategoryPassed(String pCategoryPassed)
    {
        // Each code is tested against every if in turn. The codes are distinct, so at most one
        // branch matches and order does not matter. For example, LR_SYMBOLS gives Symbol Series,
        // and a code not in the table returns the empty string. The argument must not be null,
        // because equals is called on it.
        String lStrTitle = "";
        if (pCategoryPassed.equals("MATHS_HCFLCM")) {
            lStrTitle = "HCF & LCM";
        }
        if (pCategoryPassed.equals("MATHS_PROBLEMSONTRAINS")) {
            lStrTitle = "Trains";
        }
        if (pCategoryPassed.equals("MATHS_TIMEANDWORK")) {
            lStrTitle = "Time & Work";
        }
        if (pCategoryPassed.equals("MATHS_PROFITANDLOSS")) {
            lStrTitle = "Profit & Loss";
        }
        if (pCategoryPassed.equals("MATHS_PROBLEMSONAGES")) {
            lStrTitle = "Ages";
        }
        if (pCategoryPassed.equals("MATHS_AVERAGES")) {
            lStrTitle = "Averages";
        }
        if (pCategoryPassed.equals("MATHS_PERMANDNCOMB")) {
            lStrTitle = "Permutations";
        }
        if (pCategoryPassed.equals("MATHS_ALLIGATIONMIXTURE")) {
            lStrTitle = "Mixtures";
        }
        if (pCategoryPassed.equals("MATHS_STOCKSSHARES")) {
            lStrTitle = "Stock & Shares";
        }
        if (pCategoryPassed.equals("MATHS_BANKERSDISC")) {
            lStrTitle = "Banker's Discount";
        }
        if (pCategoryPassed.equals("MATHS_TIMEANDDISTANCE")) {
            lStrTitle = "Time & Distance";
        }
        if (pCategoryPassed.equals("MATHS_SIMPLEINTEREST")) {
            lStrTitle = "Simple Interest";
        }
        if (pCategoryPassed.equals("MATHS_COMPOUNDINTEREST")) {
            lStrTitle = "Compound Interest";
        }
        if (pCategoryPassed.equals("MATHS_PARTNERSHIP")) {
            lStrTitle = "Partnerships";
        }
        if (pCategoryPassed.equals("MATHS_CALENDAR")) {
            lStrTitle = "Calendar";
        }
        if (pCategoryPassed.equals("MATHS_AREA")) {
            lStrTitle = "Area";
        }
        if (pCategoryPassed.equals("MATHS_NUMBERS")) {
            lStrTitle = "Numbers";
        }
        if (pCategoryPassed.equals("MATHS_PIPESANDCISTERNS")) {
            lStrTitle = "Pipes";
        }
        if (pCategoryPassed.equals("MATHS_LOGARITHM")) {
            lStrTitle = "Logarithms";
        }
        if (pCategoryPassed.equals("MATHS_PROBABILITY")) {
            lStrTitle = "Probability";
        }
        if (pCategoryPassed.equals("MATHS_HEIGHTANDDISTANCE")) {
            lStrTitle = "Height & Distance";
        }
        if (pCategoryPassed.equals("MATHS_PERCENTAGE")) {
            lStrTitle = "Percentages";
        }
        if (pCategoryPassed.equals("MATHS_CLOCK")) {
            lStrTitle = "Clock";
        }
        if (pCategoryPassed.equals("MATHS_VOLUMEANDSURFACE")) {
            lStrTitle = "Volume & Surface";
        }
        if (pCategoryPassed.equals("MATHS_RATIOANDPROPORTION")) {
            lStrTitle = "Ratio & Proportion";
        }
        if (pCategoryPassed.equals("MATHS_BOATSANDSTREAMS")) {
            lStrTitle = "Boats & Streams";
        }
        if (pCategoryPassed.equals("MATHS_RACESANDGAMES")) {
            lStrTitle = "Races & Games";
        }
        if (pCategoryPassed.equals("MATHS_TRUEDISCOUNT")) {
            lStrTitle = "True Discount";
        }

        // Logical reasoning codes, prefixed LR_.
        if (pCategoryPassed.equals("LR_NUMBERSERIES")) {
            lStrTitle = "Number Series";
        }
        if (pCategoryPassed.equals("LR_ESSENTIALPART")) {
            lStrTitle = "Essential Part";
        }
        if (pCategoryPassed.equals("LR_LOGICALPROBLEMS")) {
            lStrTitle = "Logical Problems";
        }
        if (pCategoryPassed.equals("LR_ASSUMPTIONS")) {
            lStrTitle = "Assumptions";
        }
        if (pCategoryPassed.equals("LR_THEMEDETECTION")) {
            lStrTitle = "Theme Detection";
        }
        if (pCategoryPassed.equals("LR_DEDUCTION")) {
            lStrTitle = "Logical Deduction";
        }
        if (pCategoryPassed.equals("LR_SYMBOLS")) {
            lStrTitle = "Symbol Series";
        }
        if (pCategoryPassed.equals("LR_ANALOGIES")) {
            lStrTitle = "Analogies";
        }
        if (pCategoryPassed.equals("LR_JUDGEMENTS")) {
            lStrTitle = "Making Judgments";
        }
        if (pCategoryPassed.equals("LR_LOGICGAMES")) {
            lStrTitle = "Logic Games";
        }
        if (pCategoryPassed.equals("LR_COURSEOFACTION")) {
            lStrTitle = "Course of Action";
        }
        if (pCategoryPassed.equals("LR_CAUSEANDEFFECT")) {
            lStrTitle = "Cause & Effect";
        }
        if (pCategoryPassed.equals("LR_CLASSIFICATION")) {
            lStrTitle = "Verbal Classification";
        }
        if (pCategoryPassed.equals("LR_LANGUAGE")) {
            lStrTitle = "Artificial Language";
        }
        if (pCategoryPassed.equals("LR_VERBALREASONING")) {
            lStrTitle = "Verbal Reasoning";
        }
        if (pCategoryPassed.equals("LR_ARGUMENTS")) {
            lStrTitle = "Analysing Arguments";
        }
        if (pCategoryPassed.equals("LR_CONCLUSIONS")) {
            lStrTitle = "Statement & Conclusion";
        }
        if (pCategoryPassed.equals("LR_STATEMENTARGUMENTS")) {
            lStrTitle = "Statement & Argument";
        }

        // Verbal ability codes, prefixed VB_.
        if (pCategoryPassed.equals("VB_SPOTERRORS")) {
            lStrTitle = "Spot Errors";
        }
        if (pCategoryPassed.equals("VB_SELECTWORDS")) {
            lStrTitle = "Selecting Words";
        }
        if (pCategoryPassed.equals("VB_ORDERWORDS")) {
            lStrTitle = "Ordering Words";
        }
        if (pCategoryPassed.equals("VB_COMPLETESTATEMENT")) {
            lStrTitle = "Complete Statement";
        }
        if (pCategoryPassed.equals("VB_CLOSETTEST")) {
            lStrTitle = "Closet Test";
        }
        if (pCategoryPassed.equals("VB_IDIOMSPHRASES")) {
            lStrTitle = "Idioms & Phrases";
        }
        if (pCategoryPassed.equals("VB_ANALOGIES")) {
            lStrTitle = "Verbal Analogies";
        }
        if (pCategoryPassed.equals("VB_SYNONYMS")) {
            lStrTitle = "Synonyms";
        }
        if (pCategoryPassed.equals("VB_SPELLINGS")) {
            lStrTitle = "Spellings";
        }
        if (pCategoryPassed.equals("VB_SENTENCECORRECTION")) {
            lStrTitle = "Sentence Correction";
        }
        if (pCategoryPassed.equals("VB_ORDERSENTENCE")) {
            lStrTitle = "Order Sentences";
        }
        if (pCategoryPassed.equals("VB_COMPREHENSION")) {
            lStrTitle = "Comprehension";
        }
        if (pCategoryPassed.equals("VB_VOICE")) {
            lStrTitle = "Change of Voice";
        }
        if (pCategoryPassed.equals("VB_ANTONYMS")) {
            lStrTitle = "Antonyms";
        }
        if (pCategoryPassed.equals("VB_SENTENCEFORMATION")) {
            lStrTitle = "Sentence Formation";
        }
        if (pCategoryPassed.equals("VB_SENTENCEIMPROVEMENT")) {
            lStrTitle = "Sentence Improvement";
        }
        if (pCategoryPassed.equals("VB_PARAFORMATION")) {
            lStrTitle = "Paragraph Formation";
        }
        if (pCategoryPassed.equals("VB_SUBSTITUTE")) {
            lStrTitle = "Substitute";
        }
        return lStrTitle;
    }

    /**
     * @return Total Opened counts from preference.
     */
    private String getValue()
    {
        SharedPreferences settings = applicationContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The open count is stored as a decimal string, and is null before the first open has been
        // saved.
        return settings.getString(PREFS_KEY, null);
    }

    /**
     * @return App Rating status from preference.
     */
    private String getValueRated()
    {
        SharedPreferences settings = applicationContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // YES once the user tapped share or rate in the prompt; the first open writes NO.
        return settings.getString(PREFS_KEY_RATED, null);
    }

    /**
     * This method is used to save Opened Count.
     * @param value Opened counts which needs to be saved.
     */
    private void save(String value)
    {
        SharedPreferences settings = applicationContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREFS_KEY, value);
        // apply writes to disk in the background, but the getters above see the new value at once
        // through the shared preferences object.
        editor.apply();
    }

    /**
     * This method is used to save Rating Status.
     * @param value YES/NO which needs to be saved.
     */
    private void saveRatingStatus(String value)
    {
        SharedPreferences settings = applicationContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREFS_KEY_RATED, value);
        editor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_collection_demo); // Screen view

            // Kept static because the preference helpers, the static fragment class and
            // convertDpToPixel(int) all use it.
            applicationContext = getApplicationContext();
            // Hides the status bar while the quiz is shown.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // onBackPressed shows this ad only when isLoaded reports true. The listener below
            // navigates on close only when clickStatus shows that a back press opened it.
            mInterstitialAd = AdHandler.requestNewInterstitial(this);
            mInterstitialAd.setAdListener(new AdListener()
            {
                public void onAdClosed()
                {
                    if(clickStatus == 1)
                    {
                        clickStatus = 0;
                        goBackAfterAd();
                    }
                }
            });

            tfthin = FontUtils.getTypeface(applicationContext, FontUtils.FontType.TITLE_FONT);

            // Rate App - Start

            if((getValue()!=null) && (!getValue().equals("")) )
            {
                Log.d("Exists","Value is "+getValue());
                // Count for this open is the stored value plus one. For example, stored 14 gives
                // 15, which is a prompt count, and 15 is then saved below. A non-numeric stored
                // value makes parseInt throw, which the outer catch logs, ending onCreate early.
                int lIntApploaded = Integer.parseInt(getValue()) + 1;
                String lStrFlag = getValueRated();
                Log.d("RATED",""+lStrFlag);
                // The prompt is offered only while the status is NO. Once YES is saved, this
                // branch never runs again.
                if(lStrFlag.equals("NO"))
                {
                    /* The rate dialog is shown only on selected open counts */

                    if((lIntApploaded == 15)||(lIntApploaded == 30)||(lIntApploaded == 50)||(lIntApploaded == 70)||(lIntApploaded == 90)) {
                        final Dialog dialog = new Dialog(CollectionDemoActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.rate_app);

                        TextView txtGotoTitle = dialog.findViewById(R.id.txtGotoTitle);
                        txtGotoTitle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));

                        TextView textView = dialog.findViewById(R.id.txtRateApp);
                        textView.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.TITLE_FONT));

                        // Dialog Size
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        // Starts from the dialog window's current attributes so that only the
                        // width and height change.
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        // The height is 230 dp in pixels, from convertDpToPixel().
                        layoutParams.height = convertDpToPixel();
                        dialog.getWindow().setAttributes(layoutParams);

                        Button lButtonShareBtn = dialog.findViewById(R.id.btnShare);
                        lButtonShareBtn.setTypeface(tfthin);
                        lButtonShareBtn.setOnClickListener(new Button.OnClickListener()
                        {
                            @Override
                            public void onClick(View pView)
                            {
                                // Sharing counts as rating, so the prompt stops appearing on later
                                // opens.
                                saveRatingStatus("YES");
                                Intent lShareIntent = new Intent(Intent.ACTION_SEND);
                                lShareIntent.setType("text/plain");
                                lShareIntent.putExtra(Intent.EXTRA_TEXT, "Hey!\n\nI'm using this awesome app for Aptitude, Logical Reasoning and Verbal Ability Preparation. \n\nLink : https://share.example/aptitude-app");
                                lShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Preparing for Interview/Aptitude ?");
                                startActivity(Intent.createChooser(lShareIntent, "Share Using"));
                            }
                        });

                        Button lBtnCancel = dialog.findViewById(R.id.btnLater);
                        lBtnCancel.setTypeface(tfthin);
                        lBtnCancel.setOnClickListener(new Button.OnClickListener()
                        {
                            @Override
                            public void onClick(View pView)
                            {
                                dialog.dismiss();
                            }
                        });

                        Button lBtnRate = dialog.findViewById(R.id.btnRate);
                        lBtnRate.setTypeface(tfthin);
                        lBtnRate.setOnClickListener(new Button.OnClickListener()
                        {
                            @Override
                            public void onClick(View pView)
                            {
                                try {
                                    saveRatingStatus("YES");
                                    // Tries the store app's market URI first. If no activity can
                                    // handle it, the web page of the same listing is opened
                                    // instead. Either way the status is saved as YES.
                                    Intent lIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solratro.aptitudetest"));
                                    startActivity(lIntent);
                                } catch (ActivityNotFoundException pE) {
                                    saveRatingStatus("YES");
                                    Intent lIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.solratro.aptitudetest"));
                                    startActivity(lIntent);
                                }
                            }
                        });

                        dialog.show();
                    }
                }
                // The incremented count is saved on every open after the first, whether or not the
                // prompt appeared.
                save(lIntApploaded+"");
            }
            else {
                Log.d("Exists","NO - Assigned 1");
                // First open: the count starts at 1 and the app is marked not rated.
                save(1+"");
                saveRatingStatus("NO");
            }



            // Rate App - End

            // Creating Object of Database Handler Class to create database tables  - Start
            db = new AptitudeDatabaseHandler(this);
            // Creating Object of Database Handler Class  - End

            Intent lIntent = getIntent();
            String lStrFavFlag = lIntent.getStringExtra("fromFavourite");
            String lStrFromNotificationFlag = lIntent.getStringExtra("fromNotification");
            String lStrFromFirebaseNotfn = lIntent.getStringExtra("firebaseNotification");
            // The flags match "Y" ignoring case. Each launch takes the favourite and pushed-quiz
            // flags from its own intent, so an earlier session's mode does not carry over.
            lFromFavFlag = "Y".equalsIgnoreCase(lStrFavFlag);

            // Unlike the two static flags, this is an instance field set only to true here, so
            // every new activity starts with it false.
            if(lStrFromNotificationFlag!= null && "Y".equalsIgnoreCase(lStrFromNotificationFlag))
            {
                lFromNotificationFlag = true;
            }

            lFromFirebaseNotfnFlag = "Y".equalsIgnoreCase(lStrFromFirebaseNotfn);

            // Favourites take precedence over a notification, and a notification over an
            // intent-packed set. Otherwise the category comes from the intent and the difficulty
            // from saved preferences.
            if(lFromFavFlag)
            {
                lStrTestTitle = "Favourite Questions";
            }
            else if(lFromNotificationFlag)
            {
                // Notification entries carry both category and difficulty, so the saved preference
                // is not consulted.
                CATEGORY_PASSED = lIntent.getStringExtra("category");
                DIFFICULTY_LEVEL = lIntent.getStringExtra("difficulty");
                lStrTestTitle = getCategoryfromCategoryPassed(CATEGORY_PASSED);
            }
            else if(lFromFirebaseNotfnFlag)
            {
                // The title is taken directly from the extras rather than from the category-code
                // table.
                lStrTestTitle = lIntent.getStringExtra("categoryName");
                DIFFICULTY_LEVEL = lIntent.getStringExtra("difficultyLevel");
                int lIntNoOfQuestion = lIntent.getIntExtra("noOfQue", 0);

                lLstQuestion = new ArrayList<Question>();
                // Question i, counting from 1, is read from the extras question<i>, answers<i> and
                // solution<i>, and gets id i. A missing noOfQue reads as 0, which yields an empty
                // list.
                for(int i=1; i<=lIntNoOfQuestion; i++)
                {
                    Question lObjQuestion = new Question();
                    lObjQuestion.set_id(i);
                    lObjQuestion.set_text(lIntent.getStringExtra("question"+i));

                    String lStrAnswer = lIntent.getStringExtra("answers"+i);
                    // answers<i> holds five ~-separated fields: the four options, then the number
                    // of the correct option. For example, 12~15~18~21~2 gives options 12, 15, 18
                    // and 21 with option 2 correct. Fewer than five fields throws, and the outer
                    // catch logs it.
                    String[] lStrAnsArr = lStrAnswer.split("~");

                    lObjQuestion.set_ans1(lStrAnsArr[0]);
                    lObjQuestion.set_ans2(lStrAnsArr[1]);
                    lObjQuestion.set_ans3(lStrAnsArr[2]);
                    lObjQuestion.set_ans4(lStrAnsArr[3]);

                    lObjQuestion.setCorrect_answer(Integer.valueOf(lStrAnsArr[4]));

                    lObjQuestion.setSolution(lIntent.getStringExtra("solution"+i));
                    lObjQuestion.set_category(lStrTestTitle);
                    lObjQuestion.setDifficulty(DIFFICULTY_LEVEL);
                    // Intent-built questions always start unfavoured.
                    lObjQuestion.setFavourite("N");
                    lLstQuestion.add(lObjQuestion);
                }
            }
            else
            {
                CATEGORY_PASSED = lIntent.getStringExtra("category");
                // Null when no difficulty was saved. In that case none of onCreate's difficulty
                // branches below load anything.
                DIFFICULTY_LEVEL = getDifficultyValue();
                lStrTestTitle = getCategoryfromCategoryPassed(CATEGORY_PASSED);
            }

            // custom toolbar - Start
            Toolbar toolbarPapers = findViewById(R.id.toolbar);
            // Kept in a static field so pages in favourites mode can retitle the toolbar.
            mTitle = toolbarPapers.findViewById(R.id.toolbar_title);
            mTitle.setText(lStrTestTitle);
            mTitle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            mTitle.setTextSize(20);
            // custom toolbar - End

            // Difficulty Label - Start
            txtDifficulty = findViewById(R.id.txtDifficulty);
            txtDifficulty.setTypeface(tfthin);
            // Difficulty Label - End

            // Button Timer - Start
            btnTimer = findViewById(R.id.btnTimer);
            btnTimer.setTypeface(tfthin);
            // The chronometer only drives the tick listener; the time the user sees is written
            // into btnTimer.
            final Chronometer myChronometer = findViewById(R.id.chrono);
            myChronometer.setOnChronometerTickListener(
                    new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer arg0) {

                            // Milliseconds since the chronometer's base, divided by 1000. Integer
                            // division drops the fraction of a second.
                            countUp = (SystemClock.elapsedRealtime() - arg0.getBase()) / 1000;

                            // For example, 754 s gives 12 minutes and 34 seconds, shown as 12:34,
                            // and 65 s shows as 01:05. From 100 minutes on, the minute part has
                            // three digits, as in 100:00.
                            long minutes = countUp / 60;
                            long seconds = countUp % 60;

                            String min = minutes + "";
                            String sec = seconds + "";


                            if (minutes < 10)
                                min = "0" + minutes;
                            if (seconds < 10)
                                sec = "0" + seconds;

                            String asText = min + ":" + sec;

                            SpannableStringBuilder buttonFont = new SpannableStringBuilder(asText);
                            buttonFont.setSpan(tfthin, 0, buttonFont.length(), 0);
                            btnTimer.setText(buttonFont);
                        }
                    });
            myChronometer.start();
            // Button Timer - End

            // Prepare Questions - Start
            if(lFromFavFlag)
            {
                // lLstQuestion starts null on each new activity, so in favourites mode this read
                // happens on every launch.
                if(lLstQuestion == null || lLstQuestion.isEmpty()) {
                    lLstQuestion = db.getFavouriteQuestions();
                }
            }
            else if(lFromFirebaseNotfnFlag)
            {
                // The earlier intent branch has already filled the list unless noOfQue was 0. In
                // that case it is parsed again, with the same empty result.
                if(lLstQuestion == null || lLstQuestion.isEmpty())
                {
                    lLstQuestion = new ArrayList<Question>();
                    int lIntNoOfQuestion = lIntent.getIntExtra("noOfQue", 0);
                    for(int i=1; i<=lIntNoOfQuestion; i++)
                    {
                        Question lObjQuestion = new Question();
                        lObjQuestion.set_id(i);
                        lObjQuestion.set_text(lIntent.getStringExtra("question"+i));

                        String lStrAnswer = lIntent.getStringExtra("answers"+i);
                        String[] lStrAnsArr = lStrAnswer.split("~");

                        lObjQuestion.set_ans1(lStrAnsArr[0]);
                        lObjQuestion.set_ans2(lStrAnsArr[1]);
                        lObjQuestion.set_ans3(lStrAnsArr[2]);
                        lObjQuestion.set_ans4(lStrAnsArr[3]);

                        lObjQuestion.setCorrect_answer(Integer.valueOf(lStrAnsArr[4]));

                        lObjQuestion.setSolution(lIntent.getStringExtra("solution"+i));
                        lObjQuestion.set_category(lStrTestTitle);
                        lObjQuestion.setDifficulty(DIFFICULTY_LEVEL);
                        lObjQuestion.setFavourite("N");
                        lLstQuestion.add(lObjQuestion);
                    }
                }
            }
            else {
                // Each level queries its own rows. When the category has none, createQuestions is
                // called with the handler and category. The list stays empty here, and the adapter
                // constructor queries again because the list is still empty.
                if ("EASY".equalsIgnoreCase(DIFFICULTY_LEVEL)) {
                    lLstQuestion = db.getDifficultyQuestions(CATEGORY_PASSED, DIFFICULTY_LEVEL);

                    if (lLstQuestion == null || lLstQuestion.isEmpty()) {
                        EasyQuestionPrepare lObjEasyQuestionPrepare = new EasyQuestionPrepare();
                        lObjEasyQuestionPrepare.createQuestions(db, CATEGORY_PASSED);
                    }
                }

                if ("MEDIUM".equalsIgnoreCase(DIFFICULTY_LEVEL)) {
                    lLstQuestion = db.getDifficultyQuestions(CATEGORY_PASSED, DIFFICULTY_LEVEL);

                    if (lLstQuestion == null || lLstQuestion.isEmpty()) {
                        MediumQuestionPrepare lObjMediumQuestionPrepare = new MediumQuestionPrepare();
                        lObjMediumQuestionPrepare.createQuestions(db, CATEGORY_PASSED);
                    }
                }

                if ("HARD".equalsIgnoreCase(DIFFICULTY_LEVEL)) {
                    lLstQuestion = db.getDifficultyQuestions(CATEGORY_PASSED, DIFFICULTY_LEVEL);

                    if (lLstQuestion == null || lLstQuestion.isEmpty()) {
                        HardQuestionPrepare lObjHardQuestionPrepare = new HardQuestionPrepare();
                        lObjHardQuestionPrepare.createQuestions(db, CATEGORY_PASSED);
                    }
                }

                // ALL reads the whole category. If that is empty, it runs all three preparers in
                // the order easy, medium, hard.
                if ("ALL".equalsIgnoreCase(DIFFICULTY_LEVEL)) {
                    lLstQuestion = db.getAllQuestions(CATEGORY_PASSED);

                    if (lLstQuestion == null || lLstQuestion.isEmpty()) {
                        EasyQuestionPrepare lObjEasyQuestionPrepare = new EasyQuestionPrepare();
                        lObjEasyQuestionPrepare.createQuestions(db, CATEGORY_PASSED);

                        MediumQuestionPrepare lObjMediumQuestionPrepare = new MediumQuestionPrepare();
                        lObjMediumQuestionPrepare.createQuestions(db, CATEGORY_PASSED);

                        HardQuestionPrepare lObjHardQuestionPrepare = new HardQuestionPrepare();
                        lObjHardQuestionPrepare.createQuestions(db, CATEGORY_PASSED);
                    }
                }
            }
            // Prepare Questions - End

            final DemoCollectionPagerAdapter mDemoCollectionPagerAdapter =
                    new DemoCollectionPagerAdapter(getSupportFragmentManager());
            // Building the adapter above finishes loading and sets lIntCount, so db, the mode
            // flags, the category and the difficulty must be set before it.
            ViewPager pager = findViewById(R.id.pager);
            pager.setAdapter(mDemoCollectionPagerAdapter);
            pager.setCurrentItem(0);

            PagerTitleStrip strip = findViewById(R.id.pager_title_strip);

            // PagerTitleStrip draws its labels as TextView children, so restyling those children
            // applies the title font to the page titles.
            for(int i =0; i < strip.getChildCount(); ++i) {
                View nextChild = strip.getChildAt(i);
                if(nextChild instanceof TextView){
                    TextView textViewToConvert = ((TextView)nextChild);
                    textViewToConvert.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.TITLE_FONT));
                }
            }

            // Selecting a page refreshes the shared fields, the difficulty label, the favourite
            // state and the colour of the first answer picked on that page.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The selected page's fragment comes from registeredFragments, which
                    // instantiateItem fills by position.
                    View currentView = registeredFragments.get(position).getView();
                    // Copies the page's visible texts into the shared fields so the dialogs show
                    // this question. The solution and difficulty travel in view tags that
                    // DemoObjectFragment set.
                    currentQuestion = ((TextView) currentView.findViewById(android.R.id.text1)).getText().toString();
                    answer1 = ((Button) currentView.findViewById(R.id.ans1)).getText().toString();
                    answer2 = ((Button) currentView.findViewById(R.id.ans2)).getText().toString();
                    answer3 = ((Button) currentView.findViewById(R.id.ans3)).getText().toString();
                    answer4 = ((Button) currentView.findViewById(R.id.ans4)).getText().toString();
                    solution = currentView.findViewById(R.id.que_solution).getTag().toString();
                    queDifficulty = currentView.findViewById(R.id.scrQuestion).getTag().toString();
                    // The category comes from the list, not the view, so it matches the
                    // category~position key the page's answers were stored under.
                    String lStrCategoryName = lLstQuestion.get(position).get_category();

                    txtDifficulty.setText(queDifficulty);

                    // The favourite flag and the first pick below are reapplied from shared maps
                    // because a rebuilt page starts from its arguments again.
                    if(lFromFavFlag)
                    {
                        // Questions there can come from mixed categories, so the title is set
                        // again from the selected question's category.
                        mTitle.setText(getCategoryfromCategoryPassed(lStrCategoryName));
                    }

                    // The favourite button's tag holds the question id as an Integer set in
                    // onCreateView. It is parsed back here through its string form.
                    questionId = Integer.valueOf(currentView.findViewById(R.id.btnFavourite).getTag().toString());
                    MaterialFavoriteButton btnFav = ((MaterialFavoriteButton) currentView.findViewById(R.id.btnFavourite));

                    // Reapplies the flag from the map, so a tap made earlier still shows after the
                    // page is rebuilt. Ids missing from the map leave the button as it is.
                    if(lMapQueFavFlag.get(questionId)!=null)
                    {
                        if("N".equalsIgnoreCase(lMapQueFavFlag.get(questionId)))
                        {
                            ((MaterialFavoriteButton) currentView.findViewById(R.id.btnFavourite)).setFavorite(false);
                        }
                        else
                        {
                            ((MaterialFavoriteButton) currentView.findViewById(R.id.btnFavourite)).setFavorite(true);
                        }
                    }

                    // Each selection installs a new listener, and it always writes for the shared
                    // questionId of the last selected page. The database and the map are updated
                    // together so both stay in step.
                    btnFav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MaterialFavoriteButton lButton = (MaterialFavoriteButton) v;

                            if (lButton.isFavorite()) {
                                lButton.setFavorite(false);
                                db.setQuestionAsFavourite(questionId, "N");
                                lMapQueFavFlag.put(questionId, "N");
                            } else {
                                lButton.setFavorite(true);
                                db.setQuestionAsFavourite(questionId, "Y");
                                lMapQueFavFlag.put(questionId, "Y");
                            }
                        }
                    });

                    // Stays -1 unless a stored option name is recognised below.
                    int lIntFlag = -1;

                    // Same key form as the fragment's text1 tag. For example, position 3 of
                    // category X gives X~3.
                    String lStrKey = lStrCategoryName+"~"+position;

                    if(lMapAttendedQueAns!=null && lMapAttendedQueAns.get(lStrKey) != null)
                    {
                        String lStrVal = lMapAttendedQueAns.get(lStrKey);

                        // Maps the stored option name to 1 to 4. Any other value leaves -1, and
                        // nothing is repainted.
                        switch (lStrVal)
                        {
                            case "ans1":
                                lIntFlag = 1;
                                break;
                            case "ans2":
                                lIntFlag = 2;
                                break;
                            case "ans3":
                                lIntFlag = 3;
                                break;
                            case "ans4":
                                lIntFlag = 4;
                                break;
                        }

                        // Only the first picked option is repainted: button_right when the stored
                        // result is Correct, otherwise button_wrong. Nothing is painted if the
                        // result map lacks the key.
                        switch (lIntFlag)
                        {
                            case 1:
                                if(lMapTestResult.get(lStrKey) != null) {
                                    if ("Correct".equalsIgnoreCase(lMapTestResult.get(lStrKey))) {
                                        currentView.findViewById(R.id.ans1).setBackgroundResource(R.drawable.button_right);
                                    } else {
                                        currentView.findViewById(R.id.ans1).setBackgroundResource(R.drawable.button_wrong);
                                    }
                                }
                                break;
                            case 2:
                                if(lMapTestResult.get(lStrKey) != null) {
                                    if ("Correct".equalsIgnoreCase(lMapTestResult.get(lStrKey))) {
                                        currentView.findViewById(R.id.ans2).setBackgroundResource(R.drawable.button_right);
                                    } else {
                                        currentView.findViewById(R.id.ans2).setBackgroundResource(R.drawable.button_wrong);
                                    }
                                }
                                break;
                            case 3:
                                if(lMapTestResult.get(lStrKey) != null) {
                                    if ("Correct".equalsIgnoreCase(lMapTestResult.get(lStrKey))) {
                                        currentView.findViewById(R.id.ans3).setBackgroundResource(R.drawable.button_right);
                                    } else {
                                        currentView.findViewById(R.id.ans3).setBackgroundResource(R.drawable.button_wrong);
                                    }
                                }
                                break;
                            case 4:
                                if(lMapTestResult.get(lStrKey) != null) {
                                    if ("Correct".equalsIgnoreCase(lMapTestResult.get(lStrKey))) {
                                        currentView.findViewById(R.id.ans4).setBackgroundResource(R.drawable.button_right);
                                    } else {
                                        currentView.findViewById(R.id.ans4).setBackgroundResource(R.drawable.button_wrong);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Share Button action event
            View btnShare = findViewById(R.id.share);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The text is built from the selected page's shared fields, so it holds the
                    // question and the four options but neither the correct answer nor the
                    // solution.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareBody = "Hey, \n\nThis is an awesome question to solve : \n\nQ : "+currentQuestion+"\n\nA : "+answer1+"\nB : "+answer2+"\nC : "+answer3+"\nD : "+answer4+"\n\nFor more such questions, download Aptitude Test Preparation app : https://share.example/aptitude-app";
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            });

            // Paint Button action event
            View btnPaint = findViewById(R.id.draw);
            btnPaint.setOnClickListener(new View.OnClickListener() {
                // Holds the canvas of the latest scratch-pad dialog; the colour and clear buttons
                // call into it.
                private CanvasView customCanvas;
                public void onClick(View v) {
                    // custom dialog
                    final Dialog dialog = new Dialog(v.getContext());
                    // A new dialog on each tap shows the selected question above a drawing canvas,
                    // full height.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_paper_work);

                    // Dialog Size
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(layoutParams);

                    TextView txtCurrentQuestion = dialog.findViewById(R.id.current_question);
                    txtCurrentQuestion.setTypeface(tfthin);
                    txtCurrentQuestion.setText(currentQuestion);

                    dialog.show();

                    Button btnClose = dialog.findViewById(R.id.close);
                    btnClose.setTypeface(tfthin);
                    btnClose.setOnClickListener(new Button.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();

                        }
                    });

                    // Looked up after show(); each colour button and the clear button call the
                    // matching method on this canvas.
                    customCanvas = dialog.findViewById(R.id.signature_canvas);

                    Button btnClick = dialog.findViewById(R.id.buttonRed);
                    btnClick.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            customCanvas.onClickRed(v);
                        }
                    });

                    btnClick = dialog.findViewById(R.id.buttonGreen);
                    btnClick.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            customCanvas.onClickGreen(v);
                        }
                    });

                    btnClick = dialog.findViewById(R.id.buttonBlue);
                    btnClick.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            customCanvas.onClickBlue(v);
                        }
                    });

                    btnClick = dialog.findViewById(R.id.buttonAmbar);
                    btnClick.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            customCanvas.onClickAmbar(v);
                        }
                    });

                    btnClick = dialog.findViewById(R.id.buttonGray);
                    btnClick.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            customCanvas.onClickGray(v);
                        }
                    });

                    btnClick = dialog.findViewById(R.id.buttonClearCanvas);
                    btnClick.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            customCanvas.clearCanvas();
                        }
                    });
                    }
            });

            // Answer Button action event
            View btnAnswer = findViewById(R.id.answer);
            btnAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // custom dialog
                    final Dialog dialog = new Dialog(v.getContext());
                    // Shows the solution of the selected page, which is taken from its
                    // que_solution view tag.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.aptitude_que_solution);

                    TextView txtReadTitle = dialog.findViewById(R.id.txtGotoTitle);
                    txtReadTitle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));

                    TextView txtSolution = dialog.findViewById(R.id.txtSolution);
                    txtSolution.setTypeface(tfthin);
                    txtSolution.setText(solution);

                    // Dialog Size
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(layoutParams);

                    Button btnGotIt = dialog.findViewById(R.id.btnGotIt);
                    btnGotIt.setTypeface(tfthin);
                    btnGotIt.setOnClickListener(new Button.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

            // Test Evaluation Button action event
            View btnTest_evaluation = findViewById(R.id.test_evaluation);
            btnTest_evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Confirmation dialog shown before the results screen opens.
                    final Dialog dialog = new Dialog(v.getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.submit_test);

                    TextView txtGotoTitle = dialog.findViewById(R.id.txtGotoTitle);
                    txtGotoTitle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));

                    TextView textView = dialog.findViewById(R.id.txtSubmit);
                    textView.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.TITLE_FONT));

                    // Dialog Size
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    // Same 230 dp height as the rate prompt.
                    layoutParams.height = convertDpToPixel();
                    dialog.getWindow().setAttributes(layoutParams);

                    Button btnLater = dialog.findViewById(R.id.btnLater);
                    btnLater.setTypeface(tfthin);
                    btnLater.setOnClickListener(new Button.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();

                        }
                    });

                    Button btnYes = dialog.findViewById(R.id.btnYes);
                    btnYes.setTypeface(tfthin);
                    btnYes.setOnClickListener(new Button.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Every figure is sent as a string extra.
                            Intent i = new Intent(applicationContext, PieChartActivity.class);

                            i.putExtra("Test Name", lStrTestTitle);
                            i.putExtra("category", CATEGORY_PASSED);
                            i.putExtra("Difficulty Level", DIFFICULTY_LEVEL);

                            // The total counts every page, answered or not.
                            i.putExtra("Total Question", String.valueOf(lIntCount));

                            int lIntCorrectCount = 0;
                            int lIntInCorrectCount = 0;

                            if(lMapTestResult!=null)
                            {
                                // Each answered page holds exactly one value, so these are
                                // per-page counts. For example, 10 questions with 6 Correct and 2
                                // Incorrect leave 2 skipped.
                                Iterator lItrItr = lMapTestResult.keySet().iterator();

                                while (lItrItr.hasNext())
                                {
                                    String lStrKey = (String)lItrItr.next();
                                    String lStrFlag = lMapTestResult.get(lStrKey);

                                    switch (lStrFlag)
                                    {
                                        case "Correct":
                                            lIntCorrectCount = lIntCorrectCount + 1;
                                            break;
                                        case "Incorrect":
                                            lIntInCorrectCount = lIntInCorrectCount + 1;
                                            break;
                                    }
                                }

                            }

                            i.putExtra("Correct Answer", String.valueOf(lIntCorrectCount));
                            i.putExtra("Incorrect Answer", String.valueOf(lIntInCorrectCount));
                            i.putExtra("Skipped Answer", String.valueOf(lIntCount-(lIntCorrectCount+lIntInCorrectCount)));

                            // Time taken is the mm:ss text currently shown on the timer button.
                            i.putExtra("Time Taken", btnTimer.getText().toString());

                            dialog.dismiss();
                            // The dialog is dismissed first. This activity and its result maps are
                            // left as they are when the results screen opens.
                            startActivity(i);
                        }
                    });

                    dialog.show();
                }
            });


            View btnGoToQuestion = findViewById(R.id.gotoQuestion);
            btnGoToQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Builds a grid with one numbered button per question, marking the answered
                    // ones. Tapping a number jumps the pager to that question.
                    final Dialog dialog = new Dialog(v.getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.goto_question);

                    TextView txtGotoTitle = dialog.findViewById(R.id.txtGotoTitle);
                    txtGotoTitle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));

                    // Dialog Size
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(layoutParams);

                    // Buttons Container Begin - Start
                    LinearLayout ll = dialog.findViewById(R.id.button_container);
                    Button btnAttempted = dialog.findViewById(R.id.btnAttempted);
                    Button btnUnAttempted = dialog.findViewById(R.id.btnUnAttempted);
                    btnAttempted.setTypeface(tfthin);
                    btnUnAttempted.setTypeface(tfthin);
                    TextView txtAttempted = dialog.findViewById(R.id.txtAttempted);
                    TextView txtUnAttempted = dialog.findViewById(R.id.txtUnAttempted);
                    txtAttempted.setTypeface(tfthin);
                    txtUnAttempted.setTypeface(tfthin);

                    ll.setOrientation(LinearLayout.VERTICAL);

                    // Answered serial numbers, keyed from 1: the position after the ~ plus one.
                    // For example, key X~4 gives question 5.
                    Map<Integer, String> lMapAns = new HashMap<Integer, String>();
                    if(lMapTestResult!=null)
                    {
                        Set s = lMapTestResult.keySet();
                        Iterator lItrItr = s.iterator();

                        while (lItrItr.hasNext())
                        {
                            String lStrKey = (String)lItrItr.next();
                            // indexOf finds the first ~, so everything after it must be the
                            // numeric position.
                            String lStrPos = lStrKey.substring(lStrKey.indexOf("~")+1);
                            int lIntPos = Integer.valueOf(lStrPos);
                            int lIntSerialNo = lIntPos+1;
                            String lStrAns = lMapTestResult.get(lStrKey);
                            lMapAns.put(lIntSerialNo, lStrAns);
                        }
                    }

                    // One row is created per question. Each row takes up to four buttons while
                    // bnCnt has not passed lIntCount. With 10 questions, the rows hold 4, 4 and 2
                    // buttons, and the other seven rows stay empty.
                    int lIntY = lIntCount;
                    int lIntAttempted = 0;
                    int lIntUnAttempted = 0;
                    int bnCnt = 1;

                    for(int i=0; i<lIntY; i++) {

                        LinearLayout lyt = new LinearLayout(applicationContext);
                        lyt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


                        int lIntX=4;

                        for (int j = 0; j < lIntX; j++) {
                            if(lIntCount>=bnCnt) {


                                Button btn = new Button(applicationContext);
                                // Row i, column j gives id 4i+j+1; for example, row 1, column 2
                                // gives 7. On filled rows this equals the serial number, so it
                                // matches the lMapAns keys.
                                lIntId = j+1+(i*lIntX);
                                btn.setId(lIntId);
                                btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                // 50 by 60 dp is converted with the screen density; for example,
                                // density 2 gives 100 by 120 px. The margins of 15 are raw pixels.
                                float d = applicationContext.getResources().getDisplayMetrics().density;
                                int height = (int) (50 * d);
                                int width = (int) (60 * d);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, height));
                                params.setMargins(15, 15, 15, 15);
                                btn.setLayoutParams(params);

                                // Answered questions get the attempted background and are counted.
                                if(lMapAns.get(lIntId)!=null) {
                                    btn.setBackgroundResource(R.drawable.button_attempted);
                                    lIntAttempted++;
                                }
                                else
                                {
                                    btn.setBackgroundResource(R.drawable.button_unattempted);
                                }
                                btn.setText(String.valueOf(bnCnt));
                                btn.setTextColor(Color.parseColor("#000000"));
                                btn.setTypeface(tfthin);
                                btn.setOnClickListener(new Button.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {

                                        Button btn = (Button)v;
                                        // The label is the 1-based serial number, so the pager
                                        // index is one less. false jumps there without the scroll
                                        // animation.
                                        String lStrBnCnt = btn.getText().toString();
                                        int lIntSelectedQuestion = Integer.valueOf(lStrBnCnt);
                                        mViewPager.setCurrentItem(lIntSelectedQuestion-1, false);
                                        dialog.dismiss();

                                    }
                                });
                                lyt.addView(btn);
                                bnCnt++;
                            }

                        }
                        ll.addView(lyt);
                    }

                    // Unattempted is whatever remains of lIntCount.
                    lIntUnAttempted = lIntCount - lIntAttempted;

                    btnAttempted.setText(String.valueOf(lIntAttempted));
                    btnUnAttempted.setText(String.valueOf(lIntUnAttempted));
                    // Buttons Container End  - End

                    Button btnGoBack = dialog.findViewById(R.id.btnGoBack);
                    btnGoBack.setTypeface(tfthin);
                    btnGoBack.setOnClickListener(new Button.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

            // Points to the same pager view as above. The go-to buttons move through this field,
            // so it must be set before the grid is used.
            mViewPager = findViewById(R.id.pager);
            mViewPager.setAdapter(mDemoCollectionPagerAdapter);
        }
        catch (Exception pE)
        {
            // Any failure above ends setup at that point and is only logged, leaving the screen
            // partly set up.
            pE.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes to the category list. When this screen runs in another app's task, a new task
        // with the list is started and this activity finishes. Otherwise the existing list is
        // brought forward.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent upIntent = new Intent(this, AptitudeCategoryActivity.class);

                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    TaskStackBuilder.from(this)
                            .addNextIntent(upIntent)
                            .startActivities();
                    finish();
                } else {
                    NavUtils.navigateUpTo(this, upIntent);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Turns 230 dp into pixels and truncates the result: at density 2.75, 632.5 becomes 632 px.
     */
    private int convertDpToPixel()
    {
        final float lIntMinHW = 230;
        final float scale = applicationContext.getResources().getDisplayMetrics().density;
        int dpHW = (int) (lIntMinHW * scale);
        return dpHW;
    }

    /**
     * Same conversion for any dp value, made static so the fragment can use it; for example, 9 dp
     * at density 3 gives 27 px.
     */
    private static int convertDpToPixel(int dim)
    {
        final float scale = applicationContext.getResources().getDisplayMetrics().density;
        int dpHW = (int) (dim * scale);
        return dpHW;
    }

    // Navigates back depending on where the screen was opened from
    @Override
    public void onBackPressed()
    {
        // Resetting the gate lets the first page built on the next launch seed the shared fields
        // again.
        lIntTempCount = 0;
        // Entries from a notification go to the category list, and question sets from a
        // notification go home. Other entries may show the interstitial first. super.onBackPressed
        // is not called; the screen is left by starting the target with CLEAR_TOP. A notification
        // entry also finishes itself, since its target may not be in the task to clear.
        if (lFromNotificationFlag)
        {

            destroyVariables();
            Intent lIntent = new Intent(getApplicationContext(), AptitudeCategoryActivity.class);
            lIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(lIntent);
            finish();
        } else if (lFromFirebaseNotfnFlag) {

            destroyVariables();
            Intent lIntent = new Intent(getApplicationContext(), HomeActivity.class);
            lIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(lIntent);
            finish();
        }
        else
        {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded())
            {
                // Records that the back press opened the ad, so onAdClosed completes the
                // navigation.
                clickStatus = 1;
                mInterstitialAd.show();
            }
            else
            {
                // No ad is ready, so navigation happens at once.
                goBackAfterAd();
            }
        }
    }

    private void goBackAfterAd()
    {
        // Shared state is cleared before the target starts. Unlike the notification paths, no
        // finish call follows. With CLEAR_TOP, the activities above an existing target in the task
        // are closed.
        if(lFromFavFlag)
        {

            destroyVariables();
            Intent lIntent = new Intent(getApplicationContext(), FavouriteTypeActivity.class);
            lIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(lIntent);
        }
        else
        {

            destroyVariables();
            Intent lIntent = new Intent(getApplicationContext(), AptitudeCategoryActivity.class);
            lIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(lIntent);
        }
    }

    /* function to destroy variables */
    public void destroyVariables() {
        // Static fields outlive this activity, so they are reset here for the next launch. getItem
        // and the answer listeners recreate the maps when they are null, and questionId returns to
        // 0. db, the mode flags, CATEGORY_PASSED, DIFFICULTY_LEVEL and clickStatus keep their
        // values.
        txtDifficulty = null;
        mTitle = null;
        currentQuestion = null;
        answer1=null;
        answer2=null;
        answer3=null;
        answer4=null;
        solution=null;
        queDifficulty=null;
        questionId=0;
        registeredFragments=null;
        lLstQuestion=null;
        lMapQueFavFlag=null;
        mInterstitialAd=null;
        tfthin=null;
        lStrTestTitle=null;
        lMapTestResult=null;
        lMapAttendedQueAns=null;
    }



    /**
     * Supplies one DemoObjectFragment per question, built from lLstQuestion by position. Its
     * constructor applies the loading rules of onCreate to a list that is still null or empty, and
     * fixes lIntCount, which getCount returns. As a FragmentStatePagerAdapter it destroys distant
     * pages and rebuilds them later. That is why pages restore their state from the static maps.
     */
    public class DemoCollectionPagerAdapter extends FragmentStatePagerAdapter {


        public DemoCollectionPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);

            // Same mode order as onCreate. Each load runs only while the list is null or empty, so
            // a list already read in onCreate is kept.
            if(lFromFavFlag)
            {
                if(lLstQuestion == null || lLstQuestion.isEmpty()) {
                    lLstQuestion = db.getFavouriteQuestions();
                }
            }else if(lFromFirebaseNotfnFlag)
            {
                if(lLstQuestion == null || lLstQuestion.isEmpty())
                {
                    // Same intent parsing as onCreate, with the same five-field answers rule.
                    Intent lIntent = getIntent();

                    int lIntNoOfQuestion = lIntent.getIntExtra("noOfQue", 0);
                    for(int i=1; i<=lIntNoOfQuestion; i++)
                    {
                        Question lObjQuestion = new Question();
                        lObjQuestion.set_id(i);
                        lObjQuestion.set_text(lIntent.getStringExtra("question"+i));

                        String lStrAnswer = lIntent.getStringExtra("answers"+i);
                        String[] lStrAnsArr = lStrAnswer.split("~");

                        lObjQuestion.set_ans1(lStrAnsArr[0]);
                        lObjQuestion.set_ans2(lStrAnsArr[1]);
                        lObjQuestion.set_ans3(lStrAnsArr[2]);
                        lObjQuestion.set_ans4(lStrAnsArr[3]);

                        lObjQuestion.setCorrect_answer(Integer.valueOf(lStrAnsArr[4]));

                        lObjQuestion.setSolution(lIntent.getStringExtra("solution"+i));
                        lObjQuestion.set_category(lStrTestTitle);
                        lObjQuestion.setDifficulty(DIFFICULTY_LEVEL);
                        lObjQuestion.setFavourite("N");
                        lLstQuestion.add(lObjQuestion);
                    }
                }
            }else {
                // The database branch here only queries; the preparers run only in onCreate.
                if ("ALL".equalsIgnoreCase(DIFFICULTY_LEVEL)) {
                    if(lLstQuestion == null || lLstQuestion.isEmpty()) {
                        lLstQuestion = db.getAllQuestions(CATEGORY_PASSED);
                    }
                } else {
                    if(lLstQuestion == null || lLstQuestion.isEmpty()) {
                        lLstQuestion = db.getDifficultyQuestions(CATEGORY_PASSED, DIFFICULTY_LEVEL);
                    }
                }
            }

            if(lLstQuestion != null && !lLstQuestion.isEmpty())
            {
                // getCount, the go-to grid and the results screen all take their total from it.
                lIntCount = lLstQuestion.size();
            }
            else
            {
                // No questions loaded: the pager shows no pages.
                lIntCount = 0;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the fragment the base class returns, which can be a restored page rather
            // than the result of a fresh getItem call.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Forgets pages the pager drops, so registeredFragments holds only pages that have
            // views.
            if (registeredFragments != null && registeredFragments.get(position) != null) {
                registeredFragments.remove(position);
            }
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int i) {
            // A new fragment on each call. Position i stays below lIntCount, which is the list
            // size.
            Fragment fragment = new DemoObjectFragment();
            if (registeredFragments == null) {
                registeredFragments = new HashMap<>();
            }
            registeredFragments.put(i, fragment);

            if(lFromFavFlag)
            {
                if(lLstQuestion == null || lLstQuestion.isEmpty()) {
                    lLstQuestion = db.getFavouriteQuestions();
                }
            }
            else if(lFromFirebaseNotfnFlag)
            {
                // Same intent parsing as onCreate, reached only while the list is still null or
                // empty.
                if(lLstQuestion == null || lLstQuestion.isEmpty()) {
                    Intent lIntent = getIntent();

                    int lIntNoOfQuestion = lIntent.getIntExtra("noOfQue", 0);
                    for(int j=1; j<=lIntNoOfQuestion; j++)
                    {
                        Question lObjQuestion = new Question();
                        lObjQuestion.set_id(j);
                        lObjQuestion.set_text(lIntent.getStringExtra("question"+j));

                        String lStrAnswer = lIntent.getStringExtra("answers"+j);
                        String[] lStrAnsArr = lStrAnswer.split("~");

                        lObjQuestion.set_ans1(lStrAnsArr[0]);
                        lObjQuestion.set_ans2(lStrAnsArr[1]);
                        lObjQuestion.set_ans3(lStrAnsArr[2]);
                        lObjQuestion.set_ans4(lStrAnsArr[3]);

                        lObjQuestion.setCorrect_answer(Integer.valueOf(lStrAnsArr[4]));

                        lObjQuestion.setSolution(lIntent.getStringExtra("solution"+j));
                        lObjQuestion.set_category(lStrTestTitle);
                        lObjQuestion.setDifficulty(DIFFICULTY_LEVEL);
                        lObjQuestion.setFavourite("N");
                        lLstQuestion.add(lObjQuestion);
                    }
                }
            }else {
                if ("ALL".equalsIgnoreCase(DIFFICULTY_LEVEL)) {
                    if(lLstQuestion == null || lLstQuestion.isEmpty()) {
                        lLstQuestion = db.getAllQuestions(CATEGORY_PASSED);
                    }
                } else {
                    if(lLstQuestion == null || lLstQuestion.isEmpty()) {
                        lLstQuestion = db.getDifficultyQuestions(CATEGORY_PASSED, DIFFICULTY_LEVEL);
                    }
                }
            }

            // Built once, from the first list seen; later favourite taps keep it current.
            if(lMapQueFavFlag == null) {
                lMapQueFavFlag = new HashMap<Integer, String>();

                for(Question lObjQue: lLstQuestion)
                {
                    lMapQueFavFlag.put(lObjQue.get_id(), lObjQue.getFavourite());
                }
            }

            // The fragment receives the question's data as arguments.
            Bundle args = new Bundle();
            args.putInt(DemoObjectFragment.ARG_CORRECT_ANSWER, lLstQuestion.get(i).getCorrect_answer());
            args.putInt(DemoObjectFragment.ARG_ID, lLstQuestion.get(i).get_id());
            args.putString(DemoObjectFragment.ARG_TEXT, lLstQuestion.get(i).get_text());
            args.putString(DemoObjectFragment.ARG_ANS1, lLstQuestion.get(i).get_ans1());
            args.putString(DemoObjectFragment.ARG_ANS2, lLstQuestion.get(i).get_ans2());
            args.putString(DemoObjectFragment.ARG_ANS3, lLstQuestion.get(i).get_ans3());
            args.putString(DemoObjectFragment.ARG_ANS4, lLstQuestion.get(i).get_ans4());
            args.putString(DemoObjectFragment.ARG_SOLUTION, lLstQuestion.get(i).getSolution());
            args.putString(DemoObjectFragment.ARG_CATEGORY, lLstQuestion.get(i).get_category());
            // The position travels as a string and becomes the second half of the
            // category~position key.
            args.putString(DemoObjectFragment.QUE_POSITION, String.valueOf(i));
            args.putString(DemoObjectFragment.ARG_QUE_DIFFICULTY, lLstQuestion.get(i).getDifficulty());

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return lIntCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles count from 1, so position 0 is Question 1.
            return "Question " + (position + 1);
        }
    }

    /*  A fragment that shows a single question with its four answer options.
     *
     */
    public static class DemoObjectFragment extends Fragment {
        /**
         * Argument keys written by getItem and read back in onCreateView.
         */
        public static final String ARG_ID = "id";
        public static final String ARG_TEXT = "text";
        public static final String ARG_ANS1 = "ans1";
        public static final String ARG_ANS2 = "ans2";
        public static final String ARG_ANS3 = "ans3";
        public static final String ARG_ANS4 = "ans4";
        public static final String ARG_SOLUTION = "solution";
        public static final String ARG_CORRECT_ANSWER = "correct_answer";
        public static final String ARG_CATEGORY= "category";
        public static final String QUE_POSITION= "QUE_POSITION";
        public static final String ARG_QUE_DIFFICULTY = "difficulty";

        /**
         * Inflated page view, which the listeners below use.
         */
        View rootView = null;
        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // The view is inflated before the try, so it is still returned when setup fails part
            // way.
            rootView = inflater.inflate(R.layout.fragment_question, container, false);

            try {


                TextView textView1 = rootView.findViewById(android.R.id.text1);
                textView1.setTypeface(tfthin);

                Button ans1 = rootView.findViewById(R.id.ans1);
                ans1.setTypeface(tfthin);
                Button ans2 = rootView.findViewById(R.id.ans2);
                ans2.setTypeface(tfthin);
                Button ans3 = rootView.findViewById(R.id.ans3);
                ans3.setTypeface(tfthin);
                Button ans4 = rootView.findViewById(R.id.ans4);
                ans4.setTypeface(tfthin);

                final Bundle args = getArguments();
                TextView textView = rootView.findViewById(android.R.id.text1);
                textView.setText(args.getString(DemoObjectFragment.ARG_TEXT));

                MaterialFavoriteButton lButton = rootView.findViewById(R.id.btnFavourite);

                // Intent-built questions have no rows to flag, so the favourite button is hidden
                // and the question text is padded by 9, 15 and 9 dp instead.
                if(lFromFirebaseNotfnFlag)
                {
                    lButton.setVisibility(View.GONE);
                    TextView lQuestionTxtView = rootView.findViewById(android.R.id.text1);
                    lQuestionTxtView.setPadding(convertDpToPixel(9), convertDpToPixel(15), convertDpToPixel(9), 0);
                }

                // The initial favourite state comes from the shared map, so changes made through
                // other pages show when this page is rebuilt. Ids missing from the map leave the
                // button's default state.
                if(lMapQueFavFlag.get(args.getInt(DemoObjectFragment.ARG_ID))!=null) {
                    if ("N".equalsIgnoreCase(lMapQueFavFlag.get(args.getInt(DemoObjectFragment.ARG_ID)))) {
                        lButton.setFavorite(false);
                    } else {
                        lButton.setFavorite(true);
                    }
                }
                // This id tag is how onPageSelected learns which question the page shows.
                lButton.setTag(args.getInt(DemoObjectFragment.ARG_ID));


                ((Button) rootView.findViewById(R.id.ans1)).setText(args.getString(DemoObjectFragment.ARG_ANS1));
                ((Button) rootView.findViewById(R.id.ans2)).setText(args.getString(DemoObjectFragment.ARG_ANS2));
                ((Button) rootView.findViewById(R.id.ans3)).setText(args.getString(DemoObjectFragment.ARG_ANS3));
                ((Button) rootView.findViewById(R.id.ans4)).setText(args.getString(DemoObjectFragment.ARG_ANS4));

                // The solution and difficulty are kept in tags so onPageSelected can read them
                // from the view alone.
                rootView.findViewById(R.id.que_solution).setTag(args.getString(DemoObjectFragment.ARG_SOLUTION));

                rootView.findViewById(R.id.scrQuestion).setTag(args.getString(DemoObjectFragment.ARG_QUE_DIFFICULTY));

                final Button btnAnswer1 = rootView.findViewById(R.id.ans1);
                final Button btnAnswer2 = rootView.findViewById(R.id.ans2);
                final Button btnAnswer3 = rootView.findViewById(R.id.ans3);
                final Button btnAnswer4 = rootView.findViewById(R.id.ans4);

                final TextView question = rootView.findViewById(android.R.id.text1);
                // Key category~position, for example X~0 for the first page of category X. The
                // answer taps store results under it.
                rootView.findViewById(android.R.id.text1).setTag(args.getString(DemoObjectFragment.ARG_CATEGORY)+"~"+args.getString(DemoObjectFragment.QUE_POSITION));

                if(lFromFavFlag)
                {
                    // Favourite questions can come from mixed categories. This tag carries the
                    // category code of the page built last.
                    mTitle.setTag(args.getString(DemoObjectFragment.ARG_CATEGORY));
                }

                // Only the first page built after a reset runs this block; onPageSelected covers
                // later page changes.
                if(lIntTempCount<1){
                    lIntTempCount++;

                    // Seeds the shared fields from this page so the dialogs have content before
                    // any page change.
                    currentQuestion = ((TextView) rootView.findViewById(android.R.id.text1)).getText().toString();
                    answer1 = ((Button) rootView.findViewById(R.id.ans1)).getText().toString();
                    answer2 = ((Button) rootView.findViewById(R.id.ans2)).getText().toString();
                    answer3 = ((Button) rootView.findViewById(R.id.ans3)).getText().toString();
                    answer4 = ((Button) rootView.findViewById(R.id.ans4)).getText().toString();
                    solution = args.getString(ARG_SOLUTION);
                    queDifficulty = args.getString(ARG_QUE_DIFFICULTY);
                    questionId = args.getInt(ARG_ID);

                    Log.d("currentQuestion..", currentQuestion+"");
                    Log.d("answer1..", answer1+"");
                    Log.d("answer2..", answer2+"");
                    Log.d("answer3..", answer3+"");
                    Log.d("answer4..", answer4+"");
                    Log.d("solution..", solution+"");

                    txtDifficulty.setText(queDifficulty);

                    if(lFromFavFlag)
                    {
                        // In favourites mode the title follows this page's own category code.
                        lStrTestTitle = getCategoryfromCategoryPassed(args.getString(ARG_CATEGORY));
                        mTitle.setText(lStrTestTitle);
                    }

                    if(lMapQueFavFlag.get(args.getInt(DemoObjectFragment.ARG_ID))!=null) {
                        if ("N".equalsIgnoreCase(lMapQueFavFlag.get(args.getInt(DemoObjectFragment.ARG_ID)))) {
                            lButton.setFavorite(false);
                        } else {
                            lButton.setFavorite(true);
                        }
                    }

                    // Only this first page gets a favourite listener here; the others get one in
                    // onPageSelected. The listener writes for the shared questionId.
                    lButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            MaterialFavoriteButton lButton = (MaterialFavoriteButton) view;

                            if (lButton.isFavorite()) {
                                lButton.setFavorite(false);
                                db.setQuestionAsFavourite(questionId, "N");
                                lMapQueFavFlag.put(questionId, "N");
                            } else {
                                lButton.setFavorite(true);
                                db.setQuestionAsFavourite(questionId, "Y");
                                lMapQueFavFlag.put(questionId, "Y");
                            }
                        }
                    });
                }
                // Tags each option Correct or Incorrect from the 1-based correct number. Any value
                // other than 1, 2 or 3, such as 0 or 5, marks option 4 correct. In every case
                // exactly one option is tagged Correct.
                if (args.getInt(ARG_CORRECT_ANSWER) == 1)
                {
                    rootView.findViewById(R.id.ans1).setTag("Correct");
                    rootView.findViewById(R.id.ans2).setTag("Incorrect");
                    rootView.findViewById(R.id.ans3).setTag("Incorrect");
                    rootView.findViewById(R.id.ans4).setTag("Incorrect");
                }
                else if (args.getInt(ARG_CORRECT_ANSWER) == 2)
                {
                    rootView.findViewById(R.id.ans1).setTag("Incorrect");
                    rootView.findViewById(R.id.ans2).setTag("Correct");
                    rootView.findViewById(R.id.ans3).setTag("Incorrect");
                    rootView.findViewById(R.id.ans4).setTag("Incorrect");
                }
                else if (args.getInt(ARG_CORRECT_ANSWER) == 3)
                {
                    rootView.findViewById(R.id.ans1).setTag("Incorrect");
                    rootView.findViewById(R.id.ans2).setTag("Incorrect");
                    rootView.findViewById(R.id.ans3).setTag("Correct");
                    rootView.findViewById(R.id.ans4).setTag("Incorrect");
                }
                else
                {
                    rootView.findViewById(R.id.ans1).setTag("Incorrect");
                    rootView.findViewById(R.id.ans2).setTag("Incorrect");
                    rootView.findViewById(R.id.ans3).setTag("Incorrect");
                    rootView.findViewById(R.id.ans4).setTag("Correct");
                }

                // The four option handlers share one pattern. They recreate the maps if they were
                // cleared, record only the first pick for this page, and paint the tapped button.
                // On a wrong pick they also paint the correct option, found by its tag. Only the
                // tapped button loses its listener, so the other options stay tappable.
                rootView.findViewById(R.id.ans1).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        if(lMapTestResult == null)
                        {
                            lMapTestResult = new HashMap<String, String>();
                        }

                        if(lMapAttendedQueAns == null)
                        {
                            lMapAttendedQueAns = new HashMap<String, String>();
                        }

                        // The key is read from the question view's tag at tap time.
                        String lStrKey = question.getTag().toString();
                        // v is the ans1 button itself, and findViewById on a view returns that
                        // view when its own id matches, so this reads v's tag.
                        if(v.findViewById(R.id.ans1).getTag().equals("Correct"))
                        {
                            // Later picks on this page do not overwrite the first result, so
                            // evaluation counts the first answer.
                            if(lMapTestResult.get(lStrKey) == null) {
                                lMapTestResult.put(lStrKey, "Correct");
                                lMapAttendedQueAns.put(lStrKey, "ans1");
                            }

                            v.findViewById(R.id.ans1).setBackground(getResources().getDrawable(R.drawable.button_right));
                            Toast.makeText(applicationContext, "Correct", Toast.LENGTH_SHORT).show();
                            v.findViewById(R.id.ans1).setOnClickListener(null);
                            Log.d("ANSWER:","Answer 1 Clicked and You're Correct");
                        }
                        else
                        {
                            if(lMapTestResult.get(lStrKey) == null) {
                                lMapTestResult.put(lStrKey, "Incorrect");
                                lMapAttendedQueAns.put(lStrKey, "ans1");
                            }

                            v.findViewById(R.id.ans1).setBackground(getResources().getDrawable(R.drawable.button_wrong));
                            // Checks the other options in order and paints the one tagged Correct.
                            if (btnAnswer2.getTag().equals("Correct"))
                            {
                                btnAnswer2.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            else if(btnAnswer3.getTag().equals("Correct"))
                            {
                                btnAnswer3.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            else if(btnAnswer4.getTag().equals("Correct"))
                            {
                                btnAnswer4.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            v.findViewById(R.id.ans1).setOnClickListener(null);
                        }
                    }
                });

                // Same pattern for option 4, except that the listener is removed before the toast
                // is shown.
                rootView.findViewById(R.id.ans4).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        String lStrKey = question.getTag().toString();

                        if(lMapTestResult == null)
                        {
                            lMapTestResult = new HashMap<String, String>();
                        }

                        if(lMapAttendedQueAns == null)
                        {
                            lMapAttendedQueAns = new HashMap<String, String>();
                        }

                        if(v.findViewById(R.id.ans4).getTag().equals("Correct"))
                        {
                            if(lMapTestResult.get(lStrKey) == null) {
                                lMapTestResult.put(lStrKey, "Correct");
                                lMapAttendedQueAns.put(lStrKey, "ans4");
                            }

                            v.findViewById(R.id.ans4).setBackground(getResources().getDrawable(R.drawable.button_right));
                            v.findViewById(R.id.ans4).setOnClickListener(null);
                            Toast.makeText(applicationContext, "Correct", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            if(lMapTestResult.get(lStrKey) == null) {
                                lMapTestResult.put(lStrKey, "Incorrect");
                                lMapAttendedQueAns.put(lStrKey, "ans4");
                            }

                            v.findViewById(R.id.ans4).setBackground(getResources().getDrawable(R.drawable.button_wrong));
                            if (btnAnswer1.getTag().equals("Correct"))
                            {
                                btnAnswer1.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            else if(btnAnswer2.getTag().equals("Correct"))
                            {
                                btnAnswer2.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            else if(btnAnswer3.getTag().equals("Correct"))
                            {
                                btnAnswer3.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            v.findViewById(R.id.ans4).setOnClickListener(null);
                        }
                    }
                });

                // Same pattern for option 2.
                rootView.findViewById(R.id.ans2).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {

                        String lStrKey = question.getTag().toString();

                        if(lMapTestResult == null)
                        {
                            lMapTestResult = new HashMap<String, String>();
                        }

                        if(lMapAttendedQueAns == null)
                        {
                            lMapAttendedQueAns = new HashMap<String, String>();
                        }

                        if(v.findViewById(R.id.ans2).getTag().equals("Correct"))
                        {
                            if(lMapTestResult.get(lStrKey) == null) {
                                lMapTestResult.put(lStrKey, "Correct");
                                lMapAttendedQueAns.put(lStrKey, "ans2");
                            }

                            v.findViewById(R.id.ans2).setBackground(getResources().getDrawable(R.drawable.button_right));
                            v.findViewById(R.id.ans2).setOnClickListener(null);
                            Toast.makeText(applicationContext, "Correct", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            if(lMapTestResult.get(lStrKey) == null) {
                                lMapTestResult.put(lStrKey, "Incorrect");
                                lMapAttendedQueAns.put(lStrKey, "ans2");
                            }

                            v.findViewById(R.id.ans2).setBackground(getResources().getDrawable(R.drawable.button_wrong));
                            if (btnAnswer1.getTag().equals("Correct"))
                            {
                                btnAnswer1.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            else if(btnAnswer3.getTag().equals("Correct"))
                            {
                                btnAnswer3.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            else if(btnAnswer4.getTag().equals("Correct"))
                            {
                                btnAnswer4.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            v.findViewById(R.id.ans2).setOnClickListener(null);
                        }
                    }
                });

                // Same pattern for option 3.
                rootView.findViewById(R.id.ans3).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {

                        String lStrKey = question.getTag().toString();

                        if(lMapTestResult == null)
                        {
                            lMapTestResult = new HashMap<String, String>();
                        }

                        if(lMapAttendedQueAns == null)
                        {
                            lMapAttendedQueAns = new HashMap<String, String>();
                        }

                        if(v.findViewById(R.id.ans3).getTag().equals("Correct"))
                        {
                            if(lMapTestResult.get(lStrKey) == null) {
                                lMapTestResult.put(lStrKey, "Correct");
                                lMapAttendedQueAns.put(lStrKey, "ans3");
                            }

                            v.findViewById(R.id.ans3).setBackground(getResources().getDrawable(R.drawable.button_right));
                            v.findViewById(R.id.ans3).setOnClickListener(null);
                            Toast.makeText(applicationContext, "Correct", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            if(lMapTestResult.get(lStrKey) == null) {
                                lMapTestResult.put(lStrKey, "Incorrect");
                                lMapAttendedQueAns.put(lStrKey, "ans3");
                            }

                            v.findViewById(R.id.ans3).setBackground(getResources().getDrawable(R.drawable.button_wrong));
                            if (btnAnswer1.getTag().equals("Correct"))
                            {
                                btnAnswer1.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            else if(btnAnswer2.getTag().equals("Correct"))
                            {
                                btnAnswer2.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            else if(btnAnswer4.getTag().equals("Correct"))
                            {
                                btnAnswer4.setBackground(getResources().getDrawable(R.drawable.button_right));
                            }
                            v.findViewById(R.id.ans3).setOnClickListener(null);
                        }
                    }
                });

                // Tapping the question text opens a full-height dialog. It shows the shared
                // currentQuestion, which is the selected page's question rather than necessarily
                // this page's.
                rootView.findViewById(android.R.id.text1).setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        final Dialog dialog = new Dialog(v.getContext());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.full_question);

                        // Dialog Size
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setAttributes(layoutParams);

                        TextView txtReadTitle = dialog.findViewById(R.id.txtReadTitle);
                        txtReadTitle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));

                        TextView txtFullQuestion = dialog.findViewById(R.id.full_question);
                        txtFullQuestion.setTypeface(tfthin);
                        txtFullQuestion.setText(currentQuestion);

                        dialog.show();

                        Button btnclose = dialog.findViewById(R.id.btnclose);
                        btnclose.setTypeface(tfthin);
                        btnclose.setOnClickListener(new Button.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                    }
                });
            }
            catch (Exception pE)
            {
                // Setup errors are only logged, and the partly set-up view is still returned
                // below.
                pE.printStackTrace();
            }

            return rootView;
        }
    }
}
