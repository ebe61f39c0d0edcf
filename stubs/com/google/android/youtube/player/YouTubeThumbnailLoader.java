// Stand-in for the YouTube thumbnail loader (the player library is not served on Maven Central):
// setVideo shows a plain dark placeholder instead of fetching the thumbnail, then reports it
// loaded from the main looper (callers set the listener after setVideo, as with the real loader).
package com.google.android.youtube.player;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

public class YouTubeThumbnailLoader {

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    public enum ErrorReason {
        NETWORK_ERROR
    }

    private final YouTubeThumbnailView lObjView;
    private OnThumbnailLoadedListener lObjListener;
    private boolean lBlnReleased;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        lObjView = view;
    }

    public void setVideo(final String videoId) {
        lObjView.setImageDrawable(new ColorDrawable(0xFF303030));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!lBlnReleased && lObjListener != null) {
                    lObjListener.onThumbnailLoaded(lObjView, videoId);
                }
            }
        });
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        lObjListener = listener;
    }

    public void release() {
        lBlnReleased = true;
    }
}
