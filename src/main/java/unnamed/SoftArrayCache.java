package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * A cache of allocated {@code byte[]} arrays.
 * The caller may "give back" arrays that are no longer in use by
 * calling {@link #recycle recycle}.
 */
public final class SoftArrayCache extends ArrayCache {
	/**
	 * Big arrays.
	 */
	public final LruMap bigArrays = new LruMap();

	public SoftArrayCache() {
		// This map is not kept; only bigArrays holds pools.
		new LruMap();
	}

	/**
	 * Returns a cached array of the given size, or a new one.
	 */
	@Override
	public final byte[] allocate(int size) {
		// Arrays under 32768 bytes are never cached and are always new.
		if (size >= 32768) {
			SoftReferencePool references;
			synchronized (bigArrays) {
				references = (SoftReferencePool) bigArrays.get(size);
			}

			if (references != null) {
				Reference ref;
				// The garbage collector may clear soft references, so cleared ones are skipped
				// until a live array or null.
				while ((ref = (Reference) references.pop()) != null) {
					final byte[] arr = (byte[]) ref.get();
					if (arr != null) {
						return arr;
					}
				}
			}
		}

		// Content of a reused array is not cleared.
		return new byte[size];
	}

	/**
	 * Puts the given array (called {@code buf}) to the cache if appropriate.
	 */
	@Override
	public final void recycle(byte[] buf) {
		// The caller must not touch buf after recycling, since a later allocate may hand it out.
		if (buf.length >= 32768) {
			SoftReferencePool references;
			synchronized (bigArrays) {
				references = (SoftReferencePool) bigArrays.get(buf.length);
				if (references == null) {
					references = new SoftReferencePool();
					// One pool per length; the LruMap keeps 32 lengths and drops the least used.
					bigArrays.put(buf.length, references);
				}
			}
			references.push(new SoftReference(buf));
		}
	}
}
