/* Stand-in for puymvpjava (private MVP library, not served by any registry): presenter holding a weak reference to its view. */
package com.android.puy.puymvpjava.mvp;

import java.lang.ref.WeakReference;

public class XPresent<V> implements IPresent<V> {
    private WeakReference<V> v;

    @Override
    public void attachV(V view) {
        v = new WeakReference<>(view);
    }

    @Override
    public void detachV() {
        if (v != null) {
            v.clear();
            v = null;
        }
    }

    /** Whether a view is attached and still alive. */
    public boolean isAttachView() {
        return getV() != null;
    }

    public V getV() {
        return v == null ? null : v.get();
    }
}
