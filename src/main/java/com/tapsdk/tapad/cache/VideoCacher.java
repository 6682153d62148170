/*
 * Downloads an ad's video into the local cache and records the resulting local path on the ad.
 * cacheVideo returns an Observable that does nothing until subscribed; on subscription it derives
 * a file name from the video URL, reuses a cached copy when one is found, and otherwise downloads
 * the URL and saves the bytes. Each handled outcome emits one path string and then completes, with
 * an empty string meaning the video is not cached. The map step then writes that string into the
 * same AdInfo it was given. The download blocks the subscribing thread, so the subscriber's
 * scheduler decides where it runs.
 */
package com.tapsdk.tapad.cache;

import com.tapsdk.tapad.internal.utils.CacheDirUtils;
import com.tapsdk.tapad.internal.utils.FileUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import storage.VideoStorage;

public class VideoCacher {

    public Observable<AdInfo> cacheVideo(final AdInfo adInfo) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                TapADLogger.d( "Begin to cache video");
                final String videoUrl = adInfo.materialInfo.videoInfo.videoUrl;
                String fileName = FileUtils.getFileName(videoUrl);
                TapADLogger.d("cache file name:" + fileName);

                // The check is a substring test on the file name, so "clip.mp4" is downloaded
                // while "clip.m3u8" emits "" and leaves the ad with an empty cachedVideoUri.
                if (!fileName.contains("mp4")){
                    TapADLogger.e("Cache fail This File doesn't support cache");
                    emitter.onNext("");
                    emitter.onComplete();
                    return;
                }

                // 查找缓存中是否已有该视频
                String cachedPath = VideoStorage.getCachedPath(CacheDirUtils.getCacheDir(fileName), fileName);
                // A non-empty path counts as a cache hit: it is emitted straight away and no
                // network request is made.
                if (cachedPath.length() > 0) {
                    emitter.onNext(cachedPath);
                    emitter.onComplete();
                    return;
                }

                Request request = new Request.Builder()
                        .url(videoUrl)
                        .build();
                Call call = new OkHttpClient.Builder()
                        .build()
                        .newCall(request);
                // This is a synchronous call. Any exception it throws escapes subscribe, and
                // RxJava's create then delivers it to subscribers as onError instead of as an
                // empty path.
                Response response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The whole body is read into memory before it is saved. An IOException
                        // from reading or saving is turned into an empty path, so the stream still
                        // completes normally.
                        String cachePath = VideoStorage.saveBytes(response.body().bytes(), CacheDirUtils.getCacheDir(fileName), fileName);
                        emitter.onNext(cachePath);
                    } catch (IOException e) {
                        TapADLogger.e("Cache fail " + e.toString());
                        emitter.onNext("");
                    }
                } else {
                    TapADLogger.e("ailed to download file:");
                    // On a non-success status the body is closed, and the failure is reported as
                    // an empty path.
                    if (response.body() != null) {
                        response.body().close();
                    }
                    emitter.onNext("");
                }

                // Both download branches emit exactly once before reaching this shared completion.
                emitter.onComplete();
            }
        }).map(new Function<String, AdInfo>() {
            @Override
            public AdInfo apply(String cachedVideoUri) throws Exception {
                // This mutates the caller's AdInfo object rather than a copy, so the caller's
                // reference also sees cachedVideoUri.
                adInfo.cachedVideoUri = cachedVideoUri;
                return adInfo;
            }
        });
    }

}
