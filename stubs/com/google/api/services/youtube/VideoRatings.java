// Stand-in for rating a YouTube video (the real API needs Google sign-in and YouTube's servers,
// which are not rebuilt here): keeps the last rating given per video id.
package com.google.api.services.youtube;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class VideoRatings {

    private static final Map<String, String> lMapRatings = new HashMap<String, String>();

    private VideoRatings() {
    }

    /** rating is "like", "dislike" or "none". */
    public static synchronized void rate(String account, String videoId, String rating) {
        Log.d("VideoRatings", account + " rates " + videoId + ": " + rating);
        lMapRatings.put(videoId, rating);
    }

    /** The last rating given to the video, or null when it was never rated. */
    public static synchronized String getRating(String videoId) {
        return lMapRatings.get(videoId);
    }
}
