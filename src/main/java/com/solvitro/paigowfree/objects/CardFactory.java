/*
 * Builds one Card per call, giving each card its own bitmap atlas loaded from an asset image at
 * offset (0,0). The atlas is loaded through the engine's texture manager before the Card is
 * wrapped around its region. The shorter overloads fill in the card asset directory and a 256x256
 * atlas size.
 */
package com.solvitro.paigowfree.objects;

import android.app.Activity;

import com.solvitro.paigowfree.PaiGow;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class CardFactory {
	public static Card createCard(final float pX, final float pY, final float pWidth, final float pHeight, final String image, 
			final String directory, final int textureWidth, final int textureHeight, final Activity activity, char suit, final int value, final int meta){
		// The asset base path is a static setting of the factory, so it stays in force for later
		// createFromAsset calls elsewhere.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(directory);
		// Each card gets its own atlas, and the image is placed at (0,0), so it must fit within
		// textureWidth by textureHeight.
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), textureWidth, textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, activity, image, 0, 0);
		// The atlas must be loaded before the card can be drawn with it.
		PaiGow.Instance.getEngine().getTextureManager().loadTexture(texture);
		
		return new Card(pX, pY, pWidth, pHeight, textureRegion, suit, value, meta);
	}
	
	public static Card createCard(final float pX, final float pY, final float pWidth, final float pHeight, final String image,
			final int textureWidth, final int textureHeight, final Activity activity, char suit, final int value, final int meta){
		// Uses the default card image directory.
		return createCard(pX, pY, pWidth, pHeight, image, "gfx/game/cards/", textureWidth, textureHeight, activity, suit, value, meta);
	}
	
	public static Card createCard(final float pX, final float pY, final float pWidth, final float pHeight, final String image,
			final Activity activity, char suit, final int value, final int meta){
		// Uses the default directory and a 256x256 atlas.
		return createCard(pX, pY, pWidth, pHeight, image, "gfx/game/cards/", 256, 256, activity, suit, value, meta);
	}
}
