/* Stand-in for puymvpjava (private MVP library, not served by any registry): presenter base (XPresent under another name). */
package com.android.puy.puymvpjava.mvp;

public class BasePresenter<V> extends XPresent<V> {
}
