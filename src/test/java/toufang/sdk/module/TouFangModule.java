/*
 * Keeps every callback in arrival order in one static list shared by all instances, so a test sees
 * the calls of any instance the code under test creates; nothing here empties the list between
 * tests.
 */
package toufang.sdk.module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test double of the optional attribution module, which the channel looks up by name: keeps each
 * call as {method, argument}.
 */
public class TouFangModule {

    /**
     * The synchronized wrapper keeps adds from several threads from corrupting the list, but a
     * test that iterates it must hold the list's own lock, as that wrapper requires.
     */
    public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());

    public void onCreat(android.content.Context context) {
        calls.add(new Object[]{"onCreat", context});
    }

    public void onResume(android.content.Context context) {
        calls.add(new Object[]{"onResume", context});
    }

    public void onPause(android.content.Context context) {
        calls.add(new Object[]{"onPause", context});
    }

    public void onDestory(android.content.Context context) {
        calls.add(new Object[]{"onDestory", context});
    }

    /**
     * The Bundle is kept by reference, so a later change by the caller also shows in the recorded
     * entry.
     */
    public void onSubmitData(android.os.Bundle bundle) {
        calls.add(new Object[]{"onSubmitData", bundle});
    }

    public void onPurchaseEvent(android.os.Bundle bundle) {
        calls.add(new Object[]{"onPurchaseEvent", bundle});
    }

    public void onRegistEvent(android.os.Bundle bundle) {
        calls.add(new Object[]{"onRegistEvent", bundle});
    }

    public void onLoginEvent(android.os.Bundle bundle) {
        calls.add(new Object[]{"onLoginEvent", bundle});
    }
}
