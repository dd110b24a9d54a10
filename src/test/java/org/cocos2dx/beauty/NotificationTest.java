package org.cocos2dx.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.liujin.xiayi.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private xiayi game;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void launch() {
        game = Host.launch();
        alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Calendar daysAhead(int days, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, days);
        at.set(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at;
    }

    @Test
    public void alarmAtNoonAMonthAheadPostsTheNotification() {
        Calendar at = daysAhead(33, 12, 30);

        assertEquals(1, xiayi.addNotification(7, "Energy full", "Come back and play", at.get(Calendar.YEAR),
                at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH), 12, 30));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = notifications.getNotification(2);
        assertEquals(R.mipmap.icon, posted.icon);
        assertEquals("Come back and play", posted.tickerText.toString());
        assertEquals("Energy full", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back and play", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(xiayi.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dayOffsetCountsFromToday() {
        Calendar at = daysAhead(2, 21, 5);

        assertEquals(1, xiayi.addNotification(3, "t", "x", 0, 0, -2, 21, 5));

        assertEquals(at.getTimeInMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void timeAlreadyPastSetsNothing() {
        assertEquals(0, xiayi.addNotification(1, "t", "x", 2020, 1, 1, 8, 0));
        assertEquals(0, xiayi.addNotificationByHours(1, "t", "x", 0, 0));
        assertEquals(0, xiayi.addNotificationByDelSeconds(1, "t", "x", -5));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void appInFrontPostsNothing() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(game, xiayi.class);
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));

        assertEquals(1, xiayi.addNotificationByDelSeconds(5, "t", "x", 90));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 90000) < 5000);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(notifications.getNotification(2));
    }
}
