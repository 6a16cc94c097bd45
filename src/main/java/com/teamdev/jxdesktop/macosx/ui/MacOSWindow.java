/*
 * Queries and controls one desktop window through the Mac OS accessibility API: title, minimized
 * state, activity, position, size, raising and the owning application's icon. The query methods
 * and the int-based setters begin with checkAPIEnabled, then read or write attributes of the
 * wrapped AXUIElementRef through the AXUIElement helper. Moving and raising are queued on the
 * AppKit thread through a short-lived AwtMacMessageLoop, while resizing is written directly from
 * the calling thread. The Point, Dimension and Rectangle overloads delegate to the int versions
 * and catch their exceptions.
 */
package com.teamdev.jxdesktop.macosx.ui;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.macosx.MacOSUIElement;
import com.teamdev.jxdesktop.macosx.MacOSWindowManager;
import com.teamdev.jxdesktop.macosx.accessibility.AXUIElement;
import com.teamdev.jxdesktop.macosx.accessibility.AXUIElementRef;
import com.teamdev.jxdesktop.macosx.accessibility.AXValue;
import com.teamdev.jxdesktop.macosx.accessibility.AXValueRef;
import com.teamdev.jxdesktop.macosx.accessibility.AXValueType;
import com.teamdev.jxdesktop.macosx.cocoa.nsarray.NSArray;
import com.teamdev.jxdesktop.macosx.cocoa.nsdictionary.NSDictionary;
import com.teamdev.jxdesktop.macosx.cocoa.nsobject.NSObject;
import com.teamdev.jxdesktop.macosx.cocoa.nsstring.NSString;
import com.teamdev.jxdesktop.macosx.cocoa.nsvalue.NSNumber;
import com.teamdev.jxdesktop.macosx.cocoa.nsworkspace.NSWorkspace;
import com.teamdev.jxdesktop.macosx.coregraphics.CGPoint;
import com.teamdev.jxdesktop.macosx.coregraphics.CGSize;
import com.teamdev.jxdesktop.macosx.util.AwtMacMessageLoop;
import com.teamdev.jxdesktop.ui.Window;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class MacOSWindow extends MacOSUIElement implements Window {

    public MacOSWindow(AXUIElementRef element) {
        super(element);
    }

    public String getTitle() {
        checkAPIEnabled();

        final AXUIElementRef element = getElementRef();
        final AXUIElement accessibility = getAccessibility();

        // The AXTitle value is a string reference, wrapped as an NSString and read back through
        // its UTF-8 form.
        final AXValueRef attributeValue = accessibility.copyAttributeValue(element, "AXTitle");
        final NSString nsString = new NSString(attributeValue);
        return nsString.UTF8String().toString();
    }

    public boolean isMinimized() {
        checkAPIEnabled();

        final AXUIElementRef element = getElementRef();
        final AXUIElement accessibility = getAccessibility();

        final AXValueRef attributeValue = accessibility.copyAttributeValue(element, "AXMinimized");
        final NSObject nsObject = new NSObject(attributeValue);
        final NSString nsString = new NSString(nsObject.description());
        // The minimized flag is read through its description text, which is compared with "1"; any
        // other text, such as "0", gives false.
        return nsString.cString().toString().equals(String.valueOf(1));
    }

    public boolean isActive() {
        checkAPIEnabled();
        final UIElement activeWindow = MacOSWindowManager.getInstance().getActiveWindow();
        // When the window manager reports no active window, the null check gives false before
        // equals is tried.
        return activeWindow != null && this.equals(activeWindow);
    }

    public void setLocation(Point location) {
        try {
            // Exceptions from the int overload, including one from checkAPIEnabled, are caught and
            // dropped here.
            setLocation(location.x, location.y);
        } catch (Exception e) {
        }
    }

    public void setLocation(int x, int y) {
        checkAPIEnabled();

        // The position is packed into a CGPoint and boxed as an AXValue of CGPoint type, the form
        // the AXPosition attribute is written in.
        final CGPoint cgPoint = new CGPoint();
        cgPoint.x.setValue(x);
        cgPoint.y.setValue(y);

        final AXValue value = new AXValue(AXValueType.CGPOINT_TYPE, new Pointer(cgPoint));

        final AXUIElement element = getAccessibility();
        final AXUIElementRef elementRef = getElementRef();

        // When AXPosition is not settable, the method returns without doing anything.
        if (element.isAttributeSettable(elementRef, "AXPosition")) {
            // A new message loop, an undecorated frame hosting a Cocoa view, is made for this one
            // write and disposed right after queuing it; invokeLater does not wait, so the move
            // can finish after this method returns.
            AwtMacMessageLoop messageLoop = new AwtMacMessageLoop();
            messageLoop.invokeLater(new Runnable() {
                public void run() {
                    element.setAttributeValue(elementRef, "AXPosition", value.getValueRef());
                }
            });
            messageLoop.dispose();
        }
    }

    public void setBounds(Rectangle bounds) {
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        // Size is applied before location, and both go through the catching overloads, so a failed
        // resize does not stop the move.
        setSize(new Dimension(width, height));
        setLocation(new Point(x, y));
    }

    public void toFront() {
        checkAPIEnabled();
        final AXUIElementRef element = getElementRef();
        final AXUIElement accessibility = getAccessibility();
        // As in setLocation, the AXRaise action is queued on the AppKit thread through a message
        // loop made for this one call.
        AwtMacMessageLoop messageLoop = new AwtMacMessageLoop();
        messageLoop.invokeLater(new Runnable() {
            public void run() {
                accessibility.performAction(element, "AXRaise");
            }
        });
        messageLoop.dispose();
    }

    public BufferedImage getIcon() {
        checkAPIEnabled();

        final AXUIElement element = getAccessibility();
        final AXUIElementRef elementRef = getElementRef();

        // The icon is found by matching this window's process ID against each launched
        // application's process identifier; the first match's application path supplies the icon,
        // and null comes back when none matches.
        final long pid = element.getProcessID(elementRef);
        final NSWorkspace workspace = NSWorkspace.sharedWorkspace();
        final NSArray apps = workspace.launchedApplications();
        final long apps_num = apps.count().getValue();
        for (int i = 0; i < apps_num; i++) {
            final NSDictionary item = new NSDictionary(apps.objectAtIndex(new UInt16(i)));
            final NSNumber nsNumber = new NSNumber(item.valueForKey("NSApplicationProcessIdentifier"));
            if (nsNumber.intValue().getValue() == pid) {
                return workspace.iconForFile(new NSString(item.valueForKey("NSApplicationPath"))).toJavaImage();
            }
        }
        return null;
    }

    public void setSize(final Dimension d) {
        try {
            setSize(d.width, d.height);
        } catch (Exception e) {
            // Unlike setLocation(Point), failures here are printed instead of dropped without a
            // trace.
            e.printStackTrace();
        }
    }

    public void setSize(int width, int height) {
        checkAPIEnabled();

        CGSize size = new CGSize();
        size.width.setValue(width);
        size.height.setValue(height);
        AXValue value = new AXValue(AXValueType.CGSIZE_TYPE, new Pointer(size));

        final AXUIElement element = getAccessibility();
        final AXUIElementRef elementRef = getElementRef();

        if (element.isAttributeSettable(elementRef, "AXSize")) {
            // The size is written on the calling thread, not through a message loop, and only when
            // AXSize is settable.
            element.setAttributeValue(elementRef, "AXSize", value.getValueRef());
        }
    }
}
