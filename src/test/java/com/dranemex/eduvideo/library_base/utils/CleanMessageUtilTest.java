/*
 * Fills the internal and external cache folders with files of known size, then checks the total
 * that CleanMessageUtil reports and that clearing removes the files but keeps the folders.
 */
package com.dranemex.eduvideo.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings shows the size of the app's caches and clears them (the folders stay). */
@RunWith(RobolectricTestRunner.class)
public class CleanMessageUtilTest {

    /**
     * Writes a file of the given number of zero bytes and creates any missing parent folders
     * first.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sizeCountsBothCachesAndClearingEmptiesThem() throws IOException {
        // With external storage mounted, the external cache folder exists and is counted in the
        // total.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = ApplicationProvider.getApplicationContext();
        // Clears first so that files left by earlier runs do not change the sum.
        CleanMessageUtil.clearAllCache(context);
        write(new File(context.getCacheDir(), "img/a.jpg"), 1024);
        write(new File(context.getExternalCacheDir(), "b.tmp"), 512);
        // 1024 + 512 = 1536 bytes, which is 1.5 KB, shown as "1.50KB".
        assertEquals("1.50KB", CleanMessageUtil.getTotalCacheSize(context));

        CleanMessageUtil.clearAllCache(context);
        assertEquals("0KB", CleanMessageUtil.getTotalCacheSize(context));
        // The cache folder itself must remain, only its contents are deleted.
        assertTrue(context.getCacheDir().isDirectory());
        assertEquals(0, context.getCacheDir().list().length);
    }
}
