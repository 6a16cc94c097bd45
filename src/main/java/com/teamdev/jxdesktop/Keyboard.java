package com.teamdev.jxdesktop;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides keyboard event handling functionality for  Windows and Mac OS X operating systems.
 *
 * <p>The following example illustrates simple solution for the cursor keys handling:</p>
 * <pre>
 * Keyboard kb = Keyboard.createKeyboard();
 * kb.addKeyListener(new KeyAdapter() {
 *     public void keyReleased(KeyEvent e) {
 *         int code = e.getKeyCode();
 *         if (code == KeyEvent.VK_LEFT) {
 *             ...
 *         } else if (code == KeyEvent.VK_RIGHT) {
 *             ...
 *         } else if (...) {
 *         }
 *     }
 * });
 * ...
 * </pre>
 */
public abstract class Keyboard {
    /**
     * The list of registered keyboard listeners.
     */
    private final List<KeyListener> listeners = new ArrayList<KeyListener>();

    /**
     * Constructs new object instance.
     */
    protected Keyboard() {
        // empty
    }

    /**
     * Creates a platform-specific instance of <code>Keyboard</code> class.
     *
     * @return the <code>Keyboard</code> object instance.
     */
    public static Keyboard createKeyboard() {
        // Unlike the singletons, every call creates a new Keyboard. Windows is checked before Mac
        // OS, and any other system throws.
        String className;

        if (PlatformContext.isWindows()) {
            className = "com.teamdev.jxdesktop.win32.WindowsKeyboard";
        } else if (PlatformContext.isMacOS()) {
            className = "com.teamdev.jxdesktop.macosx.MacOSKeyboard";
        } else {
            throw new RuntimeException("Unsupported operating system.");
        }

        try {
            // The class is loaded by name at runtime and needs a reachable no-argument
            // constructor. Any loading or construction failure is rethrown as an unchecked
            // exception.
            return (Keyboard) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds keyboard listener.
     *
     * @param listener the listener object.
     */
    public void addKeyListener(KeyListener listener) {
        // A listener that is already registered is not added twice, so it gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        // Native listening follows whether any listener is registered. This runs even when the
        // list did not change.
        setEnabled(!listeners.isEmpty());
    }

    /**
     * Removes keyboard listener.
     *
     * @param listener the listener object.
     */
    public void removeKeyListener(KeyListener listener) {
        listeners.remove(listener);
        // Removing the last listener turns native listening off. Removing an unknown listener only
        // re-sends the current state.
        setEnabled(!listeners.isEmpty());
    }

    /**
     * @see  Component#getKeyListeners()
     */
    public KeyListener[] getKeyListeners() {
        // Returns a new array, so changing it does not change the registered listeners.
        return listeners.toArray(new KeyListener[listeners.size()]);
    }

    /**
     * Removes all the keyboard listeners.
     */
    public void dispose() {
        // The list is cleared and native listening turned off.
        listeners.clear();
        setEnabled(false);
    }

    /**
     * Dispatches keyboard event to all the listeners.
     *
     * @param e the event object.
     *
     * @see  KeyListener
     */
    protected void fireKeyPressed(KeyEvent e) {
        // Listeners are called in registration order on the calling thread, over a copy of the
        // list, so a listener may add or remove listeners.
        for (KeyListener listener : getKeyListeners()) {
            listener.keyPressed(e);
        }
    }

    /**
     * @see  #fireKeyPressed(KeyEvent)
     */
    protected void fireKeyReleased(KeyEvent e) {
        for (KeyListener listener : getKeyListeners()) {
            listener.keyReleased(e);
        }
    }

    /**
     * @see  #fireKeyPressed(KeyEvent)
     */
    protected void fireKeyTyped(KeyEvent e) {
        for (KeyListener listener : getKeyListeners()) {
            listener.keyTyped(e);
        }
    }

    /**
     * Enables / disables native keyboard listener.
     *
     * @param enable <code>true</code> to enable listener.
     */
    protected abstract void setEnabled(boolean enable);

    /**
     * Dispatches the keyboard event to the listeners according to its type.
     *
     * @param event the keyboard event.
     */
    protected void processEvent(KeyEvent event) {
        // Events with any other ID are ignored.
        switch (event.getID()) {
            case KeyEvent.KEY_TYPED:
                fireKeyTyped(event);
                break;
            case KeyEvent.KEY_PRESSED:
                fireKeyPressed(event);
                break;
            case KeyEvent.KEY_RELEASED:
                fireKeyReleased(event);
                break;
        }

    }

}
