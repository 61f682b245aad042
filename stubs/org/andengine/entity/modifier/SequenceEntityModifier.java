/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Runs its modifiers one after another; time left over when one finishes goes to the next.
 */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		// Empty lists pass here, finished at once; AndEngine throws.
		this.mModifiers = pModifiers;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrent >= this.mModifiers.length;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while (!this.isFinished()) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrent];
			used += modifier.onUpdate(pSecondsElapsed - used, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		return used;
	}
}
