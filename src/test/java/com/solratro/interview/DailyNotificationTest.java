/*
 * Robolectric tests for the daily notification features. These cover the daily alarm and the
 * notification it posts, the tip-of-the-day screen and how it seeds tips, and re-arming the alarm
 * after a reboot. Each test first reaches a seeded database through AppRun.home(), except where
 * the unseeded state is itself what is being checked. runOffline runs the notification service
 * with every outgoing connection refused, so the notification path does not depend on the network.
 */
package com.solratro.interview;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.solratro.interview.aptitude.CollectionDemoActivity;
import com.solratro.interview.aptitude.NotificationAptitudeTest;
import com.solratro.interview.common.AlarmReceiver;
import com.solratro.interview.common.DatabaseHandler;
import com.solratro.interview.common.NotificationSchedulingService;
import com.solratro.interview.interviewTip.NotificationInterviewTip;
import com.solratro.interview.interviewTip.valueobject.IqaTipsCategoryMst;
import com.solratro.interview.interviewTip.valueobject.IqaTipsTopicMpg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.solratro.interview.AppRun.home;
import static com.solratro.interview.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The daily alarm starts the scheduling service; its notification opens the tip of the day or the daily test. */
    @Test
    public void alarmPostsNotificationThatOpensTipOrTest() throws IOException {
        // Going through the app start seeds the database that the service and the notification
        // screens read from.
        home();
        new AlarmReceiver().setAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Firing the next scheduled alarm delivers its broadcast, and idle() lets AlarmReceiver
        // handle it and start the service.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        AppRun.idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationSchedulingService.class.getName(), start.getComponent().getClassName());
        runOffline(start);

        // The notification is looked up by id 1. The content shown is either a tip or a test, so
        // the test follows its content intent and checks whichever screen opens.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Activity screen = AppRun.start(shadowOf(shown.contentIntent).getSavedIntent());
        String title = shadowOf(shown).getContentTitle().toString();
        if (screen instanceof NotificationInterviewTip) {
            assertEquals("Interview - Tip of the day", title);
            assertTrue(text(screen, R.id.txtTopicName).length() > 0);
        } else {
            assertEquals("Daily Aptitude Test", title);
            assertTrue(screen instanceof NotificationAptitudeTest);
            // The aptitude notification screen starts the test screen itself. The test checks the
            // extras it passes: the flag "Y" and one of the three difficulty names.
            Intent test = shadowOf(screen).getNextStartedActivity();
            assertEquals(CollectionDemoActivity.class.getName(), test.getComponent().getClassName());
            assertEquals("Y", test.getStringExtra("fromNotification"));
            assertTrue(Arrays.asList("EASY", "MEDIUM", "HARD").contains(test.getStringExtra("difficulty")));
        }
    }

    /** The tip of the day shows one stored tip with its category name, topic and description. */
    @Test
    public void tipOfTheDayShowsAStoredTip() {
        home();
        Activity tip = AppRun.start(new Intent(app, NotificationInterviewTip.class));
        DatabaseHandler db = new DatabaseHandler(app);
        IqaTipsTopicMpg shown = null;
        // This scans every topic of every tip category for the name on screen. If two topics share
        // a name, the last one scanned is kept.
        for (IqaTipsCategoryMst category : db.getTipsCategories()) {
            for (IqaTipsTopicMpg topic : db.getTopicFromTipId(category.getId())) {
                if (topic.getTopicName().equals(text(tip, R.id.txtTopicName))) {
                    shown = topic;
                }
            }
        }
        assertNotNull(shown);
        assertEquals(shown.getTopicDesc(), text(tip, R.id.txtTopicDesc));
        assertEquals(db.getTipCategoryFromId(shown.getTipId()), text(tip, R.id.txtTipCategory));
    }

    /** Rule: the tip of the day seeds only the tip categories that have no topics yet, and shows nothing before seeding. */
    @Test
    public void tipOfTheDaySeedsMissingTopicsOnly() {
        // Opening the screen before home() runs means nothing has been seeded yet, so no topic
        // name is shown.
        Activity early = AppRun.start(new Intent(app, NotificationInterviewTip.class));
        assertEquals("", text(early, R.id.txtTopicName));

        home();
        DatabaseHandler db = new DatabaseHandler(app);
        db.insertTipsTopic(3);
        AppRun.start(new Intent(app, NotificationInterviewTip.class));
        // expected[id - 1] is the expected topic count for tip category id. Category 3, which got
        // topics directly before the screen opened, is expected to have 3, while the others have 2
        // each.
        int[] expected = {2, 2, 3, 2};
        for (int id = 1; id <= 4; id++) {
            assertEquals("topics of tip category " + id, expected[id - 1], db.getTopicFromTipId(id).size());
        }
    }

    /** Notifications on, a reboot clears the alarm; BOOT_COMPLETED to the boot receiver sets it again. */
    @Test
    public void bootSetsDailyAlarmAgain() {
        HomeActivity home = home();
        home.findViewById(R.id.frmNotification).performClick();
        ((SwitchCompat) AppRun.next(home).findViewById(R.id.switchNotification)).performClick();
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Cancelling the scheduled operation stands for the alarm being lost on reboot; the
        // following assertion confirms none is left.
        manager.cancel(shadowOf(manager).peekNextScheduledAlarm().operation);
        assertNull(shadowOf(manager).peekNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppRun.idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(manager).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The re-created alarm must repeat daily and fire AlarmReceiver, which is the same path
        // the first test drives.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Runs the started service as the system does, with every connection sent to a closed local
     * port, so its fetch fails at once and nothing reaches the network.
     */
    private static void runOffline(Intent start) throws IOException {
        // Binding port 0 takes a free port, and closing the socket right away leaves it with no
        // listener, so connections to it are refused at once instead of hanging.
        final int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ProxySelector before = ProxySelector.getDefault();
        // Every URI is sent through an HTTP proxy on that closed port, and connection failures are
        // ignored, so every fetch fails and the service continues down its failure path.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            NotificationSchedulingService service = Robolectric.buildService(NotificationSchedulingService.class, start)
                    .create().startCommand(0, 1).get();
            // The service's work runs on its own looper held in the private field mServiceLooper,
            // so that looper must be idled for the queued work to run.
            Looper worker = ReflectionHelpers.getField(service, "mServiceLooper");
            shadowOf(worker).idle();
        } finally {
            // Restoring the default selector in finally keeps the refusing proxy from leaking into
            // later tests, even if the service throws.
            ProxySelector.setDefault(before);
        }
    }
}
