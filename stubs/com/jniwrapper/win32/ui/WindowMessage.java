/*
 * Stand-in for the native-call library's WindowMessage (com.jniwrapper.win32.ui), written from the
 * project's callers, which use it as a type only.
 */
package com.jniwrapper.win32.ui;

/**
 * A message a window procedure receives.
 */
public class WindowMessage {
}
