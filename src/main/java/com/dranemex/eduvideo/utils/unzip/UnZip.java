/*
 * Extracts a zip file in two passes over its entries. The first pass adds up the uncompressed
 * sizes to get the progress total. The second writes each entry under the output folder and
 * reports the bytes written after every read. start is called first; onSuccess is called only
 * after the last entry is written, and an I/O error propagates without it.
 */
package com.dranemex.eduvideo.utils.unzip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts a zip file into a folder, telling the listener its start, the bytes written so far
 * against the total, and its end.
 */
class UnZip {

    private UnZip() {
    }

    static void UnZipFolder(String zipPath, String outPath, UnZipListener listener) throws IOException {
        listener.start();
        try (ZipFile zip = new ZipFile(zipPath)) {
            long total = 0;
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                long size = e.nextElement().getSize();
                // Unknown sizes (-1) are left out, so current can pass total when such entries are
                // written.
                if (size > 0) {
                    total += size;
                }
            }
            long current = 0;
            byte[] buffer = new byte[8192];
            // Canonical paths resolve .. and links, so the check below compares the real
            // locations.
            String root = new File(outPath).getCanonicalPath();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File target = new File(outPath, entry.getName());
                String targetPath = target.getCanonicalPath();
                // Entries that would land outside the output folder, like ../x, are skipped, as
                // the other unpackers do.
                if (!targetPath.equals(root) && !targetPath.startsWith(root + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created here as well, because a zip may have no directory
                // entries or list them after their files.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        // Called once per buffer of up to 8192 bytes, on the calling thread.
                        listener.zipProgress(total, current);
                    }
                }
            }
        }
        listener.onSuccess();
    }
}
