/* Stand-in for the Aliyun number-authentication (one-click login) SDK (host, cannot run here): lets the app fill in its own views of the
 * auth page. The page is never shown here, so onViewCreated is not reached. */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }
}
