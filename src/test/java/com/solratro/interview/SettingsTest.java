/*
 * Robolectric tests cover Remove Ads and the notification switch and reuse the launch helpers from
 * IntroAndHomeTest. Purchases are faked through a static ownedSkus set on BillingClient, read by
 * reflection and cleared after each test so that one test's purchase cannot reach the next. Ad
 * requests are checked by reading two fields of the InterstitialAd that AdHandler returns. The
 * notification test reads the alarm, its target receiver and the boot receiver's enabled state
 * from the Robolectric shadows.
 */
package com.solratro.interview;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.InterstitialAd;
import com.solratro.interview.common.AdHandler;
import com.solratro.interview.common.AlarmReceiver;
import com.solratro.interview.common.BootReceiver;
import com.solratro.interview.firebase.NotificationSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Set;

import static com.solratro.interview.IntroAndHomeTest.app;
import static com.solratro.interview.IntroAndHomeTest.openHome;
import static com.solratro.interview.IntroAndHomeTest.prefs;
import static com.solratro.interview.IntroAndHomeTest.launcher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Set<String> ownedSkus() {
        // Reflection gives the static set of owned SKUs that BillingClient holds; adding a SKU
        // acts as a purchase on the store account.
        return ReflectionHelpers.getStaticField(BillingClient.class, "ownedSkus");
    }

    @After
    public void clearStoreAccount() {
        // The set is static, so it lives on across tests unless it is cleared here.
        ownedSkus().clear();
    }

    /** Unpaid, Remove Ads changes nothing and ads are still requested. */
    @Test
    public void removeAdsUnpaidKeepsAds() {
        HomeActivity home = openHome();
        home.findViewById(R.id.frmRemoveAds).performClick();
        // Without an owned SKU, Remove Ads leaves the flag at N.
        assertEquals("N", prefs().getString("APP_REMOVE_ADS", null));

        InterstitialAd ad = AdHandler.requestNewInterstitial(home);
        // Both the ad unit id and the request being non-null show that an ad was requested.
        assertNotNull(ReflectionHelpers.getField(ad, "lStrAdUnitId"));
        assertNotNull(ReflectionHelpers.getField(ad, "lObjRequest"));
    }

    /** A bought ad removal is stored on Remove Ads and from the purchase history of a later launch; then no ad is requested. */
    @Test
    public void removeAdsPaidStopsAds() {
        HomeActivity home = openHome();
        ownedSkus().add("atp_ad_remove_1");
        home.findViewById(R.id.frmRemoveAds).performClick();
        // With the ad-removal SKU owned, one click stores Y and reports that ads are already
        // removed.
        assertEquals("Y", prefs().getString("APP_REMOVE_ADS", null));
        assertEquals("Ads already Removed. Enjoy!", ShadowToast.getTextOfLatestToast());

        AppIntroActivity intro = (AppIntroActivity) AppRun.start(launcher());
        // Starting the launcher resets the flag to N; after the one-second delay, opening Home
        // restores Y from the purchase history.
        assertEquals("N", prefs().getString("APP_REMOVE_ADS", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.next(intro);
        assertEquals("Y", prefs().getString("APP_REMOVE_ADS", null));

        InterstitialAd ad = AdHandler.requestNewInterstitial(app());
        // With the flag at Y, AdHandler sets neither field, so no ad is requested.
        assertNull(ReflectionHelpers.getField(ad, "lStrAdUnitId"));
        assertNull(ReflectionHelpers.getField(ad, "lObjRequest"));
    }

    /** The switch stores the choice, sets the daily 20:30 alarm and boot receiver, and cancels both when off. */
    @Test
    public void notificationSwitchSetsAndCancelsAlarm() {
        HomeActivity home = openHome();
        home.findViewById(R.id.frmNotification).performClick();
        NotificationSettings screen = AppRun.next(home);
        SwitchCompat toggle = (SwitchCompat) screen.findViewById(R.id.switchNotification);
        // Off by default, since SET_NOTIFICATION is not yet Y.
        assertFalse(toggle.isChecked());

        toggle.performClick();
        assertEquals("Y", prefs().getString("SET_NOTIFICATION", null));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The trigger hour and minute are read in the local time zone, and the trigger lies in the
        // future, so a time already past today moves to the next day.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app(), BootReceiver.class)));

        // A new screen from the same intent reads the stored Y, so the switch starts checked, and
        // turning it off clears every alarm and disables the boot receiver again.
        NotificationSettings again = (NotificationSettings) AppRun.start(screen.getIntent());
        toggle = (SwitchCompat) again.findViewById(R.id.switchNotification);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertEquals("N", prefs().getString("SET_NOTIFICATION", null));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app(), BootReceiver.class)));
    }
}
