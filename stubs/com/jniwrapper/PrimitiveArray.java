/*
 * Stand-in for the native-call library's PrimitiveArray (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * A contiguous run of elements in native memory; each element object is a live view of its slot.
 */
public class PrimitiveArray extends Parameter {

    private Parameter[] elements;
    private int elementLength;

    public PrimitiveArray(Class elementType, int count) {
        Parameter[] items = new Parameter[count];
        for (int i = 0; i < count; i++) {
            items[i] = Pointer.newInstance(elementType);
        }
        layOut(items);
    }

    public PrimitiveArray(byte[] data, Class elementType) {
        this(elementType, data.length / Pointer.newInstance(elementType).getLength());
        read(data, 0);
    }

    public PrimitiveArray(byte[] data) {
        this(data, Int8.class);
    }

    /**
     * An array made of the given instances, laid out one after another.
     */
    public PrimitiveArray(Parameter[] elements) {
        layOut(elements);
    }

    private void layOut(Parameter[] items) {
        elements = items;
        elementLength = items.length == 0 ? 0 : items[0].getLength();
        int length = Math.max(getLength(), 1);
        com.sun.jna.Memory block = new com.sun.jna.Memory(length);
        block.clear(length);
        for (int i = 0; i < items.length; i++) {
            items[i].rebase(block.share((long) i * elementLength));
        }
        memory = block;
    }

    public int getLength() {
        return elements.length * elementLength;
    }

    protected int getAlignment() {
        return elements.length == 0 ? 1 : elements[0].getAlignment();
    }

    protected void attach(com.sun.jna.Pointer target) {
        super.attach(target);
        for (int i = 0; i < elements.length; i++) {
            elements[i].attach(target.share((long) i * elementLength));
        }
    }

    public int getElementCount() {
        return elements.length;
    }

    public Parameter getElement(int index) {
        return elements[index];
    }

    /**
     * Writes the element's value into slot index.
     */
    public void setElement(int index, Parameter value) {
        elements[index].read(value.getBytes(), 0);
    }

    public Parameter[] toParameterArray() {
        return elements.clone();
    }

    public Object clone() {
        Parameter[] copies = new Parameter[elements.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = (Parameter) elements[i].clone();
        }
        return new PrimitiveArray(copies);
    }
}
