package search.trie;

import org.ahocorasick.trie.a_2;

import java.util.ArrayList;
import java.util.List;

public class TrieResultCollector implements TrieResultListener {
    private List<a_2> results = new ArrayList<>();

    @Override
    public void onResult(a_2 emit) {
        results.add(emit);
    }

    /**
     * Returns the live backing list, not a copy. Results stay in arrival order, and duplicates are
     * kept.
     */
    public List<a_2> getResults() {
        return results;
    }
}
