/* Stand-in for puymvpjava (private MVP library, not served by any registry): a page that binds a custom layout view (bindUI). */
package com.android.puy.puymvpjava.mvp;

import android.view.View;

public interface PSProfileViewModel<P> {
    void bindUI(View rootView);
}
