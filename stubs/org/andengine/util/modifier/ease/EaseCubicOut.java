/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.util.modifier.ease;

/**
 * Starts fast and slows down: a cubic curve.
 */
public class EaseCubicOut implements IEaseFunction {
	private static final EaseCubicOut INSTANCE = new EaseCubicOut();

	public static EaseCubicOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration - 1;
		return t * t * t + 1;
	}
}
