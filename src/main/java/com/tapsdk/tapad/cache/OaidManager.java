/*
 * Provides the oaid value from memory, then from shared preferences, and otherwise starts a
 * background lookup and returns an empty string at once. The background chain loads a native
 * library once, waits two seconds, then calls a getOAID method found by reflection on another
 * class. A non-empty result is stored in memory and in preferences on the main thread, so a later
 * getOaid call returns it. setOaid lets a caller supply the value directly through the same memory
 * and preferences path.
 */
package com.tapsdk.tapad.cache;

import android.content.Context;

import com.tapsdk.tapad.AppContext;
import com.tapsdk.tapad.internal.utils.TapADLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import prefs.SharedPrefs;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class OaidManager {
    /**
     * Volatile because the main-thread subscriber writes it while other threads read it in
     * getOaid.
     */
    private volatile String oaid;
    private CountDownLatch loadLatch = null;

    private static final String PREF_MODEL_NAME = "OaidModel";
    private static final String PREF_KEY_OAID = "sp_oaid";

    /**
     * Set before the load is attempted, so a failed load is not retried on later calls.
     */
    private volatile boolean libraryLoaded = false;

    private static final long TIMEOUT_MILLIS = 2000L;

    private OaidManager() {

    }

    public static OaidManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String fetchOaidViaReflection() {
        // Stays empty when the class or method is missing or the call throws; the invoked method
        // may also return null.
        String oaid = "";
        try {
            Class<?> oaidClass = Class.forName("com.tds.tapdb.internal.OaidHelper");
            Method method = oaidClass.getDeclaredMethod("getOAID", Context.class);
            method.setAccessible(true);
            // Static call: the receiver is null and the app context is the only argument.
            oaid = (String) method.invoke(null, AppContext.context);
        } catch (Exception e) {
            TapADLogger.e(e.getMessage());
        }
        return oaid;
    }

    private String fetchOaidBlocking() throws TimeoutException {
        // Waits up to 2000 ms for an earlier lookup, then runs its own lookup whether or not the
        // wait finished.
        if (loadLatch != null) {
            try {
                loadLatch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                throw new TimeoutException("get install list timeout");
            }
        }
        this.loadLatch = new CountDownLatch(1);
        String oaid = "";
        try {
            oaid = fetchOaidViaReflection();
        } catch (Exception | Error ex) {
        }
        loadLatch.countDown();
        return oaid;
    }

    public String getOaid() {
        if (oaid != null && oaid.length() > 0) {
            TapADLogger.d("getCacheOaId sync from memory:" + oaid);
            return oaid;
        }

        if (!SharedPrefs.isInitialized())
            SharedPrefs.init(AppContext.context);
        final SharedPrefs prefs = SharedPrefs.getInstance(PREF_MODEL_NAME);
        if (prefs != null) {
            String strOaid = prefs.getString(PREF_KEY_OAID, "");
            if (strOaid != null && strOaid.length() > 0) {
                this.oaid = strOaid;
                TapADLogger.d("getCacheOaId sync from sp:" + oaid);
                return oaid;
            }
        }

        // Each call that misses both caches starts a new chain; nothing here merges them beyond
        // the latch in fetchOaidBlocking.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> tde) {
                try {
                    if (!libraryLoaded) {
                        libraryLoaded = true;
                        System.loadLibrary("msaoaidsec");
                    }
                    tde.onNext("");
                    tde.onComplete();
                } catch (Exception |Error e) {
                    tde.onError(e);
                }
            }
        }).delay(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String strCertPem) throws Exception {
                return Observable.just(fetchOaidBlocking());
            }
        }).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String oaidValue) throws Exception {
                        // Empty results are dropped, so the next getOaid call starts another
                        // lookup.
                        if (oaidValue != null && oaidValue.length() > 0) {
                            oaid = oaidValue;
                            TapADLogger.d("get oaid asyc:" + oaid);
                            if (prefs != null)
                                prefs.putString(PREF_KEY_OAID, oaid);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // This path always returns an empty string; the real value is available only after the
        // background chain finishes.
        return "";
    }

    public void setOaid(String strOaid) {
        TapADLogger.d("set oaid from init0:" + strOaid);

        // Null or empty input is ignored, keeping any existing value.
        if (strOaid == null || strOaid.length() == 0)
            return;
        this.oaid = strOaid;

        TapADLogger.d("set oaid from init1:" + oaid);

        if (!SharedPrefs.isInitialized())
            SharedPrefs.init(AppContext.context);
        final SharedPrefs prefs = SharedPrefs.getInstance(PREF_MODEL_NAME);
        if (prefs != null)
            prefs.putString(PREF_KEY_OAID, oaid);
    }

    static class InstanceHolder {
        public static OaidManager INSTANCE = new OaidManager();
    }
}
