/* Stand-in for puymvpjava (private MVP library, not served by any registry): obfuscated BusProvider: a() gives the shared bus;
 * a(owner) registers, h(owner, type) opens a stream, b(event) posts, d(owner) unregisters. */
package com.android.puy.puymvpjava.event;

import io.reactivex.Observable;

public class a_2 extends RxBus {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Object owner) {
        register(owner);
    }

    public void b(Object event) {
        post(event);
    }

    public void d(Object owner) {
        unregister(owner);
    }

    public <T> Observable<T> h(Object owner, Class<T> type) {
        return toObservable(owner, type);
    }
}
