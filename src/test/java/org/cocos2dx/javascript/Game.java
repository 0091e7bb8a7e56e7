/*
 * Helpers shared by the activity tests. start empties the bridge's script log and TouFangModule's
 * call log, then runs AppActivity through Robolectric's full lifecycle. event scans that script
 * log for a cc.game.emit of one name and parses its payload. floatView searches every window for
 * the float button. event reads only what was emitted since the last start.
 */
package org.cocos2dx.javascript;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.csppl.songwo.shtf.R;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import toufang.sdk.module.TouFangModule;

/** Starts the game and reads the channel events it hands to the game through the JS bridge. */
public class Game {

    public static ActivityController<AppActivity> start() {
        // Both logs are static and outlive a test; clearing them keeps an earlier test's scripts
        // and calls out of later checks.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        TouFangModule.calls.clear();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The data of the last event of that name the game got, or null. */
    public static JSONObject event(String name) throws JSONException {
        String head = "cc.game.emit(\"" + name + "\", ";
        // Walking backwards returns the newest emit when one name was emitted more than once.
        for (int i = Cocos2dxJavascriptJavaBridge.scripts.size() - 1; i >= 0; i--) {
            String script = Cocos2dxJavascriptJavaBridge.scripts.get(i);
            if (script.startsWith(head)) {
                // The payload runs from just after the head to just before the last character, the
                // closing parenthesis: cc.game.emit("A", {"x":1}) leaves {"x":1}. Anything that is
                // not a JSON object throws JSONException.
                return new JSONObject(script.substring(head.length(), script.length() - 1));
            }
        }
        return null;
    }

    /** The float button's window view, or null when it is not in a window. */
    public static View floatView() {
        // Every window root is searched, so the button is found whether it sits in the activity's
        // window or in a window of its own.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.findViewById(R.id.float_ll) != null) {
                return view;
            }
        }
        return null;
    }
}
