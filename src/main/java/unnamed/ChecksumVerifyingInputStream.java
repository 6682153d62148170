/*
 * Wraps a stream that should yield a known number of bytes and runs every byte it passes through
 * one CRC32. When the expected byte count is used up and the checksum does not match, it throws an
 * IOException. Single-byte and bulk reads share the same counter and checksum, so the two can be
 * mixed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public final class ChecksumVerifyingInputStream extends InputStream {
    public final Checksum checksum = new CRC32();
    public final long expectedCrc;
    /**
     * Bytes still expected. The single-byte path checks it for exactly zero; the bulk path checks
     * for zero or below.
     */
    public long remaining;
    public final InputStream wrapped;

    public ChecksumVerifyingInputStream(InputStream inputStream, long size, long crc32) {
        this.wrapped = inputStream;
        this.expectedCrc = crc32;
        this.remaining = size;
    }

    @Override
    public void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public int read() throws IOException {
        // Once the declared size is used up, this reports end of stream without reading the
        // wrapped stream.
        if (this.remaining <= 0) {
            return -1;
        }
        int nextVal = this.wrapped.read();
        if (nextVal >= 0) {
            this.checksum.update(nextVal);
            this.remaining--;
        }
        if (this.remaining == 0 && this.expectedCrc != this.checksum.getValue()) {
            throw new IOException("Checksum verification failed");
        }
        return nextVal;
    }

    @Override
    public long skip(long j) throws IOException {
        if (read() >= 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        if (i2 == 0) {
            return 0;
        }
        // The requested length is passed on unchanged, so remaining can drop below zero; the test
        // below still fires in that case.
        int readLen = this.wrapped.read(bArr, i, i2);
        if (readLen >= 0) {
            this.checksum.update(bArr, i, readLen);
            this.remaining -= readLen;
        }
        if (this.remaining <= 0 && this.expectedCrc != this.checksum.getValue()) {
            throw new IOException("Checksum verification failed");
        }
        return readLen;
    }
}
