/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): a handler that holds its callback weakly.
 */
package com.xyz.sdk.e.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private final WeakReference<Callback> callback;

    public WeakHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback cb = callback.get();
        if (cb != null) {
            cb.handleMsg(msg);
        }
    }

    public interface Callback {
        void handleMsg(Message msg);
    }
}
