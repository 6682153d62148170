/* Stand-in for puymvpjava (private MVP library, not served by any registry): what XActivity/XFragment need of a presenter. */
package com.android.puy.puymvpjava.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
