/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * The root entity the engine updates, and the one touches are handed to.
 */
public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalBackToFront = true;

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	/**
	 * Areas registered last get touches first; by default the first registered get them first.
	 */
	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalBackToFront = false;
	}

	/**
	 * Offers the touch to each registered area that holds its point, whatever the area's alpha,
	 * until one handles it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final int count = this.mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			final ITouchArea touchArea = this.mTouchAreas.get(this.mOnAreaTouchTraversalBackToFront ? i : count - 1 - i);
			if (touchArea.contains(x, y)) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return false;
	}
}
