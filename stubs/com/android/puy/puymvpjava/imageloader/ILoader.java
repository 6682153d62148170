/* Stand-in for puymvpjava (private MVP library, not served by any registry): the loader contract. */
package com.android.puy.puymvpjava.imageloader;

import android.widget.ImageView;

public interface ILoader {
    void loadNet(ImageView target, String url, ImageLoader.Options options);

    void loadResource(ImageView target, int resId, ImageLoader.Options options);

    class Options extends ImageLoader.Options {
        public Options(int loadingResId, int loadErrorResId) {
            super(loadingResId, loadErrorResId);
        }
    }
}
