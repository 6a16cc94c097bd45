package com.teamdev.jxdesktop.win32.hook.data;

import com.jniwrapper.Structure;
import com.teamdev.jxdesktop.win32.Handle;

/**
 * Data a hook shares with native code: the hook's handle and the handle of the event that
 * signals it. Subclasses lay them out with init.
 */
public abstract class AbstractHookData extends Structure {

	protected Handle _hookHandle = new Handle();
	protected Handle _eventDescriptor = new Handle();
}
