/* Stand-in for puymvpjava (private MVP library, not served by any registry): gives the loader (another name). */
package com.android.puy.puymvpjava.imageloader;

public class ImageLoaderFactory {
    public static ImageLoader getLoader() {
        return ImageLoader.getInstance();
    }

    public static ImageLoader getInstance() {
        return ImageLoader.getInstance();
    }
}
