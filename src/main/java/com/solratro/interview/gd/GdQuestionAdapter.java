/*
 * Shows a list of GD questions inside a single list row: getView fills the inflated row's
 * linearMain with one numbered text row per GdQuestion, each followed by a dotted separator. While
 * building the rows it copies each question's favourite flag and id into two parallel arrays
 * indexed by position. A row click opens GdQuestionFragment with the tapped position and id plus
 * both arrays, so getView must have run before any click. One constructor sets category mode,
 * which passes the category id and name; the other sets favourites mode, which passes a
 * fromFavourite marker instead.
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

import com.solratro.interview.R;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.gd.valueobject.GdQuestion;

import java.util.ArrayList;

public class GdQuestionAdapter extends ArrayAdapter<GdQuestion> {
    private ArrayList<GdQuestion> data = new ArrayList<>();
    private final Context context;
    private final int layoutResourceId;
    private LinearLayout linearMain;
    private String categoryId="";
    private String categoryName="";
    /**
     * Stays empty in category mode and becomes Y only through the favourites constructor; the
     * click handler checks for exactly Y.
     */
    private String fromFavourite="";
    /**
     * Both arrays are sized to the question count at construction and filled by getView, with
     * index i matching row i.
     */
    private String[] favouriteFlags=null;
    private int[] questionIds=null;

    public GdQuestionAdapter(Context context, int layoutId, ArrayList<GdQuestion> questions, String categoryName, String categoryId) {
        super(context, layoutId,questions);
        this.layoutResourceId=layoutId;
        this.context=context;
        this.data=questions;
        this.categoryId=categoryId;
        this.categoryName=categoryName;
        this.favouriteFlags=new String[questions.size()];
        this.questionIds=new int[questions.size()];
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays null if inflation throws, and the catch below then returns null.
        View rowView = null;
        try {
            rowView = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);
            linearMain = (LinearLayout) rowView.findViewById(R.id.linearMain);
            LinearLayout row;
            // Display numbers start at 1 while row tags start at 0, so qNo is always i + 1.
            int qNo = 1;
            for (int i = 0; i < data.size(); i++) {
                GdQuestion question = data.get(i);
                // The arrays keep their construction size, so this write assumes data has not
                // grown since then; an overflow would be caught by the catch below.
                this.favouriteFlags[i] = question.getFavouriteFlag();
                this.questionIds[i] = question.getId();
                row = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(55));
                rowParams.gravity = Gravity.FILL_HORIZONTAL;
                row.setLayoutParams(rowParams);
                row.setOrientation(LinearLayout.HORIZONTAL);
                // The zero-based index becomes the questionNo extra; for example, the third row
                // shows 3. but sends 2.
                row.setTag(i);
                row.setWeightSum(10);
                LinearLayout questionLinear = new LinearLayout(context);
                questionLinear.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                TextView questionVw = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                questionVw.setLayoutParams(layoutParams);
                questionVw.setId(i);
                questionVw.setTextSize(19);
                questionVw.setText(qNo + ".  " + question.getQuestion());
                questionVw.setTag(question.getAnswer());
                questionVw.setTextColor(Color.BLACK);
                questionVw.setGravity(Gravity.CENTER_VERTICAL);
                questionVw.setTypeface(FontUtils.getTypeface(context, FontUtils.FontType.CONTENT_FONT));
                questionVw.setClickable(false);
                questionVw.setBackgroundColor(Color.TRANSPARENT);
                // The question id rides on the inner layout's tag, and the click handler reads it
                // back as the questionId extra.
                questionLinear.setTag(question.getId());
                questionLinear.addView(questionVw);
                row.addView(questionLinear);

                linearMain.addView(row);

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinearLayout row=(LinearLayout) v;
                        LinearLayout qLayout=(LinearLayout)row.getChildAt(0);
                        Intent intent = new Intent(context, GdQuestionFragment.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Category mode sends the category id and name; favourites mode sends only
                        // the marker, so the receiver must accept either set.
                        if(!fromFavourite.equals("Y")) {
                            intent.putExtra("categoryId", categoryId);
                            intent.putExtra("categoryName", categoryName);
                        } else
                            intent.putExtra("fromFavourite", "Y");
                        intent.putExtra("questionNo", row.getTag().toString());
                        intent.putExtra("questionId",qLayout.getTag().toString() );
                        intent.putExtra("favouriteFlags", favouriteFlags);
                        intent.putExtra("questionIds", questionIds);
                        // Removes every drawn row from linearMain and detaches their drawables
                        // before the next screen starts.
                        unbindDrawables(linearMain);
                        context.startActivity(intent);
                    }
                });

                // A 10 dp dotted separator follows each question row, including the last one.
                ImageView imageLine = new ImageView(context);
                imageLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDpToPixel(10)));
                // The separator is drawn in software rather than with hardware acceleration.
                imageLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                imageLine.setImageResource(R.drawable.dotted);
                linearMain.addView(imageLine);
                qNo++;
            }
        } catch(Exception e){e.printStackTrace();}
        return rowView;
    }

    /**
     * Favourites mode: categoryId and categoryName keep their empty defaults and only
     * fromFavourite is set.
     */
    public GdQuestionAdapter(Context context, int layoutId, ArrayList<GdQuestion> questions) {
        super(context, layoutId,questions);
        this.layoutResourceId=layoutId;
        this.context=context;
        this.data=questions;
        this.favouriteFlags=new String[questions.size()];
        this.questionIds=new int[questions.size()];
        this.fromFavourite = "Y";
    }

    /** getView builds every item into one row, so the list has one row, or none when data is empty. */
    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : 1;
    }

    /**
     * Recurses depth first, clearing each background drawable's callback, then removes a group's
     * children after visiting them.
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
     * Multiplies dp by screen density and truncates; for example, 55 at density 2.0 gives 110 and
     * 10 at 1.5 gives 15.
     */
    private int convertDpToPixel(int input){
        Resources r = context.getResources();
        return (int) (input * r.getDisplayMetrics().density);
    }
}
