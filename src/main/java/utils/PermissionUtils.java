package utils;

/**
 * 权限申请（由 {@link AppHelper#requestPermissions} 完成）
 */
public final class PermissionUtils {

    public static final AppHelper helper = AppHelper.INSTANCE;

    private PermissionUtils() {
    }
}
