package com.dorvevex.sdk;

import android.text.TextUtils;

/**
 * Outside this package the slot cannot be changed. Its fields are filled only by
 * XMAdSlot$Builder.build().
 */
public class XMAdSlot {
    String pgtype;
    String gametype;
    String except;
    int adCount;
    String triggerId;
    String tagId;
    boolean isVivoVideoStyle;
    String appId;
    String did;
    String pid;
    int slotWidth;
    int slotHeight;
    boolean isPreload;

    public int getAdCount() {
        return adCount;
    }

    /**
     * Null or empty becomes the literal string "null", so this never returns null. getTagId and
     * getTriggerId behave the same way.
     */
    public String getAppId() {
        return TextUtils.isEmpty(appId) ? "null":appId;
    }

    public String getDid() {
        return did;
    }

    public String getExcept() {
        return except;
    }

    public String getGameType() {
        return gametype;
    }

    public String getPgtype() {
        return pgtype;
    }

    public String getPid() {
        return pid;
    }

    public int getSlotHeight() {
        return slotHeight;
    }

    public int getSlotWidth() {
        return slotWidth;
    }

    public String getTagId() {
        return TextUtils.isEmpty(tagId) ? "null":tagId;
    }

    public String getTriggerId() {
        return TextUtils.isEmpty(triggerId) ? "null":triggerId;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public boolean isVivoVideoStyle() {
        return isVivoVideoStyle;
    }

}
