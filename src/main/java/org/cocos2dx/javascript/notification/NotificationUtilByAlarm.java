/*
 * Turns NotifyObjects into alarms and, when an alarm fires, into posted notifications. The
 * scheduling methods serialize the object with NotifyObject.to and set one TIMER_ACTION alarm per
 * positive trigger time through AlarmTimerUtil. The map version numbers alarm ids from 1 and
 * stores the highest in shared preferences, which clearAllNotifyMsg reads to cancel ids 1 through
 * that maximum. notifyByAlarmByReceiver builds the notification for the running API level and
 * posts it.
 */
package org.cocos2dx.javascript.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class NotificationUtilByAlarm {

    private static final String TAG = "NotificationUtil";

    /**
     * 清除所有通知和定时器
     */
    public static void clearAllNotifyMsg(Context context,boolean testmode){
        // Failures are logged, not thrown; if cancelling fails partway the stored maximum is kept,
        // so a later call cancels the same range again.
        try {

            // Only test mode removes notifications already shown; otherwise just the pending
            // alarms are cancelled.
            if(testmode){
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }
            SharedPreferences sp = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);

            int maxAlarmId = sp.getInt("KEY_MAX_ALARM_ID", 0);
            // Ids start at 1 to match notifyByAlarm's numbering; a stored maximum of 3 cancels ids
            // 1, 2 and 3, and a missing key cancels nothing.
            for(int i = 1;i <= maxAlarmId; i++){
                AlarmTimerUtil.cancelAlarmTimer(context, "TIMER_ACTION", i);
            }
            // commit writes synchronously, so the key is gone before the method returns.
            sp.edit().remove("KEY_MAX_ALARM_ID").commit();
        } catch (Exception e) {
            Log.e(TAG,"取消通知失败",e);
        }

    }

    public static void clearNotifyMsg(Context context, Integer id){
        // Matches only an alarm set with action TIMER_ACTION and this request code; a null id
        // throws NullPointerException on unboxing.
        AlarmTimerUtil.cancelAlarmTimer(context, "TIMER_ACTION", id);
    }

    /**
     * 推送多条通知
     */
    public static void notifyByAlarm(Context context,final Map<Integer, NotifyObject> ms){
        // Numbering restarts at 1 on every call, so an alarm with the same id from an earlier call
        // is replaced.
        int maxAlarmId = 0;
        for (Integer notifyId : ms.keySet()) {
            // break ends the whole loop, so entries after a missing or null one in the map's
            // iteration order get no alarm.
            if(!ms.containsKey(notifyId))
                break;
            NotifyObject no = ms.get(notifyId);
            if(no == null)
                break;
            // An empty times list falls back to firstTime; otherwise each positive time gets its
            // own alarm carrying the whole serialized object.
            if(no.times.size() <= 0){
                if(no.firstTime> 0){

                    //如果设置了第一时间触发，则设置定时器
                    try {
                        Map<String, Serializable> params = new HashMap< String, Serializable>();
                        params.put("KEY_NOTIFY_ID", no.type);
                        params.put("KEY_NOTIFY", NotifyObject.to(no));
                        // The id advances only after serialization succeeds, so a failed entry
                        // uses no id.
                        maxAlarmId++;
                        AlarmTimerUtil.setAlarmTimer(context, maxAlarmId, no.firstTime, "TIMER_ACTION", params,no);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                for(long time:no.times){
                    if(time> 0){
                        try {
                            Map<String, Serializable> params = new HashMap< String, Serializable>();
                            params.put("KEY_NOTIFY_ID", no.type);
                            //序列化后对象
                            params.put("KEY_NOTIFY",NotifyObject.to(no));
                            maxAlarmId ++;
                            AlarmTimerUtil.setAlarmTimer(context, maxAlarmId, time, "TIMER_ACTION", params,no);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        SharedPreferences sp = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Keeps a higher maximum of an earlier call, so clearAllNotifyMsg covers every id still set.
        editor.putInt("KEY_MAX_ALARM_ID", Math.max(maxAlarmId, sp.getInt("KEY_MAX_ALARM_ID", 0)));
        editor.commit();
    }

    /**
     * Every alarm here uses no.AlarmID, so with several times each call replaces the previous one
     * and only the last positive time stays scheduled; the stored maximum is not updated, so
     * clearAllNotifyMsg reaches this alarm only when AlarmID does not exceed it.
     */
    public static void notifyByAlarm(Context context, NotifyObject no){
        if(no.times.size() <= 0){
            if(no.firstTime> 0){

                //如果设置了第一时间触发，则设置定时器
                try {
                    Map<String, Serializable> params = new HashMap< String, Serializable>();
                    params.put("KEY_NOTIFY_ID", no.type);
                    params.put("KEY_NOTIFY", NotifyObject.to(no));
                    AlarmTimerUtil.setAlarmTimer(context, no.AlarmID, no.firstTime, "TIMER_ACTION", params,no);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else{
            for(long time:no.times){
                if(time> 0){
                    try {
                        Map<String, Serializable> params = new HashMap< String, Serializable>();
                        params.put("KEY_NOTIFY_ID", no.type);
                        //序列化后对象
                        params.put("KEY_NOTIFY",NotifyObject.to(no));
                        AlarmTimerUtil.setAlarmTimer(context, no.AlarmID, time, "TIMER_ACTION", params,no);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public static void notifyByAlarmByReceiver(Context context,NotifyObject no){

        if(context == null || no == null){
            return;
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // no.type is the notification id, so a new notification of the same type replaces the one
        // shown; the current time always passes the when check.
        notifyMsg(context,no, no.type, System.currentTimeMillis(),  notificationManager);
    }


    /**
     * 实施推送通知
     * @param context
     * @param notifyId    通知id
     * @param when        时间
     * @param notificationManager
     */
    @SuppressWarnings("deprecation")
    private static void notifyMsg(Context context, NotifyObject no, int notifyId, long when, NotificationManager notificationManager){
        if(context == null || no == null){
            return;
        }
        if(notificationManager == null)
            notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A non-positive time posts nothing.
        if(when <= 0){
            return;
        }

        // A tap opens no.activityClass; the param extra is added only when it is not blank.
        Intent intent = new Intent(context, no.activityClass);
        if(no.param != null && no.param.trim().length() > 0)
            intent.putExtra("param", no.param);
        String text = no.content;
        // The notification id is the request code, so each notification keeps its own param.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Notification notifi = null;
        // API 26+ requires a channel; registering an existing channel id again leaves the settings
        // that channel already has, so lights and vibration here apply only to an id not yet
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            String id = no.ID;
            String name = no.Name;
            NotificationChannel mChannel = new NotificationChannel(id,name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setShowBadge(true);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            // Values alternate delay and vibration lengths in milliseconds, starting with a 100 ms
            // wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);

            Notification.Builder mBuilder = new Notification.Builder(context,id);
            // The shown time is the current time, not the when argument.
            mBuilder.setAutoCancel(true).setContentIntent(pendingIntent)
                    .setContentText(no.content)
                    .setOngoing(false)
                    .setSmallIcon(no.icon)
                    .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                    .setWhen(System.currentTimeMillis());

            if(no.title != null && no.title.trim().length() > 0){
                mBuilder.setContentTitle(no.title);
            }
            if(no.subText != null && no.subText.trim().length() > 0)
                mBuilder.setSubText(no.subText);
            notifi = mBuilder.build();

        } else {
            // API 23–25 uses the support builder with the default sound and no channel.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                NotificationCompat.Builder  builder = new NotificationCompat.Builder(context);
                builder.setContentText(text);
                builder.setDefaults(Notification.DEFAULT_SOUND);
                builder.setSmallIcon(no.icon);
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);
                builder.setOngoing(false);
                builder.setBadgeIconType(Notification.BADGE_ICON_SMALL);
                builder.setWhen(System.currentTimeMillis());

                if(no.title != null && no.title.trim().length() > 0){
                    builder.setContentTitle(no.title);
                }

                if(no.subText != null && no.subText.trim().length() > 0)
                    builder.setSubText(no.subText);



                notifi = builder.build();


            }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){ // 16 <= android <= 22;

                Notification.Builder builder = new Notification.Builder(context);
                builder.setAutoCancel(true);
                builder.setDefaults(Notification.DEFAULT_SOUND);
                builder.setContentIntent(pendingIntent);
                builder.setContentText(no.content);
                builder.setOngoing(false);
                builder.setSmallIcon(no.icon);
                builder.setWhen(System.currentTimeMillis());


                if(no.title != null && no.title.trim().length() > 0){
                    builder.setContentTitle(no.title);
                }
                if(no.subText != null && no.subText.trim().length() > 0)
                    builder.setSubText(no.subText);

                notifi = builder.build();


            }
        }

        // notifi stays null only below API 16, where nothing is posted.
        if(notifi != null){
            // For this one device brand a badge count of 1 is set before posting.
            if(Build.BRAND.equalsIgnoreCase("xiaomi")){
                setXiaomiBadge(1,notifi);
            }
            notificationManager.notify(notifyId,notifi);
        }


    }

    /**
     * Looks up a field extraNotification and its setMessageCount method by reflection; where they
     * do not exist the exception is printed and the caller still posts the notification.
     */
    private static void setXiaomiBadge(int number, Notification notification) {
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
