/*
 * Static SDK logger. d writes to logcat only at DEBUG level, and once init has set a file it also
 * appends each line to sdk.log in the given folder.
 */
package com.rennonix.gamesdk.outer.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

// SDK日志 debug级别时写到logcat 初始化后同时追加到日志文件
public class Log {
    public enum LogLevel {
        DEBUG, ERROR
    }

    /**
     * DEBUG until init runs, so messages logged before init still reach logcat.
     */
    private static LogLevel logLevel = LogLevel.DEBUG;
    private static File logFile;

    public static void init(Context context, LogLevel level, String dir) {
        logLevel = level;
        File folder = new File(dir);
        // If the folder cannot be created, later writes fail and the IOException is logged to
        // logcat as an error rather than thrown.
        folder.mkdirs();
        logFile = new File(folder, "sdk.log");
    }

    public static void d(String tag, String msg) {
        if (logLevel != LogLevel.DEBUG) {
            return;
        }
        android.util.Log.d(tag, msg);
        if (logFile != null) {
            // The file is opened in append mode and closed on every call, so each line is written
            // out before the call returns.
            try (FileWriter writer = new FileWriter(logFile, true)) {
                writer.write(tag + ": " + msg + "\n");
            } catch (IOException e) {
                android.util.Log.e(tag, "log file: " + e.getMessage());
            }
        }
    }

    public static void d(String tag, String format, Object... args) {
        // Formatting happens before the level check, so a bad format string throws even when
        // logging is off.
        d(tag, String.format(format, args));
    }
}
