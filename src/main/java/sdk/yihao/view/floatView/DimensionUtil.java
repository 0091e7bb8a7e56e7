/*
 * Converts dp to pixels by delegating to ToolUtil.dp2px, with the same rounding.
 */
package sdk.yihao.view.floatView;

import android.content.Context;

import sdk.yihao.util.ToolUtil;

public class DimensionUtil {

    public static int dp2px(Context context, float dp) {
        return ToolUtil.dp2px(context, dp);
    }
}
