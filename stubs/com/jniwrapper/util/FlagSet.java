/*
 * Stand-in for the native-call library's FlagSet (com.jniwrapper.util), written from the
 * project's callers.
 */
package com.jniwrapper.util;

/**
 * A set of bit flags over a long.
 */
public class FlagSet {

    private long flags;

    public FlagSet() {
    }

    public FlagSet(long flags) {
        this.flags = flags;
    }

    public void add(long flag) {
        flags |= flag;
    }

    /**
     * True when every bit of the flag is set.
     */
    public boolean contains(long flag) {
        return (flags & flag) == flag;
    }

    public long getFlags() {
        return flags;
    }
}
