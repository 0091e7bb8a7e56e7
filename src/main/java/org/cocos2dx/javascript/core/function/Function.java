/*
 * Abstract IFunction base holding an optional parent; call packs its varargs into an array and
 * forwards them to the subclass's apply.
 */
package org.cocos2dx.javascript.core.function;

public abstract class Function<T, P> implements IFunction<T, P> {
    protected P _parent;

    public Function() {
        this(null);
    }

    public Function(P parent) {
        _parent = parent;
    }

    @Override
    public T call(Object... args) {
        return apply(args);
    }

    public P getParent() {
        return _parent;
    }
}
