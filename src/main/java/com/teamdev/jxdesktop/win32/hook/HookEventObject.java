/*
 * Common base for hook events; only code in this package can construct or subclass it.
 */
package com.teamdev.jxdesktop.win32.hook;

import java.util.EventObject;

/**
 * Hook base event class.
 */
public class HookEventObject extends EventObject {

    HookEventObject(Object source) {
        super(source);
    }

}
