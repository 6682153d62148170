/* Stand-in for puymvpjava (private MVP library, not served by any registry): obfuscated ILFactory: a() gives the loader. */
package com.android.puy.puymvpjava.imageloader;

public class b_2 {
    public static ImageLoader a() {
        return ImageLoader.getInstance();
    }
}
