/*
 * Stand-in for the native-call library's Pointer (com.jniwrapper), written from the project's
 * callers.
 */
package com.jniwrapper;

/**
 * A pointer to a referent parameter. As an argument it passes the address of the referent's
 * native memory, so what native code writes there is read back through the referent.
 */
public class Pointer extends Parameter {

    private Parameter referent;
    private boolean isNull;
    /** The address given by native code when this pointer held a result or was cast onto. */
    private long handle;

    public Pointer(Parameter referent) {
        this(referent, false);
    }

    public Pointer(Parameter referent, boolean isNull) {
        this.referent = referent;
        setNull(isNull);
    }

    /**
     * Creates a typed pointer whose referent is made from the class.
     */
    public Pointer(Class referentType) {
        this(newInstance(referentType));
    }

    static Parameter newInstance(Class type) {
        try {
            return (Parameter) type.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    public int getLength() {
        return com.sun.jna.Native.POINTER_SIZE;
    }

    public Parameter getReferencedObject() {
        return referent;
    }

    public void setReferencedObject(Parameter referent) {
        setReferencedObject(referent, referent == null);
    }

    public void setReferencedObject(Parameter referent, boolean isNull) {
        this.referent = referent;
        this.handle = 0;
        setNull(isNull);
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean isNull) {
        this.isNull = isNull || referent == null && handle == 0;
        memory().setLong(0, getPointerHandle());
    }

    /**
     * Returns the address this pointer points at.
     */
    public long getPointerHandle() {
        if (isNull) {
            return 0;
        }
        return handle != 0 ? handle : referent.address();
    }

    /**
     * Points the target at this pointer's address: a Pointer.Void receives the address; another
     * Pointer then points there too, and its referent becomes a view on that memory.
     */
    public void castTo(Parameter target) {
        long address = getPointerHandle();
        if (target instanceof Pointer.Void) {
            ((Pointer.Void) target).setValue(address);
        } else {
            ((Pointer) target).pointAt(address);
        }
    }

    void pointAt(long address) {
        handle = address;
        isNull = address == 0;
        if (referent != null && address != 0) {
            referent.attach(new com.sun.jna.Pointer(address));
        }
        memory().setLong(0, address);
    }

    protected Object toNative() {
        return Long.valueOf(getPointerHandle());
    }

    protected void fromNative(Object value) {
        pointAt(((Number) value).longValue());
    }

    /**
     * A pointer-sized opaque value (void*, handles, references), passed by value.
     */
    public static class Void extends Parameter {

        public Void() {
        }

        public Void(long value) {
            setValue(value);
        }

        public Void(Void other) {
            this(other.getValue());
        }

        public int getLength() {
            return com.sun.jna.Native.POINTER_SIZE;
        }

        public long getValue() {
            return memory().getLong(0);
        }

        public void setValue(long value) {
            memory().setLong(0, value);
        }

        public boolean isNull() {
            return getValue() == 0;
        }

        /**
         * Points the target pointer at this address; its referent becomes a view on that memory.
         */
        public void castTo(Pointer target) {
            target.pointAt(getValue());
        }

        protected Object toNative() {
            return Long.valueOf(getValue());
        }

        protected void fromNative(Object value) {
            setValue(((Number) value).longValue());
        }

        public boolean equals(Object o) {
            return o instanceof Void && o.getClass() == getClass() && ((Void) o).getValue() == getValue();
        }

        public int hashCode() {
            return (int) getValue();
        }
    }

    /**
     * A pointer to a referent that native code reads only.
     */
    public static class Const extends Pointer {

        public Const(Parameter referent) {
            super(referent);
        }
    }

    /**
     * A pointer to a referent that native code writes only.
     */
    public static class OutOnly extends Pointer {

        public OutOnly(Parameter referent) {
            super(referent);
        }
    }
}
