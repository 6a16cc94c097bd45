/*
 * Gives one lazily created, shared object through which native CGL functions are looked up by
 * symbol name from the OpenGL framework wrapper.
 */
package com.teamdev.jxdesktop.macosx.opengl;

import com.jniwrapper.Function;
import com.teamdev.jxdesktop.macosx.framework.OpenGL;

public class CGL {
    /**
     * The exported native symbol name passed to getFunction; the constant's name spells the same
     * symbol.
     */
    private static final String CGLChoosePixelFormat = "CGLChoosePixelFormat";

    private static CGL instance;

    public static CGL getInstance() {
        if (instance == null) {
            instance = new CGL();
        }
        return instance;
    }

    /**
     * Each call asks the OpenGL framework wrapper for the function again; this class keeps no
     * function references of its own.
     */
    private Function getFunction(String functionName) {
        return OpenGL.getInstance().getFunction(functionName);
    }

    public int choosePixelFormat(CGLPixelFormatAttribute[] attributes, CGLPixelFormatObj objPtr) {
        getFunction(CGLChoosePixelFormat);
        throw new UnsupportedOperationException();
    }
}
