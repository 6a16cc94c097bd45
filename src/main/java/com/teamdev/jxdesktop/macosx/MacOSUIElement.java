package com.teamdev.jxdesktop.macosx;

import com.jniwrapper.Bool;
import com.teamdev.jxdesktop.CaptureUtilities;
import com.teamdev.jxdesktop.UIElement;
import com.teamdev.jxdesktop.macosx.accessibility.AXError;
import com.teamdev.jxdesktop.macosx.accessibility.AXException;
import com.teamdev.jxdesktop.macosx.accessibility.AXUIElement;
import com.teamdev.jxdesktop.macosx.accessibility.AXUIElementRef;
import com.teamdev.jxdesktop.macosx.accessibility.AXValue;
import com.teamdev.jxdesktop.macosx.accessibility.AXValueRef;
import com.teamdev.jxdesktop.macosx.accessibility.AXValueType;
import com.teamdev.jxdesktop.macosx.cocoa.nsvalue.NSNumber;
import com.teamdev.jxdesktop.macosx.corefoundation.CFArray;
import com.teamdev.jxdesktop.macosx.corefoundation.CFArrayRef;
import com.teamdev.jxdesktop.macosx.corefoundation.CFHashCode;
import com.teamdev.jxdesktop.macosx.coregraphics.CGPoint;
import com.teamdev.jxdesktop.macosx.coregraphics.CGSize;
import com.teamdev.jxdesktop.macosx.framework.CoreFoundation;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

/**
 * UIElement backed by an accessibility element. The attributes are read from the element on every
 * call; equality and hashing follow the element (CFEqual, CFHash).
 */
public class MacOSUIElement implements UIElement {
    private final AXUIElementRef element;

    public MacOSUIElement(AXUIElementRef element) {
        this.element = element;
    }

    /**
     * Returns the value of the element's attribute, or null when the element has no such attribute
     * or no value for it.
     */
    static AXValueRef copyAttribute(AXUIElementRef element, String attribute) {
        try {
            return AXUIElement.getInstance().copyAttributeValue(element, attribute);
        } catch (AXException e) {
            if (e.getResult().equals(AXError.ATTRIBUTE_UNSUPPORTED) || e.getResult().equals(AXError.NO_VALUE)) {
                return null;
            }
            throw e;
        }
    }

    /**
     * Returns the elements of an array attribute; none when the element lacks the attribute.
     */
    static List copyElements(AXUIElementRef element, String attribute) {
        final List elements = new LinkedList();
        final AXValueRef value = copyAttribute(element, attribute);
        if (value != null) {
            final CFArrayRef arrayRef = new CFArrayRef();
            arrayRef.setValue(value.getValue());
            final CFArray array = new CFArray(arrayRef);
            final int count = array.getCount();
            for (int i = 0; i < count; i++) {
                elements.add(new AXUIElementRef(array.getValue(i)));
            }
        }
        return elements;
    }

    /**
     * @throws AXException with the API disabled code when the accessibility API is off.
     */
    protected void checkAPIEnabled() {
        if (!getAccessibility().isAPIEnabled()) {
            throw new AXException(AXError.API_DISABLED);
        }
    }

    protected AXUIElementRef getElementRef() {
        return element;
    }

    protected AXUIElement getAccessibility() {
        return AXUIElement.getInstance();
    }

    public List getChildren() {
        checkAPIEnabled();
        final List children = new LinkedList();
        final List elements = copyElements(element, "AXChildren");
        for (int i = 0; i < elements.size(); i++) {
            children.add(new MacOSUIElement((AXUIElementRef) elements.get(i)));
        }
        return children;
    }

    /**
     * Returns null for an element without a parent, such as an application.
     */
    public UIElement getParent() {
        checkAPIEnabled();
        final AXValueRef parent = copyAttribute(element, "AXParent");
        return parent == null ? null : new MacOSUIElement(new AXUIElementRef(parent));
    }

    /**
     * The attributes are read from the element on every call, so there is nothing to refresh.
     */
    public void update() {
    }

    /**
     * A minimized window or a hidden application hides itself and everything within it.
     */
    public boolean isVisible() {
        checkAPIEnabled();
        final String[] states = {"AXMinimized", "AXHidden"};
        for (int i = 0; i < states.length; i++) {
            final AXValueRef state = copyAttribute(element, states[i]);
            if (state != null && new NSNumber(state).intValue().getValue() != 0) {
                return false;
            }
        }
        final UIElement parent = getParent();
        return parent == null || parent.isVisible();
    }

    public Point getLocation() {
        checkAPIEnabled();
        final CGPoint point = new CGPoint();
        new AXValue(getAccessibility().copyAttributeValue(element, "AXPosition"))
                .getValue(AXValueType.CGPOINT_TYPE, point);
        return new Point((int) point.x.getValue(), (int) point.y.getValue());
    }

    public Dimension getSize() {
        checkAPIEnabled();
        final CGSize size = new CGSize();
        new AXValue(getAccessibility().copyAttributeValue(element, "AXSize"))
                .getValue(AXValueType.CGSIZE_TYPE, size);
        return new Dimension((int) size.width.getValue(), (int) size.height.getValue());
    }

    /**
     * Returns a new rectangle on every call.
     */
    public Rectangle getBounds() {
        return new Rectangle(getLocation(), getSize());
    }

    public BufferedImage getImage() throws IllegalStateException {
        return CaptureUtilities.getInstance().createScreenCapture(this);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof MacOSUIElement)) {
            return false;
        }
        final Bool equal = new Bool();
        CoreFoundation.getInstance().getFunction("CFEqual").invoke(equal, element, ((MacOSUIElement) obj).element);
        return equal.getValue();
    }

    public int hashCode() {
        final CFHashCode hash = new CFHashCode();
        CoreFoundation.getInstance().getFunction("CFHash").invoke(hash, element);
        return (int) hash.getValue();
    }
}
