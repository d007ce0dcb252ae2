/*
 * Holds the game, server and CP identifiers plus an ExInfo as a mutable bean whose fields are set
 * one by one through setters and read back through getters or toString.
 */
package com.rennonix.gamesdk.outer.model;

public class GameParamInfo {
    /**
     * Strings start as empty and numbers as zero, so unset fields read as "" or 0, while exInfo
     * stays null.
     */
    private String cpId = "";
    private ExInfo exInfo = null;
    private int gameId = 0;
    private int serverId = 0;
    private String serverName = "";

    public String getCpId() {
        return this.cpId;
    }

    public ExInfo getExInfo() {
        return this.exInfo;
    }

    public int getGameId() {
        return this.gameId;
    }

    /**
     * Package-private, unlike its public setter, so only same-package code can read the server id.
     */
    int getServerId() {
        return this.serverId;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setExInfo(ExInfo exInfo) {
        this.exInfo = exInfo;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes; a null exInfo prints as "null".
        return "GameParamInfo{cpId='" + this.cpId + '\'' + ", exInfo=" + this.exInfo + ", gameId=" + this.gameId + ", serverId=" + this.serverId + ", serverName='" + this.serverName + '\'' + '}';
    }
}
