/* Stand-in for puymvpjava (private MVP library, not served by any registry): the view side of a presenter pair. */
package com.android.puy.puymvpjava.mvp;

public interface IView<P> {
}
