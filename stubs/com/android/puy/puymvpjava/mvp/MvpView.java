/* Stand-in for puymvpjava (private MVP library, not served by any registry): another name of the view contract. */
package com.android.puy.puymvpjava.mvp;

public interface MvpView<P> extends IView<P> {
}
