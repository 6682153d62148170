package com.jy.common.core.model;

/**
 * Has no getter or setter, so game_area can only be set through the constructor.
 */
public class JyAccProxyConfig {
    private String game_area;

    public JyAccProxyConfig(String game_area) {
        this.game_area = game_area;
    }
}
