/*
 * Renders every puzzle category inside a single list row. getView inflates the row layout and, for
 * each IqaPuzzleMst, builds a horizontal strip in code, adding it to the row's linearMain
 * container. Each strip holds a Picasso-loaded drawable named by the item's image path, the
 * category name and a tinted arrow. Each strip carries the category id as its tag. Tapping a strip
 * reads that tag, and the name TextView by child position, then unbinds the container's drawables
 * and opens PuzzleTitles with CLEAR_TOP. All sizes are written in dp and converted with the
 * display density.
 */
package com.solratro.interview.puzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratro.interview.R;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.valueobject.IqaPuzzleMst;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PuzzleLevelAdapter extends ArrayAdapter<IqaPuzzleMst> {

    private final int layoutResourceId;
    private final Context context;
    /**
     * The list given to the constructor. getCount and getView read it directly rather than through
     * ArrayAdapter's own methods.
     */
    private ArrayList<IqaPuzzleMst> data = new ArrayList<>();
    /**
     * Reassigned on every getView call to the container of the newly inflated row.
     */
    private LinearLayout linearMain;

    public PuzzleLevelAdapter(Context context, int layoutResourceId, ArrayList<IqaPuzzleMst> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    /** getView builds every item into one row, so the list has one row, or none when data is empty. */
    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Requires the context to be an Activity; any other Context makes this cast throw
        // ClassCastException.
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();

        // convertView is never used. Each call inflates a fresh row and rebuilds all strips,
        // matching a count of at most one row.
        View rowView = layoutInflater.inflate(layoutResourceId, parent, false);
        linearMain = (LinearLayout)rowView.findViewById(R.id.linearMain);

        //Populating the contents
        for (int i = 0; i < data.size() ; i++ ) {

            IqaPuzzleMst item = data.get(i);

            //1st child linear layout main outer width and height
            LinearLayout linear= new LinearLayout(context);
            // Each strip is full width and 65dp tall. Its weight sum of 5 equals the children's
            // weights 2 + 1 + 2 for image, text and arrow.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(65),2.0f);

            params.gravity = Gravity.FILL_HORIZONTAL;

            linear.setLayoutParams(params);
            // The click listener turns this tag back into the puzzle id string.
            linear.setTag(item.getId());
            linear.setOrientation(LinearLayout.HORIZONTAL);
            linear.setBackgroundResource(R.drawable.window_background);
            linear.setWeightSum(5);

            //image child linear
            LinearLayout imageLinear = new LinearLayout(context);
            LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f);
            imageLinear.setLayoutParams(paramsImg);
            // Pads the image 15dp on the left and 10dp on top and bottom, with none on the right.
            imageLinear.setPadding(convertDpToPixel(15),convertDpToPixel(10),0,convertDpToPixel(10));

            //Image view
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(img_params);
            imageView.setMaxHeight(convertDpToPixel(20));
            imageView.setBackgroundColor(Color.WHITE); //Puzzle img bg
            Picasso img= Picasso.with(context);

            // Resolves the drawable whose name is the item's image path. getIdentifier returns 0
            // when no drawable has that name.
            int imageResourceId = context.getResources().getIdentifier(item.getImagePath(), "drawable", context.getPackageName());
            img.load(imageResourceId).into(imageView);
            imageView.setClickable(false);
            imageLinear.addView(imageView);
            //End image view
            //End image linear

            //Category name linear
            LinearLayout textLinear = new LinearLayout(context);
            LinearLayout.LayoutParams paramsTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            textLinear.setLayoutParams(paramsTxt);
            //End category name linear

            //Category name text view
            TextView txtCatName = new TextView(context);
            LinearLayout.LayoutParams txt_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            txtCatName.setLayoutParams(txt_params);

            // Uses the item's position in data as the view id, so ids run 0, 1, 2 and so on within
            // this row.
            txtCatName.setId(i); //dynamic id for the text view
            txtCatName.setTextSize(19); //Text Size
            txtCatName.setGravity(Gravity.CENTER_VERTICAL);
            txtCatName.setText(item.getPuzzleCategoryName());
            txtCatName.setTag(item.getId());
            txtCatName.setTextColor(Color.BLACK);
            txtCatName.setTypeface(FontUtils.getTypeface(context, FontUtils.FontType.CONTENT_FONT));
            txtCatName.setPadding(convertDpToPixel(8),0,0,0);
            // The child views are not clickable, so taps fall through to the strip's own listener.
            txtCatName.setClickable(false);
            txtCatName.setBackgroundColor(Color.TRANSPARENT);
            textLinear.addView(txtCatName);
            //End category name text view

            //Right arrow linear
            LinearLayout rightArrowLinear = new LinearLayout(context);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f);
            arrowParams.gravity = Gravity.CENTER;
            rightArrowLinear.setLayoutParams(arrowParams);

            rightArrowLinear.setPadding(convertDpToPixel(44),convertDpToPixel(25),convertDpToPixel(14),convertDpToPixel(25)); //Adding padding

            //Rightarrow image
            ImageView rightArrowImage = new ImageView(context);
            LinearLayout.LayoutParams arrow_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rightArrowImage.setLayoutParams(arrow_params);
            // DARKEN keeps, for each channel, the darker of the arrow pixel and the fixed filter
            // colour.
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(0xFFC44032, PorterDuff.Mode.DARKEN);

            rightArrowImage.setImageResource(R.drawable.puzzle_arrow);
            rightArrowImage.setColorFilter(colorFilter);
            rightArrowImage.setMaxHeight(convertDpToPixel(20));
            rightArrowImage.setClickable(false);

            rightArrowLinear.addView(rightArrowImage);
            //End rightarrow image

            //Add child linear to parent linear
            linear.addView(imageLinear);
            // The order matters: the click listener takes child 1 as the text container and its
            // child 0 as the name TextView, so reordering breaks those casts.
            linear.addView(textLinear);
            linear.addView(rightArrowLinear);

            //Add subLinear Layout to MainLinear Layout
            linearMain.addView(linear);

            //Add onclick event for clicking child
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LinearLayout eventLinear = (LinearLayout) v;
                    LinearLayout subLinearLevel2 = (LinearLayout)eventLinear.getChildAt(1);
                    TextView txtcatName = (TextView)subLinearLevel2.getChildAt(0);

                    // The tag holds item.getId(), so an id of 3 becomes the string "3".
                    String lStrPuzzleId = eventLinear.getTag().toString();

                    Intent intent = new Intent(context, PuzzleTitles.class);

                    //Flags to clear the stack
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("puzzleId", lStrPuzzleId);
                    // getText returns a CharSequence, so this extra is stored as a CharSequence
                    // rather than as a String.
                    intent.putExtra("puzzleCategoryName", txtcatName.getText());


                    // Clears drawable callbacks and empties the container of the clicked strip
                    // before the next screen starts.
                    unbindDrawables((View) v.getParent());
                    //Starting puzzle titles activity
                    context.startActivity(intent);

                }
            });

        }

        return rowView;
    }

    /**
     * Walks the tree depth-first. It clears each view's background callback, recurses into the
     * children, then removes them. ImageView source drawables are not touched; only backgrounds
     * are.
     */
    private void unbindDrawables(View view) {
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
     * The argument is in dp. The cast truncates, so 65dp at density 1.5 gives 97.5, which becomes
     * 97 pixels.
     */
    private int convertDpToPixel(int pixel) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixel * scale);

    }
}
