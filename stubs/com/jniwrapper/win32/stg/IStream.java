/*
 * Stand-in for the native-call library's IStream (com.jniwrapper.win32.stg), written from the
 * project's callers and the methods of the COM interface that the project's stream implements.
 */
package com.jniwrapper.win32.stg;

import com.jniwrapper.Int64;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.HResult;
import com.jniwrapper.win32.com.ComException;
import com.jniwrapper.win32.stg.types.StatStg;

/**
 * A COM stream (IStream): reading, seeking and its statistics. Its other methods are answered
 * E_NOTIMPL by the server table.
 */
public interface IStream {

    /**
     * Reads up to count bytes into the buffer and stores how many were read; S_FALSE when fewer
     * than count were left.
     */
    HResult read(Pointer.Void buffer, UInt32 count, UInt32 read) throws ComException;

    /**
     * Moves the position by move from the origin (STREAM_SEEK_SET 0, CUR 1, END 2) and stores the
     * new position.
     */
    void seek(Int64 move, UInt32 origin, Int64 position) throws ComException;

    void stat(StatStg statistics, UInt32 flags) throws ComException;
}
