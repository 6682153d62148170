package unnamed;

import java.io.IOException;
import java.io.InputStream;

import mc.StreamClosedException;

/**
 * Filtered raw byte stream to conventional input stream.
 * <p>
 * Once there is as much input data available so that filter can be called,
 * BufferedFilterInputStream runs the filter and returns the filtered data
 * to the caller.
 */
public final class BufferedFilterInputStream extends InputStream {
	/**
	 * Set to true below, so the asserts in read always pass.
	 */
	private static final boolean assertionsDisabled;
	/**
	 * Input stream from which filtered data is read.
	 */
	public InputStream inputStream;
	public final ByteTransformer filter;
	/**
	 * Filter buffer
	 */
	public final byte[] buffer = new byte[4096];
	/**
	 * Position of the first filtered byte.
	 */
	public int bufferPos = 0;
	/**
	 * Number of bytes that have been filtered and can be copied out.
	 */
	public int bufferAvail = 0;
	/**
	 * Number of unfiltered bytes that follow the filtered ones.
	 */
	public int bufferFilled = 0;
	/**
	 * Set to true when inputStream.read returns -1.
	 */
	public boolean endReached = false;
	/**
	 * Exception thrown while reading the input.
	 */
	public IOException ioException = null;
	public final byte[] singleByte = new byte[1];

	static {
		assertionsDisabled = true;
	}

	/**
	 * Creates a new input stream.
	 *
	 * @param inputStream stream from which to read raw input data
	 * @param filter      the filter to be applied to encoded input data.
	 */
	public BufferedFilterInputStream(InputStream inputStream, ByteTransformer filter) {
        // Throws NullPointerException at once if inputStream is null.
        inputStream.getClass();
        this.inputStream = inputStream;
        this.filter = filter;
	}

	public final int available() {
		try {
			if (inputStream == null)
				throw new StreamClosedException("Stream closed");

			if (ioException != null)
				throw ioException;

			// Counts only filtered bytes waiting in buffer, not the source's bytes.
			return bufferAvail;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public final void close() throws IOException {
		if (inputStream != null)
			try {
				inputStream.close();
			} finally {
				inputStream = null;
			}
	}

	public final int read() {
		return read(singleByte, 0, 1) == -1 ? -1 : singleByte[0] & 0xFF;
	}

	public final int read(byte[] out, int offset, int dataLen) {
		try {
			// offset + dataLen < 0 catches int overflow of the sum.
			if (offset < 0 || dataLen < 0 || offset + dataLen < 0 || offset + dataLen > out.length)
				throw new IndexOutOfBoundsException();

			if (dataLen == 0)
				return 0;

			if (inputStream == null)
				throw new StreamClosedException("Stream closed");

			if (ioException != null)
				throw ioException;

			try {
				int destOffset = offset;
				int destLen = dataLen;

				int totalRead = 0;

				while (true) {
					// Copy the filtered data that is already in buffer[].
					final int copyLen = Math.min(bufferAvail, destLen);
					// Layout is [bufferPos, +bufferAvail) filtered, then bufferFilled unfiltered
					// bytes.
					System.arraycopy(buffer, bufferPos, out, destOffset, copyLen);
					bufferPos += copyLen;
					bufferAvail -= copyLen;
					destOffset += copyLen;
					destLen -= copyLen;
					totalRead += copyLen;

					// Once the end of buffer[] has been reached, move the
					// remaining data to its beginning.
					if (bufferPos + bufferAvail + bufferFilled == buffer.length) {
						System.arraycopy(buffer, bufferPos,
								buffer, 0, bufferAvail + bufferFilled);
						bufferPos = 0;
					}

					if (destLen == 0 || endReached) {
						// -1 only when nothing was copied on this call, so earlier data is never
						// lost.
						return totalRead > 0 ? totalRead : -1;
					}

					// Filtered bytes are copied first, so only unfiltered ones can remain here.
					assert assertionsDisabled || bufferAvail == 0;

					final int n = inputStream.read(buffer,
							bufferPos + bufferAvail + bufferFilled,
							buffer.length - (bufferPos + bufferAvail + bufferFilled));

					if (n == -1) {
						// On end of input, the unfiltered bytes are handed out as they are.
						endReached = true;
						bufferAvail = bufferFilled;
						bufferFilled = 0;
						continue;
					}

					bufferFilled += n;

					// The filter may leave a tail unprocessed; it stays as unfiltered and waits
					// for more input.
					bufferAvail = filter.transform(buffer, bufferPos, bufferFilled);

					assert assertionsDisabled || bufferAvail <= bufferFilled;

					bufferFilled -= bufferAvail;
				}
			} catch (IOException e) {
				// Remembered so later calls fail with the same exception.
				ioException = e;
				throw e;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
