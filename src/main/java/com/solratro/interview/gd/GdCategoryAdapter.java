/*
 * Shows all question categories inside a single list row: getView inflates the row layout and
 * fills its linearMain container with one hand-built horizontal row per CategoryItem, each holding
 * an asset icon, the category name and an arrow. Each row's click handler reads the category id
 * from the row tag and loads that category's questions through the shared static DatabaseHandler,
 * seeding them first if none exist. It then closes the handler and either opens GdQuestionList
 * with the id and name or shows a toast. getView opens a new handler on every call, and a click
 * closes it and sets it to null.
 */
package com.solratro.interview.gd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solratro.interview.CategoryItem;
import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.gd.valueobject.GdQuestion;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class GdCategoryAdapter extends ArrayAdapter<CategoryItem> {
    private ArrayList<CategoryItem> data = new ArrayList<>();
    /**
     * Static, so every instance of this adapter shares one handler; getView replaces it on each
     * call and the click handler closes it, sets it to null and recreates it when it finds null.
     */
    private static DatabaseHandler db;
    private final Context context;
    private final int layoutResourceId;
    /**
     * Points at the container inside the most recently inflated row view, overwritten by each
     * getView call.
     */
    private LinearLayout linearMain;

    /**
     * The same list goes to ArrayAdapter and to the data field, so both read the same items.
     */
    public GdCategoryAdapter(Context context,int layoutId,ArrayList<CategoryItem> data) {
        super(context, layoutId,data);
        this.layoutResourceId=layoutId;
        this.context=context;
        this.data=data;
    }

    /** getView builds every item into one row, so the list has one row, or none when data is empty. */
    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh handler is opened on every getView call and stored in the shared static field,
        // replacing whatever was there.
        db = new DatabaseHandler(context);
        // convertView is ignored, so each call inflates a new row view and rebuilds every category
        // row inside it.
        View rowView = ((Activity)context).getLayoutInflater().inflate(layoutResourceId, parent, false);
         linearMain = (LinearLayout) rowView.findViewById(R.id.linearMain);
        for(int i=0;i<data.size();i++) {
            CategoryItem category =data.get(i);
            LinearLayout row = new LinearLayout(context);
            // Rows are 65 dp tall with weight 2 inside linearMain.
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(65), 2);
            rowParams.gravity = Gravity.FILL_HORIZONTAL;
            row.setLayoutParams(rowParams);
            // The click handler reads this tag back and parses its string form with
            // Integer.parseInt, so the id's string form must be a plain integer or the click
            // throws NumberFormatException.
            row.setTag(category.getCategoryId());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setBackgroundResource(R.drawable.window_background);
            // The three children added below carry weights 2, 1 and 2, which add up to this sum of
            // 5.
            row.setWeightSum(5);

            LinearLayout linearIcon = new LinearLayout(context);
            linearIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2));
            linearIcon.setPadding(convertDpToPixel(15), convertDpToPixel(10), 0, convertDpToPixel(10));

            ImageView image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            image.setMaxHeight(convertDpToPixel(20));
            image.setBackgroundColor(Color.WHITE);
            Picasso.with(context).load("file:///android_asset/" + category.getImagePath()).into(image);
            image.setClickable(false);
            linearIcon.addView(image);

            LinearLayout categoryLinear = new LinearLayout(context);
            categoryLinear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            TextView categoryVw = new TextView(context);
            categoryVw.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Text view ids run from 0 to data.size()-1, matching the item index.
            categoryVw.setId(i);
            categoryVw.setTextSize(19);
            categoryVw.setGravity(Gravity.CENTER_VERTICAL);
            categoryVw.setText(category.getCategoryName());
            categoryVw.setTag(category.getCategoryId());
            categoryVw.setTextColor(Color.BLACK);
            categoryVw.setTypeface(FontUtils.getTypeface(context, FontUtils.FontType.CONTENT_FONT));
            categoryVw.setPadding(convertDpToPixel(8), 0, 0, 0);
            categoryVw.setClickable(false);
            categoryVw.setBackgroundColor(Color.TRANSPARENT);
            categoryLinear.addView(categoryVw);

            LinearLayout linearArrow = new LinearLayout(context);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2);
            arrowParams.gravity = Gravity.CENTER;
            linearArrow.setLayoutParams(arrowParams);
            linearArrow.setPadding(convertDpToPixel(44), convertDpToPixel(25), convertDpToPixel(14), convertDpToPixel(25));
            ImageView arrow = new ImageView(context);
            arrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            arrow.setImageResource(R.drawable.gd_arrow);
            arrow.setMaxHeight(convertDpToPixel(20));
            arrow.setClickable(false);
            linearArrow.addView(arrow);

            // Child order matters: the click handler takes child 1 as the name container and its
            // child 0 as the TextView, so inserting a view before these breaks the casts.
            row.addView(linearIcon);
            row.addView(categoryLinear);
            row.addView(linearArrow);
            linearMain.addView(row);

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout row=(LinearLayout)v;
                    LinearLayout catLayout=(LinearLayout)row.getChildAt(1);
                    TextView tv=(TextView)catLayout.getChildAt(0);
                    String categoryId=row.getTag().toString();

                    // A previous click may have closed the handler and left the field null, so it
                    // is reopened here.
                    if(db==null) db = new DatabaseHandler(context);
                    List<GdQuestion> questions=db.getGdQuestionsFromCategory(Integer.parseInt(categoryId));
                    // Seed the category's questions on first access
                    if(questions.isEmpty()) {
                        db.insertGdQuestion(Integer.parseInt(categoryId));
                        questions=db.getGdQuestionsFromCategory(Integer.parseInt(categoryId));
                    }
                    // A category whose seeding still yields no questions falls to the toast
                    // branch.
                    if(questions!=null && !questions.isEmpty()) {
                        // The handler is closed and cleared on both branches, so the next click or
                        // getView opens a new one.
                        db.close();
                        db=null;
                        Intent intent = new Intent(v.getContext(), GdQuestionList.class);
                        // FLAG_ACTIVITY_CLEAR_TOP makes an existing GdQuestionList instance in the
                        // task come to the top and clears the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("categoryId", categoryId);
                        // The category name is taken from the tapped row's TextView and passed as
                        // a CharSequence extra.
                        intent.putExtra("categoryName", tv.getText());
                        // The drawn rows are torn down before the next screen starts, so the
                        // tapped row's linearMain is empty afterwards.
                        unbindDrawables((View) v.getParent());
                        context.startActivity(intent);
                    } else {
                        db.close();
                        db=null;
                        Toast.makeText(context, "No Questions available for this category.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        // The single returned view holds every category row built in the loop.
        return rowView;
    }


    /**
     * Walks the tree depth first, detaching each background drawable's callback, then removing all
     * children of each group only after its children have been processed.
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
     * Treats input as dp and returns pixels: input times density, truncated. For example, 15
     * at density 1.5 gives 22.
     */
    private int convertDpToPixel(int input){
        Resources r = context.getResources();
        return (int) (input * r.getDisplayMetrics().density);
    }
}
