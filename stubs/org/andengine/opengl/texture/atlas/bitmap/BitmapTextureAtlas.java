/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * A texture of a fixed size that images are placed on.
 */
public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public void load() {
		this.mTextureManager.loadTexture(this);
	}
}
