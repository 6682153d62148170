/*
 * Raw HashMap from ArchiveMethod keys to coder objects, filled in the constructor. All six BCJ
 * variants share BcjFilterCoder, each with its own filter. Because the map is raw, a get returns
 * Object and the caller must cast it. Each new map builds fresh coder instances, so no state is
 * shared between maps.
 */
package unnamed;

import java.util.HashMap;

import archive.ArchiveMethod;

public final class CoderMethodMap extends HashMap {
    private static final long serialVersionUID = 1664829131806520867L;

    public CoderMethodMap() {
        put(ArchiveMethod.COPY, new IdentityStreamFilter());
        put(ArchiveMethod.LZMA, new LzmaMethod());
        put(ArchiveMethod.LZMA2, new Lzma2Method());
        put(ArchiveMethod.DEFLATE, new DeflateMethod());
        put(ArchiveMethod.DEFLATE64, new NumberStreamFilter());
        put(ArchiveMethod.BZIP2, new Bzip2Method());
        put(ArchiveMethod.AES256SHA256, new AesMethod());
        put(ArchiveMethod.BCJ_X86_FILTER, new BcjFilterCoder(new X86Method()));
        put(ArchiveMethod.BCJ_PPC_FILTER, new BcjFilterCoder(new PpcFilterMethod()));
        put(ArchiveMethod.BCJ_IA64_FILTER, new BcjFilterCoder(new Ia64FilterMethod()));
        put(ArchiveMethod.BCJ_ARM_FILTER, new BcjFilterCoder(new ArmFilterMethod()));
        put(ArchiveMethod.BCJ_ARM_THUMB_FILTER, new BcjFilterCoder(new ProxyStreamFilter()));
        put(ArchiveMethod.BCJ_SPARC_FILTER, new BcjFilterCoder(new SparcFilterMethod()));
        put(ArchiveMethod.DELTA_FILTER, new DeltaCompressionMethod());
    }
}
