/*
 * Sends a blocking preload request that lists the given track ids together with the device id and
 * media id, and returns the data body of the response; the calling thread waits until the HTTP
 * client returns.
 */
package com.tapsdk.tapad.cache;

import com.tapsdk.tapad.SdkCore;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.model.entities.AdExpoResult;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.HttpClient;
import com.tapsdk.tapad.internal.http.type.TypeReference;
import com.tapsdk.tapad.internal.utils.DeviceIdProvider;

import app.network.ServerException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPreloader {
    public AdExpoResult preloadAds(TapAdConfig config, List<String> arrTrackId) throws JSONException, ServerException, IOException, NullPointerException {
        HttpClient apiClient = SdkCore.getInstance().getHttpClient("TapAdSDK");
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        JSONObject jo = new JSONObject();
        try {
            jo.put("device_id", DeviceIdProvider.INSTANCE.getDeviceId());
            jo.put("media_id", config.mMediaId);

            JSONArray ja = new JSONArray();
            // Track ids keep list order in the JSON array; an empty list sends an empty array, and
            // a null list throws NullPointerException before any request is made.
            for (int i = 0; i < arrTrackId.size(); i++) {
                ja.put(arrTrackId.get(i));
            }
            jo.put("track_id", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiResponse<AdExpoResult> response = apiClient.post(new TypeReference<ApiResponse<AdExpoResult>>() {
        }, "/ad-config/pre_load", params, headers, jo);
        // Reads data from the response without a null check on the response itself; the data body
        // may be null.
        return response.data;
    }
}
