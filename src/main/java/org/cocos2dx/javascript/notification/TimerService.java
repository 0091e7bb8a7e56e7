/*
 * Handles one alarm start at a time: it reads the KEY_NOTIFY string from the intent, rebuilds the
 * NotifyObject with from(), and posts it through NotificationUtilByAlarm. It then stops the start
 * it served.
 */
package org.cocos2dx.javascript.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Receives the TIMER_ACTION alarms that AlarmTimerUtil sets: rebuilds the NotifyObject from the
 * extra KEY_NOTIFY and posts it.
 */
public class TimerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both a null intent and a missing extra lead straight to stopping, with no notification
        // posted.
        String data = intent == null ? null : intent.getStringExtra("KEY_NOTIFY");
        if (data != null) {
            try {
                // Any decoding or posting failure is logged, and the service still stops.
                NotificationUtilByAlarm.notifyByAlarmByReceiver(this, NotifyObject.from(data));
            } catch (Exception e) {
                Log.e("TimerService", "bad KEY_NOTIFY", e);
            }
        }
        // stopSelf(startId) only stops the service if no newer start has arrived, so a later alarm
        // that is still pending keeps it alive.
        stopSelf(startId);
        // If the process is killed, the system does not recreate the service to redeliver this
        // start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: it does not support binding.
        return null;
    }
}
