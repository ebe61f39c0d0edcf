/*
 * Runs the work behind each daily alarm: fetch a fixed web page, post a notification, then release
 * the wake lock from AlarmReceiver. loadFromNetwork chains downloadUrl and readIt to turn the
 * response body into one string, and an IOException during the fetch gives an empty string. Both
 * results of the search for SEARCH_STRING post the same message, so the fetch changes only what is
 * logged. sendNotification picks one of two notification kinds at random and posts it under one
 * fixed id.
 */
package com.solratro.interview.common;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.solratro.interview.R;
import com.solratro.interview.aptitude.NotificationAptitudeTest;
import com.solratro.interview.interviewTip.NotificationInterviewTip;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class NotificationSchedulingService extends IntentService {
    private static final String TAG = "Scheduling Demo";

    // The URL from which to fetch content.
    private static final String URL = "http://www.google.com";

    // The String to search for once content is fetched.
    private static final String SEARCH_STRING = "doodle";

    /**
     * All branches use this id, so each new notification replaces the previous one if it is still
     * shown.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * IntentService handles intents one at a time on a single worker thread, so network I/O here
     * stays off the main thread; the string names that thread.
     */
    public NotificationSchedulingService() {
        super("SchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String result;
        // loadFromNetwork already catches fetch errors, so only an IOException from closing the
        // stream reaches this catch.
        try {
            // Try to load data from the network.
            result = loadFromNetwork(URL);
        } catch (IOException e) {
            Log.i(TAG,"erorrr");
            // An empty string lets the indexOf check below run and report that nothing was found.
            result = "";
        }


        // Both branches post the same text; only the log line differs.
        if (result.indexOf(SEARCH_STRING) != -1) {
            // Post notification.
            sendNotification("Happy Interviews!");
            Log.i(TAG, "Found " + SEARCH_STRING + "!!");
        } else {
            sendNotification("Happy Interviews!");
            Log.i(TAG, "No " + SEARCH_STRING + " found. :-(");
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        AlarmReceiver.completeWakefulIntent(intent);
    }

    // Post either an interview tip or a daily aptitude test notification, picked at random.
    private void sendNotification(String msg) {
        NotificationManager mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        int min = 1;
        int max = 2;
        Random rand = new Random();
        // nextInt(2) returns 0 or 1, so n is 1 or 2: a draw of 0 gives 1 (tip notification), and a
        // draw of 1 gives 2 (aptitude test notification).
        int n = rand.nextInt(max) + min;
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        switch (n) {
            case 1:
                // Tapping opens NotificationInterviewTip; the title is fixed, and msg fills both
                // the collapsed and the expanded text.
                PendingIntent contentIntenttip = PendingIntent.getActivity(this, Intent.FLAG_ACTIVITY_NEW_TASK,
                        new Intent(this, NotificationInterviewTip.class), Intent.FLAG_ACTIVITY_NEW_TASK);

                // Build notification
                NotificationCompat.Builder tipBuilder=
                        new NotificationCompat.Builder(getApplicationContext())
                                .setContentTitle("Interview - Tip of the day")
                                .setSmallIcon(R.drawable.interview)
                                .setStyle(new NotificationCompat.BigTextStyle()
                                        .bigText(msg))
                                .setSound(soundUri)
                                .setContentText(msg);
                // Auto-cancel removes the notification when the user taps it.
                tipBuilder.setAutoCancel(true);
                tipBuilder.setContentIntent(contentIntenttip);
                mNotificationManager.notify(NOTIFICATION_ID, tipBuilder.build());
                break;
            case 2:
                // Tapping opens NotificationAptitudeTest; this branch shows fixed text and does
                // not use msg.
                PendingIntent contentIntentapp = PendingIntent.getActivity(getApplicationContext(), Intent.FLAG_ACTIVITY_NEW_TASK,
                        new Intent(getApplicationContext(), NotificationAptitudeTest.class), Intent.FLAG_ACTIVITY_NEW_TASK);

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(getApplicationContext())
                                .setContentTitle("Daily Aptitude Test")
                                .setSmallIcon(R.drawable.interview)
                                .setStyle(new NotificationCompat.BigTextStyle()
                                        .bigText("10 Questions of the day"))
                                .setSound(soundUri)
                                .setContentText("10 Questions of the day");

                mBuilder.setAutoCancel(true);
                mBuilder.setContentIntent(contentIntentapp);
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

                break;
            default:
                PendingIntent contentIntent2 = PendingIntent.getActivity(getApplicationContext(), Intent.FLAG_ACTIVITY_NEW_TASK,
                       new Intent(getApplicationContext(), NotificationInterviewTip.class), Intent.FLAG_ACTIVITY_NEW_TASK);

                NotificationCompat.Builder mBuilder2 =
                        new NotificationCompat.Builder(getApplicationContext())
                                .setContentTitle("Interview - Tip of the day")
                                .setSmallIcon(R.drawable.interview)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                                .setSound(soundUri)
                                .setContentText("Happy Interviews!");
                mBuilder2.setAutoCancel(true);
                mBuilder2.setContentIntent(contentIntent2);
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder2.build());

                break;
        }

}
    // Given a URL, establishes an HttpUrlConnection and retrieves
    // the web page content as a InputStream, which it returns as
    // a string.
    private String loadFromNetwork(String urlString) throws IOException {
        InputStream stream = null;
        // Starts empty, so when the fetch fails and its exception is caught below, the method
        // returns "" rather than null.
        String str ="" ;

        try {
            stream = downloadUrl(urlString);
            str = readIt(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // stream stays null if downloadUrl threw, so only an opened stream is closed; an
            // IOException from close goes to the caller.
            if (stream != null) {
                stream.close();
            }
        }


        return str;
    }
    // Given a string representation of a URL, sets up a
    // connection and gets an input stream.
    private InputStream downloadUrl(String urlString) throws IOException {

        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The 10 s read and 15 s connect limits bound how long the worker thread can block; when
        // either expires, an IOException subclass is thrown.
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        // The caller owns the returned stream; loadFromNetwork closes it in its finally block.
        return conn.getInputStream();
    }

    // Reads an InputStream and converts it to a String.
    private String readIt(InputStream stream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line;


        // readLine strips line endings and lines are appended with no separator, so a body of
        // "ab\ncd" becomes "abcd" before the search.
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }
}
