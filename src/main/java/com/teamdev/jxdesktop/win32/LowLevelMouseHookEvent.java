package com.teamdev.jxdesktop.win32;

/**
 * A mouse event reported by the low-level mouse hook, as handed to a LowLevelMouseHookListener.
 */
public class LowLevelMouseHookEvent {
}
