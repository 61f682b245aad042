package com.solvitro.paigowfree;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solvitro.paigowfree.scenes.PlayScene;
import com.solvitro.paigowfree.scenes.TitleScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game from the manifest's launcher entry and plays it as a user does: touches go to
 * the activity's window at the point where an entity lies, and the main looper's clock drives the
 * engine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<? extends Activity> mController;
	protected PaiGow mActivity;

	protected PaiGow startGame() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		// Going through the manifest's launcher entry tests that entry too; with no entry the
		// intent is null and this fails.
		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible in one call.
		this.mController = Robolectric.buildActivity(launcher, launch).setup();
		this.mActivity = (PaiGow) this.mController.get();
		// Scenes load in the background, so the title appears only after the looper has run for a
		// while.
		this.waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return GameTestBase.this.mActivity.getEngine().getScene() == TitleScene.Instance;
			}
		});
		return this.mActivity;
	}

	/** Starts the game and taps the title's Play button. */
	protected PlayScene startTable() throws Exception {
		this.startGame();
		// The Play button is centred across the title, a quarter of the way down.
		this.tap(Constants.CAMERA_WIDTH * .5f, Constants.CAMERA_HEIGHT * .25f);
		assertSame(PlayScene.Instance, this.mActivity.getEngine().getScene());
		return PlayScene.Instance;
	}

	/** The game's saved settings, as PaiGow.getPreferences keeps them. */
	protected static SharedPreferences prefs() {
		// Name and mode must match the game's own, or the tests write settings the game never
		// reads.
		return RuntimeEnvironment.getApplication().getSharedPreferences("PaiGow", Context.MODE_PRIVATE);
	}

	/** Saves a dealt round, as a pause does, for the next start to restore. */
	protected static void saveDealtRound(final int pBankroll, final int pBet, final int pBonus, final int[] pPlayer, final int[] pDealer) {
		final SharedPreferences.Editor editor = prefs().edit().putInt("bankroll", pBankroll).putInt("state", Constants.STATE_DEALT)
				.putInt("betchipamount", pBet).putInt("bonuschipamount", pBonus);
		// Both arrays need at least seven entries.
		for (int i = 0; i < 7; i++) {
			editor.putInt("playermetacard" + i, pPlayer[i]).putInt("dealermetacard" + i, pDealer[i]);
		}
		// commit, not apply, so the values are written before the game starts.
		editor.commit();
	}

	/** The deck index of a card, as PlayScene.createCards lays the deck out: each suit from ace down to two. */
	protected static int card(final char pSuit, final int pValue) {
		// Values run 2 to 14, ace high. Example: ace of spades 0 * 13 + 14 - 14 = 0; two of
		// diamonds 3 * 13 + 14 - 2 = 51.
		return "shcd".indexOf(pSuit) * 13 + Constants.ACE - pValue;
	}

	/** A private field of the table. */
	protected static <T> T table(final String pName) throws Exception {
		return field(PlayScene.Instance, PlayScene.class, pName);
	}

	/** Runs the main looper, in real time too, until the condition holds; fails after 30 s. */
	protected void waitUntil(final Callable<Boolean> pCondition) throws Exception {
		// Wall-clock time, because the background loading runs on its own thread and the looper's
		// clock does not move it.
		final long end = System.currentTimeMillis() + 30000;
		while (!pCondition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The sleep gives the loading thread real time to run.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Moves the engine's clock on. */
	protected void advance(final double pSeconds) {
		// idleFor moves the looper's clock and runs every update posted within it, so animations
		// finish without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected void touch(final int pAction, final float pSceneX, final float pSceneY) {
		// Child 0 is the engine's view; the loader overlay added after it is child 1.
		final View view = ((ViewGroup) this.mActivity.findViewById(android.R.id.content)).getChildAt(0);
		final int[] origin = new int[2];
		view.getLocationInWindow(origin);
		// Camera units to window pixels, the reverse of the scaling in Engine.onTouch.
		final float x = origin[0] + pSceneX * view.getWidth() / Constants.CAMERA_WIDTH;
		final float y = origin[1] + pSceneY * view.getHeight() / Constants.CAMERA_HEIGHT;
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, x, y, 0);
		this.mActivity.dispatchTouchEvent(event);
		event.recycle();
		// Runs whatever the touch posted before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void tap(final float pSceneX, final float pSceneY) {
		this.touch(MotionEvent.ACTION_DOWN, pSceneX, pSceneY);
		this.touch(MotionEvent.ACTION_UP, pSceneX, pSceneY);
	}

	/** Sets the dealt hand the house way and plays it. */
	protected void houseWayAndDone() throws Exception {
		tap((Sprite) table("mHouse"));
		// Lets the cards finish moving before Done is tapped.
		advance(0.6);
		tap((Sprite) table("mDone"));
	}

	/** Taps the middle of a shape. */
	protected void tap(final RectangularShape pShape) throws Exception {
		final float width = field(pShape, RectangularShape.class, "mWidth");
		final float height = field(pShape, RectangularShape.class, "mHeight");
		// getX and getY give the top-left corner, so half the size is added to reach the middle.
		this.tap(pShape.getX() + width / 2, pShape.getY() + height / 2);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(final Object pObject, final Class<?> pClass, final String pName) throws Exception {
		final Field field = pClass.getDeclaredField(pName);
		field.setAccessible(true);
		return (T) field.get(pObject);
	}
}
