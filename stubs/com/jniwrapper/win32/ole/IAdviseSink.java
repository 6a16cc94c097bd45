/*
 * Stand-in for the native-call library's IAdviseSink (com.jniwrapper.win32.ole), written from the
 * project's callers, which use it as a type only.
 */
package com.jniwrapper.win32.ole;

/**
 * The OLE interface IAdviseSink; no method of it is called.
 */
public interface IAdviseSink {
}
