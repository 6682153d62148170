package unnamed;

import java.io.IOException;
import java.io.InputStream;

import mc.StreamClosedException;

/**
 * Decompressor for Delta filter.
 */
public final class DeltaInputStream extends InputStream {
	/**
	 * Delta encoding history buffer.
	 */
	public final DeltaHistory history;
	/**
	 * Input stream from which filtered data is read.
	 */
	public InputStream inputStream;
	public IOException ioException = null;
	public final byte[] singleByte = new byte[1];

	/**
	 * Creates a new input stream that decompresses Delta-filtered data
	 * from the specified input stream using the given distance.
	 *
	 * @param in       the InputStream from which to read filtered data
	 * @param distance distance between the each byte being filtered
	 */
	public DeltaInputStream(InputStream in, int distance) {
        // Throws NullPointerException at once if in is null.
        in.getClass();
		inputStream = in;
		history = new DeltaHistory(distance);
	}

	public final int available() {
		try {
			if (inputStream == null)
				throw new StreamClosedException("Stream closed");

			if (ioException != null)
				throw ioException;

			// Delta decoding keeps byte counts unchanged, so the source's count is passed on as
			// is.
			return inputStream.available();
		} catch (Throwable t) {
			// Lets IOException leave a method that declares none.
			throw sneakyThrow(t);
		}
	}

	public final void close() throws IOException {
		if (inputStream != null)
			try {
				inputStream.close();
			} finally {
				// Cleared even if close fails, so later calls report the stream as closed.
				inputStream = null;
			}
	}

	public final int read() {
		return read(singleByte, 0, 1) == -1 ? -1 : singleByte[0] & 0xFF;
	}

	public final int read(byte[] buf, int off, int len) {
		try {
			if (len == 0)
				return 0;

			if (inputStream == null)
				throw new StreamClosedException("Stream closed");

			if (ioException != null)
				throw ioException;

			try {
				len = inputStream.read(buf, off, len);
			} catch (IOException e) {
				// Remembered so every later read fails with the same exception.
				ioException = e;

				throw e;
			}

			if (len == -1)
				return -1;

			// The history holds the last distance decoded bytes, oldest first.
			final byte[] historyBuf = history.buffer;
			final int historySize = history.size;

			int i = 0;

			// Use the pending data from the history buffer first.
			for (int end = Math.min(len, historySize); i < end; ++i)
				buf[off + i] += historyBuf[i];

			// Apply the filter to the newly-decoded data from buf[].
			for (; i < len; ++i)
				buf[off + i] += buf[off + i - historySize];

			// Update the history buffer with the data what we just decoded.
			if (len >= historySize) {
				// A full read replaces the history with its last distance bytes.
				System.arraycopy(buf, off + len - historySize,
						historyBuf, 0, historySize);
			} else {
				assert i == len;
				// Short read, e.g. distance 4 and len 1: history shifts left by one and the new
				// byte goes last.
				System.arraycopy(historyBuf, i, historyBuf, 0,
						historySize - i);
				System.arraycopy(buf, off, historyBuf, historySize - i,
						len);
			}

			return len;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so any Throwable, checked or not, is thrown unchanged.
		throw (T) thrown;
	}
}
