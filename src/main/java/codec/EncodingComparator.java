/*
 * Orders objects by comparing their encoded forms rather than the objects themselves, so two
 * values that encode alike rank as equal.
 */
package codec;

import java.util.Comparator;

public class EncodingComparator implements Comparator {

    private final StringEncoder encoder;

    public EncodingComparator() {
        super();
        this.encoder = null;
    }

    public EncodingComparator(StringEncoder encoder) {
        super();
        this.encoder = encoder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int result = 0;
        try {
            // The Object overload of encode is used; the first encoded value is cast to
            // Comparable, and if either encode throws EncodeException, result stays 0.
            result = ((Comparable) this.encoder.encode(o1)).compareTo(this.encoder.encode(o2));
        } catch (EncodeException e) {
        }
        return result;
    }
}
