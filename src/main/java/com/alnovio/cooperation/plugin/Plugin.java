/*
 * Pairs a plugin's config with the class loader its entry class is to be loaded from. Instances
 * are built only inside this package, by PluginManager.
 */
package com.alnovio.cooperation.plugin;

public class Plugin {

    private final PluginConfig config;

    private final ClassLoader classLoader;

    Plugin(PluginConfig config, ClassLoader classLoader) {
        this.config = config;
        this.classLoader = classLoader;
    }

    public PluginConfig getConfig() {
        return config;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
