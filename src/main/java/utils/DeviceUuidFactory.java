package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：首次取用时由 ANDROID_ID 生成（取不到或为已知的无效值时随机生成），
 * 保存在本地后一直不变。
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    /** 部分早期设备上所有机器都返回的同一 ANDROID_ID */
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    private static volatile String cachedUuid;

    public DeviceUuidFactory(Context context) {
        if (cachedUuid != null || context == null) {
            return;
        }
        synchronized (DeviceUuidFactory.class) {
            if (cachedUuid != null) {
                return;
            }
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String stored = prefs.getString(PREFS_DEVICE_ID, null);
            if (!TextUtils.isEmpty(stored)) {
                cachedUuid = stored;
                return;
            }
            String uuid = fromAndroidId(context);
            prefs.edit().putString(PREFS_DEVICE_ID, uuid).apply();
            cachedUuid = uuid;
        }
    }

    @SuppressLint("HardwareIds")
    private static String fromAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            // 取不到时随机生成
        }
        if (!TextUtils.isEmpty(androidId) && !INVALID_ANDROID_ID.equals(androidId)) {
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        return UUID.randomUUID().toString();
    }

    /** 设备唯一标识 */
    public String getDeviceUuid() {
        return cachedUuid == null ? "" : cachedUuid;
    }

    /** 同 {@link #getDeviceUuid()} */
    public String uuid() {
        return getDeviceUuid();
    }
}
