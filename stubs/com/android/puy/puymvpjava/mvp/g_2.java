/* Stand-in for puymvpjava (private MVP library, not served by any registry): obfuscated name of XPresent. */
package com.android.puy.puymvpjava.mvp;

public class g_2<V> extends XPresent<V> {
}
