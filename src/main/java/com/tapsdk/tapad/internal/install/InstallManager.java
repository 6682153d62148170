/*
 * Keeps a process-wide set of ads awaiting installation; when a package is reported installed, it
 * removes the matching ad and reports that ad's installed URL.
 */
package com.tapsdk.tapad.internal.install;

import android.app.Activity;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.tracker.UrlReporter;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class InstallManager {
    /**
     * Holds ads awaiting install; duplicates collapse only as AdInfo's equals and hashCode decide,
     * and an entry is removed once its install is reported.
     */
    private static final Set<AdInfo> pendingInstalls = new HashSet<>();

    public static InstallTask createInstallTask(Activity activity, File apkFile, AdInfo adInfo) {
        pendingInstalls.add(adInfo);
        return new InstallTask(activity, apkFile, adInfo);
    }

    /**
     * Registers an ad for install reporting without creating an InstallTask.
     */
    public static void track(AdInfo adInfo) {
        pendingInstalls.add(adInfo);
    }

    /**
     * Linear scan by package name; HashSet order decides which of several ads sharing a package
     * matches, and only that one is removed per call. A null or unknown name matches nothing.
     */
    public static void reportInstalled(String packageName) {
        AdInfo matchedAdInfo = null;
        for (AdInfo adInfo : pendingInstalls) {
            if (adInfo.materialInfo != null && adInfo.materialInfo.packageName != null && adInfo.materialInfo.packageName.equals(packageName)) {
                matchedAdInfo = adInfo;
                break;
            }
        }

        if (matchedAdInfo != null) {
            pendingInstalls.remove(matchedAdInfo);
            if (!TextUtils.isEmpty(matchedAdInfo.installedUrl)) {
                UrlReporter.getInstance().report(matchedAdInfo.installedUrl);
            }
        }
    }

}
