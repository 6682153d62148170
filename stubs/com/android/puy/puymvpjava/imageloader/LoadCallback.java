/* Stand-in for puymvpjava (private MVP library, not served by any registry): result of a load with no view. */
package com.android.puy.puymvpjava.imageloader;

import android.graphics.drawable.Drawable;

public abstract class LoadCallback {
    public abstract void onLoadFailed(Drawable errorDrawable);

    public abstract void onLoadReady(Drawable drawable);
}
