/*
 * Stand-in for the native-call library's Union (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

/**
 * A C union: every member shares one storage area at offset 0.
 */
public class Union extends Structure {

    protected void init(Parameter[] members) {
        int size = 0;
        int alignment = 1;
        for (int i = 0; i < members.length; i++) {
            size = Math.max(size, members[i].getLength());
            alignment = Math.max(alignment, members[i].getAlignment());
        }
        place(members, new int[members.length], size, alignment);
    }
}
