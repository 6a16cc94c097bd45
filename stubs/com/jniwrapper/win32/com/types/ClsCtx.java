/*
 * Stand-in for the native-call library's ClsCtx (com.jniwrapper.win32.com.types), written from the
 * project's callers.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.UInt32;

/**
 * CLSCTX flags: where a COM class may run.
 */
public class ClsCtx extends UInt32 {

    /** CLSCTX_INPROC_SERVER | CLSCTX_LOCAL_SERVER | CLSCTX_REMOTE_SERVER. */
    public static final ClsCtx SERVER = new ClsCtx(0x15);

    private ClsCtx(long value) {
        super(value);
    }
}
