// Stand-in for the YouTube player's initialization result (the player library is not served on
// Maven Central). The stand-in thumbnail view always initializes, so no failure is ever reported.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
