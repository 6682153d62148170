/*
 * Builds a DeltaInputStream for a delta-filtered entry. The distance is the first property byte
 * plus one, or 1 when there are no properties, and getOptions reports that same distance.
 */
package unnamed;

import java.io.InputStream;

import mc.CompressorConfigException;

/**
 * Delta filter decoder.
 */
public final class DeltaCompressionMethod extends ArchiveCoder {
	public DeltaCompressionMethod() {
		super(Number.class);
	}

	@Override
	public final InputStream decode(
			String archiveEntry, InputStream in, long uncompressedLength,
			CoderOptions coderProps, byte[] password, int maxMemoryLimitInKb)
			throws CompressorConfigException {
		byte props[] = coderProps.props;
		// Example: props[0] = 0x03 gives distance 4 and 0xFF gives 256, because the byte is masked
		// to 0..255 before the 1 is added.
		int distance = (props != null && props.length != 0) ? ((props[0]
                                & 0xFF) + 1) : 1;

		if (distance < 1 || distance > 256) {
			throw new CompressorConfigException("Delta distance must be in the range [1, 256]: "
					+ distance);
		}

		ArrayCache arrayCache = ArrayCache.defaultCache;
		return new DeltaInputStream(in, distance);
	}

	@Override
	public final Object getOptions(CoderOptions coderProps) {
		byte props[] = coderProps.props;
		return (props != null && props.length != 0) ? ((props[0] & 0xFF) + 1)
				: 1;
	}
}
