/*
 * Shows three swipeable full-screen tabs, Aptitude, Reasoning and Verbal, and tapping any row on
 * them starts CollectionDemoActivity with a category code and a difficulty. Toolbar menu items
 * save the difficulty in the APP_PREF preferences. onCreate reads that value once into the static
 * DIFFICULTY_LEVEL, which each row click sends. Static fields pass the application context, that
 * difficulty and each page's root layout from the activity to the static fragment classes, so
 * onCreate must run before any page builds its view. Row clicks and the back key call
 * callUnbindDrawable, which strips the recorded layouts half a second later.
 */
package com.solratro.interview.aptitude;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratro.interview.HomeActivity;
import com.solratro.interview.R;
import com.solratro.interview.common.FontUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Ordering rule for this class: applicationContext is assigned at the very top of onCreate because
 * getDifficultyValue, the toolbar font lookup and every fragment's onCreateView dereference it. On
 * a first launch in a fresh process the field starts null, so moving that assignment later would
 * throw a NullPointerException.
 */
public class AptitudeCategoryActivity extends AppCompatActivity {

    /**
     * Kept as a field so the page-change listener can reach the adapter through getAdapter
     * whenever a page is selected.
     */
    private ViewPager mViewPager;
    /**
     * These are static so the static callUnbindDrawable can reach them. Each holds the root layout
     * from the latest onCreateView of its fragment type. It is null until that fragment has built
     * its view, and again once callUnbindDrawable has emptied it.
     */
    private static LinearLayout lnTopVerbalLayout;
    private static LinearLayout lnTopAptitudeLayout;
    private static LinearLayout lnTopReasoningLayout;
    private static int app_travel_status;
    /**
     * Stored statically so the static fragment classes can load fonts and images without holding
     * an activity. It is the application context, which lives as long as the process, and each
     * onCreate simply reassigns it.
     */
    private static Context applicationContext;
    /**
     * Preferences file and key that getDifficultyValue reads. Both menu handlers write the literal
     * "QUE_DIFFICULTY" rather than this constant, so the literal and the constant must change
     * together or reads and writes would use different keys.
     */
    private static final String PREFS_NAME = "APP_PREF";
    private static final String PREFS_QUE_DIFFICULTY ="QUE_DIFFICULTY";
    /**
     * Difficulty snapshot taken in onCreate and put into every topic intent as the "difficulty"
     * extra. It is null when nothing has been saved yet. A menu choice changes only the stored
     * preference, so a new value reaches this field, and the intents, only on the next onCreate.
     */
    private static String DIFFICULTY_LEVEL;
    /**
     * Opened once in onCreate and reused by the toolbar listener. Each click puts one string and
     * commits it, so no edits stay pending between clicks.
     */
    private SharedPreferences.Editor editor;

    /**
     * Returns the saved difficulty string, which the menu handlers here write as ALL, EASY, MEDIUM
     * or HARD. It dereferences applicationContext, so it must run after onCreate has assigned that
     * field.
     */
    private String getDifficultyValue(){
        Context context = applicationContext;
        SharedPreferences preferencesSetting = context.getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
        // The null default means a user who never opened the menu gets a null difficulty, not one
        // of the four strings.
        String strQuestionDifficult  = preferencesSetting.getString(PREFS_QUE_DIFFICULTY, null);

        return strQuestionDifficult;
    }

    /**
     * Inflates the same que_difficulty menu into the activity's options menu, and returning true
     * lets it be displayed. Picks from this menu reach onOptionsItemSelected, not the toolbar
     * listener set in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.que_difficulty, menu);
        return true;
    }
    /**
     * Handles options-menu picks by storing the difficulty with apply. apply updates the in-memory
     * preferences at once and writes to disk in the background. The method leaves DIFFICULTY_LEVEL
     * untouched, so row clicks keep sending the value read in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Context context = applicationContext;
        SharedPreferences.Editor editor;
        // A fresh editor is opened on every call; the local variable shadows the editor field used
        // by the toolbar listener.
        SharedPreferences sharedPreferences  = context.getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Maps each menu id to its stored string, e.g. actionHard becomes "HARD". An id outside
        // these four writes nothing, and the editor is dropped without being applied.
        switch (item.getItemId()) {
            case R.id.actionAll:
                editor.putString("QUE_DIFFICULTY","ALL");
                editor.apply();
                break;
            case R.id.actionEasy:
                editor.putString("QUE_DIFFICULTY","EASY");
                editor.apply();
                break;
            case R.id.actionHard:
                editor.putString("QUE_DIFFICULTY","HARD");
                editor.apply();
                break;
            case R.id.actionMedium:
                editor.putString("QUE_DIFFICULTY","MEDIUM");
                editor.apply();
                break;
        }
        // Returns true for every item, including ids the switch skips, so each selection is
        // reported as handled here.
        return true;
    }

    /**
     * Sets up the window, reads the saved difficulty, then builds the toolbar, the pager and the
     * tabs. The steps placed before super.onCreate have to stay ahead of anything that uses
     * applicationContext or DIFFICULTY_LEVEL.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hides the status bar for this window. The flag is set before setContentView, so the
        // first layout pass already uses the full screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come first because getDifficultyValue on the next line reads this static field.
        applicationContext = getApplicationContext();
        // The preference is read only here; nothing else in the class reassigns DIFFICULTY_LEVEL.
        DIFFICULTY_LEVEL = getDifficultyValue();

        // The parent onCreate runs after the static setup, so fragments restored from saved state
        // find the context and the difficulty already set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aptitude_category);

        // Editor reused by the toolbar listener below. It targets the same APP_PREF file that
        // getDifficultyValue reads.
        editor = applicationContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Title view inside the toolbar layout. Its text, font and size are all set here in code.
        TextView toolbarTextView = toolbar.findViewById(R.id.toolbar_title);
        //Set Title Font
        toolbarTextView.setText("Aptitude");
        toolbarTextView.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        // setTextSize with a plain number uses scaled pixels, so 20 follows the user's font-size
        // setting.
        toolbarTextView.setTextSize(20);

        // Puts the difficulty menu on the toolbar itself. Clicks on these items go to the listener
        // below rather than to onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.que_difficulty);
        // Stores the picked difficulty with commit, which writes to disk synchronously on the main
        // thread before it returns. As with the options menu, DIFFICULTY_LEVEL keeps its old value
        // until the next onCreate.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.actionAll:
                        editor.putString("QUE_DIFFICULTY","ALL");
                        editor.commit();
                        break;
                    case R.id.actionEasy:
                        editor.putString("QUE_DIFFICULTY","EASY");
                        editor.commit();
                        break;
                    case R.id.actionHard:
                        editor.putString("QUE_DIFFICULTY","HARD");
                        editor.commit();
                        break;
                    case R.id.actionMedium:
                        editor.putString("QUE_DIFFICULTY","MEDIUM");
                        editor.commit();
                        break;
                }
                // Returns false for every item, which reports the click to the toolbar as not
                // consumed.
                return false;
            }
        });

        // The adapter is an inner class and keeps the support fragment manager, so getFragment can
        // look pages up by tag.
        AppSectionsPagerAdapter mSectionsPagerAdapter =
                new AppSectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.pager);
        // Attaching the adapter makes the pager create the current page and, by default, one
        // neighbour on each side. Each page's onCreateView stores its root layout in a static
        // field at that point.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // Finds the selected page's fragment through the adapter's tag map. getFragment
            // returns null for a position that was never instantiated, hence the null check below.
            @Override
            public void onPageSelected(int position) {
                AptitudeCategoryActivity.AppSectionsPagerAdapter pageAdapter=
                        (AptitudeCategoryActivity.AppSectionsPagerAdapter) mViewPager.getAdapter();
                Fragment fragment = pageAdapter.getFragment(position);
                // Only the Reasoning page, position 1, has its onResume called here. For example,
                // swiping from Aptitude (0) to Reasoning (1) calls that fragment's onResume
                // directly, while swiping to Verbal (2) or back to Aptitude does nothing.
                if (position == 1 && fragment != null) {
                    //notifies the fragment if ViewPager item position changed
                    fragment.onResume();
                }
            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Creates one tab per adapter page, titled by getPageTitle, and keeps tab taps and pager
        // swipes in step.
        tabLayout.setupWithViewPager(mViewPager);

        // In Order to Change Font Type of Fragment TAB Text
        ViewGroup vgTabs = (ViewGroup) tabLayout.getChildAt(0);

        // Walks TabLayout's internal views: child 0 is taken as the strip holding one ViewGroup
        // per tab, and each TextView inside a tab gets the content font. With three pages the
        // outer loop runs three times. The casts depend on that internal hierarchy and throw
        // ClassCastException if it is different.
        int tabsCount = vgTabs.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vgTabs.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Only direct children of each tab are checked, so a TextView nested one level
                // deeper would keep the default font.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
                }
            }
        }
    }


    /**
     * Returns to HomeActivity instead of calling super.onBackPressed. The unbind is only
     * scheduled, so it runs on the main thread about 500 ms later, after finish has already been
     * requested.
     */
    @Override
    public void onBackPressed() {
        app_travel_status = 0;
        finish();
        callUnbindDrawable();
        // Built from the application context; HomeActivity can still start because
        // FLAG_ACTIVITY_CLEAR_TOP is set and the launch goes through this activity's
        // startActivity.
        Intent intent = new Intent(applicationContext,HomeActivity.class);
        // If HomeActivity is already in this task, CLEAR_TOP closes every activity above it
        // instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Supplies the three pages. FragmentPagerAdapter keeps each created fragment in the fragment
     * manager under a tag. This adapter therefore remembers only the tag for each position and
     * resolves the fragment on demand in getFragment.
     */
    public class AppSectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * The same manager passed to super. Only getFragment uses it, for tag lookups.
         */
        private final FragmentManager mFragmentManager;
        //Needed in order to have reference to Fragments
        private final Map<Integer, String> mFragmentTags;
        public AppSectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            mFragmentManager = fragmentManager;
            mFragmentTags = new HashMap<Integer, String>();
        }

        /**
         * The superclass calls this only when the manager holds no fragment for a position.
         * Positions 0, 1 and 2 give the Aptitude, Reasoning and Verbal fragments. Any other
         * position returns null, which getCount of 3 keeps from being requested.
         */
        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            switch (i){
                case 0: fragment = new LaunchpadSectionFragment();
                    break;
                case 1: fragment = new DummySectionFragment();
                    // For i = 1, the stored argument is 2 under ARG_SECTION_NUMBER.
                    Bundle args = new Bundle();
                    args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, i + 1);
                    fragment.setArguments(args);
                    break;
                case 2: fragment = new DummySectionVerbal();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        /**
         * super.instantiateItem either reattaches the fragment the manager already holds or adds
         * the new one from getItem. In both cases its tag is recorded, replacing any earlier tag
         * for that position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                //Keep tag in map, not the Fragment itself
                String tag = ((Fragment) item).getTag();
                mFragmentTags.put(position, tag);
            }
            return item;
        }

        /**
         * Turns a position into its live fragment. Returns null when no tag was recorded yet, or
         * when the manager no longer holds a fragment with that tag.
         */
        public Fragment getFragment(int position) {
            Fragment fragment = null;
            String tag = mFragmentTags.get(position);
            if (tag != null) {
                fragment = mFragmentManager.findFragmentByTag(tag);
            }
            return fragment;
        }

        /**
         * Three pages. This must stay in step with getItem, which has cases only for positions 0
         * to 2.
         */
        @Override
        public int getCount() {
            return 3;
        }

        /**
         * Titles shown on the tabs. Any position without a case gets an empty string.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0: title = "Aptitude";
                    break;
                case 1: title = "Reasoning";
                    break;
                case 2: title = "Verbal";
                    break;
                case 3: title = "Puzzles";
                    break;
            }
            return title;
        }
    }

    /**
     * Reasoning page, created by getItem for position 1. Its onCreateView fills the icon images,
     * records the root layout in lnTopReasoningLayout and wires each row so a tap starts
     * CollectionDemoActivity with an LR_ category code.
     */
    public static class DummySectionFragment extends Fragment {
        public static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Public no-argument constructor, needed because the framework re-creates fragments by
         * reflection after a configuration change or process death.
         */
        public DummySectionFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the ViewPager adds the returned view itself. Passing
            // container still lets the layout parameters from the XML apply.
            View rootView = inflater.inflate(
                    R.layout.fragment_section_reasoning, container, false);

            // One typeface lookup is shared by every label button on this page.
            Typeface typeFace = FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT);

            ImageView imgbtnNoSeries = rootView.findViewById(R.id.btnNumberSeries);
            // Picasso decodes the drawable off the main thread and sets it on the ImageView when
            // it is ready, so the icons do not block onCreateView.
            Picasso.with(applicationContext).load(R.drawable.a_number_series).into(imgbtnNoSeries);

            ImageView imgbtnEssentialPart = rootView.findViewById(R.id.btnEssentialPart);
            Picasso.with(applicationContext).load(R.drawable.a_essential_part).into(imgbtnEssentialPart);

            ImageView imgbtnLogic = rootView.findViewById(R.id.btnLogicalProblems);
            Picasso.with(applicationContext).load(R.drawable.a_logic_problems).into(imgbtnLogic);

            ImageView imgbtnAssumption = rootView.findViewById(R.id.btnLrAssumption);
            Picasso.with(applicationContext).load(R.drawable.a_assumptions).into(imgbtnAssumption);

            ImageView imgbtnThemeDetection = rootView.findViewById(R.id.btnThemeDetection);
            Picasso.with(applicationContext).load(R.drawable.a_theme_detection).into(imgbtnThemeDetection);

            ImageView imgbtnDeduction = rootView.findViewById(R.id.btnDeduction);
            Picasso.with(applicationContext).load(R.drawable.a_logical_deduction).into(imgbtnDeduction);

            ImageView imgbtnSymbols = rootView.findViewById(R.id.btnSymbols);
            Picasso.with(applicationContext).load(R.drawable.a_symbol_series).into(imgbtnSymbols);

            ImageView imgbtnAnalogies = rootView.findViewById(R.id.btnAnalogies);
            Picasso.with(applicationContext).load(R.drawable.a_analogies).into(imgbtnAnalogies);

            ImageView imgbtnJudgement = rootView.findViewById(R.id.btnJudgement);
            Picasso.with(applicationContext).load(R.drawable.a_making_judgements).into(imgbtnJudgement);

            ImageView imgbtnLogicGame = rootView.findViewById(R.id.btnLogicGames);
            Picasso.with(applicationContext).load(R.drawable.a_logic_games).into(imgbtnLogicGame);

            ImageView imgbtnCourseofAction = rootView.findViewById(R.id.btnCourseOfAction);
            Picasso.with(applicationContext).load(R.drawable.a_course_of_action).into(imgbtnCourseofAction);

            ImageView imgbtnCauseAndEffect = rootView.findViewById(R.id.btnCauseAndEffect);
            Picasso.with(applicationContext).load(R.drawable.a_cause_and_effect).into(imgbtnCauseAndEffect);

            ImageView imgbtnClassification = rootView.findViewById(R.id.btnClassification);
            Picasso.with(applicationContext).load(R.drawable.a_verbal_classification).into(imgbtnClassification);

            ImageView imgbtnLanguage = rootView.findViewById(R.id.btnLanguage);
            Picasso.with(applicationContext).load(R.drawable.a_artificial_language).into(imgbtnLanguage);

            ImageView imgbtnVerbalReason = rootView.findViewById(R.id.btnVerbalReasoning);
            Picasso.with(applicationContext).load(R.drawable.a_verbal_reasoning).into(imgbtnVerbalReason);

            ImageView imgbtnArguments = rootView.findViewById(R.id.btnArguments);
            Picasso.with(applicationContext).load(R.drawable.a_analysing_argument).into(imgbtnArguments);

            ImageView imgbtnConclusion = rootView.findViewById(R.id.btnConclusion);
            Picasso.with(applicationContext).load(R.drawable.a_statement_and_conclusion).into(imgbtnConclusion);

            ImageView imgbtnStatementArgument = rootView.findViewById(R.id.btnStatementArgument);
            Picasso.with(applicationContext).load(R.drawable.a_statement_and_argument).into(imgbtnStatementArgument);

            // Records this page's root so callUnbindDrawable can strip it later. Rebuilding the
            // view overwrites the previous reference.
            lnTopReasoningLayout = rootView.findViewById(R.id.lnTopReasoningLayout);

            // Row click: schedules the unbind first, then launches the question screen. Because
            // the unbind waits 500 ms, the new activity is started before this page's views are
            // emptied. The category string is the only thing that differs between rows on this
            // page.
            rootView.findViewById(R.id.lnNumberSeries).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    // getActivity returns the host activity while the fragment is attached, and
                    // clicks only arrive on an attached, visible view.
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    // CLEAR_TOP matters only if a CollectionDemoActivity is already in the task.
                    // Otherwise the new one is pushed above this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_NUMBERSERIES");
                    // Sends the snapshot from onCreate, which is null if no difficulty was ever
                    // saved. The receiving activity sees exactly that value.
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            // The label button's id matches the category string its row sends, e.g.
            // LR_NUMBERSERIES. Keeping the two identical makes rows and labels easy to pair when a
            // topic is added.
            Button btnNoSeries = rootView.findViewById(R.id.LR_NUMBERSERIES);
            btnNoSeries.setTypeface(typeFace);

            rootView.findViewById(R.id.lnEssentialPart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_ESSENTIALPART");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnEssentialPart = rootView.findViewById(R.id.LR_ESSENTIALPART);
            btnEssentialPart.setTypeface(typeFace);


            rootView.findViewById(R.id.lnLogicalProblems).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_LOGICALPROBLEMS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnLogicProb = rootView.findViewById(R.id.LR_LOGICALPROBLEMS);
            btnLogicProb.setTypeface(typeFace);

            // Row lnLrAssumption sends LR_ASSUMPTIONS. Layout ids and category strings are matched
            // by hand, not derived from each other, so both must be edited together.
            rootView.findViewById(R.id.lnLrAssumption).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_ASSUMPTIONS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnAssumption = rootView.findViewById(R.id.LR_ASSUMPTIONS);
            btnAssumption.setTypeface(typeFace);


            rootView.findViewById(R.id.lnThemeDetection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_THEMEDETECTION");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            // Labels are looked up by id with no null check, so a layout missing this id would
            // throw a NullPointerException at setTypeface.
            Button btnThemeDetection = rootView.findViewById(R.id.LR_THEMEDETECTION);
            btnThemeDetection.setTypeface(typeFace);

            rootView.findViewById(R.id.lnDeduction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_DEDUCTION");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnDeduction = rootView.findViewById(R.id.LR_DEDUCTION);
            btnDeduction.setTypeface(typeFace);

            rootView.findViewById(R.id.lnSymbols).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_SYMBOLS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSymbols = rootView.findViewById(R.id.LR_SYMBOLS);
            btnSymbols.setTypeface(typeFace);

            rootView.findViewById(R.id.lnAnalogies).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_ANALOGIES");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnAnalogies = rootView.findViewById(R.id.LR_ANALOGIES);
            btnAnalogies.setTypeface(typeFace);


            // lnJudgement sends the plural LR_JUDGEMENTS. The string must match whatever
            // CollectionDemoActivity expects for this topic.
            rootView.findViewById(R.id.lnJudgement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_JUDGEMENTS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnJudgement = rootView.findViewById(R.id.LR_JUDGEMENTS);
            btnJudgement.setTypeface(typeFace);

            rootView.findViewById(R.id.lnLogicGames).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_LOGICGAMES");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnLogicGame = rootView.findViewById(R.id.LR_LOGICGAMES);
            btnLogicGame.setTypeface(typeFace);

            rootView.findViewById(R.id.lnCourseOfAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_COURSEOFACTION");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnCourseOfAction = rootView.findViewById(R.id.LR_COURSEOFACTION);
            btnCourseOfAction.setTypeface(typeFace);


            rootView.findViewById(R.id.lnCauseAndEffect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_CAUSEANDEFFECT");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnCauseAndEffect = rootView.findViewById(R.id.LR_CAUSEANDEFFECT);
            btnCauseAndEffect.setTypeface(typeFace);


            rootView.findViewById(R.id.lnClassification).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_CLASSIFICATION");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnClassification = rootView.findViewById(R.id.LR_CLASSIFICATION);
            btnClassification.setTypeface(typeFace);

            // lnLanguage sends LR_LANGUAGE, while its icon above is a_artificial_language. Icon
            // names and category codes are not tied together.
            rootView.findViewById(R.id.lnLanguage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_LANGUAGE");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnLanguage = rootView.findViewById(R.id.LR_LANGUAGE);
            btnLanguage.setTypeface(typeFace);


            rootView.findViewById(R.id.lnVerbalReasoning).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_VERBALREASONING");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnVerbalReasoning = rootView.findViewById(R.id.LR_VERBALREASONING);
            btnVerbalReasoning.setTypeface(typeFace);

            rootView.findViewById(R.id.lnArguments).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_ARGUMENTS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnArguments = rootView.findViewById(R.id.LR_ARGUMENTS);
            btnArguments.setTypeface(typeFace);


            // lnConclusion sends LR_CONCLUSIONS; the row id is singular and the code is plural.
            rootView.findViewById(R.id.lnConclusion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_CONCLUSIONS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnConclusion = rootView.findViewById(R.id.LR_CONCLUSIONS);
            btnConclusion.setTypeface(typeFace);

            // Last Reasoning row: lnStatementArgument sends LR_STATEMENTARGUMENTS, again plural
            // while the id is singular.
            rootView.findViewById(R.id.lnStatementArgument).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","LR_STATEMENTARGUMENTS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });

            Button btnArgument = rootView.findViewById(R.id.LR_STATEMENTARGUMENTS);
            btnArgument.setTypeface(typeFace);
            // The pager shows the returned view, and this same tree is what callUnbindDrawable
            // empties later.
            return rootView;
        }
    }
    /**
     * Verbal page, created for position 2. It follows the Reasoning page's pattern: icons loaded
     * with Picasso, root layout stored in lnTopVerbalLayout, and every row launching
     * CollectionDemoActivity with a VB_ category code.
     */
    public static class DummySectionVerbal extends Fragment {
        /**
         * Public no-argument constructor so the framework can re-create this fragment.
         */
        public DummySectionVerbal() {
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
            // Inflated without attaching, since the pager adds the view.
            View rootView = inflater.inflate(R.layout.fragment_section_verbal, container, false);
            Typeface typeFace = FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT);
            ImageView imgbtnSpotErrors = rootView.findViewById(R.id.btnSpotErrors);
            Picasso.with(applicationContext).load(R.drawable.a_spot_errors).into(imgbtnSpotErrors);

            // Same Picasso pattern as the other pages: each image is bound by id and filled
            // asynchronously from a drawable resource.
            ImageView imgbtnSelectingWords = rootView.findViewById(R.id.btnSelectWords);
            Picasso.with(applicationContext).load(R.drawable.a_selecting_words).into(imgbtnSelectingWords);

            ImageView imgbtnOrderingWords = rootView.findViewById(R.id.btnOrderWords);
            Picasso.with(applicationContext).load(R.drawable.a_ordering_words).into(imgbtnOrderingWords);

            ImageView imgbtnCompletStmt = rootView.findViewById(R.id.btnCompletStmt);
            Picasso.with(applicationContext).load(R.drawable.a_complete_statement).into(imgbtnCompletStmt);

            ImageView imgbtnCloseTest = rootView.findViewById(R.id.btnCloseTest);
            Picasso.with(applicationContext).load(R.drawable.a_closet_test).into(imgbtnCloseTest);

            ImageView imgbtnIdiomsPhrases = rootView.findViewById(R.id.btnIdiumPhrases);
            Picasso.with(applicationContext).load(R.drawable.a_idioms_and_phrases).into(imgbtnIdiomsPhrases);

            ImageView imgbtnVbAnalogies = rootView.findViewById(R.id.btnVbAnalogies);
            Picasso.with(applicationContext).load(R.drawable.a_verbal_analogies).into(imgbtnVbAnalogies);

            ImageView imgbtnSynonyms = rootView.findViewById(R.id.btnSynonyms);
            Picasso.with(applicationContext).load(R.drawable.a_synonyms).into(imgbtnSynonyms);

            ImageView imgbtnSpelling = rootView.findViewById(R.id.btnSpellings);
            Picasso.with(applicationContext).load(R.drawable.a_spelling).into(imgbtnSpelling);

            ImageView imgbtnSentenceCorrection = rootView.findViewById(R.id.btnSentenceCorrection);
            Picasso.with(applicationContext).load(R.drawable.a_sentence_correction).into(imgbtnSentenceCorrection);

            ImageView imgbtnOrderSentence = rootView.findViewById(R.id.btnOrderSentence);
            Picasso.with(applicationContext).load(R.drawable.a_ordering_sentence).into(imgbtnOrderSentence);

            ImageView imgbtnComprihension = rootView.findViewById(R.id.btnComprihension);
            Picasso.with(applicationContext).load(R.drawable.a_comprehension).into(imgbtnComprihension);

            ImageView imgbtnVoice = rootView.findViewById(R.id.btnVoice);
            Picasso.with(applicationContext).load(R.drawable.a_change_of_voice).into(imgbtnVoice);

            ImageView imgbtnAntonyms = rootView.findViewById(R.id.btnAntonyms);
            Picasso.with(applicationContext).load(R.drawable.a_antonyms).into(imgbtnAntonyms);

            ImageView imgbtnSentenceFormation = rootView.findViewById(R.id.btnSentenceFormation);
            Picasso.with(applicationContext).load(R.drawable.a_sentence_formation).into(imgbtnSentenceFormation);

            ImageView imgbtnImprovement = rootView.findViewById(R.id.btnSentenceImprovement);
            Picasso.with(applicationContext).load(R.drawable.a_sentence_improvement).into(imgbtnImprovement);

            ImageView imgbtnParaFormation = rootView.findViewById(R.id.btnParaFormation);
            Picasso.with(applicationContext).load(R.drawable.a_paragraph_formation).into(imgbtnParaFormation);

            ImageView imgbtnSubstitute = rootView.findViewById(R.id.btnSubstitute);
            Picasso.with(applicationContext).load(R.drawable.a_substitute).into(imgbtnSubstitute);

            // Verbal root recorded for callUnbindDrawable. With the pager's default of one
            // neighbour page, this page is usually not built while the Aptitude tab is showing, so
            // the field can still be null when an Aptitude row is tapped.
            lnTopVerbalLayout = rootView.findViewById(R.id.lnTopVerbalLayout);

            // Analogies here send VB_ANALOGIES, separate from the Reasoning page's LR_ANALOGIES,
            // so the same topic name leads to two different categories.
            rootView.findViewById(R.id.lnVbAnalogies).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_ANALOGIES");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            // As on the other pages, the button id equals the category string, VB_ANALOGIES here.
            Button btnVbAnalog = rootView.findViewById(R.id.VB_ANALOGIES);
            btnVbAnalog.setTypeface(typeFace);


            rootView.findViewById(R.id.lnAntonyms).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_ANTONYMS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnAntonyms = rootView.findViewById(R.id.VB_ANTONYMS);
            btnAntonyms.setTypeface(typeFace);

            rootView.findViewById(R.id.lnCloseTest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // lnCloseTest sends VB_CLOSETTEST, the same spelling as its button id. The
                    // layout row id is spelled differently.
                    intent.putExtra("category","VB_CLOSETTEST");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnClosTest = rootView.findViewById(R.id.VB_CLOSETTEST);
            btnClosTest.setTypeface(typeFace);

            rootView.findViewById(R.id.lnCompletStmt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_COMPLETESTATEMENT");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnCompStmt = rootView.findViewById(R.id.VB_COMPLETESTATEMENT);
            btnCompStmt.setTypeface(typeFace);


            rootView.findViewById(R.id.lnComprihension).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_COMPREHENSION");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnComprihen = rootView.findViewById(R.id.VB_COMPREHENSION);
            btnComprihen.setTypeface(typeFace);

            // lnIdiumPhrases sends VB_IDIOMSPHRASES, so the row id and the category code differ in
            // spelling.
            rootView.findViewById(R.id.lnIdiumPhrases).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_IDIOMSPHRASES");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnIdium = rootView.findViewById(R.id.VB_IDIOMSPHRASES);
            btnIdium.setTypeface(typeFace);


            rootView.findViewById(R.id.lnOrderSentence).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_ORDERSENTENCE");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnOrderSent = rootView.findViewById(R.id.VB_ORDERSENTENCE);
            btnOrderSent.setTypeface(typeFace);


            rootView.findViewById(R.id.lnOrderWords).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_ORDERWORDS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnOrderWord = rootView.findViewById(R.id.VB_ORDERWORDS);
            btnOrderWord.setTypeface(typeFace);

            rootView.findViewById(R.id.lnParaFormation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_PARAFORMATION");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnParaFormat = rootView.findViewById(R.id.VB_PARAFORMATION);
            btnParaFormat.setTypeface(typeFace);


            rootView.findViewById(R.id.lnSelectWords).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_SELECTWORDS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSelectWord = rootView.findViewById(R.id.VB_SELECTWORDS);
            btnSelectWord.setTypeface(typeFace);


            rootView.findViewById(R.id.lnSentenceCorrection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_SENTENCECORRECTION");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSentenceCorrt = rootView.findViewById(R.id.VB_SENTENCECORRECTION);
            btnSentenceCorrt.setTypeface(typeFace);

            rootView.findViewById(R.id.lnSentenceFormation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_SENTENCEFORMATION");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSentenceFormation = rootView.findViewById(R.id.VB_SENTENCEFORMATION);
            btnSentenceFormation.setTypeface(typeFace);

            rootView.findViewById(R.id.lnSentenceImprovement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_SENTENCEIMPROVEMENT");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSentenceImprovmt = rootView.findViewById(R.id.VB_SENTENCEIMPROVEMENT);
            btnSentenceImprovmt.setTypeface(typeFace);


            rootView.findViewById(R.id.lnSpellings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_SPELLINGS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSpelling = rootView.findViewById(R.id.VB_SPELLINGS);
            btnSpelling.setTypeface(typeFace);


            rootView.findViewById(R.id.lnSpotErrors).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_SPOTERRORS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSpotErr = rootView.findViewById(R.id.VB_SPOTERRORS);
            btnSpotErr.setTypeface(typeFace);


            // lnSubstitute sends VB_SUBSTITUTE, built the same way as the rows above.
            rootView.findViewById(R.id.lnSubstitute).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_SUBSTITUTE");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSubstitute = rootView.findViewById(R.id.VB_SUBSTITUTE);
            btnSubstitute.setTypeface(typeFace);


            rootView.findViewById(R.id.lnSynonyms).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_SYNONYMS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSynonym = rootView.findViewById(R.id.VB_SYNONYMS);
            btnSynonym.setTypeface(typeFace);

            // Last Verbal row: lnVoice sends VB_VOICE, and its icon is a_change_of_voice.
            rootView.findViewById(R.id.lnVoice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","VB_VOICE");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnVoice = rootView.findViewById(R.id.VB_VOICE);
            btnVoice.setTypeface(typeFace);

            // Returns the Verbal tree that callUnbindDrawable will later empty through
            // lnTopVerbalLayout.
            return rootView;
        }
    }
    /**
     * Aptitude page, created for position 0 and shown first. It declares no constructor, so Java
     * supplies the public no-argument one the framework needs. Its rows send MATHS_ category
     * codes.
     */
    public static class LaunchpadSectionFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
            // Inflated without attaching, as with the other pages.
            View rootView = inflater.inflate(R.layout.fragment_section_aptitude, container, false);
            Typeface typeFace = FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT);
            // Icons are loaded in a different order from the row wiring below; each image is
            // matched only by its own id.
            ImageView imageBtnHcfLcm = rootView.findViewById(R.id.btnhcflcm);
            Picasso.with(applicationContext).load(R.drawable.a_hcflcm).into(imageBtnHcfLcm);

            ImageView imageBtnTrains = rootView.findViewById(R.id.btntrains);
            Picasso.with(applicationContext).load(R.drawable.a_trains).into(imageBtnTrains);

            ImageView imageBtnTimeWork = rootView.findViewById(R.id.btntimework);
            Picasso.with(applicationContext).load(R.drawable.a_timeandwork).into(imageBtnTimeWork);

            ImageView imageBtnProfitLoss = rootView.findViewById(R.id.btnprofitandloss);
            Picasso.with(applicationContext).load(R.drawable.a_profitandloss).into(imageBtnProfitLoss);

            ImageView imageBtnAges = rootView.findViewById(R.id.btnproblemsonages);
            Picasso.with(applicationContext).load(R.drawable.a_ages).into(imageBtnAges);

            ImageView imageBtnAverage = rootView.findViewById(R.id.btnaverage);
            Picasso.with(applicationContext).load(R.drawable.a_averages).into(imageBtnAverage);

            ImageView imageBtnPerAndComb = rootView.findViewById(R.id.btnpermandcomb);
            Picasso.with(applicationContext).load(R.drawable.a_permutationandcomb).into(imageBtnPerAndComb);

            ImageView imageBtnNumbers = rootView.findViewById(R.id.btnnumbers);
            Picasso.with(applicationContext).load(R.drawable.a_numbers).into(imageBtnNumbers);

            ImageView imageBtnPipeAndCist = rootView.findViewById(R.id.btnpipeandcisterns);
            Picasso.with(applicationContext).load(R.drawable.a_pipes).into(imageBtnPipeAndCist);

            ImageView imageBtnLogarithm = rootView.findViewById(R.id.btnlogarithm);
            Picasso.with(applicationContext).load(R.drawable.a_logarithm).into(imageBtnLogarithm);

            ImageView imageBtnProbability = rootView.findViewById(R.id.btnprobability);
            Picasso.with(applicationContext).load(R.drawable.a_probability).into(imageBtnProbability);

            ImageView imageBtnHeightAndDist = rootView.findViewById(R.id.btnheightanddistance);
            Picasso.with(applicationContext).load(R.drawable.a_heightanddistance).into(imageBtnHeightAndDist);

            ImageView imageBtnPercentage = rootView.findViewById(R.id.btnpercentage);
            Picasso.with(applicationContext).load(R.drawable.a_percentages).into(imageBtnPercentage);

            ImageView imageBtnAlligationMixture = rootView.findViewById(R.id.btnalligationmixture);
            Picasso.with(applicationContext).load(R.drawable.a_mixtures).into(imageBtnAlligationMixture);

            ImageView imageBtnStockAndShares = rootView.findViewById(R.id.btnstocksshares);
            Picasso.with(applicationContext).load(R.drawable.a_stockandshare).into(imageBtnStockAndShares);

            ImageView imageBtnBankerDisc = rootView.findViewById(R.id.btnbankersdisc);
            Picasso.with(applicationContext).load(R.drawable.a_bankersdiscount).into(imageBtnBankerDisc);

            ImageView imageBtnTimeAndDistance = rootView.findViewById(R.id.btntimeanddistance);
            Picasso.with(applicationContext).load(R.drawable.a_timeanddistance).into(imageBtnTimeAndDistance);

            ImageView imageBtnSimpleIn = rootView.findViewById(R.id.btnsimpleinterest);
            Picasso.with(applicationContext).load(R.drawable.a_simpleinterest).into(imageBtnSimpleIn);

            ImageView imageBtnCompoundIn = rootView.findViewById(R.id.btncompoundinterest);
            Picasso.with(applicationContext).load(R.drawable.a_compoundinterest).into(imageBtnCompoundIn);

            ImageView imageBtnPartnership = rootView.findViewById(R.id.btnmathspartnership);
            Picasso.with(applicationContext).load(R.drawable.a_partnerships).into(imageBtnPartnership);

            ImageView imageBtnCalender = rootView.findViewById(R.id.btncalender);
            Picasso.with(applicationContext).load(R.drawable.a_calendar).into(imageBtnCalender);

            ImageView imageBtnArea = rootView.findViewById(R.id.btnarea);
            Picasso.with(applicationContext).load(R.drawable.a_area).into(imageBtnArea);

            ImageView imageBtnClock = rootView.findViewById(R.id.btnclock);
            Picasso.with(applicationContext).load(R.drawable.a_clock).into(imageBtnClock);

            ImageView imageBtnVolume = rootView.findViewById(R.id.btnvolumeandsurface);
            Picasso.with(applicationContext).load(R.drawable.a_volumeandsurface).into(imageBtnVolume);

            ImageView imageBtnRatioAndProp = rootView.findViewById(R.id.btnratioandproportion);
            Picasso.with(applicationContext).load(R.drawable.a_ratioandproportion).into(imageBtnRatioAndProp);

            ImageView imageBtnBoatsAndStream = rootView.findViewById(R.id.btnboatsandstreams);
            Picasso.with(applicationContext).load(R.drawable.a_boatsandstreams).into(imageBtnBoatsAndStream);

            ImageView imageBtnRaceAndGames = rootView.findViewById(R.id.btnraceandgames);
            Picasso.with(applicationContext).load(R.drawable.a_racingandgames).into(imageBtnRaceAndGames);

            ImageView imageBtnTrueDiscount = rootView.findViewById(R.id.btntruediscount);
            Picasso.with(applicationContext).load(R.drawable.a_truediscount).into(imageBtnTrueDiscount);

            // Aptitude root recorded for callUnbindDrawable. This page is the first one shown, so
            // the field is set before any of its rows can be tapped.
            lnTopAptitudeLayout = rootView.findViewById(R.id.lnTopAptitudeLayout);

            // Rows here are wired in alphabetical order of their category strings, from
            // MATHS_ALLIGATIONMIXTURE to MATHS_VOLUMEANDSURFACE, not in the order the icons are
            // loaded above.
            rootView.findViewById(R.id.lnAlligationMixture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_ALLIGATIONMIXTURE");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            // The button id and the category string are identical, matching the convention on the
            // other pages.
            Button btnAlligationMixture = rootView.findViewById(R.id.MATHS_ALLIGATIONMIXTURE);
            btnAlligationMixture.setTypeface(typeFace);

            rootView.findViewById(R.id.lnArea).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_AREA");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnArea = rootView.findViewById(R.id.MATHS_AREA);
            btnArea.setTypeface(typeFace);

            rootView.findViewById(R.id.lnAverage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_AVERAGES");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnAverage = rootView.findViewById(R.id.MATHS_AVERAGES);
            btnAverage.setTypeface(typeFace);

            rootView.findViewById(R.id.lnBankersDisc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_BANKERSDISC");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnBankersDisc = rootView.findViewById(R.id.MATHS_BANKERSDISC);
            btnBankersDisc.setTypeface(typeFace);

            rootView.findViewById(R.id.lnBoatsAndStreams).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_BOATSANDSTREAMS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnBoatAndStreams = rootView.findViewById(R.id.MATHS_BOATSANDSTREAMS);
            btnBoatAndStreams.setTypeface(typeFace);

            // lnCalender sends MATHS_CALENDAR. The row id and the category use different
            // spellings, and only the category string is sent.
            rootView.findViewById(R.id.lnCalender).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_CALENDAR");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnCalender = rootView.findViewById(R.id.MATHS_CALENDAR);
            btnCalender.setTypeface(typeFace);

            rootView.findViewById(R.id.lnClock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_CLOCK");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnClock = rootView.findViewById(R.id.MATHS_CLOCK);
            btnClock.setTypeface(typeFace);

            rootView.findViewById(R.id.lnCompoundInterest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_COMPOUNDINTEREST");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnCompoundInterest = rootView.findViewById(R.id.MATHS_COMPOUNDINTEREST);
            btnCompoundInterest.setTypeface(typeFace);

            rootView.findViewById(R.id.lnHcfLcm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_HCFLCM");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnHcfLcm = rootView.findViewById(R.id.MATHS_HCFLCM);
            btnHcfLcm.setTypeface(typeFace);

            rootView.findViewById(R.id.lnHeightAndDistance).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_HEIGHTANDDISTANCE");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnHeightAndDist = rootView.findViewById(R.id.MATHS_HEIGHTANDDISTANCE);
            btnHeightAndDist.setTypeface(typeFace);

            rootView.findViewById(R.id.lnLogarithm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_LOGARITHM");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnLogarithm = rootView.findViewById(R.id.MATHS_LOGARITHM);
            btnLogarithm.setTypeface(typeFace);

            rootView.findViewById(R.id.lnNumbers).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_NUMBERS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnNumbers = rootView.findViewById(R.id.MATHS_NUMBERS);
            btnNumbers.setTypeface(typeFace);

            rootView.findViewById(R.id.lnMathsPartnership).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_PARTNERSHIP");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnPartnership = rootView.findViewById(R.id.MATHS_PARTNERSHIP);
            btnPartnership.setTypeface(typeFace);

            rootView.findViewById(R.id.lnPercentage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_PERCENTAGE");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnPercentage = rootView.findViewById(R.id.MATHS_PERCENTAGE);
            btnPercentage.setTypeface(typeFace);

            rootView.findViewById(R.id.lnPermandcomb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The code is MATHS_PERMANDNCOMB, spelled exactly like the button id, and must
                    // match what CollectionDemoActivity expects.
                    intent.putExtra("category","MATHS_PERMANDNCOMB");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnPermAndComb = rootView.findViewById(R.id.MATHS_PERMANDNCOMB);
            btnPermAndComb.setTypeface(typeFace);

            rootView.findViewById(R.id.lnPipeAndCisterns).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_PIPESANDCISTERNS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnPipeAndCist = rootView.findViewById(R.id.MATHS_PIPESANDCISTERNS);
            btnPipeAndCist.setTypeface(typeFace);

            rootView.findViewById(R.id.lnProbability).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_PROBABILITY");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnProbability = rootView.findViewById(R.id.MATHS_PROBABILITY);
            btnProbability.setTypeface(typeFace);

            rootView.findViewById(R.id.lnProblemsonAges).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_PROBLEMSONAGES");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnProblemsOnAges = rootView.findViewById(R.id.MATHS_PROBLEMSONAGES);
            btnProblemsOnAges.setTypeface(typeFace);

            // The row id lnTrains sends the longer MATHS_PROBLEMSONTRAINS.
            rootView.findViewById(R.id.lnTrains).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_PROBLEMSONTRAINS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnProblemsOnTrains = rootView.findViewById(R.id.MATHS_PROBLEMSONTRAINS);
            btnProblemsOnTrains.setTypeface(typeFace);

            rootView.findViewById(R.id.lnProfitAndLoss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_PROFITANDLOSS");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnProfitAndLoss = rootView.findViewById(R.id.MATHS_PROFITANDLOSS);
            btnProfitAndLoss.setTypeface(typeFace);


            // lnRaceAndGames sends MATHS_RACESANDGAMES, plural in the code but singular in the id.
            rootView.findViewById(R.id.lnRaceAndGames).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_RACESANDGAMES");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnRaceAndGames = rootView.findViewById(R.id.MATHS_RACESANDGAMES);
            btnRaceAndGames.setTypeface(typeFace);

            rootView.findViewById(R.id.lnRatioAndProportion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_RATIOANDPROPORTION");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnRatioAndProp = rootView.findViewById(R.id.MATHS_RATIOANDPROPORTION);
            btnRatioAndProp.setTypeface(typeFace);

            rootView.findViewById(R.id.lnSimpleInterest).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_SIMPLEINTEREST");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnSimpleInterest = rootView.findViewById(R.id.MATHS_SIMPLEINTEREST);
            btnSimpleInterest.setTypeface(typeFace);


            rootView.findViewById(R.id.lnStocksShares).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_STOCKSSHARES");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnStockShares = rootView.findViewById(R.id.MATHS_STOCKSSHARES);
            btnStockShares.setTypeface(typeFace);

            rootView.findViewById(R.id.lnTimeAndDistance).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_TIMEANDDISTANCE");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnTimeAndDist = rootView.findViewById(R.id.MATHS_TIMEANDDISTANCE);
            btnTimeAndDist.setTypeface(typeFace);


            // lnTimework sends MATHS_TIMEANDWORK.
            rootView.findViewById(R.id.lnTimework).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_TIMEANDWORK");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnTimework = rootView.findViewById(R.id.MATHS_TIMEANDWORK);
            btnTimework.setTypeface(typeFace);


            rootView.findViewById(R.id.lnTrueDiscount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_TRUEDISCOUNT");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnTrueDisc = rootView.findViewById(R.id.MATHS_TRUEDISCOUNT);
            btnTrueDisc.setTypeface(typeFace);


            // Last Aptitude row: lnVolumeAndSurface sends MATHS_VOLUMEANDSURFACE.
            rootView.findViewById(R.id.lnVolumeAndSurface).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callUnbindDrawable();
                    Intent intent  = new Intent(getActivity(),CollectionDemoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("category","MATHS_VOLUMEANDSURFACE");
                    intent.putExtra("difficulty",DIFFICULTY_LEVEL);
                    startActivity(intent);
                }
            });
            Button btnVolAndSurf = rootView.findViewById(R.id.MATHS_VOLUMEANDSURFACE);
            btnVolAndSurf.setTypeface(typeFace);


            // Returns the Aptitude tree that callUnbindDrawable empties through
            // lnTopAptitudeLayout.
            return rootView;
        }
    }
    /**
     * Schedules the teardown of all recorded page roots. Every call here comes from a click or the
     * back key on the main thread, so the Runnable also runs there, about 500 ms later. The launch
     * or finish already requested therefore goes ahead before the views are emptied.
     */
    private static void callUnbindDrawable(){
        // new Handler() binds to the Looper of the calling thread. Calling this from a thread
        // without a Looper would throw.
        Handler finishActivity = new Handler();
        finishActivity.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any Exception thrown while stripping views is caught. The rest of the block
                // after the failure point is then skipped, including nulling the three fields.
                try {
                    // A field is null when its page never built a view or an earlier run already
                    // cleared it. Two calls within 500 ms post two Runnables, and the second finds
                    // all three fields null.
                    if (lnTopVerbalLayout != null){
                        unbindDrawables(lnTopVerbalLayout);
                    }
                    if (lnTopReasoningLayout != null){
                        unbindDrawables(lnTopReasoningLayout);
                    }
                    if (lnTopAptitudeLayout != null){
                        unbindDrawables(lnTopAptitudeLayout);
                    }
                    // Emptied layouts are let go, so they no longer keep a finished activity.
                    lnTopVerbalLayout = null;
                    lnTopReasoningLayout = null;
                    lnTopAptitudeLayout = null;

                } catch (Exception e) {
                    // Failures are only printed; the Runnable ends normally and nothing is
                    // retried.
                    e.printStackTrace();
                }
            }
        },500);
    }

    /**
     * Depth first: clears the callback of each view's background drawable, recurses into every
     * child, then removes the children of each group. Only backgrounds are detached. For example,
     * a root with two rows, each holding an image and a button, has its four leaves handled, then
     * each row emptied, then the root emptied.
     */
    private static void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            // Detaches the background drawable from this view so it no longer sends invalidation
            // requests to it.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            // Children are processed before removeAllViews below, because removing them first
            // would leave getChildCount at 0 and skip them. The count is read again on each pass
            // but stays fixed, since the recursion empties only the child, not this group.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
