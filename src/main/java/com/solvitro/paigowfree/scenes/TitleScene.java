/*
 * Builds the title menu: loadResources loads four images into separate texture atlases, and
 * populateScene turns them into a full-screen background and three touchable buttons. The texture
 * regions are shared between those two calls, so loadResources must run first. Play switches the
 * engine to PlayScene, and the other two buttons open store pages, falling back from a market: URI
 * to a web URL.
 */
package com.solvitro.paigowfree.scenes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.solvitro.paigowfree.Constants;
import com.solvitro.paigowfree.PaiGow;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class TitleScene extends GameScene {
    /**
     * Set by the constructor, so it holds the most recently constructed title scene and stays null
     * until one exists.
     */
    public static TitleScene Instance;

    /**
     * Filled by loadResources and read by populateScene when it builds the sprites.
     */
    private TextureRegion mBackgroundTexReg;
    private TextureRegion mPlayTexReg;
    private TextureRegion mMoreGamesTexReg;
    private TextureRegion mUpgradeTexReg;

    public TitleScene() {
        Instance = this;
    }

    @Override
    public void loadResources() {
        // The base path is static factory state, so it also applies to any later createFromAsset
        // call until something sets it again.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

        // Each image gets its own atlas at 0,0, so the atlas must be at least as large as its
        // image: 2048x1024 here and 512x256 for each button.
        BitmapTextureAtlas background = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBackgroundTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(background, PaiGow.Instance, "background.png", 0, 0);
        background.load();

        BitmapTextureAtlas play = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mPlayTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(play, PaiGow.Instance, "play.png", 0, 0);
        play.load();

        BitmapTextureAtlas moreGames = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mMoreGamesTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(moreGames, PaiGow.Instance, "moregames.png", 0, 0);
        moreGames.load();


        BitmapTextureAtlas upgrade = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mUpgradeTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(upgrade, PaiGow.Instance, "upgrade.png", 0, 0);
        upgrade.load();

    }

    @Override
    public void populateScene() {
        // Positions and sizes are fractions of the camera size, so the layout scales with
        // Constants; the background covers the whole camera.
        Sprite background = new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, mBackgroundTexReg,
                PaiGow.Instance.getVertexBufferObjectManager());

        // Play spans 0.3 to 0.7 of the width, which centers it horizontally, and 0.05 to 0.45 of
        // the height.
        Sprite play = new Sprite(Constants.CAMERA_WIDTH * .3f, Constants.CAMERA_HEIGHT * .05f,
                Constants.CAMERA_WIDTH * .4f, Constants.CAMERA_HEIGHT * .4f, mPlayTexReg, PaiGow.Instance.getVertexBufferObjectManager())
            {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
                {
                    // Acting only on ACTION_DOWN fires once per touch, not again on move and up
                    // events; returning true for every action reports the touch as handled.
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
                    {
                        PaiGow.Instance.getEngine().setScene(PlayScene.Instance);
                    }

                    return true;
                }
            };

        // Spans 0.375 to 0.625 of the width, centered like play, and 0.65 to 0.9 of the height, so
        // it overlaps the upgrade button between 0.65 and 0.7.
        Sprite moreGames = new Sprite(Constants.CAMERA_WIDTH * .375f, Constants.CAMERA_HEIGHT * .65f,
                Constants.CAMERA_WIDTH * .250f, Constants.CAMERA_HEIGHT * .250f, mMoreGamesTexReg, PaiGow.Instance.getVertexBufferObjectManager())
                {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
                    {
                        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
                        {
                            try {
                                // startActivity throws ActivityNotFoundException when nothing
                                // handles the market: scheme, and the catch retries with a web URL
                                // for a browser.
                                PaiGow.Instance.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://search?q=pub:\"Sample Games Co.\"")));
                            } catch (ActivityNotFoundException anfe) {
                                PaiGow.Instance.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Games+Co.#")));
                            }
                        }

                        return true;
                    }
                };

        // Spans 0.45 to 0.7 of the height, between play and more games.
        Sprite upgrade = new Sprite(Constants.CAMERA_WIDTH * .375f, Constants.CAMERA_HEIGHT * .450f,
                Constants.CAMERA_WIDTH * .250f, Constants.CAMERA_HEIGHT * .250f, mUpgradeTexReg, PaiGow.Instance.getVertexBufferObjectManager())
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
                {
                    try {
                        // Same market-then-web fallback as more games, here for a single app's
                        // details page.
                        PaiGow.Instance.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=org.solvitro.paigow")));
                    } catch (ActivityNotFoundException anfe) {
                        PaiGow.Instance.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=org.solvitro.paigow#")));
                    }
                }

                return true;
            }
        };

        // Only registered sprites receive onAreaTouched calls, so the background is left out.
        registerTouchArea(play);
        registerTouchArea(moreGames);
        registerTouchArea(upgrade);

        // Children draw in attach order, so the background goes first and lies beneath the
        // buttons.
        this.attachChild(background);
        this.attachChild(play);
        this.attachChild(moreGames);
        this.attachChild(upgrade);
    }

    /**
     * Nothing happens on resume or pause; the textures and sprites stay as they were built.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    //Hides the loading screen after a short delay.
    public void startTimer()
    {
        // This uses a java.util.Timer, so the hideLoader call runs on the timer's own thread 2500
        // ms after this call, not on the UI or update thread. Each call creates a new Timer,
        // cancelled once its task has run so that its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                PaiGow.Instance.hideLoader();
                timer.cancel();
            }
        }, 2500);
    }
}
