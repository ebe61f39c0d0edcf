/*
 * Lists the puzzle categories. It loads them through DatabaseHandler and copies each one into a
 * new IqaPuzzleMst holding only the id, name and image path. That list goes to PuzzleLevelAdapter,
 * which draws every category as a strip inside one ListView row. Back returns to HomeActivity with
 * CLEAR_TOP.
 */
package com.solratro.interview.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.solratro.interview.HomeActivity;
import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.IqaPuzzleMst;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLevels extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle_levels);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtPuzzleTitle = (TextView) toolbar.findViewById(R.id.txtPuzzleTitle);
        txtPuzzleTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        txtPuzzleTitle.setTextSize(22);

        ArrayList<IqaPuzzleMst> data=new ArrayList<IqaPuzzleMst>();

        DatabaseHandler db = new DatabaseHandler(getApplicationContext());

        List<IqaPuzzleMst> list = db.getPuzzleCategory();
        // Logs the number of categories loaded.
        Log.d("Cat size..",""+list.size() );
        IqaPuzzleMst lIqaPuzzleMstObj = null;

        ArrayList<IqaPuzzleMst> categories = new ArrayList<IqaPuzzleMst>();

        //Copying the categories for the adapter
        for (int lIntLoop = 0; lIntLoop < list.size(); lIntLoop++) {

            lIqaPuzzleMstObj = list.get(lIntLoop);

            // Only the id, category name and image path reach the adapter. The adapter reads
            // exactly these three fields through getId, getPuzzleCategoryName and getImagePath.
            categories.add(new IqaPuzzleMst(lIqaPuzzleMstObj.getId(), lIqaPuzzleMstObj.getPuzzleCategoryName(), lIqaPuzzleMstObj.getImagePath()));
        }

        // Passes the activity itself, because the adapter casts its context to Activity to get a
        // LayoutInflater.
        PuzzleLevelAdapter adapter = new PuzzleLevelAdapter(this,R.layout.puzzle_list_item, categories);
        ListView listViewChapter= (ListView) findViewById(R.id.lstPuzzleLevel);
        listViewChapter.setAdapter(adapter);

        // Closed after copying, so the adapter holds only the copied objects.
        db.close();
    }

    @Override
    public void onBackPressed() {
        // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
        // activities above it are finished.
        Intent intentDetails = new Intent(getApplicationContext(), HomeActivity.class);

        //Flags to clear the stack
        intentDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //Back to the home activity

        startActivity(intentDetails);

    }

    @Override
    protected  void onPause(){
        super.onPause();
        // Requests a garbage collection on every pause. The runtime may ignore the request.
        System.gc();
    }
}
