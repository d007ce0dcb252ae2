/*
 * prepare must run first: with filesDir still null, the File constructor treats the path as
 * relative. After prepare, gameId 1001 gives filesDir/games/1001/log.
 */
package com.rennonix.gamesdk.outer.util;

import android.content.Context;

import java.io.File;

// SDK在应用files目录下的存储路径
public class StorageConfig {
    private static File filesDir;

    public static void prepare(Context context) {
        filesDir = context.getFilesDir();
    }

    public static String getGameLogDirPath(int gameId) {
        return new File(filesDir, "games/" + gameId + "/log").getPath();
    }
}
