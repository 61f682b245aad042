/*
 * Creates plain sprites, loading each image from an asset directory into a new bitmap atlas of its
 * own at offset (0,0). The region is then wrapped in a Sprite that uses the game's vertex buffer
 * manager. The shorter overloads fill in the general game graphics directory and a 256x256 atlas.
 */
package com.solvitro.paigowfree.objects;

import android.app.Activity;

import com.solvitro.paigowfree.PaiGow;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class SpriteFactory {
	public static Sprite createSprite(final float pX, final float pY, final float pWidth, final float pHeight, final String image, 
			final String directory, final int textureWidth, final int textureHeight, final Activity activity){
		// The asset base path is a static setting of the factory, so it stays in force for later
		// asset loads anywhere.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(directory);
		// The image is placed at (0,0), so it must fit within the given atlas size.
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), textureWidth, textureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, activity, image, 0, 0);
		// Loading the atlas is required before the sprite can show the image.
		texture.load();
		
		return new Sprite(pX, pY, pWidth, pHeight, textureRegion, PaiGow.Instance.getVertexBufferObjectManager());
	}
	
	public static Sprite createSprite(final float pX, final float pY, final float pWidth, final float pHeight, final String image,
			final int textureWidth, final int textureHeight, final Activity activity){
		// Uses the general game graphics directory rather than the card directory.
		return createSprite(pX, pY, pWidth, pHeight, image, "gfx/game/", textureWidth, textureHeight, activity);
	}
	
	public static Sprite createSprite(final float pX, final float pY, final float pWidth, final float pHeight, final String image,
			final Activity activity){
		// Uses the game graphics directory and a 256x256 atlas.
		return createSprite(pX, pY, pWidth, pHeight, image, "gfx/game/", 256, 256, activity);
	}
}
