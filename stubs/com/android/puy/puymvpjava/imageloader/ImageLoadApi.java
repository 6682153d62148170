/* Stand-in for puymvpjava (private MVP library, not served by any registry): options (another name). */
package com.android.puy.puymvpjava.imageloader;

public class ImageLoadApi {
    public static class ImageOptions extends ImageLoader.Options {
        public ImageOptions(int loadingResId, int loadErrorResId) {
            super(loadingResId, loadErrorResId);
        }
    }
}
