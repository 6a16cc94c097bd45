/*
 * Stand-in for the native-call library's AbstractFloat (com.jniwrapper), written from the
 * project's callers.
 */
package com.jniwrapper;

/**
 * Common base of the single and double precision values.
 */
public abstract class AbstractFloat extends FloatParameter {
}
