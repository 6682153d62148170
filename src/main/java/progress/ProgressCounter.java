/*
 * Adds up the byte counts from onRead and hands the running sum to a ByteListener each time onEnd
 * is called.
 */
package progress;

public class ProgressCounter implements ProgressListener{

    public interface ByteListener {
        void onBytes(long bytes);
    }
    private final ByteListener listener;
    private int total = 0;

    public ProgressCounter(ByteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEnd() {
        listener.onBytes(total);
    }

    @Override
    public void onRead(int read) {
        this.total += read;
    }
}
