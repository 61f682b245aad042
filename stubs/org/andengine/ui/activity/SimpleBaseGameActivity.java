/*
 * Stand-in for AndEngine (GLES2 branch), which no package registry serves: only the members this
 * game calls, written from its callers. Nothing is drawn.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An activity that runs a game on an engine: on create it builds the engine from the game's
 * options, shows a view that hands its touches to the engine, has the game create its resources
 * and its first scene, and sets that scene. The engine updates while the activity is resumed.
 */
public abstract class SimpleBaseGameActivity extends Activity {
	private Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());

		final View renderView = new View(this);
		renderView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
				return SimpleBaseGameActivity.this.mEngine.onTouch(pView, pMotionEvent);
			}
		});
		this.setContentView(renderView);

		// Resources and the first scene are built directly in onCreate, whereas AndEngine builds
		// them only after its GL surface exists.
		this.onCreateResources();
		this.mEngine.setScene(this.onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
