/*
 * Access-ordered LinkedHashMap capped at 32 entries: each get moves an entry to the end, and the
 * 33rd put drops the least recently used entry.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Access-ordered map that keeps at most 32 entries.
 */
public final class LruMap extends LinkedHashMap {
	private static final int LRU_SIZE = 32;
	private static final long serialVersionUID = 1L;

	public LruMap() {
		// Initial capacity 64, with true selecting access order.
		super(LRU_SIZE * 2, 0.75F, true);
	}

	@Override
	public final boolean removeEldestEntry(Map.Entry entry) {
		return size() > 32;
	}
}
