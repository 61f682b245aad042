/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	public boolean contains(final float pX, final float pY);
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	/**
	 * Returns true when the touch is handled, so that no area after this one gets it.
	 */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
