// Stand-in for the Google Analytics tracker (an analytics service that is not rebuilt here):
// keeps the last screen name and logs each hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String lStrTrackingId;
    private String lStrScreenName;

    Tracker(String trackingId) {
        lStrTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        lStrScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.d("Tracker", lStrTrackingId + " screen " + lStrScreenName + " " + params);
    }
}
