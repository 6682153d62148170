/* Stand-in for puymvpjava (private MVP library, not served by any registry): options (another name). */
package com.android.puy.puymvpjava.imageloader;

public class ImageLoadOptions {
    public static class Builder extends ImageLoader.Options {
        public Builder(int loadingResId, int loadErrorResId) {
            super(loadingResId, loadErrorResId);
        }
    }
}
