/*
 * Shows a category's puzzles as one ListView row. getCount reports a single row whenever there is
 * data, and getView fills that row in code with one block per puzzle: a coloured divider line or
 * lines, an icon loaded by Picasso, the title, and a favourite marker when the flag is "Y". Each
 * block's inner layout holds the puzzle id as its tag. Tapping a block reads that tag and the
 * title TextView, then clears the built views through unbindDrawables. It then starts
 * PuzzleDetails with the category id and name given to the constructor, and convertDpToPixel
 * scales every dp size by the screen density.
 */
package com.solratro.interview.puzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.IqaPuzzleDtls;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PuzzleTitleAdapter extends ArrayAdapter<IqaPuzzleDtls> {

    /**
     * getView casts this to Activity to get its inflater, so the adapter must be built with an
     * Activity context.
     */
    private final Context context;
    private final int layoutResourceId;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up the next
     * time getView runs.
     */
    private ArrayList<IqaPuzzleDtls> data = new ArrayList<IqaPuzzleDtls>();
    private static DatabaseHandler db;
    private String lStrCategoryName = "";
    private String puzzleCatName = "";
    /**
     * Category id, passed on unchanged as the "id" extra when a puzzle is tapped.
     */
    private String id = "";
    /**
     * Set again on every getView call; the click handler clears whichever container was built most
     * recently.
     */
    private LinearLayout linearMain;

    /**
     * Adapter class for puzzle titles (which contains favourites and all)
     *
     * @param context
     * @param layoutResourceId
     * @param id
     * @param puzzleCatName
     * @param data
     */
    public PuzzleTitleAdapter(Context context, int layoutResourceId, String id, String puzzleCatName,
                              ArrayList<IqaPuzzleDtls> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.puzzleCatName = puzzleCatName;
        this.id = id;
    }

    /** getView builds every item into one row, so the list has one row, or none when data is empty. */
    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : 1;
    }

    /**
     * All puzzles are built inside the single position this adapter exposes, so position is not
     * used to pick an item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // Always inflates a new row and never reuses convertView, so blocks are not added a second
        // time to a recycled row's container.
        row = inflater.inflate(layoutResourceId, parent, false);
        linearMain = (LinearLayout) row.findViewById(R.id.linearMain);

        db = new DatabaseHandler(context);

        int colors[] = new int[data.size()];

        for (int i = 0; i < data.size(); i++) {
            // i % 15 is always between 0 and 14, so colours repeat every 15 puzzles: i = 15 gets
            // the same colour as i = 0.
            switch (i % 15) {
                case 0:
                    colors[i] = Color.parseColor("#D81E73");
                    break;
                case 1:
                    colors[i] = Color.parseColor("#F3C344");
                    break;
                case 2:
                    colors[i] = Color.parseColor("#018675");
                    break;
                case 3:
                    colors[i] = Color.parseColor("#606584");
                    break;
                case 4:
                    colors[i] = Color.parseColor("#A061B9");
                    break;
                case 5:
                    colors[i] = Color.parseColor("#FF44C2");
                    break;
                case 6:
                    colors[i] = Color.parseColor("#13CA31");
                    break;
                case 7:
                    colors[i] = Color.parseColor("#00BCD4");
                    break;
                case 8:
                    colors[i] = Color.parseColor("#026C84");//Teal
                    break;
                case 9:
                    colors[i] = Color.parseColor("#F35A4C");
                    break;
                case 10:
                    colors[i] = Color.parseColor("#E07C44");
                    break;
                case 11:
                    colors[i] = Color.parseColor("#D0BC47");
                    break;
                case 12:
                    colors[i] = Color.parseColor("#34485D");
                    break;
                case 13:
                    colors[i] = Color.parseColor("#D35311");
                    break;
                case 14:
                    colors[i] = Color.parseColor("#D0BC47");//golden2
                    break;
                default:
                    colors[i] = Color.parseColor("#000000");//black
                    break;

            }
        }
        for (int i = 0; i < data.size(); i++) {
            IqaPuzzleDtls objItem = data.get(i);

            /*
               linearBg for every row
             */
            LinearLayout linearBg = new LinearLayout(context);

            // Each block is 160 dp tall and fills the width; the weight of 1 shares any spare
            // height equally between blocks.
            LinearLayout.LayoutParams linearBgParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(160), 1.0f);
            linearBgParams.gravity = Gravity.FILL_HORIZONTAL;
            linearBg.setLayoutParams(linearBgParams);
            linearBg.setTag(objItem.getId());
            linearBg.setOrientation(LinearLayout.VERTICAL);

            View v = new View(context);

            // This line takes the previous puzzle's colour and closes the block above it; it is
            // only added when i != 0.
            LinearLayout.LayoutParams topLineParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(2));
            topLineParams.setMargins(0, 0, 0, convertDpToPixel(10));
            v.setLayoutParams(topLineParams);

            // The i == 0 branch keeps colors[i - 1] from reading index -1, even though this view
            // is not added for the first block.
            if (i == 0) {
                v.setBackgroundColor(colors[i]);
            } else {
                v.setBackgroundColor(colors[i - 1]);
            }

            View view = new View(context);

            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(2));
            // The first block gets a 20 dp top gap. Later blocks get 10 dp, because the closing
            // line before them already adds 10 dp below itself.
            if (i == 0) {
                lparams.setMargins(0, convertDpToPixel(20), 0, 0);
            } else {
                lparams.setMargins(0, convertDpToPixel(10), 0, 0);
            }
            view.setLayoutParams(lparams);
            view.setBackgroundColor(colors[i]);

            FrameLayout frame = new FrameLayout(context);
            frame.setBackgroundResource(R.drawable.puzzle_background);
            FrameLayout.LayoutParams lparamframe = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            frame.setLayoutParams(lparamframe);

            // Created only for flagged puzzles; the same check at the addView call makes sure a
            // null marker is never added.
            ImageView favouritedone = null;
            if (objItem.getFavouriteFlag() != null
                    && "Y".equals(objItem.getFavouriteFlag())) {
                favouritedone = new ImageView(context);
                FrameLayout.LayoutParams lparamfav = new FrameLayout.LayoutParams(
                        convertDpToPixel(15),
                        convertDpToPixel(15));
                // Pins the 15 dp marker to the top-right corner, 7 dp in from each edge.
                lparamfav.gravity = Gravity.RIGHT;
                lparamfav.setMargins(0,convertDpToPixel(7),convertDpToPixel(7),0);
                favouritedone.setLayoutParams(lparamfav);
                favouritedone.setBackgroundColor(Color.TRANSPARENT);
                favouritedone.setBackgroundResource(R.drawable.favourite_done);
                favouritedone.setClickable(false);
            }

        	/*
               nested linearBg_child for every row
             */
            LinearLayout linearBg_child = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            childParams.gravity = (Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            linearBg_child.setLayoutParams(childParams);
            // onClick reads this tag as the puzzle id; it has to stay on this layout because the
            // listener is attached here.
            linearBg_child.setTag(objItem.getId());
            linearBg_child.setOrientation(LinearLayout.VERTICAL);

        	/*
               imgIcon for every row
             */
            ImageView imgIcon = new ImageView(context);

            LinearLayout.LayoutParams lparams_imgIcon = new LinearLayout.LayoutParams(
                    convertDpToPixel(90), convertDpToPixel(90));
            lparams_imgIcon.gravity = (Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            lparams_imgIcon.setMargins(0, convertDpToPixel(5), 0, 0);
            imgIcon.setLayoutParams(lparams_imgIcon);

            imgIcon.setBackgroundColor(Color.TRANSPARENT);
            // Picasso loads the image in the background. Placeholder and error use the same logo,
            // so the logo stays if the path is missing or the load fails.
            Picasso
                    .with(context)
                    .load(objItem.getImagePath())
                    .placeholder(
                            ResourcesCompat.getDrawable(context.getResources(),
                                    R.drawable.logo_puzzles1,
                                    null))
                    .error(ResourcesCompat.getDrawable(context.getResources(),
                            R.drawable.logo_puzzles1,
                            null)).into(imgIcon);
            imgIcon.setClickable(false);

        	/*
               txtTitle for every row
             */
            TextView txtTitle = new TextView(context);

            LinearLayout.LayoutParams lparamstxt = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(30));
            lparamstxt.setMargins(0, 0, 0, convertDpToPixel(15));
            txtTitle.setGravity(Gravity.CENTER);
            txtTitle.setTextColor(Color.BLACK);
            txtTitle.setLayoutParams(lparamstxt);
            txtTitle.setTextSize(20);
            txtTitle.setBackgroundColor(Color.TRANSPARENT);
            // This later call replaces the black set above, so each title takes its block's
            // colour.
            txtTitle.setTextColor(colors[i]);
            txtTitle.setTypeface(FontUtils.getTypeface(context, FontUtils.FontType.CONTENT_FONT));
            txtTitle.setText(objItem.getPuzzleTitle());

            // The order of these two calls matters: the icon is child 0 and the title is child 1,
            // which is the index onClick reads.
            linearBg_child.addView(imgIcon);
            linearBg_child.addView(txtTitle);

            if (i != 0)
                linearBg.addView(v);
            linearBg.addView(view);

            if (objItem.getFavouriteFlag() != null
                    && "Y".equals(objItem.getFavouriteFlag())) {
                // FrameLayout draws later children on top, so the marker sits beneath the content
                // layout added next.
                frame.addView(favouritedone);
            }
            frame.addView(linearBg_child);

            linearBg.addView(frame);
            linearMain.addView(linearBg);

            linearBg_child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LinearLayout clickedLayout =
                            (LinearLayout) v;
                    // Child 1 is the title TextView; its text is sent as "puzzleTitle".
                    TextView textView = (TextView) clickedLayout.getChildAt(1);

                    // The tag is the puzzle's getId() value, turned into a string for the
                    // "puzzleId" extra.
                    String lstrId = clickedLayout.getTag().toString();

                    Intent puzzleIntent = new Intent(context, PuzzleDetails.class);
                    puzzleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    puzzleIntent.putExtra("id", id);
                    puzzleIntent.putExtra("puzzleCatName", puzzleCatName);
                    puzzleIntent.putExtra("puzzleId", lstrId);
                    puzzleIntent.putExtra("puzzleTitle", textView.getText());
                    puzzleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Empties the whole list container before leaving, so the row stays blank
                    // until getView builds it again.
                    unbindDrawables(linearMain);
                    context.startActivity(puzzleIntent);


                }
            });
        }

        return row;
    }

    /**
     * Unbind all activity drawables
     *
     * @param view
     */
    private void unbindDrawables(View view) {
        // Works depth-first. It detaches each background drawable's callback and recurses into
        // children, then removes all children only after the loop, so indices do not shift while
        // iterating.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Multiplies by density and truncates. For example, 160 dp at density 1.5 gives 240 px, and 15
     * dp gives 22.5, which truncates to 22.
     */
    private int convertDpToPixel(int pixel) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pixel * scale);
    }

}
