/*
 * Keeps an in-memory list of the device's package names for other code to read and report.
 * loadPackages runs either loadInstalledPackages, which keeps non-system packages and falls back
 * to loadAllPackages when that set is empty, or loadAllPackages, which collects packages that own
 * launcher activities. Both fill the shared packageNames list once, and later calls return it; a
 * latch lets a caller wait up to two seconds for a load another thread started. addPackage and
 * removePackage edit the same list afterwards, and the getters give empty results until something
 * has filled it.
 */
package com.tapsdk.tapad.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.tapsdk.tapad.AppContext;
import com.tapsdk.tapad.internal.install.InstallManager;
import com.tapsdk.tapad.internal.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class InstalledPackageManager {
    private InstalledPackageManager() {

    }

    public static InstalledPackageManager getInstance() {
        return InstalledPackageManager.InstanceHolder.INSTANCE;
    }

    private volatile CountDownLatch loadLatch;

    private static final long TIMEOUT_MILLIS = 2000L;

    /**
     * A CopyOnWriteArrayList, so readers iterating it are not disturbed by addPackage or
     * removePackage on other threads; null means nothing has filled it yet.
     */
    private CopyOnWriteArrayList<String> packageNames = null;

    /**
     * One shared empty list, the same instance for every caller of getPackageNames before loading.
     */
    private static final List<String> EMPTY_PACKAGES = new ArrayList<>();

    private List<String> loadAllPackages() throws TimeoutException {
        synchronized (InstalledPackageManager.class) {
            if (this.packageNames == null) {
                if (loadLatch != null) {
                    try {
                        // Waits up to 2000 ms on a load already started; on timeout result is
                        // false and this caller runs the query itself.
                        boolean result = loadLatch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                        if (result)
                            return packageNames;
                    } catch (Exception e) {
                        throw new TimeoutException("get all package list timeout");
                    }
                }
                loadLatch = new CountDownLatch(1);

                // Only packages with a launcher activity are collected, so apps without one are
                // absent from this list.
                List<ResolveInfo> packageInfos = DeviceUtils.queryLauncherActivities(AppContext.context);
                // The HashSet drops duplicates, since one package can own several launcher
                // activities; the resulting list order is therefore unspecified.
                Set<String> packages = new HashSet<String>();
                for (ResolveInfo pi :
                        packageInfos) {
                    packages.add(pi.activityInfo.packageName);
                }
                packageNames = new CopyOnWriteArrayList<String>(packages);

                loadLatch.countDown();
                return packageNames;
            } else {
                return packageNames;
            }
        }
    }

    public Observable<List<String>> loadPackages(final boolean installedOnly) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // installedOnly picks the source, but both paths fill the same cache, so whichever
                // runs first decides what later calls get.
                emitter.onNext(installedOnly ? loadInstalledPackages() : loadAllPackages());
                emitter.onComplete();
            }
        });
    }

    public List<String> getPackageNames() {
        if (packageNames == null)
            return EMPTY_PACKAGES;
        else
            return packageNames;
    }

    public void addPackage(String packageName) {
        // The install is reported before the list is touched, even when packageName is null or
        // empty.
        InstallManager.reportInstalled(packageName);

        if (packageNames == null) {
            // Once created here, the list is non-null, so later loadInstalledPackages or
            // loadAllPackages calls return it without querying the device.
            packageNames = new CopyOnWriteArrayList<>();
        }
        if (packageName != null && packageName.length() > 0) {
            // No duplicate check: adding a name already present stores it twice.
            packageNames.add(packageName);
        }
    }

    public void removePackage(String packageName) {
        if (packageNames != null && packageName != null && packageName.length() > 0) {
            // remove drops only the first occurrence of the name.
            packageNames.remove(packageName);
        }
    }

    public String[] getPackageNamesArray() {
        if (packageNames == null || packageNames.size() == 0) {
            // A new empty array on each call, so callers can keep or change it freely.
            return new String[0];
        }
        String[] strPackages = new String[packageNames.size()];
        packageNames.toArray(strPackages);
        return strPackages;
    }

    public List<String> loadInstalledPackages() throws TimeoutException {
        synchronized (AdConfigManager.class) {
            if (this.packageNames == null) {
                if (loadLatch != null) {
                    try {
                        boolean result = loadLatch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                        if (result)
                            return packageNames;
                    } catch (Exception e) {
                        throw new TimeoutException("get install list timeout");
                    }
                }
                loadLatch = new CountDownLatch(1);
                List<PackageInfo> packageInfos = DeviceUtils.getInstalledPackages(AppContext.context);
                Set<String> packages = new HashSet<String>();
                for (PackageInfo pi :
                        packageInfos) {
                    // Packages flagged FLAG_SYSTEM are skipped, leaving only user-installed ones.
                    if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                        continue;
                    packages.add(pi.packageName);
                }
                CopyOnWriteArrayList<String> installed = new CopyOnWriteArrayList<String>(packages);
                // An empty result is not cached; the latch is cleared and the launcher-activity
                // query runs instead.
                if (installed.size() != 0) {
                    packageNames = installed;
                    return packageNames;
                }
                loadLatch.countDown();
                loadLatch = null;
                // Still holds the lock on AdConfigManager.class here, and loadAllPackages takes
                // its own class lock as well.
                return loadAllPackages();
            } else {
                return packageNames;
            }
        }
    }

    static class InstanceHolder {
        public static InstalledPackageManager INSTANCE = new InstalledPackageManager();
    }
}
