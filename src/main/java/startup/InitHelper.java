package startup;

import android.content.Context;
import android.content.SharedPreferences;

import config.ConfigManager;
import tid.TidStat;

/**
 * 启动初始化：刷新配置，为本机tid记下初始化次数与时间
 */
public final class InitHelper {

    private static final String PREFS_NAME = "qy_init_helper";
    private static final String KEY_INIT_COUNT = "init_count";

    private InitHelper() {
    }

    public static void init(Context context) {
        if (context == null) return;
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.refresh(context);
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int count = prefs.getInt(KEY_INIT_COUNT, 0) + 1;
        prefs.edit().putInt(KEY_INIT_COUNT, count).apply();
        TidStat stat = TidStat.get(configManager.getTid());
        stat.put("init_count", String.valueOf(count));
        stat.put("init_time", String.valueOf(System.currentTimeMillis()));
    }
}
