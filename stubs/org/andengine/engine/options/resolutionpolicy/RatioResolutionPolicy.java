/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Holds the width to height ratio the game asks for.
 */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
