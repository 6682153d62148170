/*
 * Callback pair: onRead gets per-call byte counts, onEnd marks end of stream.
 */
package progress;

public interface ProgressListener {
    void onRead(int read);

    void onEnd();
}
