/*
 * Starts an APK install for one ad from an Activity through a tagged headless InstallFragment,
 * which runs the installer and answers through InstallCallback.
 */
package com.tapsdk.tapad.internal.install;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;
import java.lang.ref.WeakReference;

public class InstallTask {
    /**
     * Held weakly so the task does not keep the Activity alive; once the Activity is collected,
     * install does nothing and no callback fires.
     */
    private final WeakReference<Activity> activityRef;
    private final File apkFile;
    private final AdInfo adInfo;

    public InstallTask(Activity activity, File apkFile, AdInfo adInfo) {
        activityRef = new WeakReference<>(activity);
        this.apkFile = apkFile;
        this.adInfo = adInfo;
    }

    private void showInstallFragment(Activity activity, InstallCallback listener) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Exceptions are swallowed, leaving the callback uncalled.
        try {
            String tag = InstallFragment.TAG;
            FragmentManager fm = activity.getFragmentManager();
            // An existing tagged fragment is reused, so all tasks on one Activity share its
            // debounce and its stored callback.
            InstallFragment fragment = (InstallFragment) fm.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = new InstallFragment();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // commitNow attaches the fragment before startInstall runs.
                    fm.beginTransaction()
                            .add(fragment, tag)
                            .commitNowAllowingStateLoss();
                } else {
                    fm.beginTransaction()
                            .add(fragment, tag)
                            .commitAllowingStateLoss();
                }
            }
            fragment.startInstall(listener, apkFile, adInfo);
        } catch (Exception ignore) {
        }
    }

    public void install(InstallCallback callback) {
        if (activityRef.get() != null) {
            showInstallFragment(activityRef.get(), callback);
        }
    }

    public interface InstallCallback {
        void onResult(boolean result);
    }
}
