/*
 * Fetches the material for one ad by its track id with an async GET through the HTTP client
 * registered as "AdMaterial", then flattens the parsed response into an Observable that emits the
 * apk details.
 */
package com.tapsdk.tapad.cache;

import com.tapsdk.tapad.SdkCore;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.type.TypeReference;
import com.tapsdk.tapad.model.entities.AdMaterialResponse;
import com.tapsdk.tapad.model.entities.ApkInfoDetails;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

public class AdMaterialFetcher {
    public Observable<ApkInfoDetails> loadMaterial(String trackId) {
        // The type reference tells the client to parse the body as
        // ApiResponse<AdMaterialResponse>; trackId is the only request argument.
        return SdkCore.getInstance().getHttpClient("AdMaterial").getAsync(new TypeReference<ApiResponse<AdMaterialResponse>>() {
        }, trackId).flatMap(new Function<ApiResponse<AdMaterialResponse>, ObservableSource<ApkInfoDetails>>() {
            @Override
            public ObservableSource<ApkInfoDetails> apply(ApiResponse<AdMaterialResponse> adMaterialResponseApiResponse) throws Exception {
                // A response without a data body completes without emitting.
                if (adMaterialResponseApiResponse.data != null) {
                    return Observable.just(adMaterialResponseApiResponse.data.apkInfoDetails);
                }
                return Observable.empty();
            }
        });
    }
}
