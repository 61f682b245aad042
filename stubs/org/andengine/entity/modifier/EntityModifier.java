/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Base of the modifiers that run for a fixed duration: it sets the start value when it starts,
 * eases toward the end value, and ends exactly on it, telling its listener at both ends.
 */
public abstract class EntityModifier implements IEntityModifier {
	private static final IEaseFunction LINEAR = new IEaseFunction() {
		@Override
		public float getPercentage(final float pSecondsElapsed, final float pDuration) {
			return pSecondsElapsed / pDuration;
		}
	};

	private final float mDuration;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mListener = pListener;
		this.mEaseFunction = pEaseFunction == null ? LINEAR : pEaseFunction;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onSetValue(pItem, 0);
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float remaining = this.mDuration - this.mSecondsElapsed;
		if (pSecondsElapsed < remaining) {
			this.mSecondsElapsed += pSecondsElapsed;
			this.onSetValue(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
			return pSecondsElapsed;
		}
		this.mSecondsElapsed = this.mDuration;
		this.mFinished = true;
		this.onSetValue(pItem, 1);
		if (this.mListener != null) {
			this.mListener.onModifierFinished(this, pItem);
		}
		return Math.max(remaining, 0);
	}

	/**
	 * Sets the entity's value at the given share of the way from the start value (0) to the end
	 * value (1).
	 */
	protected abstract void onSetValue(final IEntity pItem, final float pPercentage);

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pPercentage == 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}
}
