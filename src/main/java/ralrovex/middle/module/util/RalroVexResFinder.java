/*
 * Returns getIdentifier's id for the given type and name, looked up in this app's own package.
 */
package ralrovex.middle.module.util;

import android.content.Context;

/**
 * Looks a resource id up by type and name in the app's package; 0 when there is none.
 */
public class RalroVexResFinder {

    public static int getId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
