/*
 * Part of the host stand-in: the Objective-C runtime of Mac OS X (classes, selectors, objects,
 * objc_msgSend), the Foundation objects that the library's code reaches (NSObject, NSString,
 * NSArray, NSDictionary, NSNumber, NSData, NSURL), the CoreFoundation functions over the same
 * objects (a CFString is an NSString, a CFArray an NSArray, a CFData an NSData), and the C
 * library's memory copies. Not a port of either operating system.
 */
package host;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Objective-C runtime. Classes, their methods and the objects are kept in tables, so more
 * classes and selectors can be registered with {@link #defineClass} and {@link #method}.
 */
public final class ObjC {

    /** The library the runtime's functions are called through. */
    private static final String FOUNDATION = Host.framework("Foundation");

    /**
     * A method: gets its receiver and the message's C arguments after the selector; returns the
     * result in C form (see NativeFunction).
     */
    public interface Method {
        Object send(Obj self, Object[] args);
    }

    /**
     * An object of the runtime, or a class object. Its address is that of native memory of its
     * own.
     */
    public static final class Obj {
        public final String cls;
        public final boolean isClass;
        /** The value: a String, a List of object addresses, a Map from String keys to object
         *  addresses, a Number or Boolean, a byte[], or whatever the class keeps. */
        public Object value;
        private final Memory memory = new Memory(16);
        /** The native copy of a string's or data's bytes, made when asked for. */
        private Memory bytes;
        private int retainCount = 1;

        Obj(String cls, boolean isClass, Object value) {
            this.cls = cls;
            this.isClass = isClass;
            this.value = value;
            memory.clear(16);
        }

        public long address() {
            return Pointer.nativeValue(memory);
        }

        /**
         * The address of a native copy of the value's bytes: a string's UTF-8 characters and a
         * terminating zero, or a data object's bytes.
         */
        public synchronized long bytes() {
            if (bytes == null) {
                byte[] data = value instanceof byte[] ? (byte[]) value
                        : (value + "\0").getBytes(Charset.forName("UTF-8"));
                bytes = new Memory(Math.max(data.length, 1));
                bytes.write(0, data, 0, data.length);
            }
            return Pointer.nativeValue(bytes);
        }

        public String toString() {
            return "<" + cls + ": 0x" + Long.toHexString(address()) + ">";
        }
    }

    private static final Map<String, Map<String, Method>> CLASSES =
            new HashMap<String, Map<String, Method>>();
    private static final Map<String, String> SUPERCLASSES = new HashMap<String, String>();
    private static final Map<Long, Obj> OBJECTS = new HashMap<Long, Obj>();
    private static final Map<String, Obj> CLASS_OBJECTS = new HashMap<String, Obj>();
    private static final Map<String, Memory> SELECTORS = new HashMap<String, Memory>();
    private static final Map<Long, String> SELECTOR_NAMES = new HashMap<Long, String>();

    private ObjC() {
    }

    /**
     * Empties the runtime and fills it with the Foundation classes and the CoreFoundation and C
     * library functions.
     */
    static synchronized void install() {
        CLASSES.clear();
        SUPERCLASSES.clear();
        OBJECTS.clear();
        CLASS_OBJECTS.clear();
        defineClass("NSObject", null);
        method("NSObject", "+alloc", (self, args) -> newObject(self.cls, null));
        method("NSObject", "retain", (self, args) -> retain(self));
        method("NSObject", "autorelease", (self, args) -> self.address());
        method("NSObject", "release", (self, args) -> release(self));
        method("NSObject", "description", (self, args) -> newObject("NSString", description(self)));
        defineClass("NSString", "NSObject");
        method("NSString", "+stringWithUTF8String:",
                (self, args) -> newObject("NSString", cString(args[0])));
        method("NSString", "UTF8String", (self, args) -> self.bytes());
        method("NSString", "cString", (self, args) -> self.bytes());
        defineClass("NSArray", "NSObject");
        method("NSArray", "count", (self, args) -> (long) list(self).size());
        method("NSArray", "objectAtIndex:", (self, args) -> list(self).get(index(args[0])));
        defineClass("NSDictionary", "NSObject");
        method("NSDictionary", "valueForKey:", (self, args) -> {
            Long value = ((Map<?, Long>) self.value).get(string(args[0]));
            return value == null ? 0L : value;
        });
        defineClass("NSNumber", "NSObject");
        method("NSNumber", "intValue", (self, args) -> (long) intValue(self.value));
        defineClass("NSData", "NSObject");
        defineClass("NSURL", "NSObject");
        method("NSURL", "path", (self, args) -> newObject("NSString", self.value));

        Host.define(FOUNDATION, "objc_getClass", args -> {
            Obj cls = CLASS_OBJECTS.get(cString(args[0]));
            return cls == null ? 0L : cls.address();
        });
        Host.define(FOUNDATION, "sel_registerName", args -> selector(cString(args[0])));
        Host.define(FOUNDATION, "objc_msgSend", ObjC::send);

        String cf = Host.framework("CoreFoundation");
        long yes = newObject("NSNumber", Boolean.TRUE);
        long no = newObject("NSNumber", Boolean.FALSE);
        Host.define(cf, "kCFBooleanTrue", args -> yes);
        Host.define(cf, "kCFBooleanFalse", args -> no);
        Host.define(cf, "CFStringCreateWithCString",
                args -> createString(args[1], (int) address(args[2])));
        Host.define(cf, "CFArrayGetCount", args -> (long) list(object(address(args[0]))).size());
        Host.define(cf, "CFArrayGetValueAtIndex",
                args -> list(object(address(args[0]))).get(index(args[1])));
        Host.define(cf, "CFDataGetLength", args -> (long) data(args[0]).length);
        Host.define(cf, "CFDataGetBytePtr", args -> object(address(args[0])).bytes());
        Host.define(cf, "CFDataGetBytes", args -> {
            Pointer range = (Pointer) args[1];
            int from = range.getInt(0);
            memory(args[2]).write(0, data(args[0]), from, range.getInt(4));
            return null;
        });
        Host.define(cf, "CFRelease", args -> release(object(address(args[0]))));

        String system = Host.framework("System");
        Host.define(system, "memcpy", args -> copy(args[1], args[0], args[2]));
        Host.define(system, "bcopy", args -> copy(args[0], args[1], args[2]));
    }

    /**
     * Defines a class; a null superclass makes a root class.
     */
    public static synchronized void defineClass(String name, String superclass) {
        CLASSES.put(name, new HashMap<String, Method>());
        SUPERCLASSES.put(name, superclass);
        Obj object = new Obj(name, true, null);
        CLASS_OBJECTS.put(name, object);
        OBJECTS.put(object.address(), object);
    }

    /**
     * Defines a method of a class: "+name" for a class method, "name" for an instance method.
     */
    public static synchronized void method(String cls, String selector, Method method) {
        CLASSES.get(cls).put(selector, method);
    }

    /**
     * Makes an object of the class holding the value; returns its address.
     */
    public static synchronized long newObject(String cls, Object value) {
        Obj object = new Obj(cls, false, value);
        OBJECTS.put(object.address(), object);
        return object.address();
    }

    /**
     * The number of live objects, classes included.
     */
    public static synchronized int objects() {
        return OBJECTS.size();
    }

    /**
     * The live object at the address; fails as a message to a freed object would.
     */
    public static synchronized Obj object(long address) {
        Obj object = OBJECTS.get(address);
        if (object == null) {
            throw new IllegalStateException("No live object at 0x" + Long.toHexString(address));
        }
        return object;
    }

    /**
     * The text of the NSString at the address; null for nil.
     */
    public static String string(long address) {
        return address == 0 ? null : (String) object(address).value;
    }

    /**
     * The text of the NSString at a C argument's address; null for nil.
     */
    public static String string(Object arg) {
        return string(address(arg));
    }

    /**
     * The address of a C argument.
     */
    public static long address(Object arg) {
        return ((Number) arg).longValue();
    }

    /**
     * The memory at a C argument's address.
     */
    static Pointer memory(Object arg) {
        return new Pointer(address(arg));
    }

    /**
     * Writes an address, pointer-sized, where a C argument points.
     */
    static void writeAddress(Object out, long address) {
        memory(out).setPointer(0, new Pointer(address));
    }

    /**
     * Reads the zero-terminated UTF-8 string at a C argument's address.
     */
    public static String cString(Object arg) {
        return memory(arg).getString(0, "UTF-8");
    }

    private static synchronized long selector(String name) {
        Memory sel = SELECTORS.get(name);
        if (sel == null) {
            sel = new Memory(name.length() * 4L + 1);
            sel.setString(0, name, "UTF-8");
            SELECTORS.put(name, sel);
            SELECTOR_NAMES.put(Pointer.nativeValue(sel), name);
        }
        return Pointer.nativeValue(sel);
    }

    /**
     * objc_msgSend(receiver, selector, arguments...): a message to nil answers 0; a selector the
     * receiver's class and its superclasses do not implement fails.
     */
    private static Object send(Object[] args) {
        long receiver = address(args[0]);
        if (receiver == 0) {
            return 0L;
        }
        Obj self = object(receiver);
        String name;
        Method method = null;
        synchronized (ObjC.class) {
            name = (self.isClass ? "+" : "") + SELECTOR_NAMES.get(address(args[1]));
            for (String cls = self.cls; method == null && cls != null; cls = SUPERCLASSES.get(cls)) {
                method = CLASSES.get(cls).get(name);
            }
        }
        if (method == null) {
            throw new IllegalArgumentException((self.isClass ? "+[" : "-[") + self.cls + " "
                    + name.replace("+", "") + "]: unrecognized selector sent to " + self);
        }
        Object[] rest = new Object[args.length - 2];
        System.arraycopy(args, 2, rest, 0, rest.length);
        return method.send(self, rest);
    }

    private static synchronized long retain(Obj self) {
        self.retainCount++;
        return self.address();
    }

    /**
     * Gives up one ownership; the last one frees the object.
     */
    static synchronized Object release(Obj self) {
        if (!self.isClass && --self.retainCount == 0) {
            OBJECTS.remove(self.address());
        }
        return null;
    }

    private static String description(Obj self) {
        if (self.value instanceof Boolean) {
            return String.valueOf(intValue(self.value));
        }
        boolean plain = self.value instanceof Number || self.value instanceof String;
        return plain ? self.value.toString() : self.toString();
    }

    private static int intValue(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).intValue();
    }

    @SuppressWarnings("unchecked")
    private static List<Long> list(Obj array) {
        return (List<Long>) array.value;
    }

    private static int index(Object arg) {
        return (int) address(arg);
    }

    private static byte[] data(Object arg) {
        return (byte[]) object(address(arg)).value;
    }

    /**
     * CFStringCreateWithCString in ASCII, the only encoding the library passes: NULL when the bytes
     * are not ASCII text.
     */
    private static long createString(Object chars, int encoding) {
        if (encoding != 0x600) {
            throw new UnsupportedOperationException("Only ASCII strings are made here, not encoding 0x"
                    + Integer.toHexString(encoding));
        }
        Pointer at = memory(chars);
        byte[] bytes = at.getByteArray(0, (int) at.indexOf(0, (byte) 0));
        try {
            return newObject("NSString", Charset.forName("US-ASCII").newDecoder()
                    .decode(ByteBuffer.wrap(bytes)).toString());
        } catch (CharacterCodingException e) {
            return 0L;
        }
    }

    private static Object copy(Object source, Object destination, Object count) {
        byte[] data = memory(source).getByteArray(0, (int) address(count));
        memory(destination).write(0, data, 0, data.length);
        return destination;
    }
}
