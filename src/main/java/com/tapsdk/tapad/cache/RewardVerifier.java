/*
 * Builds a reward verification body from the request's user id, the ad's track id and an optional
 * extra value, posts it asynchronously and maps the response to its data body.
 */
package com.tapsdk.tapad.cache;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.SdkCore;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.HttpClient;
import com.tapsdk.tapad.internal.http.type.TypeReference;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RewardResult;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;

public class RewardVerifier {

    public Observable<RewardResult> verifyReward(AdRequest request, AdInfo adInfo, TapAdConfig config) {
        HttpClient apiClient = SdkCore.getInstance().getHttpClient("TapAdSDK");

        JSONObject jo = new JSONObject();
        try {
            jo.put("user_id", request.userId);
            jo.put("track_id", adInfo.trackId);
            // extra is sent only when non-null and non-empty, so the server gets no key rather
            // than an empty string.
            if (request.extra1 != null && request.extra1.length() > 0) {
                jo.put("extra", request.extra1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiClient.postAsync(new TypeReference<ApiResponse<RewardResult>>() {
        }, "/ad-config/reward_verify", jo).map(new Function<ApiResponse<RewardResult>, RewardResult>() {
            @Override
            public RewardResult apply(ApiResponse<RewardResult> rewardResultApiResponse) throws Exception {
                // RxJava's map does not accept a null result, so a response without a data body
                // reaches the subscriber as an error.
                return rewardResultApiResponse.data;
            }
        });
    }
}
