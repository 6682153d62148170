package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.LZMAInputStream;
import org.tukaani.xz.MemoryLimitException;

/**
 * LZMA decoder of 7z: one properties byte, then the dictionary size as 4 little-endian bytes.
 */
public final class LzmaMethod extends ArchiveCoder {
    public LzmaMethod() {
        super(org.tukaani.xz.LZMA2Options.class, Number.class);
    }

    @Override
    public final InputStream decode(String archiveName, InputStream in, long uncompressedLength, CoderOptions coder, byte[] password, int maxMemoryLimitInKb) throws IOException {
        byte[] props = coder.props;
        if (props == null || props.length < 5) {
            throw new IOException("Missing LZMA properties in " + archiveName);
        }
        byte propsByte = props[0];
        int dictSize = (props[1] & 0xFF) | ((props[2] & 0xFF) << 8) | ((props[3] & 0xFF) << 16) | ((props[4] & 0xFF) << 24);
        if (dictSize < 0) {
            throw new IOException("Dictionary larger than 4GiB maximum size used in " + archiveName);
        }
        int memoryUsageInKb = LZMAInputStream.getMemoryUsage(dictSize, propsByte);
        if (memoryUsageInKb > maxMemoryLimitInKb) {
            throw new MemoryLimitException(memoryUsageInKb, maxMemoryLimitInKb);
        }
        return new LZMAInputStream(in, uncompressedLength, propsByte, dictSize);
    }
}
