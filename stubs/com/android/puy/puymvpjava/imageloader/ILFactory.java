/* Stand-in for puymvpjava (private MVP library, not served by any registry): gives the loader. */
package com.android.puy.puymvpjava.imageloader;

public class ILFactory {
    public static ImageLoader getLoader() {
        return ImageLoader.getInstance();
    }
}
