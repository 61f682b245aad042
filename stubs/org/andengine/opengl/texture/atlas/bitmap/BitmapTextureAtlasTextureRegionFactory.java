/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * One path for every later load, until it is set again.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		// Any path is taken here; AndEngine throws unless it ends with a slash or is empty.
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Reads the size of the image at the base path plus the given name in the app's assets, and
	 * places it on the atlas at x, y. A missing asset, or an image that does not fit the atlas
	 * there, throws.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(path);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed to load asset: " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + path);
		}
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + options.outWidth > pBitmapTextureAtlas.getWidth() || pTextureY + options.outHeight > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(path + " (" + options.outWidth + "x" + options.outHeight + ") does not fit the " + pBitmapTextureAtlas.getWidth() + "x" + pBitmapTextureAtlas.getHeight() + " atlas at " + pTextureX + "," + pTextureY);
		}
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, options.outWidth, options.outHeight);
	}
}
