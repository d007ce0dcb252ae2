/*
 * Registration happens in the constructor, so each new SdkBootstrap registers the same id again
 * and PluginManager overwrites the entry.
 */
package com.alnovio.cooperation.plugin;

/**
 * Registers the built-in content plugin with PluginManager.
 */
public class SdkBootstrap {

    public SdkBootstrap() {
        PluginManager.getInstance().register(new PluginConfig("com.alnovio.cooperation.content",
                "com.alnovio.cooperation.container.TTSDKV2Impl"));
    }
}
