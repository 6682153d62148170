/*
 * Holds process-wide static settings: the debug and logging flags, the app name, the config and
 * cache directory names, and four int limits that start at -1. The directory and name setters skip
 * input that StringUtils.isEmpty reports as empty and keep the earlier value. The boolean setters
 * always overwrite.
 */
package app.settings;

import common.text.StringUtils;

/**
 * 全局应用配置类
 * 用于配置应用的相关参数
 */
public class GlobalConfig {

    /** 是否启用调试模式 */
    public static boolean debugEnabled = true;
    /** 是否启用日志记录 */
    public static boolean loggingEnabled = true;

    /** 应用名称，默认为"XDroid" */
    public static String appName = "XDroid";

    /** 设置配置和缓存目录，传入为空时保持原值 */
    public static void setDirectories(String configDirPath, String cacheDirPath) {
        if (!StringUtils.isEmpty(configDirPath)) {
            configDir = configDirPath;
        }
        if (!StringUtils.isEmpty(cacheDirPath)) {
            cacheDir = cacheDirPath;
        }
    }

    /** 配置目录路径，默认为"config" */
    public static String configDir = "config";
 
    /** 缓存目录路径，默认为"cache" */
    public static String cacheDir = "cache";

    public static int minLogLevel = -1;

    public static int maxLogCount = -1;

    public static int maxCacheSize = -1;

    public static int maxCacheAge = -1;

    /**
     * 设置应用信息
     * @param isDebug 是否启用调试模式
     * @param appName 应用名称
     */
    public static void setAppInfo(boolean isDebug, String appName) {
        // The debug flag is set even when appName is empty and left unchanged.
        debugEnabled = isDebug;
        if (!StringUtils.isEmpty(appName)) {
            GlobalConfig.appName = appName;
        }
    }

    /**
     * 设置日志记录是否启用
     * @param logEnabled 是否启用日志记录
     */
    public static void setLoggingEnabled(boolean logEnabled) {
        loggingEnabled = logEnabled;
    }
}
