/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.opengl.texture;

/**
 * How a texture is filtered; kept only.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);

	private final boolean mBilinear;
	private final boolean mPreMultiplyAlpha;

	public TextureOptions(final boolean pBilinear, final boolean pPreMultiplyAlpha) {
		this.mBilinear = pBilinear;
		this.mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
