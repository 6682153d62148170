/*
 * Maps each JsonToken ordinal to a case number, 1 to 6 in turn for BEGIN_ARRAY, BEGIN_OBJECT,
 * STRING, NUMBER, BOOLEAN and NULL; ordinals of any other token stay 0.
 */
package unnamed;

import com.jy.common.core.gson.stream.JsonToken;

public abstract class JsonTokenSwitchMap {
    public static final int[] $SwitchMap$com$jy$common$core$gson$stream$JsonToken;

    static {
        int[] ordinals = new int[JsonToken.values().length];
        // Each lookup has its own try, so a constant absent from JsonToken at run time raises
        // NoSuchFieldError, leaves only its slot at 0, and the rest are still filled.
        try {
            ordinals[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JsonToken.BEGIN_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JsonToken.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JsonToken.NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JsonToken.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JsonToken.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jy$common$core$gson$stream$JsonToken = ordinals;
    }
}
