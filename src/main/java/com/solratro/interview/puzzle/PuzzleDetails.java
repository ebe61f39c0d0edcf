/*
 * Shows one puzzle's description, chosen by the "puzzleId" extra, and wires four buttons around
 * it: a favourite toggle that writes "Y" or "N" through DatabaseHandler, a rough-work dialog
 * holding a CanvasView with colour buttons, a plain-text share chooser, and a dialog showing the
 * stored solution. onCreate reads every intent extra first. It then loads the puzzle row once and
 * copies its id, description and solution into fields that the click listeners read later. When
 * the puzzle id extra is null or empty, only the toolbar title is set and no button gets a
 * listener. A back press rebuilds the intent for PuzzleTitles from the extras kept here.
 */
package com.solratro.interview.puzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.solratro.interview.R;
import com.solratro.interview.aptitude.CanvasView;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.IqaPuzzleDtls;

/**
 * Puzzle details page
 */
public class PuzzleDetails extends Activity{

    /**
     * Filled from the loaded puzzle in onCreate, so that the favourite, share and solution
     * listeners, which run later, can read them. They keep "" and 0 when no puzzle id arrives.
     */
    String lStrPuzzleDesc = "";
    String lStrPuzzleSolution = "";
    int lIntId = 0;

    /**
     * The title font, reused for the description, both dialog close buttons and the solution text.
     */
    Typeface tfthin;

    DatabaseHandler db;
    /**
     * This field and the next are kept only so that onBackPressed can rebuild the intent for the
     * titles screen.
     */
    private String lStrId = "";
    private String lStrPuzzleCatName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle_details);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tfthin = FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.TITLE_FONT);
        //Receiving the Data from the previous activity
        Intent previousIntent = getIntent();
        // getStringExtra returns null when the key is absent, which the check before loading
        // handles.
        String lStrPuzzleId = previousIntent.getStringExtra("puzzleId");
        String lStrPuzzleTitle = previousIntent.getStringExtra("puzzleTitle");
        lStrId = previousIntent.getStringExtra("id");

        lStrPuzzleCatName = previousIntent.getStringExtra("puzzleCatName");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title TextView is looked up inside the toolbar, not in the whole layout.
        TextView txtPuzzleTitle = (TextView) toolbar.findViewById(R.id.txtPuzzleTitle);
        txtPuzzleTitle.setText(lStrPuzzleTitle);
        txtPuzzleTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));
        txtPuzzleTitle.setTextSize(20);

        db = new DatabaseHandler(getApplicationContext());
        // Skips the load and all button wiring for a null or empty id. A non-numeric id still
        // makes Integer.valueOf throw NumberFormatException.
        if (lStrPuzzleId != null && !"".equals(lStrPuzzleId)) {
            final IqaPuzzleDtls lObjPuzzleDtlsObject = db.getPuzzleDtlsById(Integer.valueOf(lStrPuzzleId));
            TextView txtPuzzleDescription = (TextView) findViewById(R.id.txtPuzzleDesc);
            // The favourite toggle writes against this id from the loaded row, not against the
            // string extra.
            lIntId = lObjPuzzleDtlsObject.getId();
            lStrPuzzleDesc = lObjPuzzleDtlsObject.getPuzzleDesc();
            txtPuzzleDescription.setText( lStrPuzzleDesc );
            txtPuzzleDescription.setTypeface(tfthin);
            //description text end

            lStrPuzzleSolution = lObjPuzzleDtlsObject.getPuzzleSolution();

            final MaterialFavoriteButton btnPuzzleFavourite = (MaterialFavoriteButton) findViewById(R.id.btnPuzzleFavourite);
            // Only the exact value "Y" shows the button as favourite. Null, "N" or any other value
            // shows it unfavourited.
            if(lObjPuzzleDtlsObject.getFavouriteFlag()!= null && "Y".equals(lObjPuzzleDtlsObject.getFavouriteFlag())){
                btnPuzzleFavourite.setFavorite(true);
            } else{
                btnPuzzleFavourite.setFavorite(false);
            }

            btnPuzzleFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterialFavoriteButton favoriteButton = (MaterialFavoriteButton) view;
                    // Flips the button's current state and stores the new one. For example, a
                    // button that shows favourite is set to false and "N" is written for lIntId.
                    if(favoriteButton.isFavorite()){
                        favoriteButton.setFavorite(false);
                        db.setPuzzleAsFavourite(lIntId, "N");
                    } else{
                        favoriteButton.setFavorite(true);
                        db.setPuzzleAsFavourite(lIntId, "Y");
                    }
                }
            });

            //btnRoughWork button click logic -- starts
            View btnRoughWork =findViewById(R.id.btnRoughWork);
            btnRoughWork.setOnClickListener(new View.OnClickListener() {
                // Each click builds a new Dialog and reassigns this field, so the colour and clear
                // buttons always act on the canvas of the dialog they belong to.
                private CanvasView customCanvas;

                @Override
                public void onClick(View v) {
                    // custom dialog
                    final Dialog dialog = new Dialog(v.getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.puzzle_rough_work);

                    //set the dialog height to match parent
                    final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    // copyFrom keeps the dialog window's other attributes, so only the width (wrap
                    // content) and the height (full parent) change.
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(lp);

                    dialog.show();

                    Button closeButton = (Button) dialog.findViewById(R.id.close);
                    closeButton.setTypeface(tfthin);
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The colour and clear handlers below read customCanvas only when tapped and
                    // forward to the matching CanvasView method.
                    customCanvas = (CanvasView) dialog.findViewById(R.id.signature_canvas);

                    Button mButtonRed = (Button) dialog.findViewById(R.id.buttonRed);
                    mButtonRed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            customCanvas.onClickRed(view);

                        }
                    });

                    Button mButtonGreen = (Button) dialog.findViewById(R.id.buttonGreen);
                    mButtonGreen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customCanvas.onClickGreen(view);
                        }
                    });

                    Button mButtonBlue = (Button) dialog.findViewById(R.id.buttonBlue);
                    mButtonBlue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customCanvas.onClickBlue(view);
                        }
                    });

                    Button mButtonAmber = (Button) dialog.findViewById(R.id.buttonAmbar);
                    mButtonAmber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customCanvas.onClickAmbar(view);
                        }
                    });

                    Button mButtonGray = (Button) dialog.findViewById(R.id.buttonGray);
                    mButtonGray.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customCanvas.onClickGray(view);
                        }
                    });

                    Button mButtonClear = (Button) dialog.findViewById(R.id.buttonClearCanvas);
                    mButtonClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customCanvas.clearCanvas();
                        }
                    });

                }
            });
            //btnRoughWork button click logic -- ends

            View imgbtnShare = findViewById(R.id.btnPuzzleShare);
            imgbtnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Embeds the description captured at load time. createChooser makes the user
                    // pick a receiving app on each share.
                    String shareBodyText = "Hey, \n\nThis is an awesome puzzle to solve : \n\n"
                            + lStrPuzzleDesc
                            + "\n\nFor more such puzzles, download Aptitude Test Preparation app : https://link.example/aptitude";
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBodyText);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            });

            // Shows a fresh dialog on every tap. The solution text and fonts are set before show,
            // and the close button only dismisses that dialog.
            View imgbtnSolution = findViewById(R.id.btnPuzzleSolution);
            imgbtnSolution.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // custom dialog
                    final Dialog dialog = new Dialog(v.getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.puzzle_solution);

                    //set the dialog height to match parent
                    final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(lp);

                    TextView txtReadTitle = (TextView) dialog.findViewById(R.id.txtReadTitle);
                    txtReadTitle.setTypeface(FontUtils.getTypeface(getApplicationContext(), FontUtils.FontType.CONTENT_FONT));

                    TextView txtSolutionDesc = (TextView) dialog.findViewById(R.id.txtPuzzleSolution);
                    txtSolutionDesc.setTypeface(tfthin);
                    txtSolutionDesc.setText(lStrPuzzleSolution);

                    dialog.show();

                    Button closeButton = (Button) dialog.findViewById(R.id.btnclose);
                    closeButton.setTypeface(tfthin);
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }

            });

        }

        db.close();

    }

    @Override
    protected  void onPause(){
        super.onPause();
        // Asks the VM for a garbage collection each time the screen pauses. The runtime may ignore
        // the request.
        System.gc();
    }



    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if PuzzleTitles is already in the task, the activities
        // above it, including this one, are finished.
        Intent intentDetails = new Intent(getApplicationContext(), PuzzleTitles.class);
        //Flags to clear the stack
        intentDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The received "id" extra goes back under the key "puzzleId", and "puzzleCatName" goes
        // back as "puzzleCategoryName".
        intentDetails.putExtra("puzzleId", lStrId);
        intentDetails.putExtra("puzzleCategoryName", lStrPuzzleCatName);

        //Back to the puzzle titles
        startActivity(intentDetails);
    }
}
