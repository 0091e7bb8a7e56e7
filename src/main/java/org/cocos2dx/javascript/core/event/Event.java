/*
 * Holds a type string and a cancelable flag, both fixed at construction; the one-argument
 * constructor makes a non-cancelable event.
 */
package org.cocos2dx.javascript.core.event;

public class Event {
    private boolean _cancelable;
    private String _type;

    public Event(String type) {
        this(type, false);
    }

    public Event(String type, boolean cancelable) {
        this._type = type;
        this._cancelable = cancelable;
    }

    public boolean getCancelable() {
        return _cancelable;
    }

    public String getType() {
        return _type;
    }
}
