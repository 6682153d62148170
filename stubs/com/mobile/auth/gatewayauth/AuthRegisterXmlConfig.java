/* Stand-in for the Aliyun number-authentication (one-click login) SDK (host, cannot run here): a custom layout for the auth page. */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    public final int layoutResId;
    public final AbstractPnsViewDelegate delegate;

    private AuthRegisterXmlConfig(Builder b) {
        layoutResId = b.layoutResId;
        delegate = b.delegate;
    }

    public static class Builder {
        private int layoutResId;
        private AbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutResId, AbstractPnsViewDelegate delegate) {
            this.layoutResId = layoutResId;
            this.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig(this);
        }
    }
}
