/*
 * Stand-in for com.alipay.euler.andfix.patch.PatchManager (AndFix hot-fix, native, not served on
 * Maven Central): keeps patch files for the app version in a private folder. Loading a patch
 * cannot rewrite methods here, so loadPatch() applies nothing.
 */
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PatchManager {
    private final File dir;
    private String appVersion;

    public PatchManager(Context context) {
        dir = new File(context.getFilesDir(), "apatch");
    }

    public void init(String appVersion) {
        dir.mkdirs();
        if (this.appVersion != null && !this.appVersion.equals(appVersion)) {
            removeAllPatch();
        }
        this.appVersion = appVersion;
    }

    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        File src = new File(path);
        dir.mkdirs();
        Files.copy(src.toPath(), new File(dir, src.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public void removeAllPatch() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
