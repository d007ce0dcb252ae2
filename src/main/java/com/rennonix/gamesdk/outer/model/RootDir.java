/*
 * Represents an SDK directory under the app's data folder as a process-wide singleton File.
 * listFile rescans its entries into a cached list of VersionDir objects, which getVersionDir then
 * searches by version.
 */
package com.rennonix.gamesdk.outer.model;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RootDir extends File {
    private static final String ROOT_PATH = "yiyousdk";
    private static RootDir instance;
    List<VersionDir> list = new ArrayList<>();

    private RootDir(Context context) {
        super(context.getApplicationInfo().dataDir, ROOT_PATH);
    }

    /**
     * Lazily created; later calls ignore their context and return the first instance.
     */
    public static RootDir getInstance(Context context) {
        if (instance == null) {
            instance = new RootDir(context);
        }
        return instance;
    }

    /**
     * Searches only the list filled by the last listFile call, so it returns null until listFile
     * has run.
     */
    public VersionDir getVersionDir(String version) {
        for (VersionDir versionDir : this.list) {
            if (version.equals(versionDir.getVersion())) {
                return versionDir;
            }
        }
        return null;
    }

    public List<VersionDir> listFile() {
        // Clearing first keeps repeated scans from duplicating entries.
        this.list.clear();
        File[] listFiles = listFiles();
        // listFiles gives null when the directory is missing or unreadable.
        if (listFiles == null || listFiles.length == 0) {
            return this.list;
        }
        // File ordering compares path strings, so "10" sorts before "9".
        Arrays.sort(listFiles);
        for (File file : listFiles) {
            // Every entry, plain files included, becomes a VersionDir.
            this.list.add(new VersionDir(this, file.getName()));
        }
        return this.list;
    }
}
