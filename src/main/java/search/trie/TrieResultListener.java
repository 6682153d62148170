/*
 * Callback that receives Aho-Corasick Emit results one call at a time.
 */
package search.trie;

import org.ahocorasick.trie.Emit;

public interface TrieResultListener {
    void onResult(Emit emit);
}
