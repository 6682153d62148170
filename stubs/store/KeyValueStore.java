/* Stand-in for the TapAd SDK (ads host, cannot run here): the string key-value store interface of the
 * copied TapAd cache code (its package was shortened to "store" in the copy). */
package store;

public interface KeyValueStore {
    String get(String key);

    void put(String key, String value);

    void remove(String key);
}
