/*
 * Part of the host stand-in: the Windows and Mac OS X functions that the native-call library
 * stand-in (com.jniwrapper) calls. Not a port of either operating system.
 */
package host;

/**
 * A host function in C form. Each argument is a Long (integers, handles, addresses), a Double
 * (floating point values) or a com.sun.jna.Pointer to a copy of a structure passed by value. The
 * result is a Long, a Double, a com.sun.jna.Pointer to a structure, or null for void.
 */
public interface NativeFunction {

    Object call(Object[] args);
}
