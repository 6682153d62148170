/* Stand-in for puymvpjava (private MVP library, not served by any registry): obfuscated ILoader: c() loads a url, a_2 is its Options. */
package com.android.puy.puymvpjava.imageloader;

import android.widget.ImageView;

public interface c_2 {
    void c(ImageView target, String url, ImageLoader.Options options);

    class a_2 extends ImageLoader.Options {
        public a_2(int loadingResId, int loadErrorResId) {
            super(loadingResId, loadErrorResId);
        }
    }
}
