/*
 * Stand-in for the native-call library's Structure (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

/**
 * A C structure: init lays the given member instances out in order, with natural alignment
 * (capped by the given alignment), and makes each a live view of its slot.
 */
public class Structure extends Parameter {

    private Parameter[] members = new Parameter[0];
    private int[] offsets = new int[0];
    private int length;
    private int alignment = 1;

    public Structure() {
    }

    protected void init(Parameter[] members) {
        init(members, (short) 8);
    }

    protected void init(Parameter[] members, short alignment) {
        int[] offsets = new int[members.length];
        int offset = 0;
        int maxAlign = 1;
        for (int i = 0; i < members.length; i++) {
            int align = Math.min(members[i].getAlignment(), alignment);
            maxAlign = Math.max(maxAlign, align);
            offset = (offset + align - 1) / align * align;
            offsets[i] = offset;
            offset += members[i].getLength();
        }
        place(members, offsets, offset, maxAlign);
    }

    /**
     * Allocates the block, padded to the alignment, and moves each member to its offset.
     */
    void place(Parameter[] members, int[] offsets, int size, int alignment) {
        this.members = members;
        this.offsets = offsets;
        this.alignment = alignment;
        this.length = (size + alignment - 1) / alignment * alignment;
        com.sun.jna.Memory block = new com.sun.jna.Memory(Math.max(length, 1));
        block.clear(Math.max(length, 1));
        for (int i = 0; i < members.length; i++) {
            members[i].rebase(block.share(offsets[i]));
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
            members[i].attach(target.share(offsets[i]));
        }
    }

    /**
     * Structures are passed by value: the callee gets a copy of the bytes.
     */
    protected Object toNative() {
        com.sun.jna.Memory copy = new com.sun.jna.Memory(Math.max(length, 1));
        copy.write(0, getBytes(), 0, length);
        return copy;
    }

    protected void fromNative(Object value) {
        read(((com.sun.jna.Pointer) value).getByteArray(0, length), 0);
    }

    /**
     * Copies all member values from a structure of the same layout; this one keeps its memory.
     */
    public void initFrom(Structure source) {
        read(source.getBytes(), 0);
    }

    /**
     * A copy of the same class with its own memory.
     */
    public Object clone() {
        try {
            java.lang.reflect.Constructor c = getClass().getDeclaredConstructor();
            c.setAccessible(true);
            Structure copy = (Structure) c.newInstance();
            copy.read(getBytes(), 0);
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot clone " + getClass().getName(), e);
        }
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
                && java.util.Arrays.equals(((Structure) o).getBytes(), getBytes());
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(getBytes());
    }
}
