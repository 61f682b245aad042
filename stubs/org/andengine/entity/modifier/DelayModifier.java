/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Changes nothing: it only takes its time, as a pause inside a sequence.
 */
public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, null, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}
}
