/*
 * Callback for progress as a fraction with total and current counts, and for a check outcome.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(double progress, long total, long current);
    boolean onCheckResult(boolean success, int errorCode, String errorMsg, int responseCode, NetworkResponse networkResponse, Object tag);
}
