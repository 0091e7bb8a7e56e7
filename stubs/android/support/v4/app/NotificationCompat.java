/*
 * Stand-in for the Android support library's android.support.v4.app.NotificationCompat (published
 * only as an AAR): its Builder, with the members the shell calls, over android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder b;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            b = new Notification.Builder(context);
        }

        public Builder setContentTitle(CharSequence title) { b.setContentTitle(title); return this; }

        public Builder setContentText(CharSequence text) { b.setContentText(text); return this; }

        public Builder setSubText(CharSequence text) { b.setSubText(text); return this; }

        public Builder setSmallIcon(int icon) { b.setSmallIcon(icon); return this; }

        public Builder setContentIntent(PendingIntent intent) { b.setContentIntent(intent); return this; }

        public Builder setAutoCancel(boolean autoCancel) { b.setAutoCancel(autoCancel); return this; }

        public Builder setOngoing(boolean ongoing) { b.setOngoing(ongoing); return this; }

        public Builder setWhen(long when) { b.setWhen(when); return this; }

        @SuppressWarnings("deprecation")
        public Builder setDefaults(int defaults) { b.setDefaults(defaults); return this; }

        /** The platform has badge icon types from API 26 only; below it this does nothing. */
        public Builder setBadgeIconType(int type) {
            if (Build.VERSION.SDK_INT >= 26) {
                b.setBadgeIconType(type);
            }
            return this;
        }

        public Notification build() {
            return b.build();
        }
    }
}
