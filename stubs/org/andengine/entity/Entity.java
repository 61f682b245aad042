/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pEntityA, final IEntity pEntityB) {
			return Integer.compare(pEntityA.getZIndex(), pEntityB.getZIndex());
		}
	};

	protected float mX;
	protected float mY;
	private float mAlpha = 1;
	private float mRotation;
	private int mZIndex;

	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	@Override
	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		this.mChildren.add(pEntity);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	/**
	 * Orders the children by z-index, lowest drawn first; the sort is stable, so children with
	 * equal z-indices keep their attach order.
	 */
	@Override
	public void sortChildren() {
		Collections.sort(this.mChildren, Z_INDEX_COMPARATOR);
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	/**
	 * Drops the running modifiers. Subclasses that keep more state reset it too.
	 */
	public void reset() {
		// Only drops the modifiers in this stub; AndEngine's reset also puts rotation back to 0
		// and alpha back to 1, and resets the children.
		this.clearEntityModifiers();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mEntityModifiers.isEmpty()) {
			// A modifier's listener may register or clear modifiers, so the pass runs on a copy.
			for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
