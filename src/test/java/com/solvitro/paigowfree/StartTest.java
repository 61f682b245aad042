/*
 * Launches the game from cold and checks that it reaches the title screen with all four sprites
 * textured and the table already built. Then it waits for the loader overlay to be hidden.
 */
package com.solvitro.paigowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.solvitro.paigowfree.scenes.PlayScene;
import com.solvitro.paigowfree.scenes.TitleScene;

import java.util.concurrent.Callable;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTestBase {

	@Test
	public void launcherEntryReachesTitleSceneAndHidesLoader() throws Exception {
		// Engine and ad log lines are printed to standard output.
		ShadowLog.stream = System.out;
		// Lets a title timer left by an earlier test fire before this game starts.
		Thread.sleep(2600);
		startGame();

		final TitleScene title = TitleScene.Instance;
		assertSame(title, mActivity.getEngine().getScene());
		// Background, Play, More Games and Upgrade.
		assertEquals(4, title.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertNotNull(((Sprite) title.getChildByIndex(i)).getTextureRegion());
		}
		assertNotNull(field(PlayScene.Instance, PlayScene.class, "mDeal"));

		// The loader overlay is the content view's second child, added after the engine's view by
		// PaiGow.onCreate.
		final View loader = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(View.VISIBLE, loader.getVisibility());
		// The overlay starts visible and must reach GONE within the 30 s limit of waitUntil.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return loader.getVisibility() == View.GONE;
			}
		});
	}
}
