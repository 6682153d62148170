/*
 * Gathers each Emit passed to onResult into a list in arrival order. getResults returns that same
 * live list, not a copy.
 */
package search.trie;

import org.ahocorasick.trie.Emit;

import java.util.ArrayList;
import java.util.List;

public class TrieResultCollector implements TrieResultListener {
    private List<Emit> results = new ArrayList<>();

    @Override
    public void onResult(Emit emit) {
        results.add(emit);
    }

    public List<Emit> getResults() {
        return results;
    }
}
