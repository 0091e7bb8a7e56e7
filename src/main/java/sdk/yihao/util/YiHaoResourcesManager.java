/*
 * Resolves style, layout and view ids by name through RalroVexResFinder.getId, each method fixing
 * the type string. getLayoutId gives the same result as ResUtil.getLayoutId.
 */
package sdk.yihao.util;

import android.content.Context;

import ralrovex.middle.module.util.RalroVexResFinder;

/**
 * Resource ids by name, for the user centre.
 */
public class YiHaoResourcesManager {

    public static int getStyleId(Context context, String name) {
        return RalroVexResFinder.getId(context, "style", name);
    }

    public static int getLayoutId(Context context, String name) {
        return RalroVexResFinder.getId(context, "layout", name);
    }

    public static int getViewId(Context context, String name) {
        return RalroVexResFinder.getId(context, "id", name);
    }
}
