/*
 * Builds the app's home screen. It shows a grid of tiles that each open a section or a store page,
 * a share button, a rating prompt, and a one-time promotion dialog for another app. On creation it
 * sends identifiers to Firebase Analytics and AppsFlyer and connects a Google Play BillingClient.
 * The purchase listener, the purchase-history query and the remove-ads tile all mark the app
 * ad-free the same way: they write "Y" under APP_REMOVE_ADS in the APP_PREF preferences. Most
 * navigation tiles call callUnbindDrawable, which empties the root layout three seconds after the
 * new screen starts.
 */
package com.solratro.interview;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.appsflyer.AppsFlyerLib;
import com.github.stkent.amplify.prompt.DefaultLayoutPromptView;
import com.github.stkent.amplify.tracking.Amplify;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solratro.interview.aptitude.AptitudeCategoryActivity;
import com.solratro.interview.common.FontUtils;
import com.solratro.interview.favourite.FavouriteTypeActivity;
import com.solratro.interview.firebase.NotificationSettings;
import com.solratro.interview.gd.SelectGdCategory;
import com.solratro.interview.interviewTip.SelectInterviewTipsCategory;
import com.solratro.interview.music.SpaceMusicActivity;
import com.solratro.interview.puzzle.PuzzleLevels;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends Activity {

    /**
     * Tile containers looked up in onCreate; each one only receives a click listener there and is
     * not read anywhere else in this class.
     */
    FrameLayout frmInterview, frmAptitude, frmResume, frmGroupDiscussion, frmFavQuestion, frmIntervieTips, frmJobSearch, frmRemoveAds, frmPuzzle;
    FrameLayout frmNeedHelp, frmRateUs, frmOtherApps, frmNotification, frmSpaceMusic;
    /**
     * Holds the application context rather than the activity, so this static field does not keep a
     * finished activity reachable; it is reassigned on every onCreate and used for fonts,
     * preferences and explicit intents.
     */
    private static Context applicationContext;
    /**
     * Rebuilt on every share-button click, so no state carries over between shares.
     */
    private Intent mShareIntent;
    /**
     * Root layout of the screen; it is the tree that unbindDrawables walks and empties after
     * navigation.
     */
    private CoordinatorLayout cdToplayout;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays false until onBillingSetupFinished reports OK, and the remove-ads tile does nothing
     * while it is false; nothing in this class sets it back to false.
     */
    private boolean isBillingConnected;
    /**
     * Preference file and keys for the promotion dialog and the ad-free flag. The billing code
     * writes the same file and key through the literals "APP_PREF" and "APP_REMOVE_ADS" instead of
     * these constants, so renaming only one side would split them.
     */
    private final String PREFS_NAME = "APP_PREF";
    private final String APP_LEARN_ENGLISH = "APP_LEARN_ENGLISH";
    private final String APP_LEARN_DIALOG = "APP_LEARN_DIALOG";
    private final String APP_REMOVE_ADS = "APP_REMOVE_ADS";
    /**
     * Last value returned by launchBillingFlow; the purchase listener only logs it, and the result
     * it reports arrives separately through that listener's responseCode.
     */
    private int billingResponseCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Applied after setContentView so the window hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        applicationContext = getApplicationContext();
        cdToplayout = ((CoordinatorLayout) findViewById(R.id.cdToplayout));
        isBillingConnected = false;

        // Obtain the FirebaseAnalytics instance.
        String clientID = getGAClientID();
        // AppsFlyer's own device identifier, logged together with the client ID below so both
        // systems can be matched.
        String appsFlyerID = AppsFlyerLib.getInstance().getAppsFlyerUID(HomeActivity.this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Log.d("Billing", "Now creating a billing client");
        // This listener receives the outcome of purchase flows started from the remove-ads tile.
        // Only an OK response for SKU atp_ad_remove_1 marks ads as removed; other SKUs, or codes
        // such as a user cancel, are only logged.
        final BillingClient mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                // The purchase list can be null or empty, for example when the flow is cancelled,
                // so the loop is skipped in that case.
                if (purchases != null && !purchases.isEmpty()) {
                    for (Purchase purchase : purchases) {
                        Log.d("Billing", "SKU =" + purchase.getSku());
                        Log.d("Billing", "Response Code listener was :" + responseCode);
                        Log.d("Billing", "Billing Private Response Code was :" + billingResponseCode);
                        if (responseCode == BillingClient.BillingResponse.OK && "atp_ad_remove_1".equals(purchase.getSku())) {
                            // Mode 0 is Context.MODE_PRIVATE, so this opens the same private file
                            // as PREFS_NAME.
                            SharedPreferences appLoginPreferences = getApplicationContext().getSharedPreferences("APP_PREF", 0);
                            Log.d("Billing", "Disabling Ads on the App!");
                            SharedPreferences.Editor editor = appLoginPreferences.edit();
                            editor.putString("APP_REMOVE_ADS", "Y");
                            editor.apply();
                            Toast.makeText(getApplicationContext(), "Ads Removed Successfully. Enjoy!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }).build();
        // The connection is asynchronous, so onCreate continues immediately and the remove-ads
        // tile stays inactive until setup reports OK.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    isBillingConnected = true;
                    // Restores the ad-free flag from the store's purchase history, so an earlier
                    // purchase of atp_ad_remove_1 sets the flag again even when local preferences
                    // were cleared. Unlike the purchase listener, it shows no toast.
                    mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(@BillingClient.BillingResponse int responseCode, List<Purchase> purchasesList) {
                            Log.d("Billing","Response for Purchase History Billing");
                            if (responseCode == BillingClient.BillingResponse.OK && purchasesList != null) {
                                for (Purchase purchase : purchasesList) {
                                    if(purchase.getSku().equals("atp_ad_remove_1")){
                                        Log.d("Billing","Existing Purchase was found so Disabling Ads");
                                        SharedPreferences appLoginPreferences = getApplicationContext().getSharedPreferences("APP_PREF", 0);
                                        Log.d("Billing", "Disabling Ads on the App!");
                                        SharedPreferences.Editor editor = appLoginPreferences.edit();
                                        editor.putString("APP_REMOVE_ADS", "Y");
                                        editor.apply();

                                    }
                                    Log.d("Billing", "SKU Retrieved History = " + purchase.getSku());
                                }
                            }
                        }
                    });
                }
            }
            // A dropped connection is ignored: isBillingConnected keeps its value and no reconnect
            // is attempted here.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // clientID is null when getGAClientID could not read its file, and that null is passed on
        // unchanged to both analytics calls.
        Bundle bundle = new Bundle();
        bundle.putString("clientid", clientID);
        bundle.putString("appsFlyerId", appsFlyerID);
        mFirebaseAnalytics.logEvent("getclientidmain", bundle);

        // Ties AppsFlyer's records to the same client ID that was sent to Firebase.
        AppsFlyerLib.getInstance().setCustomerUserId(clientID);

        Log.d("MainActivity", "Client ID in AppsFlyer is " + clientID);
        // af_param_1 carries the client ID and af_param_2 the AppsFlyer UID, matching the Firebase
        // bundle above.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_param_1", clientID);
        eventValue.put("af_param_2", appsFlyerID);
        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_content_view", eventValue);

        // Show the Learn English app promotion until it has been shown once or the app was opened
        final SharedPreferences settings = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String mLearnEnglishValue = null;
        String mAppRecommendDialog = null;
        mLearnEnglishValue = settings.getString(APP_LEARN_ENGLISH,null);
        mAppRecommendDialog = settings.getString(APP_LEARN_DIALOG,null);

        // The dialog shows only when both flags are unset or "N". On a first launch both are null,
        // so it shows, and APP_LEARN_DIALOG becomes "Y". On the next launch that "Y" makes the
        // condition false, whatever APP_LEARN_ENGLISH holds.
        if((mLearnEnglishValue == null || "N".equals(mLearnEnglishValue)) && (mAppRecommendDialog == null || "N".equals(mAppRecommendDialog))){
            final Dialog dialog = new Dialog(HomeActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.learn_english_app_popup);
            SharedPreferences.Editor editor = settings.edit();
            // Written before the dialog is shown, so closing it, or leaving the screen without
            // touching it, still counts as shown.
            editor.putString(APP_LEARN_DIALOG,"Y");
            editor.apply();
            // Copies the dialog's current window attributes and widens them to fill the screen;
            // setting fresh params without the copy would drop the existing window settings.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            TextView txtLearnEnglish = (TextView) dialog.findViewById(R.id.txtLearnEnglish);
            txtLearnEnglish.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            TextView txtAppDesc = (TextView) dialog.findViewById(R.id.txtAppDesc);
            txtAppDesc.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            TextView txtDesc1 = (TextView) dialog.findViewById(R.id.txtLearnDesc1);
            txtDesc1.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            TextView txtLearnDesc2 = (TextView) dialog.findViewById(R.id.txtLearnDesc2);
            txtLearnDesc2.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            TextView txtLearnDesc3 = (TextView) dialog.findViewById(R.id.txtLearnDesc3);
            txtLearnDesc3.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            TextView txtLearnDesc4 = (TextView) dialog.findViewById(R.id.txtLearnDesc4);
            txtLearnDesc4.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            TextView txtLikeIt = (TextView) dialog.findViewById(R.id.txtLikeIt);
            txtLikeIt.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            // Closing only dismisses; the preference that stops the dialog reappearing was already
            // written.
            ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button mBtnDownload = (Button) dialog.findViewById(R.id.btnDownload);
            mBtnDownload.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
            mBtnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks connectivity first; without a network the user sees a toast, and the
                    // download flag is not written.
                    boolean isNetwork = isConnectedToInternet();
                    if(isNetwork) {

                        try {
                            // The download flag is stored before the store is opened, so it stays
                            // "Y" whichever of the two launches below succeeds.
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString(APP_LEARN_ENGLISH,"Y");
                            editor.apply();
                            // Tries the store app's market: scheme first; the catch branch opens
                            // the same listing over https when no app handles that scheme.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=solratro.learnenglish&referrer=utm_source%3Daptitudeapp%26utm_medium%3Dpopup%26utm_campaign%3Dhomescreenpopup%26anid%3Dadmob")));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=solratro.learnenglish&referrer=utm_source%3Daptitudeapp%26utm_medium%3Dpopup%26utm_campaign%3Dhomescreenpopup%26anid%3Dadmob")));
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),"No Internet Connection.",Toast.LENGTH_LONG).show();
                    }
                }
            });
            dialog.show();
        }

        // Sets the same content font for both the collapsed and expanded title states.
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)
                findViewById(R.id.toolbar_layout);
        collapsingToolbar.setTitle("Aptitude Test Preparation");
        collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        final TextView txtInterview = (TextView) findViewById(R.id.txtInterview);
        txtInterview.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        // setTextSize with a plain number uses scaled pixels, so 26 follows the user's font-size
        // setting; every tile label below uses the same size.
        txtInterview.setTextSize(26);
        frmInterview = (FrameLayout) findViewById(R.id.frmInterview);
        frmInterview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens at once; the cleanup this schedules runs three seconds later,
                // after the new activity is on screen.
                callUnbindDrawable();
                Intent goToInterview = new Intent(applicationContext, SelectInterviewCategory.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target and
                // removes activities above it, rather than stacking a duplicate.
                goToInterview.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToInterview);
                // Turns off the enter and exit animations; only the interview, aptitude and puzzle
                // tiles do this.
                overridePendingTransition(0, 0);
            }
        });
        final TextView txtAptitude = (TextView) findViewById(R.id.txtAptitude);
        txtAptitude.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtAptitude.setTextSize(26);
        frmAptitude = (FrameLayout) findViewById(R.id.frmAptitude);
        frmAptitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUnbindDrawable();
                Intent goToAptitude = new Intent(applicationContext, AptitudeCategoryActivity.class);
                goToAptitude.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToAptitude);
                overridePendingTransition(0, 0);
            }
        });

        final TextView txtPuzzle = (TextView) findViewById(R.id.txtPuzzle);
        txtPuzzle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtPuzzle.setTextSize(26);
        frmPuzzle = (FrameLayout) findViewById(R.id.frmPuzzle);
        frmPuzzle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUnbindDrawable();
                Intent goToPuzzle = new Intent(applicationContext, PuzzleLevels.class);
                goToPuzzle.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToPuzzle);
                overridePendingTransition(0, 0);
            }
        });

        final TextView txtResume = (TextView) findViewById(R.id.txtResume);
        txtResume.setTextSize(26);
        txtResume.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        frmResume = (FrameLayout) findViewById(R.id.frmResume);
        frmResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUnbindDrawable();
                Intent goToResume = new Intent(applicationContext, ResumeActivity.class);
                goToResume.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToResume);
            }
        });

        final TextView txtGroupDiscussion = (TextView) findViewById(R.id.txtGroupDiscussion);
        txtGroupDiscussion.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtGroupDiscussion.setTextSize(26);
        frmGroupDiscussion = (FrameLayout) findViewById(R.id.frmGroupDiscussion);
        frmGroupDiscussion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUnbindDrawable();
                Intent goToGd = new Intent(applicationContext, SelectGdCategory.class);
                goToGd.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToGd);
            }
        });

        final TextView txtFavQuestion = (TextView) findViewById(R.id.txtFavQuestion);
        txtFavQuestion.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtFavQuestion.setTextSize(26);
        frmFavQuestion = (FrameLayout) findViewById(R.id.frmFavQuestion);
        frmFavQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUnbindDrawable();
                Intent goToFavourite = new Intent(applicationContext, FavouriteTypeActivity.class);
                goToFavourite.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToFavourite);
            }
        });

        final TextView txtIntervieTips = (TextView) findViewById(R.id.txtIntervieTips);
        txtIntervieTips.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtIntervieTips.setTextSize(26);
        frmIntervieTips = (FrameLayout) findViewById(R.id.frmIntervieTips);
        frmIntervieTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUnbindDrawable();
                Intent goToInterviewTips = new Intent(applicationContext, SelectInterviewTipsCategory.class);
                goToInterviewTips.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToInterviewTips);
            }
        });

        final TextView txtSpaceMusic = (TextView) findViewById(R.id.txtSpaceMusic);
        txtSpaceMusic.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtSpaceMusic.setTextSize(26);
        frmSpaceMusic = (FrameLayout) findViewById(R.id.frmSpaceMusic);
        frmSpaceMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUnbindDrawable();
                Intent goToSpaceMusic = new Intent(applicationContext, SpaceMusicActivity.class);
                goToSpaceMusic.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToSpaceMusic);
            }
        });

        final TextView txtJobSearch = (TextView) findViewById(R.id.txtJobSearch);
        txtJobSearch.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtJobSearch.setTextSize(26);
        frmJobSearch = (FrameLayout) findViewById(R.id.frmJobSearch);
        frmJobSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Lollipop (API 21) the job search opens as a web page in a browser and the
                // layout is not cleaned up. From API 21 on, it opens the in-app JobSearchActivity.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.indeed.com/?indpubnum=YOUR_INDEED_PUBLISHER_ID"));
                    startActivity(intentBrowser);
                } else {
                    callUnbindDrawable();
                    Intent goToJobSearch = new Intent(applicationContext, JobSearchActivity.class);
                    goToJobSearch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goToJobSearch);
                }

            }
        });

        final TextView txtNeedHelp = (TextView) findViewById(R.id.txtNeedHelp);
        txtNeedHelp.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtNeedHelp.setTextSize(26);
        frmNeedHelp = (FrameLayout) findViewById(R.id.frmNeedHelp);
        frmNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUnbindDrawable();
                Intent goToNeedHelp = new Intent(applicationContext, NeedHelpActivity.class);
                goToNeedHelp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToNeedHelp);
            }
        });

        final TextView txtRateUs = (TextView) findViewById(R.id.txtRateUs);
        txtRateUs.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtRateUs.setTextSize(26);
        frmRateUs = (FrameLayout) findViewById(R.id.frmRateUs);
        frmRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same market-then-web fallback as the promotion dialog, aimed at this app's own
                // store listing; no connectivity check is made first.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.solratro.aptitudetest")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "com.solratro.aptitudetest")));
                }
            }
        });

        final TextView txtRemoveAds = (TextView) findViewById(R.id.txtRemoveAds);
        txtRemoveAds.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtRemoveAds.setTextSize(26);
        frmRemoveAds = (FrameLayout) findViewById(R.id.frmRemoveAds);
        frmRemoveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To start the in-app billing from here.
                if (isBillingConnected) {
                    Log.d("Billing", "Ad Remove Click");
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSku("atp_ad_remove_1").setType(BillingClient.SkuType.INAPP);
                    // launchBillingFlow returns a code straight away. The purchase result itself
                    // arrives later through onPurchasesUpdated, so only the already-owned case is
                    // handled here.
                    billingResponseCode = mBillingClient.launchBillingFlow(HomeActivity.this, builder.build());
                    Log.d("Billing","Response Code received was ="+billingResponseCode);
                    // ITEM_ALREADY_OWNED means the store will not sell the item again, so the
                    // ad-free flag is written directly instead of waiting for the listener.
                    if(billingResponseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED){
                        SharedPreferences appLoginPreferences = getApplicationContext().getSharedPreferences("APP_PREF", 0);
                        Log.d("Billing", "Disabling Ads on the App! User Owns the Purchase Already!");
                        SharedPreferences.Editor editor = appLoginPreferences.edit();
                        editor.putString("APP_REMOVE_ADS", "Y");
                        editor.apply();
                        Toast.makeText(getApplicationContext(), "Ads already Removed. Enjoy!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        final TextView txtNotification = (TextView) findViewById(R.id.txtNotification);
        txtNotification.setTextSize(26);
        txtNotification.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        frmNotification = (FrameLayout) findViewById(R.id.frmNotification);
        frmNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callUnbindDrawable();
                Intent goToNotifications = new Intent(applicationContext, NotificationSettings.class);
                goToNotifications.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToNotifications);
            }
        });

        final TextView txtOtherApps = (TextView) findViewById(R.id.txtOtherApps);
        txtOtherApps.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT)); // font set
        txtOtherApps.setTextSize(26);
        frmOtherApps = (FrameLayout) findViewById(R.id.frmOtherApps);
        frmOtherApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.solratro.texttospeech")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + "com.solratro.texttospeech")));
                }
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain-text share wrapped in a chooser, so the user picks the target app each
                // time.
                mShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                mShareIntent.setType("text/plain");
                mShareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Hey!\nCheck out this App for Aptitude Preparation.\nThis is Awesome..!\nLink: https://link.example/aptitude");
                startActivity(Intent.createChooser(mShareIntent, "Share via"));
            }
        });
        // The rating prompt is checked only on a fresh start, not when the activity is recreated
        // from saved state, such as after rotation.
        if (savedInstanceState == null) {
            final DefaultLayoutPromptView promptView = (DefaultLayoutPromptView) findViewById(R.id.prompt_view);
            Amplify.getSharedInstance().promptIfReady(promptView);
        }
    }


    /**
     * Reads the first line of the gaClientId file in internal storage. It returns null if the file
     * is missing, cannot be read, or is empty, because readLine gives null at end of file.
     */
    public String getGAClientID() {

        String client_id = null;
        File file = new File(getApplicationContext().getFilesDir() + "/gaClientId");

        try {

            BufferedReader buf = new BufferedReader(new FileReader(file));
            client_id = buf.readLine();
            buf.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return client_id;
    }

    /**
     * The action_settings item is consumed without doing anything; every other item goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The default handling is never called, so this activity is not finished. Back sends the user
     * to the launcher, and the home screen stays in its task.
     */
    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);

    }

    /**
     * Schedules the view-tree cleanup three seconds ahead, so it runs after the tapped tile has
     * started the next screen. Exceptions during cleanup are printed and not rethrown.
     */
    private void callUnbindDrawable() {
        // Created on the main thread in a click handler, so it posts to the main looper, where
        // view changes are allowed.
        Handler handlerDelay = new Handler();
        handlerDelay.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // After this runs, the root layout has no children, and onCreate is the only
                    // place that inflates them again.
                    if (cdToplayout != null)
                        unbindDrawables(cdToplayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 3000);
    }

    /**
     * Walks the view tree depth first. It clears each background drawable's callback, so the
     * drawable no longer points back to its view, then removes each group's children.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            // Children are visited before removeAllViews; removing them first would make
            // getChildCount zero and skip the recursion.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the service is
     * unavailable, the list is null or empty, or no network is connected.
     */
    private boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Scans every network instead of only the active one, so any connected interface
            // counts.
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
