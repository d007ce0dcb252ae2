/*
 * Tests RootDir, a File named yiyousdk in the app's data dir: it starts with no version folders,
 * lists the folders made in it and finds one by version name.
 */
package com.rennonix.gamesdk.outer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RootDirTest {

    @Test
    public void listsTheVersionFoldersAndFindsOneByVersion() {
        Context context = RuntimeEnvironment.getApplication();
        RootDir root = RootDir.getInstance(context);
        // RootDir is itself a File, so equals compares its path with the expected one.
        assertEquals(new File(context.getApplicationInfo().dataDir, "yiyousdk"), root);
        assertTrue(root.listFile().isEmpty());

        for (String version : new String[] {"9", "10", "2"}) {
            assertTrue(new File(root, version).mkdirs());
        }
        // The listing is in string order, not numeric order: "10" comes before "2" and "2" before
        // "9". The root path is stripped so only the folder names remain.
        assertEquals("[10, 2, 9]", String.valueOf(root.listFile()).replace(root.getPath() + "/", ""));
        assertEquals(new File(root, "2"), root.getVersionDir("2"));
        // A version with no folder gives null.
        assertNull(root.getVersionDir("3"));
    }
}
