/*
 * Shows interview-tip topics as a swipeable card stack, loaded either from the favourites (extra
 * fromFavourite = "Y") or for one tip category (extra tipId). After each discard, the toolbar
 * title shows the top card's category name and the favourite button mirrors that card's flag. That
 * flag is kept in lMapQueFavFlag and written to the database on every toggle. Back shows an
 * interstitial ad when one has loaded and leaves only once it closes, through goBackAfterAd.
 * goBackAfterAd nulls the fields and closes the database, then returns to the favourites, resume
 * or tip-category screen, depending on how the activity was opened.
 */
package com.solratro.interview.interviewTip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.solratro.interview.R;
import com.solratro.interview.ResumeActivity;
import com.solratro.interview.common.AdHandler;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.favourite.FavouriteTypeActivity;
import com.solratro.interview.interviewTip.valueobject.IqaTipsCategoryMst;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;
import com.wenchao.cardstack.CardStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InterviewTipsActivity extends Activity {

    private CardStack mCardStack;
    private CardsDataAdapter mCardAdapter;
    /**
     * These three fields are static, so every instance of this activity shares them and they
     * outlive it; onCreate reassigns applicationContext and db each time.
     */
    private static Context applicationContext;
    private static DatabaseHandler db = null;
    private List<IqaTipsTopicMpg> lLstTopic;
    /**
     * lMapQueFavFlag maps topic id to its "Y"/"N" favourite flag; lMapTipIdNameMpg maps tip id to
     * category name and stays null when no categories are found.
     */
    private Map<Integer,String> lMapQueFavFlag = null,lMapTipIdNameMpg = null;
    private MaterialFavoriteButton btnFavourite;
    private TextView mTitle;
    private boolean fromFavourite = false,fromResume = false;
    private InterstitialAd mInterstitialAd;
    /**
     * Set to 1 when Back shows the ad, so that onAdClosed knows to reset it to 0 and navigate
     * away.
     */
    private static int clickStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interview_tips);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        applicationContext = this.getApplicationContext();

        // Requested at start-up so the ad can finish loading before Back is pressed; until it
        // loads, Back leaves at once.
        mInterstitialAd = AdHandler.requestNewInterstitial(applicationContext);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if(clickStatus ==1){
                    clickStatus = 0;
                    goBackAfterAd();
                }
            }
        });

        db = new DatabaseHandler(applicationContext);

        String lTipId = "",lTitle = "";
        Intent intent = getIntent();
        String lFavStatus = intent.getStringExtra("fromFavourite");
        String fromResumeStatus = intent.getStringExtra("fromResume");
        lLstTopic = new ArrayList<IqaTipsTopicMpg>();

        // Favourites mode ignores tipId and tipTitle, so the title starts empty and is filled from
        // the category map further down.
        if(lFavStatus != null && "Y".equalsIgnoreCase(lFavStatus)){
            fromFavourite = true;
            lLstTopic = db.getFavouriteTips();
        }
        else{
            lTipId = intent.getStringExtra("tipId");
            lTitle = intent.getStringExtra("tipTitle");

            if(lTipId != null && !"".equals(lTipId)){
                // tipId must be numeric, since Integer.valueOf throws NumberFormatException
                // otherwise. A missing or empty tipId leaves the topic list empty.
                int tipId = Integer.valueOf(lTipId);
                lLstTopic = db.getTopicFromTipId(tipId);
            }
            if(fromResumeStatus != null && "Y".equalsIgnoreCase(fromResumeStatus)) fromResume = true;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) toolbar.findViewById(R.id.txtTipTitle);
        mTitle.setText(lTitle);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(FontUtils.getTypeface(applicationContext,FontUtils.FontType.CONTENT_FONT));
        mTitle.setTextSize(22);

        // add interview tip topics to CardStack
        mCardStack = (CardStack) findViewById(R.id.container);
        mCardStack.setContentResource(R.layout.interview_tips_card);
        mCardStack.setStackMargin(20);

        btnFavourite = (MaterialFavoriteButton) findViewById(R.id.btnFavourite);
        btnFavourite.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // Toggles the card at the stack's current index. The button, the database and
                // lMapQueFavFlag are updated together so the cached flag matches what is stored.
                IqaTipsTopicMpg lTopic = mCardAdapter.getItem(mCardStack.getCurrIndex());
                if(btnFavourite.isFavorite()){
                    btnFavourite.setFavorite(false);
                    db.setTipAsFavourite(lTopic.getId(), "N");
                    lMapQueFavFlag.put(lTopic.getId(), "N");
                }
                else{
                    btnFavourite.setFavorite(true);
                    db.setTipAsFavourite(lTopic.getId(), "Y");
                    lMapQueFavFlag.put(lTopic.getId(), "Y");
                }
            }
        });

        String lStrTipIds = "";
        mCardAdapter = new CardsDataAdapter(applicationContext);

        lMapQueFavFlag = new HashMap<Integer, String>();
        if(lLstTopic != null && !lLstTopic.isEmpty()){
            // A set removes repeated tip ids: topics with tip ids 3, 3 and 7 give "3,7", in
            // HashSet iteration order rather than list order.
            Set<Integer> lSet = new HashSet<Integer>();
            for(IqaTipsTopicMpg topic : lLstTopic){
                mCardAdapter.add(topic);
                // If two topics share an id, the later one's flag wins.
                lMapQueFavFlag.put(topic.getId(), topic.getFavouriteFlag());

                lSet.add(topic.getTipId());
            }

            // Create comma separated string from SET to get all tips related to topics.
            boolean firstValue = true;
            for(Integer lObj : lSet){
                if(firstValue){
                    lStrTipIds = String.valueOf(lObj);
                    firstValue = false;
                }
                else
                    lStrTipIds = lStrTipIds + "," + lObj;
            }
        }

        // Category names for all tip ids in lStrTipIds, which is still empty when no topics were
        // loaded.
        List<IqaTipsCategoryMst> lLstTips = db.getTipsCategoriesFromTipId(lStrTipIds);
        if(lLstTips != null && !lLstTips.isEmpty()){
            lMapTipIdNameMpg = new HashMap<Integer, String>();
            for(IqaTipsCategoryMst lTip : lLstTips){
                lMapTipIdNameMpg.put(lTip.getId(), lTip.getCategoryName());
            }
        }

        mCardStack.setAdapter(mCardAdapter);
        mCardStack.setListener(new CardStack.CardEventListener() {
            @Override
            public boolean swipeEnd(int section, float distance) {
                // A swipe discards the card only when its distance exceeds 300; swipeStart and
                // swipeContinue accept every movement.
                return distance > 300;
            }

            @Override
            public boolean swipeStart(int section, float distance) {
                return true;
            }

            @Override
            public boolean swipeContinue(int section, float distance, float distance2) {
                return true;
            }

            @Override
            public void discarded(int index, int direction) {
                // While the stack's current index is below the topic count, the title and button
                // follow that card. Once it reaches the count, e.g. index 4 with 4 topics, the
                // favourite button is hidden. lLstTopic.size() matches the adapter's count because
                // the adapter was filled from that list.
                if(mCardStack.getCurrIndex() < lLstTopic.size()){
                    IqaTipsTopicMpg lTopic = mCardAdapter.getItem(mCardStack.getCurrIndex());
                    // In every mode this replaces the title with the category name, so tipTitle
                    // only stands until the first discard.
                    mTitle.setText(lMapTipIdNameMpg.get(lTopic.getTipId()));

                    // A missing entry or any flag other than "Y" (in any case) shows the card as
                    // not favourite.
                    if(lMapQueFavFlag.get(lTopic.getId()) != null && "Y".equalsIgnoreCase(lMapQueFavFlag.get(lTopic.getId())))
                        btnFavourite.setFavorite(true);
                    else
                        btnFavourite.setFavorite(false);
                }
                else{
                    btnFavourite.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void topCardTapped() {}
        });

        // Syncs the title and favourite button with the first card. The title is replaced only in
        // favourites mode; otherwise tipTitle is already shown. With no cards the favourite button
        // is hidden, as after the last card.
        if(mCardAdapter.isEmpty())
            btnFavourite.setVisibility(View.INVISIBLE);
        else{
            IqaTipsTopicMpg lTopic = mCardAdapter.getItem(mCardStack.getCurrIndex());
            if(fromFavourite)
                mTitle.setText(lMapTipIdNameMpg.get(lTopic.getTipId()));

            if(lMapQueFavFlag.get(lTopic.getId()) != null && "Y".equalsIgnoreCase(lMapQueFavFlag.get(lTopic.getId())))
                btnFavourite.setFavorite(true);
            else
                btnFavourite.setFavorite(false);
        }

		if(mCardStack.getAdapter() != null)
			Log.i("MyActivity", "Card Stack size: " + mCardStack.getAdapter().getCount());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so leaving always goes through goBackAfterAd, either
		// after the ad closes or at once when none is loaded.
		if(mInterstitialAd.isLoaded()){
			clickStatus = 1;
			mInterstitialAd.show();
		}
		else
			goBackAfterAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Back has already closed db and set it to null; any other way out closes it here.
		if(db != null) db.close();
	}

	private void goBackAfterAd(){
		Intent lIntent = null;
		// Releases the fields before starting the next screen; applicationContext is static and
		// not cleared, so it can still build the Intent.
		destroyVariable();
		// Returns to the screen matching how this one was opened; each target uses CLEAR_TOP to
		// reuse an existing instance in the task.
		if(fromFavourite){
			lIntent = new Intent(applicationContext, FavouriteTypeActivity.class);
			lIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(lIntent);
		}
		else if(fromResume){
			lIntent = new Intent(applicationContext, ResumeActivity.class);
			lIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(lIntent);
		}
		else{
			lIntent = new Intent(applicationContext, SelectInterviewTipsCategory.class);
			lIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(lIntent);
		}
	}
	
	/**
	 * db must be non-null here; a second call would throw NullPointerException at db.close().
	 */
	void destroyVariable(){
		mCardStack = null;
        mCardAdapter = null;
        db.close();
        db = null;
        lLstTopic = null;
        lMapQueFavFlag = null;
        lMapTipIdNameMpg = null;
        btnFavourite = null;
        mTitle = null;
        mInterstitialAd = null;
	}
}
