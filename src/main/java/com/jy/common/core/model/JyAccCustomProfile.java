/*
 * Holds a typed proxy config and an untyped game config, both null until set.
 */
package com.jy.common.core.model;

public class JyAccCustomProfile {
    private JyAccProxyConfig qyproxy_config;
    /**
     * Typed as Object, so any value fits and readers must cast it.
     */
    private Object qyproxy_game_config;

    public JyAccProxyConfig getQyproxy_config() {
        return this.qyproxy_config;
    }

    public Object getQyproxy_game_config() {
        return this.qyproxy_game_config;
    }

    public void setQyproxy_config(JyAccProxyConfig jyAccProxyConfig) {
        this.qyproxy_config = jyAccProxyConfig;
    }

    public void setQyproxy_game_config(Object gameConfig) {
        this.qyproxy_game_config = gameConfig;
    }
}
