/*
 * Defines callbacks that return a T: apply takes a ready argument array, and call takes varargs.
 */
package org.cocos2dx.javascript.core.function;

/**
 * A callback taking its arguments as an array; P is the type of the owner a Function keeps.
 */
public interface IFunction<T, P> {
    T apply(Object[] args);

    T call(Object... args);
}
