package com.teamdev.jxdesktop;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Provides mouse event handling for Windows and Mac OS X operating systems.
 */
public abstract class Mouse {
    /**
     * The list of registered mouse listeners.
     */
    private final List mouseListeners = Collections.synchronizedList(new LinkedList());

    /**
     * The list of registered mouse wheel listeners.
     */
    private final List mouseWheelListeners = Collections.synchronizedList(new LinkedList());

    /**
     * The list of registered mouse motion listeners.
     */
    private final List mouseMotionListeners = Collections.synchronizedList(new LinkedList());

    /**
     * Constructs new object instance.
     */
    protected Mouse() {
        // empty
    }

    /**
     * Creates an instance of <code>Mouse</code> class.
     *
     * @return the <code>Mouse</code> object instance.
     */
    public static Mouse createMouse() {
        // Every call creates a new Mouse. Windows is checked before Mac OS, any other system
        // throws, and loading failures are rethrown unchecked.
        String className;

        if (PlatformContext.isWindows()) {
            className = "com.teamdev.jxdesktop.win32.WindowsMouse";
        } else if (PlatformContext.isMacOS()) {
            className = "com.teamdev.jxdesktop.macosx.MacOSMouse";
        } else {
            throw new RuntimeException("Unsupported operating system.");
        }

        try {
            return (Mouse) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * @see  Component#addMouseListener(MouseListener)
     */
    public void addMouseListener(MouseListener listener) {
        // A listener that is already registered is not added twice, so it gets each event once.
        if (!mouseListeners.contains(listener)) {
            mouseListeners.add(listener);
        }
    }

    /**
     * @see  Component#removeMouseListener(MouseListener)
     */
    public void removeMouseListener(MouseListener listener) {
        mouseListeners.remove(listener);
    }

    /**
     * @see  Component#getMouseListeners()
     */
    public MouseListener[] getMouseListeners() {
        // Returns a new array, so changing it does not change the registered listeners.
        return (MouseListener[]) mouseListeners.toArray(new MouseListener[mouseListeners.size()]);
    }

    /**
     * @see  Component#addMouseMotionListener(MouseMotionListener)
     */
    public void addMouseMotionListener(MouseMotionListener l) {
        if (!mouseMotionListeners.contains(l)) {
            mouseMotionListeners.add(l);
        }
    }

    /**
     * @see  Component#removeMouseMotionListener(MouseMotionListener)
     */
    public void removeMouseMotionListener(MouseMotionListener l) {
        mouseMotionListeners.remove(l);
    }

    /**
     * @see  Component#getMouseMotionListeners()
     */
    public MouseMotionListener[] getMouseMotionListeners() {
        return (MouseMotionListener[]) mouseMotionListeners.toArray(
                new MouseMotionListener[mouseMotionListeners.size()]);
    }

    /**
     * @see  Component#addMouseWheelListener(MouseWheelListener)
     */
    public void addMouseWheelListener(MouseWheelListener l) {
        if (!mouseWheelListeners.contains(l)) {
            mouseWheelListeners.add(l);
        }
    }

    /**
     * @see  Component#removeMouseWheelListener(MouseWheelListener)
     */
    public void removeMouseWheelListener(MouseWheelListener l) {
        mouseWheelListeners.remove(l);
    }

    /**
     * @see  Component#getMouseWheelListeners()
     */
    public MouseWheelListener[] getMouseWheelListeners() {
        return (MouseWheelListener[]) mouseWheelListeners.toArray(
                new MouseWheelListener[mouseWheelListeners.size()]);
    }

    /**
     * Removes all the registered listeners.
     */
    public void dispose() {
        // All three listener lists are emptied; nothing else is reset.
        mouseListeners.clear();
        mouseWheelListeners.clear();
        mouseMotionListeners.clear();
    }

    /**
     * Dispatches mouse event.
     *
     * @param me the mouse event.
     * 
     * @see  MouseListener#mousePressed(MouseEvent)
     */
    protected void fireMousePressedEvent(MouseEvent me) {
        // Listeners are called in registration order, over a copy of the list taken at once, so
        // a listener may be removed during dispatch.
        Object[] listeners = mouseListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((MouseListener) listeners[i]).mousePressed(me);
        }
    }

    /**
     * @see  #fireMousePressedEvent(MouseEvent)
     */
    protected void fireMouseReleasedEvent(MouseEvent me) {
        Object[] listeners = mouseListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((MouseListener) listeners[i]).mouseReleased(me);
        }
    }

    /**
     * @see  #fireMousePressedEvent(MouseEvent)
     */
    protected void fireMouseClickedEvent(MouseEvent me) {
        Object[] listeners = mouseListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((MouseListener) listeners[i]).mouseClicked(me);
        }
    }

    /**
     * @see  #fireMousePressedEvent(MouseEvent)
     */
    protected void fireMouseMovedEvent(MouseEvent me) {
        // Move events go only to motion listeners, not to plain mouse listeners.
        Object[] listeners = mouseMotionListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((MouseMotionListener) listeners[i]).mouseMoved(me);
        }
    }

    /**
     * @see  #fireMousePressedEvent(MouseEvent)
     */
    protected void fireMouseDraggedEvent(MouseEvent me) {
        Object[] listeners = mouseMotionListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((MouseMotionListener) listeners[i]).mouseDragged(me);
        }
    }

    /**
     * @see  #fireMousePressedEvent(MouseEvent)
     */
    protected void fireMouseWheelEvent(MouseWheelEvent mwe) {
        // Wheel events go only to wheel listeners.
        Object[] listeners = mouseWheelListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            ((MouseWheelListener) listeners[i]).mouseWheelMoved(mwe);
        }
    }

    /**
     * Dispatches the mouse event to the listeners according to its type.
     *
     * @param e the mouse event.
     */
    protected void processEvent(MouseEvent e) {
        // IDs not listed here, such as MOUSE_ENTERED and MOUSE_EXITED, reach no listener.
        switch (e.getID()) {
            case MouseEvent.MOUSE_CLICKED:
                fireMouseClickedEvent(e);
                break;
            case MouseEvent.MOUSE_PRESSED:
                fireMousePressedEvent(e);
                break;
            case MouseEvent.MOUSE_RELEASED:
                fireMouseReleasedEvent(e);
                break;
            case MouseEvent.MOUSE_MOVED:
                fireMouseMovedEvent(e);
                break;
            case MouseEvent.MOUSE_DRAGGED:
                fireMouseDraggedEvent(e);
                break;
            case MouseEvent.MOUSE_WHEEL:
                // An event with the MOUSE_WHEEL ID must be a MouseWheelEvent, or this cast throws
                // ClassCastException.
                fireMouseWheelEvent((MouseWheelEvent) e);
                break;
        }
    }
    
}
