/*
 * Reads the stored flag once to set the switch, then keeps the switch, the alarm and the
 * preference in step on each toggle. Turning on hands the scheduling to AlarmReceiver.setAlarm.
 * Turning off cancels the matching PendingIntent and disables BootReceiver here. Either branch
 * then saves "Y" or "N" with a single apply.
 */
package com.solratro.interview.firebase;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solratro.interview.HomeActivity;
import com.solratro.interview.R;
import com.solratro.interview.common.AlarmReceiver;
import com.solratro.interview.common.BootReceiver;
import com.solratro.interview.common.FontUtils;

/**
 * Turns the daily notification on or off. The choice is kept as "Y" or "N" under
 * SET_NOTIFICATION in APP_PREF; no value yet counts as off. Back returns to HomeActivity.
 */
public class NotificationSettings extends Activity {

    /**
     * Preference file and key for the flag; any other code that reads the flag has to use these
     * same two names.
     */
    private static final String PREFS_NAME = "APP_PREF";
    private static final String PREFS_SET_NOTIFICATION = "SET_NOTIFICATION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_settings);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The application context is final so the anonymous listener can use it, and it outlives
        // this activity for the alarm and package manager calls.
        final Context applicationContext = getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView lTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        lTitle.setText("Notifications");
        lTitle.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        lTitle.setTextSize(22);

        final SharedPreferences settings = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SwitchCompat switchNotification = (SwitchCompat) findViewById(R.id.switchNotification);
        switchNotification.setTypeface(FontUtils.getTypeface(applicationContext, FontUtils.FontType.CONTENT_FONT));
        // Only the exact string "Y" checks the switch; the "N" default makes a missing key read as
        // off.
        switchNotification.setChecked("Y".equals(settings.getString(PREFS_SET_NOTIFICATION, "N")));
        // The listener is attached after setChecked, so setting the starting state does not fire
        // it and does not set or cancel an alarm on screen open.
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle gets a fresh editor, and the alarm change in either branch happens
                // before the flag is written.
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    new AlarmReceiver().setAlarm(applicationContext);
                    editor.putString(PREFS_SET_NOTIFICATION, "Y");
                } else {
                    // Same request code, intent and flags as AlarmReceiver.setAlarm, so this
                    // matches the PendingIntent the alarm was set with.
                    AlarmManager alarmMgr = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent alarmIntent = PendingIntent.getBroadcast(applicationContext, 0,
                            new Intent(applicationContext, AlarmReceiver.class), 0);
                    // AlarmManager.cancel removes any alarm whose intent matches; if none was set
                    // it does nothing, so turning off twice is harmless.
                    alarmMgr.cancel(alarmIntent);
                    // The reverse of setAlarm: no boot broadcast sets the alarm again.
                    applicationContext.getPackageManager().setComponentEnabledSetting(
                            new ComponentName(applicationContext, BootReceiver.class),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    editor.putString(PREFS_SET_NOTIFICATION, "N");
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so there is no result to check here.
                editor.apply();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it (this
        // one included) are removed rather than a second HomeActivity being stacked.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
