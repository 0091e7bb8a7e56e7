/*
 * Value object for one log entry. The fields have only getters, and the nested Builder writes them
 * directly because it is inside the class. Any field left unset stays null, and actTime stays 0.
 */
package com.xm.xmlog.bean;

/**
 * One user-behaviour log entry: where it was entered, what was acted on, and when.
 */
public class XMActivityBean {
    private String actentryid;
    private String entrytype;
    private String actid;
    private String subactid;
    private String materialid;
    private String type;
    /**
     * Stored as given. Its unit is whatever the caller passes to setActTime.
     */
    private long actTime;

    public String getActentryid() {
        return actentryid;
    }

    public String getEntrytype() {
        return entrytype;
    }

    public String getActid() {
        return actid;
    }

    public String getSubactid() {
        return subactid;
    }

    public String getMaterialid() {
        return materialid;
    }

    public String getType() {
        return type;
    }

    public long getActTime() {
        return actTime;
    }

    public static class Builder {
        /**
         * Each builder makes one bean, and build returns that same object. A setter called after
         * build therefore changes the bean already returned, and a second build returns that bean
         * again.
         */
        private final XMActivityBean bean = new XMActivityBean();

        public Builder setActentryid(String actentryid) {
            bean.actentryid = actentryid;
            return this;
        }

        public Builder setEntrytype(String entrytype) {
            bean.entrytype = entrytype;
            return this;
        }

        public Builder setActid(String actid) {
            bean.actid = actid;
            return this;
        }

        public Builder setSubactid(String subactid) {
            bean.subactid = subactid;
            return this;
        }

        public Builder setMaterialid(String materialid) {
            bean.materialid = materialid;
            return this;
        }

        public Builder setType(String type) {
            bean.type = type;
            return this;
        }

        public Builder setActTime(long actTime) {
            bean.actTime = actTime;
            return this;
        }

        public XMActivityBean build() {
            return bean;
        }
    }
}
