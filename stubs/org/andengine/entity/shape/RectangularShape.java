/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/**
 * An entity with a width and a height, whose rectangle serves as its touch area.
 */
public abstract class RectangularShape extends Entity implements ITouchArea {
	protected float mWidth;
	protected float mHeight;
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	/**
	 * Kept only: nothing is drawn.
	 */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		// Ignores rotation and scale in this stub, unlike AndEngine, which tests the transformed
		// corners.
		return pX >= this.mX && pX < this.mX + this.mWidth && pY >= this.mY && pY < this.mY + this.mHeight;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] {pX - this.mX, pY - this.mY};
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
