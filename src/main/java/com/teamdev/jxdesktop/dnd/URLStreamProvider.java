package com.teamdev.jxdesktop.dnd;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class URLStreamProvider implements InputStreamProvider {

    private URL url;
    private Long length;

    /**
     * The length is boxed from a primitive, so getLength never returns null.
     */
    public URLStreamProvider(URL url, long length) {
        if (url == null) {
            throw new NullPointerException();
        }
        this.url = url;
        this.length = length;
    }

    public URLStreamProvider(URL url) {
        if (url == null) {
            throw new NullPointerException();
        }
        this.url = url;
        // With no known length, 0 is stored, which descriptors treat as unspecified.
        this.length = 0L;
    }

    public Long getLength() {
        return length;
    }

    public InputStream openStream() throws IOException {
        // Each call opens a new stream from the URL, and the caller must close it.
        return url.openStream();
    }
}
