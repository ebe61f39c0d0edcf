/*
 * Builds one list row that stacks a tappable strip for each category. Each strip shows the
 * category image loaded from the app's assets, its name, and a tinted arrow. getView inflates the
 * given layout and fills its linearMain container with every strip at once. Tapping a strip reads
 * the category id from its tag and the name from its text view. It then clears the row through
 * unbindDrawables and opens SelectInterviewTopic with both values as extras.
 */
package com.solratro.interview;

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

import com.solratro.interview.common.FontUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class CategoryAdapter extends ArrayAdapter<CategoryItem> {
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes show up the
     * next time getView builds the row.
     */
    private ArrayList<CategoryItem> data = new ArrayList<>();
    /**
     * Reassigned on each getView call to the container of the newly inflated row.
     */
    private LinearLayout linearMain;
    private final int layoutResourceId;
    /**
     * Must be an Activity: getView casts it to get the layout inflater, and the click handler
     * starts the next screen from it.
     */
    private final Context context;

    public CategoryAdapter(Context context, int layoutResourceId, ArrayList<CategoryItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        new ArrayList<CategoryItem>().addAll(data);
    }

    /** getView builds every item into one row, so the list has one row, or none when data is empty. */
    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        // A new row is inflated on every call rather than reusing convertView, so every strip is
        // rebuilt each time the list draws it.
        View rowView = layoutInflater.inflate(layoutResourceId, parent, false);

        linearMain = (LinearLayout) rowView.findViewById(R.id.linearMain);

        for (int n = 0; n < data.size(); n++) {
            CategoryItem categoryItem = data.get(n);

            //Create linearLayout
            final LinearLayout linear = new LinearLayout(context);
            // Each strip is full width and 65 dp tall. Its three children carry weights 2, 1 and 2
            // against a weight sum of 5.
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(65), 2f);
            linearParam.gravity = Gravity.FILL_HORIZONTAL;
            linear.setLayoutParams(linearParam);
            // The click handler sends this tag as the category id; the text view below carries the
            // same tag.
            linear.setTag(categoryItem.getCategoryId());
            linear.setOrientation(LinearLayout.HORIZONTAL);
            linear.setBackgroundResource(R.drawable.window_background);
            linear.setWeightSum(5);

            //Image Linear
            LinearLayout linearImage = new LinearLayout(context);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2f);
            linearImage.setLayoutParams(params1);
            linearImage.setPadding(convertDpToPixel(15), convertDpToPixel(10), 0, convertDpToPixel(10));
            // Create Image
            ImageView image = new ImageView(context);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
            image.setLayoutParams(params2);
            image.setMaxHeight(convertDpToPixel(20));
            image.setBackgroundColor(Color.WHITE);
            // Image paths are relative to the assets folder, and Picasso loads them into the view
            // asynchronously.
            Picasso.with(context).load("file:///android_asset/" + categoryItem.getImagePath()).into(image);
            // The children are not clickable, so taps on them reach the strip's listener.
            image.setClickable(false);
            linearImage.addView(image);

            //Text Linear
            LinearLayout linearText = new LinearLayout(context);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            linearText.setLayoutParams(params3);

            // TextView
            TextView text = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            text.setLayoutParams(params);
            text.setId(n);
            text.setTextSize(19);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setText(categoryItem.getCategoryName());
            text.setTag(categoryItem.getCategoryId());
            text.setTextColor(Color.BLACK);
            text.setTypeface(FontUtils.getTypeface(context, FontUtils.FontType.CONTENT_FONT));
            text.setPadding(convertDpToPixel(8), 0, 0, 0);
            text.setClickable(false);
            text.setBackgroundColor(Color.TRANSPARENT);
            linearText.addView(text);

            // arrow
            LinearLayout linearArrow = new LinearLayout(context);
            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2f);
            params4.gravity = Gravity.CENTER;
            linearArrow.setLayoutParams(params4);
            linearArrow.setPadding(convertDpToPixel(44), convertDpToPixel(25), convertDpToPixel(14), convertDpToPixel(25));
            // Create Image
            ImageView imageArr = new ImageView(context);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imageArr.setLayoutParams(params5);
            // DARKEN keeps, per channel, the darker of the icon and the opaque red, so light parts
            // of the arrow take the tint.
            PorterDuffColorFilter arrowFilter = new PorterDuffColorFilter(0xffc44032, PorterDuff.Mode.DARKEN);
            imageArr.setImageResource(R.drawable.interview_arrow);
            imageArr.setColorFilter(arrowFilter);
            imageArr.setMaxHeight(convertDpToPixel(20));
            imageArr.setClickable(false);
            linearArrow.addView(imageArr);

            //Add to parent Linear
            linear.addView(linearImage);
            linear.addView(linearText);
            linear.addView(linearArrow);

            //Add parent Linear to Main Linear.
            linearMain.addView(linear);

            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout linear = (LinearLayout) v;
                    // Depends on the build order above: child 1 is the text container, and its
                    // first child is the TextView. Reordering the addView calls breaks these
                    // casts.
                    LinearLayout textLayout = (LinearLayout) linear.getChildAt(1);
                    TextView textView = ((TextView) textLayout.getChildAt(0));
                    // The tag goes through toString(), so SelectInterviewTopic receives the id as
                    // a String extra.
                    String value = linear.getTag().toString();

                    Intent mainIntent = new Intent(context, SelectInterviewTopic.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.putExtra("categoryId", value);
                    // getText() returns a CharSequence, so the name travels as a CharSequence
                    // extra.
                    mainIntent.putExtra("categoryName", textView.getText());
                    // Detaches drawable callbacks and removes every strip from the row that holds
                    // the tapped strip before the next screen starts.
                    unbindDrawables((View) v.getParent());
                    context.startActivity(mainIntent);

                }
            });
        }

        return rowView;
    }

    /**
     * Walks the tree depth-first. It clears each background's callback, recurses into the
     * children, then removes all children from each group. Called with linearMain, it leaves the
     * row empty until getView rebuilds it.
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

    /***
     * Converts dp to pixels.
     * @param top dp value
     * @return pixel value.
     */
    private int convertDpToPixel(int top) {
        // Multiplies dp by display density and truncates; 65 dp at density 1.5 gives 97 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (top * scale);
    }


}
