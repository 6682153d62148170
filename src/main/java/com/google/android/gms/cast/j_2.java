package com.google.android.gms.cast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Immutable value, built only through the nested a_2. The array and JSON are stored by reference,
 * not copied.
 */
public class j_2 {
    /**
     * The builder's h(double) enforces these same limits, 0.5 to 2.0, but with literals, so both
     * must change together.
     */
    public static final double i = 2.0d;
    public static final double h = 0.5d;
    @Nullable
    private final long[] d;
    private final boolean a;
    @Nullable
    private final JSONObject e;
    @Nullable
    private final String f;
    @Nullable
    private final String g;
    private final long b;
    private final double c;

    /**
     * marker is never read; the builder always passes null.
     */
    j_2(boolean flag, long number, double rate, long[] ids, JSONObject json, String text, String otherText, o1_2 marker) {
        this.a = flag;
        this.b = number;
        this.c = rate;
        this.d = ids;
        this.e = json;
        this.f = text;
        this.g = otherText;
    }

    @Nullable
    public long[] a() {
        return this.d;
    }

    public boolean b() {
        return this.a;
    }

    @Nullable
    public String c() { return this.f; }

    @Nullable
    public String d() {
        return this.g;
    }

    @Nullable
    public JSONObject e() {
        return this.e;
    }

    public long f() {
        return this.b;
    }

    public double g() {
        return this.c;
    }

    public static class a_2 {
        private long[] d;
        @Nullable
        private JSONObject e;
        @Nullable
        private String f;
        @Nullable
        private String g;
        /**
         * Defaults when a setter is not called: flag true, number -1, rate 1.0, everything else
         * null.
         */
        private boolean a = true;
        private long b = -1;
        private double c = 1.0d;

        @NonNull
        public j_2 a() {
            // Each call builds a new instance that shares the same array and JSON references.
            return new j_2(a, b, c, d, e, f, g, null);
        }

        @NonNull
        public a_2 b(@NonNull long[] ids) {
            this.d = ids;
            return this;
        }

        @NonNull
        public a_2 c(boolean flag) {
            this.a = flag;
            return this;
        }

        @NonNull
        public a_2 d(@Nullable String text) {
            this.f = text;
            return this;
        }

        @NonNull
        public a_2 e(@Nullable String text) {
            this.g = text;
            return this;
        }

        @NonNull
        public a_2 f(@Nullable JSONObject json) {
            this.e = json;
            return this;
        }

        @NonNull
        public a_2 g(long number) {
            this.b = number;
            return this;
        }

        @NonNull
        public a_2 h(double playbackRate) {
            // Accepts 0.5 to 2.0 inclusive. Double.compare ranks NaN above every value, so NaN is
            // rejected as well.
            if (Double.compare(playbackRate, 2.0d) > 0 || Double.compare(playbackRate, 0.5d) < 0) {
                throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
            }
            this.c = playbackRate;
            return this;
        }
    }
}
