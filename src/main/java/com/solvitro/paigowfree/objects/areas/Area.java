/*
 * Holds one betting spot's chip stake and shows it on screen. Touches count only while the scene
 * reports STATE_DONE: they move chips between the scene bankroll and mChipAmount, rebuild the
 * stacked chip sprites and flash a fading bubble with the total. Subclasses read mChipAmount to
 * settle the spot, calling makeWinningChips to pay out or lose to send the stake away. Sprites are
 * attached to the scene, not to this rectangle; their detaching is queued on the update thread
 * while the lists are cleared at once.
 */
package com.solvitro.paigowfree.objects.areas;

import android.content.SharedPreferences;

import com.solvitro.paigowfree.Constants;
import com.solvitro.paigowfree.PaiGow;
import com.solvitro.paigowfree.scenes.PlayScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.ease.EaseStrongIn;

public abstract class Area extends Rectangle {
	private Text mText;
	private Sprite mBlob;
	private float mBlobW;
	
	private Text mWinningText;
	private Sprite mWinningBlob;
	private float mWinningBlobW;
	
	/**
	 * Current stake; removeBet takes at most what is held, so it never goes below zero through
	 * that path.
	 */
	protected int mChipAmount;
	private float mChipSize;
	/**
	 * Sprites of the current stake, bottom chip first, rebuilt from scratch by makeChips.
	 */
	private ArrayList<Sprite> mChips = new ArrayList<Sprite>();
	private ArrayList<Sprite> mWinnings = new ArrayList<Sprite>();
	
	private long mDown;
	/**
	 * Set on touch-down and cleared by the first fling or tap, so one press triggers at most one
	 * chip change.
	 */
	private boolean mDownBool;
	private float mDownX;
	private float mDownY;
	
	/**
	 * Prefix of the preferences key, so each area saves its stake under its own entry.
	 */
	private String mTag;
	
	protected PlayScene mScene;
	
	public Area(float pX, float pY, float pWidth, float pHeight, String pTag, PlayScene pScene) {
		super(pX, pY, pWidth, pHeight, PaiGow.Instance.getVertexBufferObjectManager());
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The rectangle itself stays invisible; only its touch area and the separately attached
		// sprites show.
		this.setAlpha(0.0f);
		mTag = pTag;
		
		mScene = pScene;
		
		mChipSize = Constants.CAMERA_WIDTH * 0.0775f;
		this.createBlob();
	}
	
	private void createBlob() {
		// The bubble sits up and to the left of the area, clamped to the screen's left and top
		// edges.
		float blobX = mX - Constants.CAMERA_WIDTH * 0.12f;
		if(blobX < 0) {
			blobX = 0;
		}
		float blobY = mY - Constants.CAMERA_HEIGHT * 0.07f;
		if(blobY < 0) {
			blobY = 0;
		}
		final float blobH = 0.1f * Constants.CAMERA_HEIGHT;
		// The stake is still 0 here, so the bubble starts one digit wide.
		mBlobW = this.resizeText(mChipAmount);
		mBlob = new Sprite(blobX, blobY, mBlobW, blobH, PlayScene.Instance.mBubbleTexReg, PaiGow.Instance.getVertexBufferObjectManager());
		mText = new Text(blobX + Constants.CAMERA_WIDTH * 0.006f, blobY, PlayScene.Instance.mBubbleFont, String.valueOf(mChipAmount), 13, PaiGow.Instance.getVertexBufferObjectManager());
		mBlob.setAlpha(0.0f);
		mText.setAlpha(0.0f);
		mBlob.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mBlob.setZIndex(9);
		mText.setZIndex(10);
		mScene.attachChild(mBlob);
		mScene.attachChild(mText);
		
		mWinningBlobW = this.resizeText(0);
		// The winnings bubble shares the stake bubble's row, three chip widths further left.
		mWinningBlob = new Sprite(blobX - mChipSize * 3, blobY, mBlobW, blobH, PlayScene.Instance.mBubbleTexReg, PaiGow.Instance.getVertexBufferObjectManager());
		mWinningText = new Text(Constants.CAMERA_WIDTH * 0.006f + blobX - mChipSize * 3, blobY, PlayScene.Instance.mBubbleFont, String.valueOf(0), 13, PaiGow.Instance.getVertexBufferObjectManager());
		mWinningBlob.setAlpha(0.0f);
		mWinningText.setAlpha(0.0f);
		mWinningBlob.setZIndex(9);
		mWinningText.setZIndex(10);
		mWinningBlob.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mWinningText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.attachChild(mWinningBlob);
		mScene.attachChild(mWinningText);
	}
	
	// Bubble width grows with the number of digits in the amount
	private float resizeText(int amount) {
		// For example 250 gives modW 3, a width of 0.114 camera widths; zero or negative amounts
		// keep one digit.
		float modW = 1.0f;
		if(amount > 9 && amount < 100) {
			modW = 2;
		} else if(amount > 99 && amount < 1000) {
			modW = 3;
		} else if(amount > 999 && amount < 10000) {
			modW = 4;
		} else if(amount > 9999) {
			modW = 5;
		}
		
		return 0.038f * Constants.CAMERA_WIDTH * modW;
	}
	
	public void makeBet(int pBet) {
		// Betting onto an empty spot first clears leftover sprites, such as chips that lose left
		// flying off.
		if(mChipAmount == 0) {
			this.reset();
		}
		mChipAmount += pBet;
	}
	
	public int removeBet(int pBet) {
		int pay;
		// The amount returned is capped at the stake: removing 25 from 10 returns 10 and leaves 0.
		if(mChipAmount == 0) {
			pay = 0;
		} else {
			pay = pBet;
			if(pay > mChipAmount) {
				pay = mChipAmount;
			}
			mChipAmount -= pay;
		}
		return pay;
	}
	
	private void makeChips() {
		this.clearChips();
		int remaining = mChipAmount;
		float offset = 0.0f;
		while(remaining > 0) {
			TextureRegion chipTexture;
			// Greedy breakdown, largest chip first: 137 becomes 100, 25, 5, 5, 1, 1.
			if(remaining - 500 >= 0) {
				remaining -= 500;
				chipTexture = PlayScene.Instance.mChip500TexReg;
			} else if(remaining - 100 >= 0) {
				remaining -= 100;
				chipTexture = PlayScene.Instance.mChip100TexReg;
			} else if(remaining - 25 >= 0) {
				remaining -= 25;
				chipTexture = PlayScene.Instance.mChip25TexReg;
			} else if(remaining - 5 >= 0) {
				remaining -= 5;
				chipTexture = PlayScene.Instance.mChip5TexReg;
			} else {
				remaining--;
				chipTexture = PlayScene.Instance.mChip1TexReg;
			}
			// Each chip is centered in the area and raised by offset, so the stack grows upward.
			final Sprite newChip = new Sprite(mX + (mWidth - mChipSize) / 2, mY + (mHeight - mChipSize) / 2 - offset, mChipSize, mChipSize, chipTexture, PaiGow.Instance.getVertexBufferObjectManager());
			newChip.setZIndex(10);
			mChips.add(newChip);
			offset += 0.005f * Constants.CAMERA_WIDTH;
		}
		for(Sprite chip : mChips) {
			mScene.attachChild(chip);
		}
		// Re-sorting is needed for the z-indexes of the new chips to take effect.
		mScene.sortChildren();
	}
	
	protected void makeWinningChips(int pAmount, Area pArea) {
		// Copied so the deferred detach still sees the old sprites after mWinnings is cleared and
		// refilled below.
		final ArrayList<Sprite> winnings = new ArrayList<Sprite>(mWinnings);
		PaiGow.Instance.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for(int i = 0; i < winnings.size(); i++) {
					mScene.detachChild(winnings.get(i));
				}
			}
		});
		mWinnings.clear();
		int remaining = pAmount;
		float offset = 0.0f;
		while(remaining > 0) {
			TextureRegion chipTexture;
			if(remaining - 500 >= 0) {
				remaining -= 500;
				chipTexture = PlayScene.Instance.mChip500TexReg;
			} else if(remaining - 100 >= 0) {
				remaining -= 100;
				chipTexture = PlayScene.Instance.mChip100TexReg;
			} else if(remaining - 25 >= 0) {
				remaining -= 25;
				chipTexture = PlayScene.Instance.mChip25TexReg;
			} else if(remaining - 5 >= 0) {
				remaining -= 5;
				chipTexture = PlayScene.Instance.mChip5TexReg;
			} else {
				remaining--;
				chipTexture = PlayScene.Instance.mChip1TexReg;
			}
			// Payout chips start above the screen at its horizontal center, stacked upward by
			// offset.
			final Sprite newChip = new Sprite(Constants.CAMERA_WIDTH * 0.5f, -100 - offset, mChipSize, mChipSize, chipTexture, PaiGow.Instance.getVertexBufferObjectManager());
			mWinnings.add(newChip);
			offset += 0.005f * Constants.CAMERA_WIDTH;
		}
		
		mWinningText.setText(String.valueOf(pAmount));
		mWinningBlobW = this.resizeText(pAmount);
		mWinningBlob.setWidth(mWinningBlobW);
		float newX = mX - Constants.CAMERA_WIDTH * 0.06f - mWinningBlobW / 2 - mChipSize;
		if(newX < 0) {
			newX = 0;
		}
		mWinningBlob.setPosition(newX, mWinningBlob.getY());
		mWinningText.setPosition(Constants.CAMERA_WIDTH * 0.005f + newX, mWinningText.getY());
		mWinningBlob.clearEntityModifiers();
		mWinningText.clearEntityModifiers();
		// The bubble stays hidden for 5.2 s, pops in over 0.1 s, then fades over 1.5 s, so it
		// appears as the chips land at 5.3 s.
		mWinningBlob.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(5.2f), new AlphaModifier(0.1f, 0.0f, 1.0f, EaseStrongIn.getInstance()), new AlphaModifier(1.5f, 1.0f, 0.0f, EaseStrongIn.getInstance())));
		mWinningText.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(5.2f), new AlphaModifier(0.1f, 0.0f, 1.0f, EaseStrongIn.getInstance()), new AlphaModifier(1.5f, 1.0f, 0.0f, EaseStrongIn.getInstance())));
		
		// Winning chips slide in next to the area, pause, then slide off the bottom
		for(final Sprite chip : mWinnings) {
			mScene.attachChild(chip);
			PaiGow.Instance.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// After 4.8 s the chip moves in 0.5 s to just left of pArea, keeping its
					// stacking offset, waits 1.5 s, then drops to 1.25 camera heights.
					chip.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(4.8f), new MoveModifier(0.5f, chip.getX(), pArea.getX() - mChipSize * 1.25f, chip.getY(), pArea.getY() + chip.getY() + 100), new DelayModifier(1.5f), new MoveModifier(0.5f, pArea.getX() - mChipSize * 1.25f, Constants.CAMERA_WIDTH * 0.5f, pArea.getY() + chip.getY() + 100, Constants.CAMERA_HEIGHT * 1.25f)));
				}
			});
		}
	}
	
	public void lose() {
		for(final Sprite chip : mChips) {
			PaiGow.Instance.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// After 4.8 s each chip moves up 0.7 camera heights toward the horizontal
					// center.
					chip.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(4.8f), new MoveModifier(0.5f, chip.getX(), Constants.CAMERA_WIDTH * 0.5f, chip.getY(), chip.getY() - Constants.CAMERA_HEIGHT * 0.7f)));
				}
			});
		}
		// The stake is zeroed at once, but the sprites stay in mChips until makeChips or reset
		// clears them.
		mChipAmount = 0;
	}
	
	private void clearChips() {
		// Copied so the queued detach is unaffected by clearing mChips right away.
		final ArrayList<Sprite> chips = new ArrayList<Sprite>(mChips);
		PaiGow.Instance.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for(Sprite chip : chips) {
					mScene.detachChild(chip);
				}
			}
		});
		mChips.clear();
	}
	
	// A drag or touch leaving the area removes a chip; a quick tap adds one
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Bets can only change while the scene is in STATE_DONE; other touches are swallowed.
		if(mScene.getState() == Constants.STATE_DONE) {
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				mDown = System.currentTimeMillis();
				mDownX = pTouchAreaLocalX;
				mDownY = pTouchAreaLocalY;
				mDownBool = true;
			}
			// A move more than 2% of the camera size from the down point on either axis, or an
			// outside event, counts as a fling.
			if((pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE && (Math.abs(pTouchAreaLocalX - mDownX) > Constants.CAMERA_WIDTH * 0.02 || Math.abs(pTouchAreaLocalY - mDownY) > Constants.CAMERA_HEIGHT * 0.02)) || pSceneTouchEvent.getAction() == TouchEvent.ACTION_OUTSIDE) {
				if(mDownBool) {
					this.registerFling();
				}
			} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				// A release within one second of the down event counts as a tap.
				if((mDown + 1000) > System.currentTimeMillis()) {
					if(mDownBool) {
						this.registerDownTouch();
					}
				}
			}
		}
		// Returning true consumes every touch, even ignored ones.
		return true;
	}
	
	private void registerFling() {
		mDownBool = false;
		int bet = mScene.getSelectedChip();
		int removed = this.removeBet(bet);
		// Nothing is refunded or redrawn when the spot was already empty.
		if(removed > 0) {
			mScene.changeBankroll(removed);
			this.makeChips();
			this.displayBlob();
		}
	}
	
	private void registerDownTouch() {
		mDownBool = false;
		int bet = mScene.getSelectedChip();
		// The bet is capped at the bankroll; with an empty bankroll a tap adds 0 and only redraws.
		if(bet > mScene.getBankroll()) {
			bet = mScene.getBankroll();
		}
		this.makeBet(bet);
		mScene.changeBankroll(bet * -1);
		this.makeChips();
		this.displayBlob();
	}
	
	public int getChipAmount() {
		return mChipAmount;
	}
	
	@Override
	public void reset() {
		mChipAmount = 0;
		this.clearChips();
	}
	
	private void displayBlob() {
		mText.setText(String.valueOf(mChipAmount));
		mBlobW = this.resizeText(mChipAmount);
		mBlob.setWidth(mBlobW);
		// The bubble's left edge moves left by half its width, so it widens outward as digits are
		// added.
		float newX = mX - Constants.CAMERA_WIDTH * 0.03f - mBlobW / 2;
		if(newX < 0) {
			newX = 0;
		}
		mBlob.setPosition(newX, mBlob.getY());
		mText.setPosition(Constants.CAMERA_WIDTH * 0.005f + newX, mText.getY());
		// Clearing first restarts the fade on repeated taps instead of stacking modifiers.
		mBlob.clearEntityModifiers();
		mText.clearEntityModifiers();
		mBlob.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0.0f, EaseStrongIn.getInstance()));
		mText.registerEntityModifier(new AlphaModifier(1.5f, 1.0f, 0.0f, EaseStrongIn.getInstance()));
	}
	
	public void saveSettings(SharedPreferences.Editor editor) {
		editor.putInt(mTag + "chipamount", mChipAmount);
	}
	
	public void loadSettings(SharedPreferences settings) {
		// A missing entry means an empty stake; the chips are rebuilt but the bubble is not shown.
		mChipAmount = settings.getInt(mTag + "chipamount", 0);
		this.makeChips();
	}
}
