/*
 * Gives Java access to a Cocoa workspace object by sending it Objective-C messages. Each method
 * looks up a selector with Sel.getFunction and invokes it on this wrapper, or on the class object
 * CLASSID for sharedWorkspace. It names the native return type it expects, and it turns Java
 * strings into new NSString objects and booleans into Bool before the call. Results come back as
 * Bool or Int, or as a raw Pointer.Void the caller must wrap, or already wrapped in NSImage,
 * NSArray or NSWorkspace. Instance methods need a wrapper that points at a real workspace, such as
 * the one sharedWorkspace returns.
 */
package com.teamdev.jxdesktop.macosx.cocoa.nsworkspace;

import com.jniwrapper.Bool;
import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.teamdev.jxdesktop.macosx.cocoa.CClass;
import com.teamdev.jxdesktop.macosx.cocoa.Sel;
import com.teamdev.jxdesktop.macosx.cocoa.nsarray.NSArray;
import com.teamdev.jxdesktop.macosx.cocoa.nsimage.NSImage;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;

public class NSWorkspace extends NSObject {
    /**
     * Class object that sharedWorkspace sends its message to; every other method sends to the
     * instance instead.
     */
    static final CClass CLASSID = new CClass("NSWorkspace");

    public NSWorkspace() {
        super();
    }
    public NSWorkspace(boolean alloc) {
        super(alloc);
    }
    public NSWorkspace(Pointer.Void p) {
        super(p);
    }
    public NSWorkspace(String selectorName, Parameter[] parameters) {
        super(selectorName, parameters);
    }

    /**
     * Builds the parameter list given to NSObject: four new fixed leading parameters (pointer,
     * int, int, pointer) followed by the method's own parameters in order. With two method
     * parameters, fullParams has six entries and the caller's sit at indexes 4 and 5. A null
     * method_params fails with NullPointerException when its length is read.
     */
    @Override
    protected void init(Parameter[] method_params) {
        // fixed leading parameters, followed by the method's own parameters
        Parameter[] parameters = new Parameter[] {
                new Pointer.Void(),
                new Int(),
                new Int(),
                new Pointer.Void(),
        };
        Parameter[] fullParams = new Parameter[parameters.length + method_params.length];
        System.arraycopy(parameters, 0, fullParams, 0, parameters.length);
        System.arraycopy(method_params, 0, fullParams, parameters.length, method_params.length);
        super.init(fullParams);
    }

    /**
     * Makes a new NSString from the path on each call and wraps whatever pointer comes back in an
     * NSImage without checking it.
     */
    public NSImage iconForFile(String fullPath) {
        Pointer.Void p = (Pointer.Void) Sel.getFunction("iconForFile:")
                .invoke(this, Pointer.Void.class, new Object[] {
                new NSString(fullPath)
        });
        return new NSImage(p);
    }

    /**
     * Uses the same selector as the String overload but passes the caller's NSString unchanged, so
     * no new string object is made per call.
     */
    public NSImage iconForFile(NSString fullPath) {
        Pointer.Void p = (Pointer.Void) Sel.getFunction("iconForFile:")
                .invoke(this, Pointer.Void.class, new Object[] {
                fullPath
        });
        return new NSImage(p);
    }

    /**
     * All three strings are passed as new NSString values in the order of the selector's parts,
     * and only the Bool result is returned.
     */
    public Bool getInfoForFile_application_type(String fullPath, String appName, String type) {
        return (Bool) Sel.getFunction("getInfoForFile:application:type:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(fullPath),
                new NSString(appName),
                new NSString(type),
        });
    }

    /**
     * Returns the raw pointer from the message; nothing here wraps it in a Java object.
     */
    public Pointer.Void activeApplication() {
        return (Pointer.Void) Sel.getFunction("activeApplication")
                .invoke(this, Pointer.Void.class);
    }

    public Bool selectFile_inFileViewerRootedAtPath(String fullPath, String rootFullPath) {
        return (Bool) Sel.getFunction("selectFile:inFileViewerRootedAtPath:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(fullPath),
                new NSString(rootFullPath),
        });
    }

    public Bool isFilePackageAtPath(String fullPath) {
        return (Bool) Sel.getFunction("isFilePackageAtPath:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(fullPath)
        });
    }

    public Bool openFile_withApplication(String fullPath, String appName) {
        return (Bool) Sel.getFunction("openFile:withApplication:")
                .invoke(this, Bool.class, new Object[]{
                new NSString(fullPath),
                new NSString(appName),
        });
    }

    /**
     * The two Java booleans are wrapped in Bool and passed after the application name, in the
     * order of the selector's parts.
     */
    public Bool launchApplication_showIcon_autolaunch(String appName, boolean showIcon, boolean autolaunch) {
        return (Bool) Sel.getFunction("launchApplication:showIcon:autolaunch:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(appName),
                new Bool(showIcon),
                new Bool(autolaunch),
        });
    }

    public Bool openFile(String fullPath) {
        return (Bool) Sel.getFunction("openFile:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(fullPath)
        });
    }

    public Bool launchApplication(String appName) {
        return (Bool) Sel.getFunction("launchApplication:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(appName)
        });
    }

    /**
     * Unlike iconForFile, the result stays a raw pointer rather than being wrapped in NSImage.
     */
    public Pointer.Void iconForFileType(String fileType) {
        return (Pointer.Void) Sel.getFunction("iconForFileType:")
                .invoke(this, Pointer.Void.class, new Object[]{
                new NSString(fileType)
        });
    }

    /**
     * Passes all six arguments by value in selector order as new NSString and Bool objects. The
     * caller's Java booleans and strings are not changed by the call, and only the Bool result is
     * returned.
     */
    public Bool getFileSystemInfoForPath_isRemovable_isWritable_isUnmountable_description_type(String fullPath, boolean isRemovable, boolean isWritable, boolean isUnmountable, String description, String fileSystemType) {
        return (Bool) Sel.getFunction("getFileSystemInfoForPath:isRemovable:isWritable:isUnmountable:description:type:")
                .invoke(this, Bool.class, new Object[] {
               new NSString(fullPath),
               new Bool(isRemovable),
               new Bool(isWritable),
               new Bool(isUnmountable),
               new NSString(description),
               new NSString(fileSystemType)
        });
    }

    public Pointer.Void mountedRemovableMedia() {
        return (Pointer.Void) Sel.getFunction("mountedRemovableMedia")
                .invoke(this, Pointer.Void.class);
    }

    /**
     * No return type is given to invoke, so this method hands no result back.
     */
    public void checkForRemovableMedia() {
        Sel.getFunction("checkForRemovableMedia").invoke(this);
    }

    public Pointer.Void fullPathForApplication(String appName) {
        return (Pointer.Void) Sel.getFunction("fullPathForApplication:")
                .invoke(this, Pointer.Void.class, new Object[] {
                new NSString(appName)
        });
    }

    public Bool userDefaultsChanged() {
        return (Bool) Sel.getFunction("userDefaultsChanged")
                .invoke(this, Bool.class);
    }

    public Bool unmountAndEjectDeviceAtPath(String path) {
        return (Bool) Sel.getFunction("unmountAndEjectDeviceAtPath:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(path)
        });
    }

    public Bool openTempFile(String path) {
        return (Bool) Sel.getFunction("openTempFile:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(path)
        });
    }

    public void findApplications() {
        Sel.getFunction("findApplications").invoke(this);
    }

    public Pointer.Void absolutePathForAppBundleWithIdentifier(String bundleIdentifier) {
        return (Pointer.Void) Sel.getFunction("absolutePathForAppBundleWithIdentifier:")
                .invoke(this, Pointer.Void.class, new Object[] {
                new NSString(bundleIdentifier)
        });
    }

    /**
     * The operation and both directory strings become new NSString objects and files is passed as
     * given. The tag is wrapped in a Pointer, so the native side receives the address of the
     * caller's Int rather than its value.
     */
    public Bool performFileOperation_source_destination_files_tag(String operation, String source, String destination, NSArray files, Int tag) {
        return (Bool) Sel.getFunction("performFileOperation:source:destination:files:tag:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(operation),
                new NSString(source),
                new NSString(destination),
                files,
                new Pointer(tag),
        });
    }

    public Bool fileSystemChanged() {
        return (Bool) Sel.getFunction("fileSystemChanged")
                .invoke(this, Bool.class);
    }

    public Pointer.Void notificationCenter() {
        return (Pointer.Void) Sel.getFunction("notificationCenter")
                .invoke(this, Pointer.Void.class);
    }

    /**
     * Passes the caller's Int directly and casts the native integer result back to Int.
     */
    public Int extendPowerOffBy(Int requested) {
        return (Int) Sel.getFunction("extendPowerOffBy:")
                .invoke(this, Int.class, new Object[] {requested});
    }

    public Pointer.Void mountNewRemovableMedia() {
        return (Pointer.Void) Sel.getFunction("mountNewRemovableMedia")
                .invoke(this, Pointer.Void.class);
    }

    /**
     * The flag becomes a Bool placed last, matching the andDeactivate part of the selector.
     */
    public Bool openFile_withApplication_andDeactivate(String fullPath, String appName, boolean flag) {
        return (Bool) Sel.getFunction("openFile:withApplication:andDeactivate:")
                .invoke(this, Bool.class, new Object[] {
                new NSString(fullPath),
                new NSString(appName),
                new Bool(flag),
        });
    }

    public Pointer.Void mountedLocalVolumePaths() {
        return (Pointer.Void) Sel.getFunction("mountedLocalVolumePaths")
                .invoke(this, Pointer.Void.class);
    }

    public void noteUserDefaultsChanged() {
        Sel.getFunction("noteUserDefaultsChanged").invoke(this);
    }

    /**
     * Wraps the returned pointer in NSArray, unlike mountedLocalVolumePaths and
     * mountedRemovableMedia, which hand back raw pointers.
     */
    public NSArray launchedApplications() {
        Pointer.Void p = (Pointer.Void) Sel.getFunction("launchedApplications")
                .invoke(this, Pointer.Void.class);
        return new NSArray(p);
    }

    /**
     * Sends the one-argument selector with the path as a new NSString; the overload below sends
     * the no-argument selector instead.
     */
    public void noteFileSystemChanged(String path) {
        Sel.getFunction("noteFileSystemChanged:").invoke(this, new Object[] {
                new NSString(path),
        });
    }

    public void noteFileSystemChanged() {
        Sel.getFunction("noteFileSystemChanged").invoke(this);
    }

    /**
     * Sends the message to CLASSID rather than to an instance. Each call makes a new Java wrapper
     * around the returned pointer, so two calls give distinct NSWorkspace objects.
     */
    public static NSWorkspace sharedWorkspace() {
         Pointer.Void p = (Pointer.Void) Sel.getFunction("sharedWorkspace")
                 .invoke(CLASSID, Pointer.Void.class);
         return new NSWorkspace(p);
    }

    public void hideOtherApplications() {
         Sel.getFunction("hideOtherApplications").invoke(this);
    }

    /**
     * The array of paths is passed unchanged and the result is returned as a raw pointer.
     */
    public Pointer.Void iconForFiles(NSArray fullPaths) {
        return (Pointer.Void) Sel.getFunction("iconForFiles:")
                .invoke(this, Pointer.Void.class, new Object[] {
                fullPaths
        });
    }

}
