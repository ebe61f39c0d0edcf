/*
 * Starts the app from its launcher intent and steps through the intro until Done is visible. It
 * then follows the intent Done starts into Home, prints Home's title and visible texts, and
 * renders the whole window to a PNG. Async work is made to run inline first, so views are filled
 * before they are read. Each activity is built with setup(), so it is created, started and resumed
 * before any view lookup.
 */
package com.solratro.interview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its Robolectric host (README: "Start the app"): launches the manifest's
 * MAIN/LAUNCHER activity as a phone does on a fresh install, goes through the intro with Done,
 * prints what Home shows and saves a picture of it as target/home.png.
 * Not part of the test run (see the pom's "start" profile).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs each AsyncTask on the calling thread, so work started during setup has finished
        // before views are checked; this has to come before the first buildActivity.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and the run would then stop at
        // getComponent on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity intro = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launcher activity: " + intro.getClass().getSimpleName());

        View done = intro.findViewById(com.github.paolorotolo.appintro.R.id.done);
        // Clicks Next at most nine times, idling the main looper after each click so the page
        // change takes effect; if Done is still hidden after that, it is clicked anyway.
        for (int slide = 1; !done.isShown() && slide < 10; slide++) {
            intro.findViewById(com.github.paolorotolo.appintro.R.id.next).performClick();
            shadowOf(intro.getMainLooper()).idle();
        }
        done.performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertEquals(HomeActivity.class, home.getClass());

        CollapsingToolbarLayout bar = (CollapsingToolbarLayout) home.findViewById(R.id.toolbar_layout);
        System.out.println("Screen: " + home.getClass().getSimpleName() + " - " + bar.getTitle());
        printTexts(home.getWindow().getDecorView());

        View root = home.getWindow().getDecorView();
        // The qualifiers give 411 x 820 dp at xhdpi, which is two pixels per dp, so the bitmap is
        // about 822 x 1640 pixels at four bytes each.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist or the stream throws FileNotFoundException.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first and prints each shown TextView with non-empty text, buttons
     * included, indented two spaces in tree order.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
