/*
 * Wraps an input stream and passes to a ProgressListener how many bytes each read call returns,
 * plus a signal when the wrapped stream reports end of input. Both read paths go through checkEnd,
 * so the end signal and the counts share one route.
 */
package progress;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {
    private final ProgressListener listener;
    private int bytesRead;

    public CountingInputStream(InputStream in, ProgressListener listener) {
        super(in);
        this.listener = listener;
    }

    /**
     * Fires onEnd on every call that returns -1, so reading again after end of stream reports the
     * end again.
     */
    private synchronized int checkEnd(int read) {
        if (read == -1) {
            listener.onEnd();
        }
        return read;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int read = checkEnd(in.read());
        if (read != -1) {
            bytesRead++;
        }

        // report the bytes read by this call, not the running total
        listener.onRead(read != -1 ? 1 : 0);
        return read;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException("Mark not supported");
    }

    @Override
    public int read(@NonNull byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        int read = checkEnd(in.read(buffer, offset, length));
        if (read != -1) {
            bytesRead += read;
        }

        // At end of stream 0 is reported, never -1, so listeners that sum the values stay correct.
        listener.onRead(read != -1 ? read : 0);
        return read;
    }
}
