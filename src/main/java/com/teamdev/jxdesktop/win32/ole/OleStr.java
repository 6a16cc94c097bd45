/*
 * Wraps an OLE wide string behind one of two delegates. The default and address-based constructors
 * hold an ExternalStringPointer, which reads a string at a native address. The string-based
 * constructors hold a Pointer to a WideString. Every accessor branches on which delegate is
 * current. setValue can switch an external delegate to the Pointer form.
 */
package com.teamdev.jxdesktop.win32.ole;

import com.jniwrapper.DelegatingParameter;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Pointer;
import com.jniwrapper.StringParameter;
import com.jniwrapper.WideString;

public class OleStr extends DelegatingParameter implements StringParameter {
	public OleStr() {
		super(new ExternalStringPointer(true));
	}

	public OleStr(String value) {
		// A null value produces a null Pointer with no referenced WideString.
		super(new Pointer(value == null ? null : new WideString(value), value == null));
	}

	public OleStr(StringParameter value) {
		this(value.getValue());
	}

	private OleStr(long value) {
		this();
		((ExternalStringPointer) getValueObject()).setValue(value);
	}

	public Object clone() {
		// For the external form, the clone copies the native address, not the characters.
		// Otherwise, the current text is copied into a new WideString.
		if (getValueObject() instanceof ExternalStringPointer) {
			return new OleStr(((ExternalStringPointer) getValueObject()).getValue());
		} else {
			return new OleStr(this);
		}
	}

	public boolean equals(Object o) {
		if (o instanceof OleStr) {
			final OleStr parameter = (OleStr) o;
			String value = getValue();
			// An OleStr whose value is null is never equal to another OleStr, including itself.
			if (value != null) {
				return value.equals(parameter.getValue());
			}
			return false;
		}
		return super.equals(o);
	}

	public int hashCode() {
		String value = getValue();
		if (value != null) {
			return value.hashCode();
		}
		return 0;
	}

	public void setValue(String value) {
		if (value == null) {
			setNull();
		} else {
			if (getValueObject() instanceof ExternalStringPointer) {
				// Replaces the external delegate with a Pointer that owns a new WideString, so
				// later calls take the Pointer branches.
				setValueObject(new Pointer(new WideString(value)));
			} else {
				Pointer pointer = (Pointer) getValueObject();
				// A null Pointer gets a new WideString. A non-null one has its existing WideString
				// updated in place.
				if (pointer.isNull()) {
					pointer.setReferencedObject(new WideString(value));
				} else {
					final WideString stringParameter = (WideString) pointer.getReferencedObject();
					stringParameter.setValue(value);
				}
			}
		}
	}

	public String getValue() {
		if (getValueObject() instanceof ExternalStringPointer) {
			final ExternalStringPointer pointer = (ExternalStringPointer) getValueObject();
			return pointer.readString();
		} else {
			final Pointer pointer = (Pointer) getValueObject();
			if (!pointer.isNull()) {
				final WideString wideString =
				        (WideString) pointer.getReferencedObject();
				return wideString.getValue();
			}
		}
		return null;
	}

	public String getDebugInfo() {
		return getClass().getName() + " Delegate: " + getValue();
	}

	public String toString() {
		return getValue();
	}

	public boolean isNull() {
		if (getValueObject() instanceof ExternalStringPointer) {
			return ((ExternalStringPointer) getValueObject()).isNull();
		} else {
			return ((Pointer) getValueObject()).isNull();
		}
	}

	/**
	 * The Pointer form is nulled by flag, while the external form is nulled by setting its address
	 * to 0.
	 */
	public void setNull() {
		if (getValueObject() instanceof Pointer) {
			((Pointer) getValueObject()).setNull(true);
		} else {
			((ExternalStringPointer) getValueObject()).setValue(0L);
		}
	}
}
