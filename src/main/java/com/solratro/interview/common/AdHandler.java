/*
 * Creates an interstitial ad and starts loading it unless the APP_PREF preference APP_REMOVE_ADS
 * equals "Y". The object is returned either way, so when ads are off callers get one with no unit
 * id and no ad loading.
 */
package com.solratro.interview.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdHandler {
    public static InterstitialAd requestNewInterstitial(Context context) {
        InterstitialAd interstitial = new InterstitialAd(context);
        SharedPreferences mPreference = context.getSharedPreferences("APP_PREF", 0);
        String aders= mPreference.getString("APP_REMOVE_ADS",null);
        // A missing value (null) or any value other than "Y" counts as ads enabled.
        if("Y".equals(aders))
        {
            Log.d("Billing", "Ads were Disabled");
        }
        else
        {
            Log.d("Billing","Ads are Enabled...Fetching an Ad Now...");
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
        return interstitial;
    }
}
