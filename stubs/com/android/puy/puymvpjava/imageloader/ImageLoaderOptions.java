/* Stand-in for puymvpjava (private MVP library, not served by any registry): options built without placeholders. */
package com.android.puy.puymvpjava.imageloader;

public class ImageLoaderOptions {
    public static class Builder extends ImageLoader.Options {
        public Builder() {
            super(0, 0);
        }

        public static Builder create() {
            return new Builder();
        }
    }
}
