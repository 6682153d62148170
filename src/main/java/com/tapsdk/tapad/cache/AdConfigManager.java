/*
 * Holds one process-wide ad configuration from the server's global config endpoint, and serves
 * default image URLs and the splash timeout from it. fetchConfig posts the media id, stores the
 * response data in a volatile field and counts down a latch, so callers that arrive while a
 * request is in flight can wait up to two seconds for it. loadConfig wraps the same call in an
 * Observable that runs it on subscription. The getters read the cached field directly and return
 * fallback values until a fetch has stored something.
 */
package com.tapsdk.tapad.cache;

import com.tapsdk.tapad.SdkCore;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.HttpClient;
import com.tapsdk.tapad.internal.http.type.TypeReference;
import com.tapsdk.tapad.model.entities.AdConfiguration;

import app.network.ServerException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {
    /**
     * Null until a response with a data body arrives; once set, fetchConfig returns it without
     * another request.
     */
    private volatile AdConfiguration config = null;

    /**
     * Created by the caller that starts a request and counted down when it ends; a non-null latch
     * tells later callers a request was started.
     */
    private volatile CountDownLatch loadLatch;

    private static final long TIMEOUT_MILLIS = 2000L;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Observable<AdConfiguration> loadConfig(final TapAdConfig config) {
        return Observable.create(new ObservableOnSubscribe<AdConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<AdConfiguration> emitter) throws Exception {
                // Runs on whatever scheduler the subscriber picks; an exception thrown by
                // fetchConfig is delivered to the subscriber as onError by Observable.create.
                emitter.onNext(fetchConfig(config));
                emitter.onComplete();
            }
        });
    }

    public String getHorizontalDefaultImageUrl() {
        if (config != null) {
            // Expects defaultImages and its horizontal entry to be present in the stored response;
            // a missing part throws NullPointerException here.
            return config.defaultImages.horizontalDefaultImageInfo.imageUrl;
        }
        // Empty string, not null, while no config is loaded.
        return "";
    }

    public AdConfiguration fetchConfig(TapAdConfig config) throws IOException, JSONException, ServerException {
        // The class lock covers only the cache check and the wait, so the network request below
        // runs outside it.
        synchronized (AdConfigManager.class) {
            if (this.config != null)
                return this.config;
            else if (loadLatch != null) {
                try {
                    // Waits at most TIMEOUT_MILLIS (2000 ms) while holding the lock; on a timeout
                    // result is false and the caller falls through to send its own request.
                    boolean result = loadLatch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                    if (result)
                        return this.config;
                } catch (Exception e) {
                    // An interrupted wait returns whatever is cached, which may still be null.
                    return this.config;
                }
            }
        }
        loadLatch = new CountDownLatch(1);
        try {
            HttpClient apiClient = SdkCore.getInstance().getHttpClient("TapAdSDK");
            Map<String, String> params = new HashMap<>();
            Map<String, String> headers = new HashMap<>();
            JSONObject jo = new JSONObject();

            jo.put("media_id", config.mMediaId);

            ApiResponse<AdConfiguration> apiResponse = apiClient.post(new TypeReference<ApiResponse<AdConfiguration>>() {
            }, "/sdk-config/global_config", params, headers, jo);
            if (apiResponse != null) {
                if (apiResponse.data != null) {
                    // A response with null data leaves the cache untouched, so the value returned
                    // below can be null.
                    this.config = apiResponse.data;
                }
            }
        } catch (Exception e) {
            // A failed request releases waiting callers and lets the next fetch send its own.
            loadLatch.countDown();
            loadLatch = null;
            throw e;
        }
        // Releases callers blocked in the synchronized wait, which then return the stored config.
        loadLatch.countDown();
        return this.config;
    }


    public String getVerticalDefaultImageUrl() {
        if (config != null) {
            return config.defaultImages.verticalDefaultImageInfo.imageUrl;
        }
        return "";
    }

    public AdConfiguration getConfig() {
        return config;
    }

    public long getSplashTimeoutMillis() {
        if (config != null) {
            return config.splashTimeoutDurationInMillis;
        }
        // -1 means no configuration is loaded.
        return -1L;
    }

    static class InstanceHolder {
        public static AdConfigManager INSTANCE = new AdConfigManager();
    }
}
