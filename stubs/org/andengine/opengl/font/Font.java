/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A typeface at a size and colour; kept only.
 */
public class Font {
	private final BitmapTextureAtlas mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	public Font(final FontManager pFontManager, final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
	}
}
