/*
 * Taps the title's buttons at fixed fractions of the camera. It checks that Play switches to the
 * table and that the other two buttons each start a view intent aimed at the app store.
 */
package com.solvitro.paigowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solvitro.paigowfree.scenes.PlayScene;

import org.junit.Test;

public class TitleTest extends GameTestBase {

	@Test
	public void playShowsTheTable() throws Exception {
		startGame();
		tap(Constants.CAMERA_WIDTH * .5f, Constants.CAMERA_HEIGHT * .25f);
		assertSame(PlayScene.Instance, mActivity.getEngine().getScene());
	}

	@Test
	public void moreGamesAndUpgradeOpenTheStore() throws Exception {
		startGame();
		// The button at 77.5% height searches the store.
		tap(Constants.CAMERA_WIDTH * .5f, Constants.CAMERA_HEIGHT * .775f);
		// getNextStartedActivity removes the intent it returns, so each check sees only its own
		// tap.
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:\"Sample Games Co.\"", intent.getDataString());

		// The button at 57.5% opens the upgrade's store page.
		tap(Constants.CAMERA_WIDTH * .5f, Constants.CAMERA_HEIGHT * .575f);
		intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=org.solvitro.paigow", intent.getDataString());
	}
}
