package com.solvitro.paigowfree;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitro.paigowfree.scenes.LoadingScene;
import com.solvitro.paigowfree.scenes.PlayScene;
import com.solvitro.paigowfree.scenes.TitleScene;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import ads.Interstitial;

/**
 * The game's activity. A loader overlay covers the engine's view from the start until the title
 * scene hides it.
 */
public class PaiGow extends SimpleBaseGameActivity {
	/**
	 * Set in onCreate before super.onCreate, so it is non-null by the time the scenes are built.
	 */
	public static PaiGow Instance;

	private TextView mLoader;
	private final Interstitial mInterstitial = new Interstitial();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Set first: the scenes created in onCreateScene use it.
		Instance = this;
		super.onCreate(savedInstanceState);

		this.mLoader = new TextView(this);
		this.mLoader.setText("Loading");
		this.mLoader.setTextColor(Color.WHITE);
		this.mLoader.setTextSize(32);
		this.mLoader.setGravity(Gravity.CENTER);
		this.mLoader.setBackgroundColor(Color.rgb(0, 80, 40));
		// Added after super.onCreate, so it lies above the engine's view; the tests find it as the
		// content view's second child.
		this.addContentView(this.mLoader, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		// Touches are scaled from view pixels to these camera units, so the camera size fixes
		// every scene coordinate.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources() {
		// Each scene loads its own resources in the LoadingScene's background work.
	}

	@Override
	protected Scene onCreateScene() {
		// The constructors set TitleScene.Instance and PlayScene.Instance, which the loader uses.
		new TitleScene();
		new PlayScene();
		return new LoadingScene();
	}

	public void hideLoader() {
		// Views may only be changed on the UI thread, so this can be called from any thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PaiGow.this.mLoader.setVisibility(View.GONE);
			}
		});
	}

	public void showInterstitial() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PaiGow.this.mInterstitial.show();
			}
		});
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The menu key on the table starts a new game.
		if (keyCode == KeyEvent.KEYCODE_MENU && this.getEngine().getScene() == PlayScene.Instance) {
			// newGame runs at the start of the next engine update, not on the UI thread that
			// delivers the key.
			this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					PlayScene.Instance.newGame();
				}
			});
			// Returning true marks the key as handled, so super never sees it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Until loading ends the scenes may exist but not be populated, so they are neither
		// resumed nor paused.
		if (this.isLoaded()) {
			TitleScene.Instance.onResume();
			PlayScene.Instance.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.isLoaded()) {
			TitleScene.Instance.onPause();
			PlayScene.Instance.onPause();
		}
	}

	/**
	 * The scenes are loaded and populated once the loader has left its LoadingScene.
	 */
	private boolean isLoaded() {
		return !(this.getEngine().getScene() instanceof LoadingScene);
	}
}
