/*
 * Stand-in for the cocos2d-x engine's JS bridge (the engine is not part of this project). It runs
 * no script: it logs each one and keeps it in order, so the shell's calls into the game can be seen.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    /** Every script handed to the game, oldest first. */
    public static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Returns 0 for every script, where cocos2d-x's own evalString is a native call that runs the
     * script.
     */
    public static int evalString(String script) {
        Log.i("JsBridge", script);
        scripts.add(script);
        return 0;
    }
}
