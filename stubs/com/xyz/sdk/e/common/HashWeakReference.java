/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): a weak reference that equals another holding the same referent, for hash sets.
 */
package com.xyz.sdk.e.common;

import java.lang.ref.WeakReference;

public class HashWeakReference<T> extends WeakReference<T> {

    private final int hash;

    public HashWeakReference(T referent) {
        super(referent);
        hash = referent == null ? 0 : referent.hashCode();
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HashWeakReference)) {
            return false;
        }
        Object referent = get();
        return referent != null && referent.equals(((HashWeakReference<?>) o).get());
    }
}
