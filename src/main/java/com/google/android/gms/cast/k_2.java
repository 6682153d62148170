package com.google.android.gms.cast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * Immutable value, built through the nested a_2. equals and hashCode cover all four fields.
 */
public class k_2 {
    /**
     * Mode values 0, 1 and 2. The builder's e(int) does not check that a mode is one of them.
     */
    public static final int g = 2;
    public static final int e = 0;
    public static final int f = 1;
    @Nullable
    private final JSONObject d;
    private final int b;
    private final boolean c;
    private final long a;

    /**
     * Source retention only, so the annotation is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface b_2 {
    }

    /**
     * marker is never read; the builder passes null.
     */
    k_2(long number, int mode, boolean flag, JSONObject json, z1_2 marker) {
        this.a = number;
        this.b = mode;
        this.c = flag;
        this.d = json;
    }

    @Nullable
    public JSONObject a() {
        return this.d;
    }

    public long b() {
        return this.a;
    }

    public int c() {
        return this.b;
    }

    public boolean d() {
        return this.c;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof k_2)) {
            return false;
        }
        k_2 that = (k_2) other;
        // The JSON is compared through the helper, so two null JSON values count as equal here.
        return this.a == that.a && this.b == that.b && this.c == that.c && com.google.android.gms.common.internal.Objects.equal(this.d, that.d);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals, so equal objects keep equal hashes.
        return com.google.android.gms.common.internal.Objects.hashCode(this.a, this.b, this.c, this.d);
    }

    public static class a_2 {
        @Nullable
        private JSONObject d;
        private long a;
        private boolean c;
        /**
         * Defaults: number 0, flag false, mode 0, JSON null.
         */
        private int b = 0;

        @NonNull
        public k_2 a() {
            return new k_2(a, b, c, d, null);
        }

        @NonNull
        public a_2 b(@Nullable JSONObject json) {
            this.d = json;
            return this;
        }

        @NonNull
        public a_2 c(boolean flag) {
            this.c = flag;
            return this;
        }

        @NonNull
        public a_2 d(long number) {
            this.a = number;
            return this;
        }

        @NonNull
        public a_2 e(int mode) {
            this.b = mode;
            return this;
        }
    }
}
