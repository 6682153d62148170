/* Stand-in for puymvpjava (private MVP library, not served by any registry): obfuscated name of the XFragment base. */
package com.android.puy.puymvpjava.mvp;

public abstract class f_2<P extends IPresent> extends XFragment<P> {
}
