/*
 * Stand-in for the native-call library's Union (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

/**
 * A C union: every member shares one storage area at offset 0.
 */
public class Union extends Parameter {

    private Parameter[] members = new Parameter[0];
    private int length;
    private int alignment = 1;

    protected void init(Parameter[] members) {
        this.members = members;
        int size = 0;
        for (int i = 0; i < members.length; i++) {
            size = Math.max(size, members[i].getLength());
            alignment = Math.max(alignment, members[i].getAlignment());
        }
        length = (size + alignment - 1) / alignment * alignment;
        com.sun.jna.Memory block = new com.sun.jna.Memory(Math.max(length, 1));
        block.clear(Math.max(length, 1));
        for (int i = 0; i < members.length; i++) {
            members[i].attach(block);
        }
        memory = block;
    }

    public int getLength() {
        return length;
    }

    protected int getAlignment() {
        return alignment;
    }

    protected void attach(com.sun.jna.Pointer target) {
        super.attach(target);
        for (int i = 0; i < members.length; i++) {
            members[i].attach(target);
        }
    }
}
