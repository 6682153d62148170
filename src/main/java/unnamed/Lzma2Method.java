package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.LZMA2InputStream;
import org.tukaani.xz.MemoryLimitException;

/**
 * LZMA2 decoder of 7z: one property byte gives the dictionary size.
 */
public final class Lzma2Method extends ArchiveCoder {
    public Lzma2Method() {
        super(org.tukaani.xz.LZMA2Options.class, Number.class);
    }

    @Override
    public final InputStream decode(String archiveName, InputStream in, long uncompressedLength, CoderOptions coder, byte[] password, int maxMemoryLimitInKb) throws IOException {
        byte[] props = coder.props;
        if (props == null || props.length == 0) {
            throw new IOException("Missing LZMA2 properties in " + archiveName);
        }
        int dictionarySizeBits = props[0] & 0xFF;
        if ((dictionarySizeBits & ~0x3F) != 0) {
            throw new IOException("Unsupported LZMA2 property bits in " + archiveName);
        }
        if (dictionarySizeBits > 40) {
            throw new IOException("Dictionary larger than 4GiB maximum size used in " + archiveName);
        }
        // 40 means 4 GiB - 1; otherwise the size is 2 or 3 shifted by bits / 2 + 11.
        int dictSize = dictionarySizeBits == 40 ? 0xFFFFFFFF
                : (2 | (dictionarySizeBits & 1)) << (dictionarySizeBits / 2 + 11);
        int memoryUsageInKb = LZMA2InputStream.getMemoryUsage(dictSize);
        if (memoryUsageInKb > maxMemoryLimitInKb) {
            throw new MemoryLimitException(memoryUsageInKb, maxMemoryLimitInKb);
        }
        return new LZMA2InputStream(in, dictSize);
    }
}
