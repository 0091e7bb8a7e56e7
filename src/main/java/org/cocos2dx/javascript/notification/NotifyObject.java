/*
 * Holds everything needed to post one local notification, and can be turned into text and back.
 * to() serialises the object with Java serialisation and Base64-encodes the bytes without line
 * breaks. from() decodes that text and deserialises it. Every field, including activityClass, has
 * to stay serialisable for this round trip to work.
 */
package org.cocos2dx.javascript.notification;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A local notification and when to show it. It travels in the alarm's intent as the Base64 text
 * of its Java serialisation (to/from).
 */
public class NotifyObject implements Serializable {
    /** Notification id; also sent as KEY_NOTIFY_ID. */
    public int type;
    /** Trigger times in wall-clock ms; when empty, firstTime is used. */
    public List<Long> times = new ArrayList<>();
    public long firstTime;
    /** Alarm id used by notifyByAlarm(Context, NotifyObject). */
    public int AlarmID;
    /** Activity opened by a tap, with param as the extra "param". */
    public Class<?> activityClass;
    public String param;
    public String title;
    public String subText;
    public String content;
    public int icon;
    /** Notification channel id and name (API 26+). */
    public String ID;
    public String Name;
    /** Repeat settings, read below API 19 only. */
    public boolean repeat;
    public long repeatInterval;

    /**
     * The try block closes the object stream, which flushes it, before the bytes are read. Without
     * that, the encoded text could be cut short.
     */
    public static String to(NotifyObject no) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(baos)) {
            out.writeObject(no);
        }
        // NO_WRAP keeps the output on one line, and from() decodes with the same flag.
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Text that is not valid Base64 fails in decode. A stream holding another type fails at the
     * cast with ClassCastException.
     */
    public static NotifyObject from(String s) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)))) {
            return (NotifyObject) in.readObject();
        }
    }
}
