/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.util.modifier;

/**
 * Changes a value of its item over time.
 */
public interface IModifier<T> {
	public boolean isFinished();

	/**
	 * Moves the modifier on by up to the given seconds and returns the seconds it used; a
	 * finished modifier uses none.
	 */
	public float onUpdate(final float pSecondsElapsed, final T pItem);
}
