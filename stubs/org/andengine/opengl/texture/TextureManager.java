/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.opengl.texture;

import java.util.HashSet;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Keeps the textures that have been loaded.
 */
public class TextureManager {
	private final HashSet<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

	/**
	 * Returns false when the texture was loaded already.
	 */
	public synchronized boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}
}
