/*
 * Adapts apply to a single-argument callback: apply casts the first array element to D, passes it
 * to handler, and returns null.
 */
package org.cocos2dx.javascript.core.function;

public abstract class Handler<P, D> extends Function<Object, P> {
    public Handler() {
        super(null);
    }

    public Handler(P parent) {
        super(parent);
    }

    public abstract void handler(D obj);

    @Override
    public Object apply(Object[] args) {
        handler((D) args[0]);
        return null;
    }
}
