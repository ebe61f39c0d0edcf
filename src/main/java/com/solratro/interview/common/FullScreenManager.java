/*
 * Switches an activity between immersive full screen and normal display. enterFullScreen hides the
 * status and navigation bars and sets the given views to GONE, so they take no layout space.
 * exitFullScreen restores the bars and makes the same views VISIBLE. The views are fixed at
 * construction, and an empty array affects only the bars.
 */
package com.solratro.interview.common;

import android.app.Activity;
import android.view.View;

public class FullScreenManager {

    private Activity context;

    private View[] views;

    public FullScreenManager(Activity context, View... views) {

        this.context = context;

        this.views = views;

    }

    public void enterFullScreen() {

        hideSystemUI(context.getWindow().getDecorView());

        for (View view : views) {

            view.setVisibility(View.GONE);

            view.invalidate();

        }

    }

    public void exitFullScreen() {

        showSystemUI(context.getWindow().getDecorView());

        for (View view : views) {

            view.setVisibility(View.VISIBLE);

            view.invalidate();

        }

    }

    private void hideSystemUI(View view) {

        // With IMMERSIVE_STICKY, a swipe shows the bars only for a moment; they hide again without
        // these flags being cleared.
        view.setSystemUiVisibility(

                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

    }

    private void showSystemUI(View view) {

        // Setting only LAYOUT_STABLE clears every hide and fullscreen flag set by hideSystemUI,
        // which brings the bars back while keeping the layout insets stable.
        view.setSystemUiVisibility(

                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    }

}
