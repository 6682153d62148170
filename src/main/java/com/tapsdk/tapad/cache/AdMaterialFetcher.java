package com.tapsdk.tapad.cache;

import com.tapsdk.tapad.SdkCore;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.type.TypeReference;
import com.tapsdk.tapad.model.entities.AdMaterialResponse;
import com.tapsdk.tapad.model.entities.ApkInfoDetails;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public class AdMaterialFetcher {
    /**
     * Resolves the APK details for one track id; the "AdMaterial" client fetches asynchronously
     * and the response is mapped on emission.
     */
    public Observable<ApkInfoDetails> loadMaterial(String trackId) {
        return SdkCore.getInstance().getHttpClient("AdMaterial").getAsync(new TypeReference<ApiResponse<AdMaterialResponse>>() {
        }, trackId).map(new Function<ApiResponse<AdMaterialResponse>, ApkInfoDetails>() {
            @Override
            public ApkInfoDetails apply(ApiResponse<AdMaterialResponse> adMaterialResponseApiResponse) throws Exception {
                // A response without a data body yields null from this mapper.
                if (adMaterialResponseApiResponse.data != null) {
                    return adMaterialResponseApiResponse.data.apkInfoDetails;
                }
                return null;
            }
        });
    }
}
