/*
 * Shared constants: API version strings, a default app type id, image mode codes and key names for
 * DSP click limiting.
 */
package com.dorvevex.sdk;

public class XMConstants {

    public static final String API_VER_3_0_4 = "3.0.4";
    public static final String SERVER_API_VER = "1.0.1";

    // 默认appTypeId
    public final static String DEFAULT_APP_TYPE_ID = "999999";

    /**
     * These mode codes are non-final static ints, so any code can reassign them at run time.
     */
    public static int IMAGE_MODE_UNKNOWN = -1; //未知
    public static int IMAGE_MODE_IMAGE_LARGE = 1; //大图模式
    public static int IMAGE_MODE_IMAGE_SMALL = 2; //小图模式
    public static int IMAGE_MODE_IMAGE_GROUP = 3; //组图模式
    public static int IMAGE_MODE_SPLASH = 4; //开屏
    public static int IMAGE_MODE_VIDEO = 11; //视频

    // DSP点击限制规则key
    public static final String KEY_DSP_CLICK_LIMIT = "key_dsp_click_limit";

    // DSP点击限制规则时间key
    public static final String KEY_DSP_CLICK_TIME = "key_dsp_click_time";

}
