package com.jy.common.core.model;

/**
 * The accelerated game; serialized as the "gameinfo" section of the VPN config.
 */
public class JyAccVpnConfigGameInfoModel {
    private int game_id;

    public int getGame_id() {
        return this.game_id;
    }

    public void setGame_id(int gameId) {
        this.game_id = gameId;
    }
}
