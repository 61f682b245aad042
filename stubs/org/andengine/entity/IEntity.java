/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

/**
 * A thing in a scene: position, alpha, rotation, drawing order, children and modifiers.
 */
public interface IEntity {
	public float getX();
	public float getY();
	public void setPosition(final float pX, final float pY);
	public float getAlpha();
	public void setAlpha(final float pAlpha);
	public void setRotation(final float pRotation);
	public int getZIndex();
	public void setZIndex(final int pZIndex);

	public int getChildCount();
	public IEntity getChildByIndex(final int pIndex);
	public void attachChild(final IEntity pEntity);
	public boolean detachChild(final IEntity pEntity);
	public void sortChildren();

	public void registerEntityModifier(final IEntityModifier pEntityModifier);
	public void clearEntityModifiers();

	/**
	 * Moves this entity's modifiers, then its children, on by the given seconds.
	 */
	public void onUpdate(final float pSecondsElapsed);
}
