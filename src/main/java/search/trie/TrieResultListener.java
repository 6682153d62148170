package search.trie;

import org.ahocorasick.trie.a_2;

/**
 * This is a single-method interface, so a lambda can implement it.
 */
public interface TrieResultListener {
    void onResult(a_2 emit);
}
