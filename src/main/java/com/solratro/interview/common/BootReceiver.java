/*
 * Re-registers the daily alarm once boot completes, since alarms are cleared on reboot; other
 * broadcast actions are ignored.
 */
package com.solratro.interview.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new AlarmReceiver().setAlarm(context);
        }
    }
}
