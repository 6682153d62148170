/* Stand-in for puymvpjava (private MVP library, not served by any registry): an RxJava event bus.
 * post() hands an event to every stream of its type; a stream opened for an owner ends when the
 * owner unregisters or, for a LifecycleOwner, when it is destroyed. All bus names share one bus. */
package com.android.puy.puymvpjava.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();
    private static final Map<Object, PublishSubject<Object>> STOPS = new WeakHashMap<>();
    private static final RxBus DEFAULT = new RxBus();

    protected RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public static RxBus getInstance() {
        return DEFAULT;
    }

    public static RxBus get() {
        return DEFAULT;
    }

    public static RxBus instance() {
        return DEFAULT;
    }

    public void post(Object event) {
        if (event != null) {
            BUS.onNext(event);
        }
    }

    public void register(Object owner) {
        stopFor(owner);
    }

    public void unregister(Object owner) {
        PublishSubject<Object> stop;
        synchronized (STOPS) {
            stop = STOPS.remove(owner);
        }
        if (stop != null) {
            stop.onNext(Boolean.TRUE);
            stop.onComplete();
        }
    }

    /** Events of the given type, delivered on the main thread, until the owner goes away. */
    public <T> Observable<T> toObservable(Object owner, Class<T> type) {
        Observable<T> events = BUS.ofType(type).observeOn(AndroidSchedulers.mainThread());
        if (owner == null) {
            return events;
        }
        return events.takeUntil(stopFor(owner));
    }

    public <T> Observable<T> observe(Object owner, Class<T> type) {
        return toObservable(owner, type);
    }

    public <T> Observable<T> toEventStream(Object owner, Class<T> type) {
        return toObservable(owner, type);
    }

    private PublishSubject<Object> stopFor(final Object owner) {
        synchronized (STOPS) {
            PublishSubject<Object> stop = STOPS.get(owner);
            if (stop != null) {
                return stop;
            }
            stop = PublishSubject.create();
            STOPS.put(owner, stop);
            if (owner instanceof LifecycleOwner) {
                final Lifecycle lifecycle = ((LifecycleOwner) owner).getLifecycle();
                Runnable add = () -> lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        unregister(owner);
                    }
                });
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    add.run();
                } else {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(add);
                }
            }
            return stop;
        }
    }
}
