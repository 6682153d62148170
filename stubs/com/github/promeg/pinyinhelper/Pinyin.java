// Stand-in for TinyPinyin (not served by any registry): toPinyin(char). TinyPinyin's own
// dictionary is not available, so:
//   - a character that is not Chinese (outside the CJK Unified Ideographs blocks) is returned as
//     itself;
//   - a Chinese character is transliterated with the platform's ICU "Han-Latin; Latin-ASCII"
//     transliterator (android.icu.text.Transliterator, API 29+) and returned in upper case
//     without tone marks, e.g. '中' -> "ZHONG", as TinyPinyin does;
//   - where that transliterator is missing (API < 29) the fallback is the initial letter of the
//     character's pinyin as ICU's Chinese AlphabeticIndex (API 24+) sorts it, e.g. '中' -> "Z";
//   - failing both, the character itself.
// The app only uses the result to sort names by their first letter.
package com.github.promeg.pinyinhelper;

import android.os.Build;

import java.util.Locale;

public final class Pinyin {

    private static Object transliterator;
    private static Object alphabeticIndex;

    private Pinyin() {
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        String text = String.valueOf(c);
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                String latin = transliterate(text);
                if (latin != null && !latin.isEmpty() && !latin.equals(text)) {
                    return latin.trim().toUpperCase(Locale.ROOT);
                }
            }
            if (Build.VERSION.SDK_INT >= 24) {
                String label = bucketLabel(text);
                if (label != null && label.length() == 1 && label.charAt(0) >= 'A' && label.charAt(0) <= 'Z') {
                    return label;
                }
            }
        } catch (RuntimeException ignored) {
            // no ICU data: fall through
        }
        return text;
    }

    public static boolean isChinese(char c) {
        return (c >= '\u4E00' && c <= '\u9FFF') || (c >= '\u3400' && c <= '\u4DBF')
                || (c >= '\uF900' && c <= '\uFAFF') || c == '\u3007';
    }

    private static synchronized String transliterate(String text) {
        if (transliterator == null) {
            transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return ((android.icu.text.Transliterator) transliterator).transliterate(text);
    }

    private static synchronized String bucketLabel(String text) {
        if (alphabeticIndex == null) {
            alphabeticIndex = new android.icu.text.AlphabeticIndex<String>(Locale.CHINESE).buildImmutableIndex();
        }
        @SuppressWarnings("unchecked")
        android.icu.text.AlphabeticIndex.ImmutableIndex<String> index =
                (android.icu.text.AlphabeticIndex.ImmutableIndex<String>) alphabeticIndex;
        return index.getBucket(index.getBucketIndex(text)).getLabel();
    }
}
