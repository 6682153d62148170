/*
 * Reports a batch of user actions to the server in one request whose body combines media, app and
 * device details with one entry per action. The device section gathers identifiers and hardware
 * data from DeviceUtils, the device id provider, OpenIdProvider and the package names cached by
 * InstalledPackageManager, so it includes packages only after that list has been filled. The
 * request is sent asynchronously and the result is mapped to its data body.
 */
package com.tapsdk.tapad.cache;

import com.tapsdk.tapad.AppContext;
import com.tapsdk.tapad.SdkCore;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.UserAction;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.HttpClient;
import com.tapsdk.tapad.internal.http.type.TypeReference;
import com.tapsdk.tapad.internal.utils.DeviceIdProvider;
import com.tapsdk.tapad.internal.utils.DeviceUtils;
import com.tapsdk.tapad.model.entities.UserActionResult;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;

public class UserActionReporter {
    public Observable<UserActionResult> reportUserActions(UserAction[] adActions,TapAdConfig config) {
        HttpClient apiClient = SdkCore.getInstance().getHttpClient("TapAdSDK");
        JSONObject jo = new JSONObject();
        try {
            jo.put("api_version","1");

            JSONObject media = new JSONObject();
            media.put("media_id",config.mMediaId);
            // A new random UUID marks each request; JSONObject writes it out as its toString text.
            jo.put("request_id",UUID.randomUUID());

            JSONObject app = new JSONObject();
            app.put("package_name", DeviceUtils.getPackageName(AppContext.context));
            app.put("app_version",DeviceUtils.getAppVersion(AppContext.context));
            // channel is included only for a non-empty gameChannel.
            if(config.gameChannel!=null && config.gameChannel.length() > 0)
                app.put("channel",config.gameChannel);

            media.put("app",app);
            jo.put("media",media);

            JSONObject device = new JSONObject();
            device.put("os_type",1);
            device.put("os_version", DeviceUtils.getOsVersion());
            device.put("model",DeviceUtils.getModel());
            device.put("brand",DeviceUtils.getBrand());

            // Index 0 of the returned array is sent as the width and index 1 as the height.
            int s[] = DeviceUtils.getScreenSize(AppContext.context);
            device.put("screen_width",s[0]);
            device.put("screen_height",s[1]);

            // With phone state access allowed, the imei comes from the device; otherwise a
            // developer-supplied imei is sent only if it is non-empty.
            if(config.mCustomController.isCanUsePhoneState()) {
                String imei = DeviceUtils.getImei(AppContext.context);
                device.put("imei", imei);
            }else{
                String imei = config.mCustomController.getDevImei();
                if(imei != null && imei.length()>0){
                    device.put("imei", imei);
                }
            }
            device.put("android_id", DeviceUtils.getAndroidId(AppContext.context, config));
            // oaid and taptap_id go out as empty strings, and the two time fields below as 0.
            device.put("oaid", "");
            device.put("device_id", DeviceIdProvider.INSTANCE.getDeviceId());
            device.put("taptap_id","");
            device.put("language",DeviceUtils.getLanguage());
            // 2 for a tablet, 1 otherwise.
            device.put("device_type", DeviceUtils.isTablet(AppContext.context)?2:1);
            device.put("country",DeviceUtils.getCountry());
            device.put("device_name",DeviceUtils.getDeviceName());
            device.put("physical_memory_byte",DeviceUtils.getPhysicalMemoryBytes());
            device.put("harddisk_size_byte",DeviceUtils.getDiskSizeBytes());
            device.put("system_update_time",0);
            device.put("system_boot_time",0);

            String strOpenId = OpenIdProvider.getInstance().getOpenId();
            if(strOpenId!=null && strOpenId.length() > 0)
                device.put("tap_open_id", strOpenId);

            String arrPackageNames[] = InstalledPackageManager.getInstance().getPackageNamesArray();
            // Sent as Arrays.toString text, for example "[a, b]", not as a JSON array, and left
            // out while the cached list is empty.
            if(arrPackageNames.length > 0)
                device.put("installed_package", Arrays.toString(arrPackageNames));

            jo.put("device",device);

            JSONArray ja = new JSONArray();
            for (UserAction a :
                    adActions) {
                // Null entries are skipped, so the array can be shorter than adActions.
                if(a == null)
                    continue;
                JSONObject jAction = new JSONObject();
                jAction.put("action_type",a.actionType);
                jAction.put("action_time",a.actionTime);
                jAction.put("amount",a.amount);
                jAction.put("is_win",a.winStatus);
                ja.put(jAction);
            }
            jo.put("user_action",ja);
        } catch (JSONException e) {
         }
        // Both the parameter map and the header map are empty.
        return apiClient.postAsyncWithHeaders(new TypeReference<ApiResponse<UserActionResult>>() {
        }, "/user_activities/report", new HashMap<>(), new HashMap<>(), jo).map(new Function<ApiResponse<UserActionResult>, UserActionResult>() {
            @Override
            public UserActionResult apply(ApiResponse<UserActionResult> userActionResultApiResponse) throws Exception {
                return userActionResultApiResponse.data;
            }
        });
    }
}
