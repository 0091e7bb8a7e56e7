package com.dorvevex.sdk;

import com.dorvevex.sdk.newvideo.cache.Preconditions;

/**
 * build() copies every field into a new slot. Setter calls made after build() do not change slots
 * already returned.
 */
public class XMAdSlot$Builder {
    private String pgtype;
    private String gametype;
    private String except;
    private int adCount;
    private String triggerId;
    private String tagId;
    private boolean isVivoVideoStyle;
    private String appId;
    private String did;
    private String pid;
    private int slotWidth;
    private int slotHeight;
    private boolean isPreload;

    public XMAdSlot$Builder setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public XMAdSlot$Builder setPreload(boolean preload) {
        isPreload = preload;
        return this;
    }

    public XMAdSlot$Builder setPgtype(String pgtype) {
        this.pgtype = pgtype;
        return this;
    }

    public XMAdSlot$Builder setVivoVideoStyle(boolean vivoVideoStyle) {
        isVivoVideoStyle = vivoVideoStyle;
        return this;
    }

    public XMAdSlot$Builder setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public XMAdSlot$Builder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public XMAdSlot$Builder setDid(String did) {
        this.did = did;
        return this;
    }

    public XMAdSlot$Builder setExcept(String except) {
        this.except = except;
        return this;
    }

    public XMAdSlot$Builder setGametype(String gametype) {
        this.gametype = gametype;
        return this;
    }

    public XMAdSlot$Builder setSlotHeight(int slotHeight) {
        this.slotHeight = slotHeight;
        return this;
    }

    public XMAdSlot$Builder setSlotWidth(int slotWidth) {
        this.slotWidth = slotWidth;
        return this;
    }

    public XMAdSlot$Builder setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public XMAdSlot$Builder setTriggerId(String triggerId) {
        this.triggerId = triggerId;
        return this;
    }

    /**
     * pgtype, appId and tagId must be set and adCount must be positive. The other fields are
     * copied unchecked, and width and height default to 0.
     */
    public XMAdSlot build() {
        final XMAdSlot slot = new XMAdSlot();

        Preconditions.check(pgtype, "pgtype cannot be null");
        Preconditions.check(appId, "appId cannot be null");
        Preconditions.check(tagId, "tagId cannot be null");
        // The count must be at least 1, so zero is rejected as well as negatives.
        Preconditions.check(adCount > 0, "adCount smaller than 0");
        slot.pgtype = pgtype;
        slot.gametype = gametype;
        slot.except = except;
        slot.adCount = adCount;
        slot.appId = appId;
        slot.triggerId = triggerId;
        slot.tagId = tagId;
        slot.slotWidth = slotWidth;
        slot.slotHeight = slotHeight;
        slot.isVivoVideoStyle = isVivoVideoStyle;
        slot.did = did;
        slot.pid = pid;
        slot.isPreload = isPreload;
        return slot;
    }
}
