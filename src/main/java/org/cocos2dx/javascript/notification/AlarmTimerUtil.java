/*
 * Schedules and cancels wake-up alarms that start TimerService with an action and extras. Both
 * methods build the PendingIntent from the same service class, action and request code alarmId,
 * which is what lets a cancel match an alarm set earlier; extras take no part in that match.
 */
package org.cocos2dx.javascript.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.Map;

public class AlarmTimerUtil {

    public static void cancelAlarmTimer(Context context, String action, int alarmId){

        Intent intent = new Intent(context, TimerService.class);
        intent.setAction(action);
        PendingIntent operation = PendingIntent.getService(context, alarmId,intent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(operation);

    }


    public static void setAlarmTimer(Context context, int alarmId, long triggerTime, String action, Map<String, Serializable> params,NotifyObject no) {

        Intent intent = new Intent(context, TimerService.class);
        intent.setAction(action);
        if(params != null){
            for(String key:params.keySet()){
                intent.putExtra(key, params.get(key));
            }
        }

        // Setting an alarm with a PendingIntent equal to an existing one replaces that alarm, and
        // FLAG_UPDATE_CURRENT swaps in the new extras.
        PendingIntent operation = PendingIntent.getService(context, alarmId,intent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // triggerTime is wall-clock milliseconds for every branch. API 23+ fires exactly even in
        // idle mode, 21–22 uses an alarm clock, 19–20 an exact alarm; only below 19 are no.repeat
        // and no.repeatInterval read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, operation);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same PendingIntent is also used as the alarm clock's show intent.
            AlarmManager.AlarmClockInfo clockInfo = new AlarmManager.AlarmClockInfo(triggerTime, operation);
            am.setAlarmClock(clockInfo, operation);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerTime, operation);
        }else {
            if(no.repeat)
                am.setRepeating(AlarmManager.RTC_WAKEUP,triggerTime,no.repeatInterval,operation);
            else
                am.set(AlarmManager.RTC_WAKEUP, triggerTime, operation);
        }
    }
}
