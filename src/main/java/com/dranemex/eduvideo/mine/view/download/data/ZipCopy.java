/*
 * Extracts each entry of a zip archive under a target folder, creating directories as needed. Each
 * file's bytes are streamed through an 8 KB buffer. Entries whose resolved path falls outside the
 * folder are skipped.
 */
package com.dranemex.eduvideo.mine.view.download.data;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded zip archive into a folder, keeping the archive's directory layout.
 */
public class ZipCopy {

    public static void unzipFile(File zip, File folder) throws IOException {
        // The trailing separator makes the prefix test exact. With folder /data/out, the prefix is
        // /data/out/, so /data/output/x does not pass.
        String folderPath = folder.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Backslashes become slashes, so entries written with Windows separators still
                // form nested paths.
                File out = new File(folder, entry.getName().replace('\\', '/'));
                // Entries that would land outside the target folder, like ../x, are skipped, as the
                // rar unpacking does.
                if (!out.getCanonicalPath().startsWith(folderPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created even when the archive has no directory entry for
                // them. An existing file at the same path is overwritten.
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry);
                     OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
