/* Stand-in for puymvpjava (private MVP library, not served by any registry): XActivity for pages that host fragments. */
package com.android.puy.puymvpjava.mvp;

public abstract class XFragmentationActivity<P extends IPresent> extends XActivity<P> {
}
