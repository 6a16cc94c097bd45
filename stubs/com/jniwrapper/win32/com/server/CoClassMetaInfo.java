/*
 * Stand-in for the native-call library's CoClassMetaInfo (com.jniwrapper.win32.com.server),
 * written from the project's callers.
 */
package com.jniwrapper.win32.com.server;

/**
 * What a class factory hands to each server it creates: the virtual table of its interface.
 */
public class CoClassMetaInfo {

    final IUnknownVTBL table;

    CoClassMetaInfo(IUnknownVTBL table) {
        this.table = table;
    }
}
