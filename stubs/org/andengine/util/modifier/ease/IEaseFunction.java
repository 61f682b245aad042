/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/**
	 * Maps the time passed to the share of the way from the start value to the end value: 0 at
	 * the start, 1 at the end.
	 */
	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
