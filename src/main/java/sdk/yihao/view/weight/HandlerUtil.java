/*
 * Lets a component receive main-thread messages without the handler keeping that component alive.
 * BaseHandler holds its BaseHandlerCallBack weakly and forwards each message it handles.
 */
package sdk.yihao.view.weight;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerUtil {

    public interface BaseHandlerCallBack {
        void handleMessageBack(Message msg);
    }

    /** A main-thread handler passing its messages on to a callback it holds weakly. */
    public static class BaseHandler extends Handler {

        private final WeakReference<BaseHandlerCallBack> callBack;

        public BaseHandler(BaseHandlerCallBack callBack) {
            // The main looper is always used, so callbacks run on the UI thread whatever thread
            // builds the handler.
            super(Looper.getMainLooper());
            this.callBack = new WeakReference<>(callBack);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseHandlerCallBack target = callBack.get();
            // Once the callback has been collected, messages still queued are dropped silently.
            if (target != null) {
                target.handleMessageBack(msg);
            }
        }
    }
}
