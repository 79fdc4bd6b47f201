/*
 * Checks that Robolectric starts the manifest's Application class itself. It also checks that its
 * onCreate, run once a runtime-dex.jar sits in the files folder, sets "isEgretRead" in the
 * "egret_file" preferences and strips every write permission from the jar.
 */
package com.qualevel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void startsAsTheManifestApplicationAndLocksAnExistingRuntimeDex() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        File dex = new File(app.getFilesDir(), "runtime-dex.jar");
        // Started without the jar: nothing is flagged.
        assertFalse(app.getSharedPreferences("egret_file", Context.MODE_PRIVATE).contains("isEgretRead"));

        // createNewFile returns false for an existing file, so this also proves the first start
        // left no jar behind.
        assertTrue(dex.createNewFile());
        app.onCreate();

        assertTrue(app.getSharedPreferences("egret_file", Context.MODE_PRIVATE).getBoolean("isEgretRead", false));
        for (PosixFilePermission p : Files.getPosixFilePermissions(dex.toPath())) {
            assertFalse(p.name().endsWith("WRITE"));
        }
        assertEquals(Application.class, app.getClass());
    }
}
