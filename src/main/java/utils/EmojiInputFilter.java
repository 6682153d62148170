/*
 * Rejects an input chunk when its whole text equals one entry of a static set of one code point
 * strings. The set is built once in the static initializer from single code points, inclusive
 * ranges and a few literal UTF-16 strings. filter logs the chunk's UTF-16 units and lengths, then
 * returns an empty string to drop a match or the chunk unchanged otherwise.
 */
package utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class EmojiInputFilter implements InputFilter {
    /**
     * Entries are whole strings, and a code point above 0xFFFF is stored as its two-unit surrogate
     * pair, so lookups compare strings, not chars. Overlapping ranges below, such as 0x1F600 to
     * 0x1F636 and 0x1F601 to 0x1F64F, collapse to one entry per code point.
     */
    private static Set<String> blockedEmojis = new HashSet<>();

    private static Set<CodePointRange> emojiRanges = new HashSet<>();

    private class CodePointRange {
        int start;
        int end;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CodePointRange) {
                CodePointRange p = (CodePointRange) obj;
                if (p.start == this.start && p.end == this.end) return true;
            }
            return super.equals(obj);
        }
    }

    static {

        addCodePointRange(blockedEmojis, 0x1F601, 0x1F64F);
        // Bounds are inclusive, so 0x2702 to 0x27B0 adds 175 entries.
        addCodePointRange(blockedEmojis, 0x2702, 0x27B0);
        addCodePointRange(blockedEmojis, 0x1F680, 0x1F6C0);
        addCodePoint(blockedEmojis, 0x24C2);
        addCodePointRange(blockedEmojis, 0x1F170, 0x1F251);

        addCodePointRange(blockedEmojis, 0x1F600, 0x1F636);
        addCodePointRange(blockedEmojis, 0x1F681, 0x1F6C5);
        addCodePointRange(blockedEmojis, 0x1F30D, 0x1F567);
        addCodePoint(blockedEmojis, 0x1F004);
        addCodePoint(blockedEmojis, 0x1F0CF);

        addCodePointRange(blockedEmojis, 0x1F300, 0x1F30D);
        addCodePointRange(blockedEmojis, 0x1F5FB, 0x1F5FF);

        addCodePoint(blockedEmojis, 0x00A9);
        addCodePoint(blockedEmojis, 0x00AE);
        addCodePoint(blockedEmojis, 0x203C);
        addCodePoint(blockedEmojis, 0x2049);
        addCodePoint(blockedEmojis, 0x20E3);
        addCodePoint(blockedEmojis, 0x2122);
        addCodePoint(blockedEmojis, 0x2139);
        addCodePointRange(blockedEmojis, 0x2194, 0x2199);
        addCodePointRange(blockedEmojis, 0x21A9, 0x21AA);
        addCodePointRange(blockedEmojis, 0x231A, 0x231B);
        addCodePointRange(blockedEmojis, 0x23E9, 0x23EC);
        addCodePoint(blockedEmojis, 0x23F0);
        addCodePoint(blockedEmojis, 0x23F3);
        addCodePointRange(blockedEmojis, 0x25AA, 0x25AB);
        addCodePointRange(blockedEmojis, 0x25FB, 0x25FE);
        addCodePointRange(blockedEmojis, 0x2600, 0x26FE);
        addCodePointRange(blockedEmojis, 0x2934, 0x2935);
        addCodePointRange(blockedEmojis, 0x2B05, 0x2B07);
        addCodePointRange(blockedEmojis, 0x2B1B, 0x2B1C);
        addCodePoint(blockedEmojis, 0x2B50);
        addCodePoint(blockedEmojis, 0x2B55);
        addCodePoint(blockedEmojis, 0x3030);
        addCodePoint(blockedEmojis, 0x303D);
        addCodePoint(blockedEmojis, 0x3297);
        addCodePoint(blockedEmojis, 0x3299);
        blockedEmojis.add("\uD83E\uDD12");
        blockedEmojis.add("\uD83E\uDD14");
        blockedEmojis.add("\uD83E\uDD17");
        blockedEmojis.add("\uD83E\uDD2D");
        blockedEmojis.add("\uD83E\uDD2C");
        blockedEmojis.add("\uD83E\uDD2F");
        blockedEmojis.add("\uD83E\uFE0F");

    }

    private static void addCodePoint(Set<String> target, int codePoint) {
        if (target == null) {
            return;
        }
        // String(int[], int, int) turns the one code point into one or two chars. The entry goes
        // into blockedEmojis, and target only decides, when null, that nothing is added.
        String appendable = new String(new int[]{codePoint}, 0, 1);
        blockedEmojis.add(appendable);
    }

    /**
     * start greater than end adds nothing, and start equal to end adds one entry. Each entry goes
     * into blockedEmojis, with target used only for the null check.
     */
    private static void addCodePointRange(Set<String> target, int start, int end) {
        if (target == null) {
            return;
        }
        if (start > end) {
            return;
        }
        int i = start;
        while (i <= end) {
            String appendable = new String(new int[]{i}, 0, 1);
            blockedEmojis.add(appendable);
            i++;
        }
    }

    /**
     * The check is on the whole source, not the start to end slice. Typing U+1F601 alone gives a
     * two-unit source equal to a stored entry and returns "". A paste of text followed by it
     * matches no entry and is kept as is.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int index = 0; index < source.length(); index++) {
            AppUtils.helpers.V("====Alex==========>" + Integer.toHexString(source.charAt(index)));
        }
        // getBytes uses the default charset, so under UTF-8 a two-unit surrogate pair logs length
        // 2 and 4 bytes.
        AppUtils.helpers.V("====Alex==========>length： " + source.toString().length() + " ；bytes length： " + source.toString().getBytes().length);
        if (blockedEmojis.contains(source.toString())) {
            return "";
        }
        return source;
    }

}
