/*
 * Draws every tip category as a hand-built row inside the linearMain container of a single list
 * row; each row shows the category's asset image, its name and an arrow. getCount and getView work
 * together: the list reports one row, and that row holds all categories. Tapping a row makes sure
 * the category's topics exist in the database, inserting them when none are found. It then clears
 * the container and opens InterviewTipsActivity with the category id and name.
 */
package com.solratro.interview.interviewTip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratro.interview.CategoryItem;
import com.solratro.interview.R;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class InterviewTipsCategoryAdapter extends ArrayAdapter<CategoryItem> {

	/**
	 * Must be an Activity: getView casts it to reach the layout inflater, and onClick starts the
	 * next screen with it.
	 */
	private final Context context;
	private final int layoutResourceId;
	private LinearLayout linearMain ;
	private ArrayList<CategoryItem> data = new ArrayList<CategoryItem>();
	/**
	 * Opened in the constructor, closed and set to null after each tap, and reopened by the next
	 * tap.
	 */
	private DatabaseHandler db = null;

	public InterviewTipsCategoryAdapter(Context context, int layoutResourceId, ArrayList<CategoryItem> lLstCategory) {
		super(context, layoutResourceId, lLstCategory);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = lLstCategory;
		db = new DatabaseHandler(context);
	}

	/** getView builds every item into one row, so the list has one row, or none when data is empty. */
	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a fresh row and rebuilds views for all
		// categories.
		View rowView = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);

		linearMain = (LinearLayout) rowView.findViewById(R.id.linearMain);
		LinearLayout linear;
		LinearLayout mainLayout = null;
		LinearLayout textLayout = null;
		LinearLayout arrowLayout = null;
		LinearLayout.LayoutParams param = null;
		ImageView imageItem ;
		TextView textItem;

		for (int i = 0; i < data.size(); i++) {

			CategoryItem lCategory = data.get(i);

			linear = new LinearLayout(context);
			// Each row is 65dp high. Its three children all ask for the full width with weights 2,
			// 1 and 2 out of a sum of 5, and LinearLayout subtracts the overflow by weight. With
			// width W and padding ignored, the overflow is 2W, so the image part gets W - 4W/5 =
			// W/5, the name 3W/5 and the arrow W/5.
			param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, convertDpToPixel(65), 2.0f);
			param.gravity = Gravity.FILL_HORIZONTAL;
			linear.setLayoutParams(param);
			// The category id stored as the tag is what the click listener reads back.
			linear.setTag(lCategory.getCategoryId());
			linear.setOrientation(LinearLayout.HORIZONTAL);
			linear.setBackgroundResource(R.drawable.window_background);
			linear.setWeightSum(5);

			// Inner linear-1
			mainLayout = new LinearLayout(context);
			mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 2.0f));
			mainLayout.setPadding(convertDpToPixel(15),convertDpToPixel(10),convertDpToPixel(10),convertDpToPixel(10));

			imageItem = new ImageView(context);
			imageItem.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			imageItem.setMaxHeight(convertDpToPixel(20));
			imageItem.setBackgroundColor(Color.WHITE);
			// Image paths are relative to the app's assets folder.
			Picasso.with(context).load("file:///android_asset/"+lCategory.getImagePath()).into(imageItem);
			imageItem.setClickable(false);

			mainLayout.addView(imageItem);

			// Inner linear-2
			textLayout = new LinearLayout(context);
			textLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));

			textItem = new TextView(context);
			textItem.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			textItem.setId(i);
			textItem.setTextSize(19);
			textItem.setGravity(Gravity.CENTER_VERTICAL);
			textItem.setText(lCategory.getCategoryName());
			textItem.setTag(lCategory.getCategoryId());
			textItem.setTextColor(Color.BLACK);
			textItem.setTypeface(FontUtils.getTypeface(context,FontUtils.FontType.CONTENT_FONT));
			textItem.setPadding(convertDpToPixel(8),0,0,0);
			textItem.setClickable(false);
			textItem.setBackgroundColor(Color.TRANSPARENT);

			textLayout.addView(textItem);

			// Inner linear-3
			arrowLayout = new LinearLayout(context);
			param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 2.0f);
			param.gravity = Gravity.CENTER;
			arrowLayout.setLayoutParams(param);
			arrowLayout.setPadding(convertDpToPixel(44),convertDpToPixel(25),convertDpToPixel(14),convertDpToPixel(25));

			imageItem = new ImageView(context);
			imageItem.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			imageItem.setImageResource(R.drawable.tip_arrow);
			imageItem.setMaxHeight(convertDpToPixel(20));
			imageItem.setClickable(false);

			arrowLayout.addView(imageItem);

			linear.addView(mainLayout);
			linear.addView(textLayout);
			linear.addView(arrowLayout);

			linearMain.addView(linear);

			linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinearLayout linearParent = (LinearLayout) v;
					// The name is read from the first child of the second inner layout, so the
					// inner layouts must keep being added in the order image, name, arrow.
					LinearLayout linearChild = (LinearLayout) linearParent.getChildAt(1);
					TextView tv = (TextView) linearChild.getChildAt(0);
					String tipCategoryId = linearParent.getTag().toString();

					// Topics are inserted only when the category has none, so repeat taps do not
					// duplicate them. A previous tap may have closed db and set it to null, so it is
					// reopened first.
					if(db==null) db = new DatabaseHandler(context);
					// The tag, an id turned into a string, is parsed back to an Integer for the
					// lookup and the insert.
					List<IqaTipsTopicMpg> lLstTopic = db.getTopicFromTipId(Integer.valueOf(tipCategoryId));
					if(lLstTopic == null || lLstTopic.isEmpty())
						db.insertTipsTopic(Integer.valueOf(tipCategoryId));

					// close db connection
					db.close();
					db = null;

					Intent intent = new Intent(context, InterviewTipsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("tipTitle", tv.getText());
					// Sent as a string; InterviewTipsActivity parses it with Integer.valueOf.
					intent.putExtra("tipId", tipCategoryId);
					// Detaches drawable callbacks and removes all rows from the container that holds
					// the tapped one before the next screen starts.
					unbindDrawables((View) v.getParent());
					context.startActivity(intent);
				}
			});
		}

		return rowView;
	}


	/**
	 * Walks the tree depth-first, clearing each background's drawable callback, and removes all of
	 * a group's children after visiting them.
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
	 * Scales dp by screen density and truncates: at density 1.5, 15dp gives 22px; at 2.0, 65dp
	 * gives 130px.
	 */
	private int convertDpToPixel(int dp){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return (int)(dp * metrics.density);
	}
}
