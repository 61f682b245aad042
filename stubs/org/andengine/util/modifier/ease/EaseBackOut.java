/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.util.modifier.ease;

/**
 * Overshoots the end a little, then settles on it.
 */
public class EaseBackOut implements IEaseFunction {
	private static final EaseBackOut INSTANCE = new EaseBackOut();

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration - 1;
		final float overshoot = 1.70158f;
		return t * t * ((overshoot + 1) * t + overshoot) + 1;
	}
}
