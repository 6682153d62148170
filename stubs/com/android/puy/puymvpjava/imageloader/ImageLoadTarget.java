/* Stand-in for puymvpjava (private MVP library, not served by any registry): result of a load with no view (another name). */
package com.android.puy.puymvpjava.imageloader;

public abstract class ImageLoadTarget extends LoadCallback {
}
