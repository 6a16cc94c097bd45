package com.teamdev.jxdesktop.dnd;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies file content and its length, where a length of 0 means unspecified.
 */
public interface InputStreamProvider {

    InputStream openStream() throws IOException;

    Long getLength();
}
