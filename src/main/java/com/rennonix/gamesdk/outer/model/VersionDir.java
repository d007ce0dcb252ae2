/*
 * A File whose version is its last path segment, so new VersionDir(root, "3") reports version "3".
 */
package com.rennonix.gamesdk.outer.model;

import java.io.File;

/**
 * A folder under RootDir; its name is its version.
 */
public class VersionDir extends File {

    public VersionDir(File parent, String name) {
        super(parent, name);
    }

    public String getVersion() {
        return getName();
    }
}
