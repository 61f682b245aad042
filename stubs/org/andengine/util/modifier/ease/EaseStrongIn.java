/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.util.modifier.ease;

/**
 * Starts slowly and speeds up: a fifth-power curve.
 */
public class EaseStrongIn implements IEaseFunction {
	private static final EaseStrongIn INSTANCE = new EaseStrongIn();

	public static EaseStrongIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t * t * t * t * t;
	}
}
