package com.teamdev.jxdesktop.dnd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileStreamProvider implements InputStreamProvider {

    private File file;

    public FileStreamProvider(File file) {
        if(file == null) {
            throw new NullPointerException();
        }
        this.file = file;
    }
    
    /**
     * Get the file length even if it is 0.
     *
     * @return file length. 0 is handled as unspecified file length.
     * @see SourceFileDescriptor#getFileLength() 
     */
    public Long getLength() {
        // File.length gives 0 both for an empty file and for a missing one, and 0 is treated as
        // unspecified length.
        return file.length();
    }

    public InputStream openStream() throws IOException {
        // Each call opens a new stream, and the caller must close it.
        return new FileInputStream(file);
    }
}
