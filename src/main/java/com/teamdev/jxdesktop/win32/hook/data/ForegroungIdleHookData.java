/*
 * Hook data structure whose native layout is the inherited hook handle followed by the inherited
 * event descriptor.
 */
package com.teamdev.jxdesktop.win32.hook.data;

import com.jniwrapper.Parameter;

class ForegroungIdleHookData extends AbstractHookData {

	public ForegroungIdleHookData() {
		// Set data parameters.
		this.init(new Parameter[] {this._hookHandle, this._eventDescriptor});
	}
}
