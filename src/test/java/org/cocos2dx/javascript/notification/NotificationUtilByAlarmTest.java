/*
 * Follows a notification from scheduling to tap. notifyByAlarm sets one alarm per entry of an
 * id-to-NotifyObject map, and clearNotifyMsg cancels one id. A fired alarm starts TimerService,
 * which posts the notification, and tapping it opens AppActivity, which emits the notification's
 * param to the game script. The test also checks that a second notification keeps its own param,
 * that AppActivity is single-task and survives a rotation, and that clearAllNotifyMsg removes
 * every alarm and the stored highest id.
 */
package org.cocos2dx.javascript.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import com.csppl.songwo.shtf.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilByAlarmTest {

    /**
     * Collects the request code of every scheduled alarm in ascending order; each code equals the
     * map key the alarm was set for.
     */
    private static List<Integer> alarmIds(ShadowAlarmManager alarms) {
        List<Integer> ids = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            assertTrue(shadowOf(a.operation).isImmutable()); // required from targetSdk 31
            ids.add(shadowOf(a.operation).getRequestCode());
        }
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void alarmsPostNotificationsThatOpenTheGameAndCanBeCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        NotifyObject daily = new NotifyObject();
        // type becomes the notification id: firing this alarm posts notification 7, and type 8
        // below posts notification 8.
        daily.type = 7;
        // Two times, one and two minutes ahead, yet key 1 still shows as a single request code in
        // the list below.
        daily.times.addAll(Arrays.asList(now + 60000, now + 120000));
        daily.activityClass = AppActivity.class;
        daily.param = "level=3";
        daily.title = "Daily reward";
        daily.content = "Come back for gold";
        daily.subText = "Reward";
        daily.icon = R.mipmap.ic_launcher;
        daily.ID = "game";
        daily.Name = "Game";
        NotifyObject once = new NotifyObject();
        // Only firstTime is set and times stays empty; this entry still gets its own alarm.
        once.firstTime = now + 90000;
        Map<Integer, NotifyObject> map = new LinkedHashMap<>();
        map.put(1, daily);
        map.put(2, once);
        map.put(3, new NotifyObject()); // neither times nor a first time: no alarm
        NotificationUtilByAlarm.notifyByAlarm(app, map);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        SharedPreferences sp = app.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", 0);
        assertEquals(Arrays.asList(1, 2, 3), alarmIds(alarms));
        // The preference file records the largest id scheduled, 3 for keys 1 to 3.
        assertEquals(3, sp.getInt("KEY_MAX_ALARM_ID", 0));
        NotificationUtilByAlarm.clearNotifyMsg(app, 2);
        assertEquals(Arrays.asList(1, 3), alarmIds(alarms));

        // Firing the next alarm leaves a started-service intent for TimerService; the posted
        // notification 7 shows it belonged to key 1.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent fired = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), fired.getComponent().getClassName());
        // The service is built from the fired intent and its start command is run, and that is
        // where the notification gets posted.
        Robolectric.buildService(TimerService.class, fired).create().startCommand(0, 1);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Daily reward", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back for gold", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Reward", shown.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());

        daily.type = 8; // a newer notification: each keeps its own param
        daily.param = "chest";
        // notifyByAlarmByReceiver posts at once, with no alarm, so notification 8 exists for the
        // second tap.
        NotificationUtilByAlarm.notifyByAlarmByReceiver(app, daily);
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        // Under Robolectric, sending the content intent only records the started activity, so the
        // activity is built below from that intent.
        shown.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, tap).setup();
        // The param reaches the game as a quoted string inside an emit script.
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.contains("cc.game.emit(\"notificationParam\", \"level=3\")"));
        // The game is one activity: a tap while it runs comes back to it with its param, a rotation keeps it.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(tap.getComponent(), 0).launchMode);
        // Because the activity is single-task, the second tap's intent goes to the running
        // activity through newIntent, and that activity emits the new param.
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(8).contentIntent.send();
        game.newIntent(shadowOf(app).getNextStartedActivity());
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.contains("cc.game.emit(\"notificationParam\", \"chest\")"));
        RuntimeEnvironment.setQualifiers("+land");
        // Getting the same instance back after a configuration change means the activity handles
        // the rotation itself instead of being recreated.
        assertSame(game.get(), game.configurationChange().get());

        NotificationUtilByAlarm.notifyByAlarm(app, Collections.singletonMap(1, once)); // a later call sets fewer ids
        // This runs after a call that set only id 1, yet every alarm is gone afterwards and the
        // stored maximum is removed.
        NotificationUtilByAlarm.clearAllNotifyMsg(app, false);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(sp.contains("KEY_MAX_ALARM_ID"));
    }
}
