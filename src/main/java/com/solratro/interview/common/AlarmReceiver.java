/*
 * Keeps a daily notification schedule. setAlarm registers an inexact repeating alarm whose
 * broadcast comes back to this receiver, and enables BootReceiver so the alarm can be set again
 * after a restart. onReceive hands each firing to NotificationSchedulingService under a wake lock,
 * which that service releases when it finishes.
 */
package com.solratro.interview.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.Calendar;

public class AlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The wake lock taken here stays held until completeWakefulIntent is called with the same
        // intent.
        startWakefulService(context, new Intent(context, NotificationSchedulingService.class));
    }

    /**
     * Sets a daily repeating alarm at 20:30 and enables the boot receiver.
     * @param context
     */

       public void setAlarm(Context context) {
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
         Intent intent = new Intent(context, AlarmReceiver.class);
        // Every call uses the same intent and request code 0, so it gets a matching PendingIntent,
        // and calling setAlarm again replaces the existing alarm instead of adding a second one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        Calendar updateTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        // Seconds and milliseconds keep the current values: called at 21:05:17, the first trigger
        // is 20:30:17 tomorrow; called at 19:00:05, it is 20:30:05 today.
        updateTime.setTimeInMillis(System.currentTimeMillis());
        updateTime.set(Calendar.HOUR_OF_DAY, 20);
        updateTime.set(Calendar.MINUTE, 30);
        // set next day alarm when 20:30 has already passed
        if (currentTime.after(updateTime))
        {
            updateTime.add(Calendar.DATE, 1);
        }

        // An RTC alarm does not wake a sleeping device, and inexact repeating lets the system
        // shift delivery; INTERVAL_DAY repeats about every 24 hours from the first trigger.
        alarmMgr .setInexactRepeating(AlarmManager.RTC,updateTime.getTimeInMillis()
                ,AlarmManager.INTERVAL_DAY, alarmIntent);
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);


    }
}
