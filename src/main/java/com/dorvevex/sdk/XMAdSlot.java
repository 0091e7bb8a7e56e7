/*
 * Holds the parameters of one ad request, read through getters. The fields are package-private and
 * set only in Builder.build, which checks that pgtype, appId and tagId are given and that adCount
 * is positive before it copies every builder value into a new slot. getAppId, getTagId and
 * getTriggerId return the literal text "null" in place of a null or empty value, while the other
 * string getters return the field as it is.
 */
package com.dorvevex.sdk;

import android.text.TextUtils;
import com.dorvevex.sdk.newvideo.cache.Preconditions;

/**
 * Outside this package the slot cannot be changed. Its fields are filled only by
 * XMAdSlot.Builder.build().
 */
public class XMAdSlot {
    String pgtype;
    String gametype;
    String except;
    /**
     * Build requires this to be above zero.
     */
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

    public String getAppId() {
        // Null or empty becomes the four-letter string "null", never a null reference.
        return TextUtils.isEmpty(appId) ? "null":appId;
    }

    /**
     * Unlike getAppId, this and the other plain getters return null when the value was never set.
     */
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
        // Same "null" substitution as getAppId, applied to the tag id.
        return TextUtils.isEmpty(tagId) ? "null":tagId;
    }

    public String getTriggerId() {
        // triggerId is not checked in build, so a builder that never calls setTriggerId leaves it
        // null, and this returns "null".
        return TextUtils.isEmpty(triggerId) ? "null":triggerId;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public boolean isVivoVideoStyle() {
        return isVivoVideoStyle;
    }

    /**
     * Collects values through chained setters that each return this; nothing is validated until
     * build.
     */
    public static class Builder {
        private String pgtype;
        private String gametype;
        private String except;
        /**
         * Defaults to 0, which fails the adCount > 0 check in build, so setAdCount must be given a
         * positive value.
         */
        private int adCount;
        private String triggerId;
        private String tagId;
        private boolean isVivoVideoStyle;
        private String appId;
        private String did;
        private String pid;
        /**
         * Width and height default to 0 and build does not check them.
         */
        private int slotWidth;
        private int slotHeight;
        private boolean isPreload;

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setPreload(boolean preload) {
            isPreload = preload;
            return this;
        }

        public Builder setPgtype(String pgtype) {
            this.pgtype = pgtype;
            return this;
        }

        public Builder setVivoVideoStyle(boolean vivoVideoStyle) {
            isVivoVideoStyle = vivoVideoStyle;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDid(String did) {
            this.did = did;
            return this;
        }

        public Builder setExcept(String except) {
            this.except = except;
            return this;
        }

        public Builder setGametype(String gametype) {
            this.gametype = gametype;
            return this;
        }

        public Builder setSlotHeight(int slotHeight) {
            this.slotHeight = slotHeight;
            return this;
        }

        public Builder setSlotWidth(int slotWidth) {
            this.slotWidth = slotWidth;
            return this;
        }

        public Builder setTagId(String tagId) {
            this.tagId = tagId;
            return this;
        }

        public Builder setTriggerId(String triggerId) {
            this.triggerId = triggerId;
            return this;
        }

        /**
         * Each call creates a new slot and copies the values into it, so one builder can produce
         * several slots, and later setter calls do not change slots already built.
         */
        public XMAdSlot build() {
            final XMAdSlot slot = new XMAdSlot();

            Preconditions.check(pgtype, "pgtype cannot be null");
            Preconditions.check(appId, "appId cannot be null");
            Preconditions.check(tagId, "tagId cannot be null");
            // At least one ad is required; 0 fails here as well as negative counts.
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
}
