package com.teamdev.jxdesktop.dnd.mac;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File utilities.
 */
class FileUtil {

    /**
     * Copies input stream into destination file, stopping and removing
     * the file when the progress dialog is canceled.
     *
     * @param in       source.
     * @param dest     destination
     * @param progress progress dialog.
     * @throws IOException if IO failed.
     */
    public static void copy(InputStream in, File dest, CopyFileProgressDialog progress) throws IOException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int count;

            // The cancel flag is checked after each read, so the chunk read when a cancel is seen
            // is never written.
            while ((count = in.read(buffer)) > 0 && !progress.isCanceled()) {
                out.write(buffer, 0, count);
            }
        } finally {
            // Both streams are closed when the copy fails too.
            in.close();
            if (out != null) {
                out.close();
            }
        }

        // The partial file is removed on cancel. If delete fails, it is scheduled for deletion at
        // JVM exit.
        if (progress.isCanceled() && dest.exists() && !dest.delete()) {
            dest.deleteOnExit();
        }
    }
}
