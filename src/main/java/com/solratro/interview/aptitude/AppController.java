package com.solratro.interview.aptitude;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application class named in the manifest. Holds the one analytics tracker of the process.
 */
public class AppController extends Application {

    private Tracker mTracker;

    /**
     * Made on the first call and reused afterwards.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXX-Y");
        }
        return mTracker;
    }
}
