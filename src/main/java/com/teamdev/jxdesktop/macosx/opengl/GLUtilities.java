/*
 * Wraps a few OpenGL calls: read buffer selection, client attribute push and pop, pixel store
 * settings, pixel readback and error query. Each method resolves its GL function by symbol name
 * from the OpenGL framework wrapper on every call, then invokes it with JNIWrapper parameter
 * types. The methods map one-to-one onto GL functions, so callers follow GL's own ordering, for
 * example pushing client attributes before changing pixel store modes and popping them after the
 * read.
 */
package com.teamdev.jxdesktop.macosx.opengl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.teamdev.jxdesktop.macosx.framework.OpenGL;

/**
 * Helper class for some of the common OpenGL utilities functions.
 */

public class GLUtilities {
    private static final String GLREADBUFFER = "glReadBuffer";
    private static final String GLPUSHCLIENTATTRIB = "glPushClientAttrib";
    private static final String GLPIXELSTOREI = "glPixelStorei";
    private static final String GLREADPIXELS = "glReadPixels";
    private static final String GLPOPCLIENTATTRIB = "glPopClientAttrib";
    private static final String GLGETERROR = "glGetError";

    private static GLUtilities instance = new GLUtilities();

    public static GLUtilities getInstance() {
        if (instance == null) {
            instance = new GLUtilities();
        }
        return instance;
    }

    private GLUtilities() {
    }

    private Function getFunction(String functionName) {
        return OpenGL.getInstance().getFunction(functionName);
    }

    public void readBuffer(long mode) {
        // The mode goes out as an unsigned 32-bit value, the width of a GLenum.
        getFunction(GLREADBUFFER).invoke(null, new UInt32(mode));
    }

    public void pushClientAttribute(int mode) {
        getFunction(GLPUSHCLIENTATTRIB).invoke(null, new UInt32(mode));
    }

    public void popClientAttribute() {
        getFunction(GLPOPCLIENTATTRIB).invoke(null);
    }

    public void pixelStorei(int mode, int value) {
        // The parameter name goes out unsigned and the value signed, matching GLenum and GLint.
        getFunction(GLPIXELSTOREI).invoke(null, new UInt32(mode), new Int32(value));
    }

    public void readPixels(int x, int y, int width, int height, int format, int type, Pointer.Void data) {
        // The native buffer in data must hold width × height pixels of the given format and type;
        // for example 10×10 pixels of four unsigned bytes each need 400 bytes.
        getFunction(GLREADPIXELS).invoke(null, new Parameter[]{new Int32(x), new Int32(y), new Int32(width),
                                                               new Int32(height), new Int32(format), new Int32(type), data});
    }

    public long getError() {
        final Function function = getFunction(GLGETERROR);
        final Int32 result = new Int32();
        // glGetError takes no arguments; its result is written into the Int32 return holder and
        // then widened to long.
        function.invoke(result);
        return result.getValue();
    }
}
