// Stand-in for Google Analytics (an analytics service that is not rebuilt here): hands out trackers that log.
// Like the real service it keeps the app's client id in the file "gaClientId" of the app's files folder,
// which HomeActivity reads.
package com.google.android.gms.analytics;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        File clientIdFile = new File(context.getFilesDir(), "gaClientId");
        if (!clientIdFile.exists()) {
            try (FileWriter writer = new FileWriter(clientIdFile)) {
                writer.write(UUID.randomUUID().toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
