/*
 * Process-wide registry that maps plugin ids to configs. getPlugin joins a registered config with
 * the class loader of the stored application context. Both methods are synchronized on the
 * singleton, so registration and lookup may come from different threads.
 */
package com.alnovio.cooperation.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {

    private static final PluginManager instance = new PluginManager();

    private final Map<String, PluginConfig> configs = new HashMap<>();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return instance;
    }

    synchronized void register(PluginConfig config) {
        // Registering the same id twice keeps only the later config.
        configs.put(config.getId(), config);
    }

    /**
     * Null when the id is unknown or the environment is not initialised.
     */
    public synchronized Plugin getPlugin(String packageId) {
        PluginConfig config = configs.get(packageId);
        if (config == null || PluginEnvironment.getContext() == null) {
            return null;
        }
        // A new Plugin is built on every lookup, so two lookups give equal contents but not the
        // same object.
        return new Plugin(config, PluginEnvironment.getContext().getClassLoader());
    }
}
