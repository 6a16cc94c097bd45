package com.teamdev.jxdesktop.win32.ui;

/**
 * A message sent or posted to a window, as handed to a WindowMessageListener.
 */
public class WindowMessage {
}
