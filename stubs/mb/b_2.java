// Stand-in for UpdateAppUtils, the maker's fork (not served by any registry): UpdateConfig
// (obfuscated mb.b_2), with the obfuscated setters the app calls: O(downloadBy: 257 = download in
// the app, 258 = open the link in the browser), W(show the download notification), P(force: the
// dialog cannot be cancelled), L(apkSavePath: the folder the apk is saved in).
package mb;

public class b_2 {

    public static final int DOWNLOAD_BY_APP = 257;
    public static final int DOWNLOAD_BY_BROWSER = 258;

    private int downloadBy = DOWNLOAD_BY_APP;
    private boolean showNotification = true;
    private boolean force = false;
    private String apkSavePath;

    public b_2() {
    }

    /** downloadBy. */
    public void O(int downloadBy) {
        this.downloadBy = downloadBy;
    }

    /** isShowNotification. */
    public void W(boolean showNotification) {
        this.showNotification = showNotification;
    }

    /** force. */
    public void P(boolean force) {
        this.force = force;
    }

    /** apkSavePath. */
    public void L(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public int getDownloadBy() {
        return downloadBy;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isForce() {
        return force;
    }

    public String getApkSavePath() {
        return apkSavePath;
    }
}
