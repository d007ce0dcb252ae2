/*
 * Immutable pair of a plugin id, which is the key PluginManager stores the config under, and the
 * name of the plugin's entry class.
 */
package com.alnovio.cooperation.plugin;

public class PluginConfig {

    private final String id;

    private final String enter;

    public PluginConfig(String id, String enter) {
        this.id = id;
        this.enter = enter;
    }

    public String getId() {
        return id;
    }

    /**
     * The name of the plugin's entry class.
     */
    public String getEnter() {
        return enter;
    }
}
