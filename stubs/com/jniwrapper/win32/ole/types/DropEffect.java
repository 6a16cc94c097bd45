/*
 * Stand-in for the native-call library's DropEffect (com.jniwrapper.win32.ole.types), written from the
 * project's callers.
 */
package com.jniwrapper.win32.ole.types;

import com.jniwrapper.UInt32;

/**
 * DROPEFFECT flags: none 0, copy 1, move 2, link 4.
 */
public class DropEffect extends UInt32 {

    public DropEffect(long value) {
        super(value);
    }
}
