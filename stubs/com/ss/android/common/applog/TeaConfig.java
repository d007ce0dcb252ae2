/*
 * Stand-in for the analytics SDK's config, which can't be had here: it holds what
 * TeaConfigBuilder was given.
 */
package com.ss.android.common.applog;

public class TeaConfig {
    final String appName;
    final String channel;
    final int aid;

    TeaConfig(String appName, String channel, int aid) {
        this.appName = appName;
        this.channel = channel;
        this.aid = aid;
    }
}
