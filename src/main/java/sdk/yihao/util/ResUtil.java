/*
 * Looks up resource ids by type and name through RalroVexResFinder.getId. Each static method fixes
 * the type string (layout, id, drawable or anim), and callers pass only the resource's name rather
 * than a generated R field.
 */
package sdk.yihao.util;

import android.content.Context;

import ralrovex.middle.module.util.RalroVexResFinder;

/**
 * Resource ids by name, for the float button.
 */
public class ResUtil {

    public static int getLayoutId(Context context, String name) {
        return RalroVexResFinder.getId(context, "layout", name);
    }

    public static int getId(Context context, String name) {
        return RalroVexResFinder.getId(context, "id", name);
    }

    public static int getDrawableId(Context context, String name) {
        return RalroVexResFinder.getId(context, "drawable", name);
    }

    public static int getAnimId(Context context, String name) {
        return RalroVexResFinder.getId(context, "anim", name);
    }
}
