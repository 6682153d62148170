package config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 配置管理：持有本机的tid(首次刷新时生成并保存)及最近一次刷新时间
 */
public final class ConfigManager {

    private static final String PREFS_NAME = "qy_config_manager";
    private static final String KEY_TID = "tid";
    private static final String KEY_REFRESH_TIME = "refresh_time";

    private static volatile ConfigManager instance;

    private volatile String tid;
    private volatile long refreshTime;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored values again; a missing tid is created and stored.
     */
    public synchronized void refresh(Context context) {
        if (context == null) return;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String storedTid = prefs.getString(KEY_TID, null);
        if (storedTid == null || storedTid.length() == 0) {
            storedTid = UUID.randomUUID().toString().replace("-", "");
        }
        refreshTime = System.currentTimeMillis();
        prefs.edit().putString(KEY_TID, storedTid).putLong(KEY_REFRESH_TIME, refreshTime).apply();
        tid = storedTid;
    }

    /**
     * The tid, or "" before the first refresh.
     */
    public String getTid() {
        String value = tid;
        return value == null ? "" : value;
    }

    public long getRefreshTime() {
        return refreshTime;
    }
}
