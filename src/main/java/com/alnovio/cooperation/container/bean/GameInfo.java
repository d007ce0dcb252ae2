/*
 * Mutable holder of the game id and CP id that TTSDKV2Impl.init copies into the SDK's
 * GameParamInfo.
 */
package com.alnovio.cooperation.container.bean;

/**
 * The game's own values for init. A gameId of 0 lets the SDK read the id from its config.
 */
public class GameInfo {

    private int gameId;

    /**
     * Defaults to an empty string, so a GameInfo whose cpId was never set still yields a non-null
     * id.
     */
    private String cpId = "";

    public int getGameId() {
        return gameId;
    }

    public String getCpId() {
        return cpId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }
}
