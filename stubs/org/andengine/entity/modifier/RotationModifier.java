/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends EntityModifier {
	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, null, null);
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(interpolate(this.mFromRotation, this.mToRotation, pPercentage));
	}
}
