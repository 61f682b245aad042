/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	/**
	 * Told when a modifier starts working on its entity and when it has finished.
	 */
	public interface IEntityModifierListener {
		public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem);
		public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem);
	}
}
