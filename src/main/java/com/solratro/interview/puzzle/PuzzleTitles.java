/*
 * Lists one category's puzzles. It reads the "puzzleId" and "puzzleCategoryName" extras and loads
 * that category's puzzle details from the database, seeding them first if none exist. It then sets
 * the toolbar title and binds a PuzzleTitleAdapter to the list view. Back always goes to
 * PuzzleLevels, and onPause asks for garbage collection.
 */
package com.solratro.interview.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.IqaPuzzleDtls;

import java.util.ArrayList;

public class PuzzleTitles extends Activity {

    private EditText inputSearch;
    private PuzzleTitleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_puzzle);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ArrayList<IqaPuzzleDtls> dataList = new ArrayList<IqaPuzzleDtls>();
        DatabaseHandler databaseHandler = new DatabaseHandler(
                getApplicationContext());

        Intent puzzleIntent = getIntent();
        String id = puzzleIntent.getStringExtra("puzzleId");
        String puzzleCatName = puzzleIntent
                .getStringExtra("puzzleCategoryName");

        // The extra must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // for null or non-numeric text.
        Integer lIntId = Integer.valueOf(id);
        dataList = databaseHandler.getPuzzleDtlsFromId(lIntId);

        // An empty or null result means the category has no rows yet, so they are inserted and
        // read back once.
        if (dataList == null || dataList.isEmpty()) {
            databaseHandler.insertPuzzleDtls(lIntId);
            dataList = databaseHandler.getPuzzleDtlsFromId(lIntId);
        }

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtView = (TextView) toolBar.findViewById(R.id.txtPuzzleCatName);
        txtView.setText(puzzleCatName);
        txtView.setTypeface(FontUtils.getTypeface(getApplicationContext(),
                FontUtils.FontType.CONTENT_FONT));
        txtView.setTextSize(22);

        Log.d("puzzle size..", "" + dataList.size());

        // The raw id string and category name are handed on so a tapped puzzle can pass them to
        // PuzzleDetails.
        adapter = new PuzzleTitleAdapter(this,
                R.layout.puzzle_title_item, id, puzzleCatName, dataList);

        ListView dataListView = (ListView) findViewById(R.id.lstPuzzle);
        dataListView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        /*
         * We are overriding onBackPressed() to go directly to PuzzleLevels
		 * Activity, after back is pressed here
		 */
        Intent puzzleIntent = new Intent(getApplicationContext(),
                PuzzleLevels.class);
        // With CLEAR_TOP, if PuzzleLevels is already in the task, every activity above it, this
        // one included, is finished. super is not called, so the default back handling does not
        // run.
        puzzleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(puzzleIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // System.gc only asks the runtime to collect garbage; it does not guarantee that
        // collection runs.
        System.gc();
    }


}
