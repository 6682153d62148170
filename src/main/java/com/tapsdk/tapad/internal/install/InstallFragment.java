/*
 * Headless Fragment that opens the system package installer for an APK and passes the outcome to
 * an InstallTask.InstallCallback. startInstall debounces repeat calls, reports the install-start
 * URL, stores the callback and starts the installer for a result; onActivityResult then hands that
 * callback a boolean.
 */
package com.tapsdk.tapad.internal.install;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import com.tapsdk.tapad.internal.tracker.UrlReporter;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

public class InstallFragment extends Fragment {
    public static final String TAG = "InstallFragment";

    public static final int REQUEST_INSTALL_CODE = 1;

    /**
     * Replaced on each accepted startInstall, so the fragment reports only to the latest caller.
     */
    private InstallTask.InstallCallback callback;

    /**
     * 防止一秒内重复调用 startInstall
     */
    private volatile long lastInstallTime = -1;

    public void startInstall(final InstallTask.InstallCallback listener, final File bookApk, final AdInfo adInfo) {

        // A call within 1000 ms of the last accepted one is dropped without calling its listener:
        // after a call accepted at 5000, a call at 5800 is ignored and one at 6001 runs. Only
        // accepted calls move the timestamp.
        if (lastInstallTime != -1 && SystemClock.elapsedRealtime() - lastInstallTime <= 1000) {
            return;
        }
        lastInstallTime = SystemClock.elapsedRealtime();

        // new Handler() binds to the calling thread's Looper, so the caller's thread must have
        // one; the work runs on a later pass of that loop.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (adInfo != null && adInfo.materialInfo != null) {
                    TapADLogger.d("startInstall " + adInfo.materialInfo.packageName);
                }
                if (adInfo != null && adInfo.installStartUrl != null && adInfo.installStartUrl.length() > 0) {
                    UrlReporter.getInstance().report(adInfo.installStartUrl);
                }

                callback = listener;
                // The callback is stored before this check, so a missing file returns without
                // calling it.
                if (bookApk == null || !bookApk.exists()) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                Uri data = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    final Context context = getContext();
                    if (null != context) {
                        // From N on, the APK is shared as a content URI that must match a
                        // FileProvider authority declared for the app; without a Context, no
                        // intent starts.
                        data = FileProvider.getUriForFile(context, context.getPackageName() + ".com.tds.ad.fileprovider", bookApk);
                    }
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    data = Uri.fromFile(bookApk);
                }

                if (null != data) {
                    intent.setDataAndType(data, "application/vnd.android.package-archive");
                    startActivityForResult(intent, REQUEST_INSTALL_CODE);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TapADLogger.d("install callback:" + requestCode);
        // The result depends only on requestCode: this code gives true whatever resultCode is, and
        // any other code gives false.
        if (requestCode == REQUEST_INSTALL_CODE) {
            if (data != null) {
                TapADLogger.d("install callback:" + data.toString());
                if (data.getExtras() != null) {
                    TapADLogger.d("install callback result:" + data.getExtras());
                }
            }

            if (callback != null) {
                callback.onResult(true);
                return;
            }
        }
        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
