package tid;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按tid归集的键值统计
 */
public final class TidStat {

    private static final Map<String, TidStat> STATS = new ConcurrentHashMap<>();

    private final String tid;
    private final Map<String, String> values = new ConcurrentHashMap<>();

    private TidStat(String tid) {
        this.tid = tid;
    }

    /**
     * The one TidStat of this tid (a null tid counts as "").
     */
    public static TidStat get(String tid) {
        String key = tid == null ? "" : tid;
        TidStat stat = STATS.get(key);
        if (stat == null) {
            TidStat created = new TidStat(key);
            stat = STATS.putIfAbsent(key, created);
            if (stat == null) stat = created;
        }
        return stat;
    }

    /**
     * A later value for the same key replaces the earlier one; null keys or values are ignored.
     */
    public void put(String key, String value) {
        if (key == null || value == null) return;
        values.put(key, value);
    }

    public String getTid() {
        return tid;
    }

    public Map<String, String> getValues() {
        return new HashMap<>(values);
    }
}
