/*
 * Reads single keys from the properties file in the app's assets, loading the file again on every
 * call.
 */
package com.rennonix.gamesdk.outer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

// 读取assets中的SDK配置文件
public class TTSDKSpace {
    private static final String OPT_CONFIG = "tt_game_sdk_opt.properties";

    /**
     * @return 配置中的gameId 没有或不是数字时为0
     */
    public static int parseGameid4Config(Context context) {
        try {
            // A missing file or key gives null, whose trim throws NullPointerException. Text such
            // as " 12 " parses to 12 after the trim. Both that exception and NumberFormatException
            // land in the catch and give 0.
            return Integer.parseInt(parse4Config(context, "gameId").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String parseChnlName4Config(Context context) {
        return parse4Config(context, "chnlName");
    }

    private static String parse4Config(Context context, String key) {
        Properties properties = new Properties();
        try (InputStream ios = context.getAssets().open(OPT_CONFIG)) {
            properties.load(ios);
        } catch (IOException e) {
            // An unreadable file gives null rather than an exception, the same result as a missing
            // key.
            return null;
        }
        return properties.getProperty(key);
    }
}
