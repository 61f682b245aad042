/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.util.modifier.ease;

/**
 * Starts fast and slows down: a fifth-power curve.
 */
public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration - 1;
		return t * t * t * t * t + 1;
	}
}
