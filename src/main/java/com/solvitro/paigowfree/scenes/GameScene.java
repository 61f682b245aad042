/*
 * Base for game scenes, which must load resources, build their entities, and handle resume and
 * pause.
 */
package com.solvitro.paigowfree.scenes;

import org.andengine.entity.scene.Scene;

public abstract class GameScene extends Scene {
    public abstract void loadResources();
    public abstract void populateScene();
    public abstract void onResume();
    public abstract void onPause();
}
