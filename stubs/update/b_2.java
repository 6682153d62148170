// Stand-in for UpdateAppUtils, the maker's fork (not served by any registry): UpdateAppUtils
// (obfuscated update.b_2). a is the single instance and d() = getInstance(); the builder calls are
// a(apkUrl), y(updateTitle), w(updateContent), v(updateConfig), t(uiConfig),
// o(setOnInitUiListener), j(setCancelBtnClickListener), r(setUpdateBtnClickListener) and u()
// = update(), which shows UpdateAppActivity (declare it in the manifest with the theme
// DialogActivityTheme). b() = deleteInstalledApk(): removes the apk an earlier update downloaded.
// There is no init(context) call in the app, so the application context is taken from
// ActivityThread.currentApplication().
package update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

public final class b_2 {

    public static final b_2 a = new b_2();

    static final String PREFS = "update_app_stand_in";
    static final String KEY_LAST_APK = "last_apk";

    String apkUrl = "";
    String updateTitle = "";
    String updateContent = "";
    mb.b_2 updateConfig = new mb.b_2();
    mb.a_2 uiConfig;
    gb.c_2 onInitUiListener;
    gb.b_2 cancelBtnClickListener;
    gb.b_2 updateBtnClickListener;

    private b_2() {
    }

    /** getInstance. */
    public static b_2 d() {
        return a;
    }

    /** deleteInstalledApk. */
    public void b() {
        Context context = appContext();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String path = prefs.getString(KEY_LAST_APK, null);
        if (path != null) {
            File apk = new File(path);
            if (!apk.exists() || apk.delete()) {
                prefs.edit().remove(KEY_LAST_APK).apply();
            }
        }
    }

    /** apkUrl. */
    public b_2 a(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** updateTitle. */
    public b_2 y(String title) {
        this.updateTitle = title;
        return this;
    }

    /** updateContent. */
    public b_2 w(String content) {
        this.updateContent = content;
        return this;
    }

    /** updateConfig. */
    public b_2 v(mb.b_2 config) {
        this.updateConfig = config == null ? new mb.b_2() : config;
        return this;
    }

    /** uiConfig. */
    public b_2 t(mb.a_2 config) {
        this.uiConfig = config;
        return this;
    }

    /** setOnInitUiListener. */
    public b_2 o(gb.c_2 listener) {
        this.onInitUiListener = listener;
        return this;
    }

    /** setCancelBtnClickListener. */
    public b_2 j(gb.b_2 listener) {
        this.cancelBtnClickListener = listener;
        return this;
    }

    /** setUpdateBtnClickListener. */
    public b_2 r(gb.b_2 listener) {
        this.updateBtnClickListener = listener;
        return this;
    }

    /** update: shows the update dialog. */
    public void u() {
        Context context = appContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UpdateAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
