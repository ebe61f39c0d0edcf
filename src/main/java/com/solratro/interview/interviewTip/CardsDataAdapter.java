/*
 * Binds IqaTipsTopicMpg items to tip cards: each card shows the topic name in the content font, an
 * optional image fetched by Picasso, and the description in black title font. getView never
 * inflates a layout. It fills the contentView it is handed, which must be non-null and already
 * contain the interview_tips_card views.
 */
package com.solratro.interview.interviewTip;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratro.interview.R;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;
import com.squareup.picasso.Picasso;

class CardsDataAdapter extends ArrayAdapter<IqaTipsTopicMpg> {

    /**
     * Only the card layout is passed here; items arrive later through add().
     */
    public CardsDataAdapter(Context context) {
        super(context, R.layout.interview_tips_card);
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
    	IqaTipsTopicMpg lTopic = getItem(position);

        TextView lTopicName = (TextView) contentView.findViewById(R.id.txtTopicName);
        lTopicName.setText(lTopic.getTopicName());
        lTopicName.setTypeface(FontUtils.getTypeface(getContext(),FontUtils.FontType.CONTENT_FONT));

        Context context = getContext();

        LinearLayout lnTopicImage = (LinearLayout) contentView.findViewById(R.id.lnTopic);

        // With an image path, Picasso loads it into topicImage and shows error_image until it
        // arrives. With no path, the second child of lnTopic is removed so no empty image slot
        // remains.
        if(lTopic.getImagePath() != null){
            ImageView lImgTopic = (ImageView) contentView.findViewById(R.id.topicImage);
            Picasso.with(context).load(lTopic.getImagePath()).placeholder(R.drawable.error_image).into(lImgTopic);
        }
        else{
            lnTopicImage.removeView(lnTopicImage.getChildAt(1));
        }

        TextView lTopicDesc = (TextView) contentView.findViewById(R.id.txtTopicDesc);
        lTopicDesc.setTextColor(Color.BLACK);
        lTopicDesc.setTypeface(FontUtils.getTypeface(getContext(),FontUtils.FontType.TITLE_FONT));
        lTopicDesc.setText(lTopic.getTopicDesc());

        return contentView;
    }
    
    /**
     * Returns true as soon as any network reported by ConnectivityManager is CONNECTED; a missing
     * service or network array gives false.
     */
    private boolean isConnectedToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
          if (connectivity != null) {
              NetworkInfo[] info = connectivity.getAllNetworkInfo();
              if (info != null) {
                  for (int i = 0; i < info.length; i++) {
                      if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                          return true;
                      }
                  }
              }
          }
          return false;
    }
}
