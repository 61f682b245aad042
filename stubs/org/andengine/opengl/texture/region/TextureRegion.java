/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A rectangle of a texture atlas, in pixels.
 */
public class TextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final int mTextureX;
	private final int mTextureY;
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final BitmapTextureAtlas pTexture, final int pTextureX, final int pTextureY, final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
