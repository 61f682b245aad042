/*
 * Runs one table of a pai gow game dealt from a 53-card deck that includes a joker. It loads
 * textures and fonts, lays out the buttons, chips, bet areas, card backs and the deck, then drives
 * each round through the states held in mState. Tapping Deal with a bet placed moves to
 * STATE_DEALT and deals seven cards each to player and dealer. The player splits their cards into
 * a five-card high hand and a two-card low hand, either by tapping cards (moveCard) or with the
 * house button; Done checks the split, sets the dealer's split, scores both halves, settles bet
 * and bonus, and animates the result until a listener returns the state to STATE_DONE. Bankroll,
 * chosen chip, state, bets and dealt hands are written to the activity's private preferences on
 * pause and read back at the end of populateScene. loadResources must run before populateScene,
 * because every sprite and text built there uses the regions and fonts it creates.
 */
package com.solvitro.paigowfree.scenes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.solvitro.paigowfree.Constants;
import com.solvitro.paigowfree.PaiGow;
import com.solvitro.paigowfree.objects.Card;
import com.solvitro.paigowfree.objects.CardFactory;
import com.solvitro.paigowfree.objects.Hand;
import com.solvitro.paigowfree.objects.areas.BetArea;
import com.solvitro.paigowfree.objects.areas.BonusArea;
import com.solvitro.paigowfree.utilties.Logic;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class PlayScene extends GameScene {

	
	/**
	 * Set by the constructor to the most recently built scene; the win banner's listener reaches
	 * the state through it.
	 */
	public static PlayScene Instance;
	
	private TextureRegion mBackgroundTexReg;
	public TextureRegion mChip1TexReg;	
	public TextureRegion mChip5TexReg;
	public TextureRegion mChip100TexReg;
	public TextureRegion mChip25TexReg;
	public TextureRegion mChip500TexReg;
	private TextureRegion mHouseTexReg;
	public TextureRegion mBubbleTexReg;
	private TextureRegion mDealTexReg;
	private TextureRegion mCardBackTexReg;
	private TextureRegion mDoneTexReg;
	private TextureRegion mBonusTableTexReg;
	private TextureRegion mWinHiTexReg;
	private TextureRegion mLoseHiTexReg;
	private TextureRegion mPushHiTexReg;
	private TextureRegion mWinLoTexReg;
	private TextureRegion mLoseLoTexReg;
	private TextureRegion mPushLoTexReg;
	private TextureRegion mWinAllTexReg;
	private TextureRegion mLoseAllTexReg;
	private TextureRegion mPushAllTexReg;
	
	/**
	 * Count of accepted Deal taps. It starts at -1, so the first deal raises it to 0, which is
	 * divisible by AD_FREQUENCY; an interstitial is therefore requested on the first deal and then
	 * every AD_FREQUENCY deals. It is not saved, so the count restarts with each new scene.
	 */
	private int mNumDeals;	
	/**
	 * Holds Constants.STATE_DONE, STATE_DEALT or STATE_COMPARE. Deal sets DEALT, an accepted Done
	 * sets COMPARE, and the end of the result animation sets DONE again; card moves and the house
	 * way act only in DEALT.
	 */
	private int mState;
	/**
	 * Time in milliseconds of the last hint toast; the Deal button and compareHands share it, so
	 * hints are at least 3000 ms apart.
	 */
	private long mToast;

	private Sprite mDeal;
	private Sprite mDone;
	private Sprite mBackground;
	private Sprite mBonusTable;
	private Sprite mChip1;
	private Sprite mChip5;
	private Sprite mChip25;
	private Sprite mChip100;
	private Sprite mChip500;
	private Sprite mHouse;
	private Sprite mWinHi;
	private Sprite mLoseHi;
	private Sprite mPushHi;
	private Sprite mWinLo;
	private Sprite mLoseLo;
	private Sprite mPushLo;
	private Sprite mWinAll;
	private Sprite mLoseAll;
	private Sprite mPushAll;
	
	/**
	 * The full deck, filled by createCards; a card's list position, 0 to 52, is the number
	 * dealCards draws.
	 */
	private ArrayList<Card> mCards = new ArrayList<Card>();
	
	/**
	 * Seven face-down card sprites dealt alongside the dealer's cards and made transparent when
	 * the dealer's hand is revealed.
	 */
	private Hand mCardBacks = new Hand();
	/**
	 * Holds all seven player cards in deal order, while mPlayerHandHi and mPlayerHandLo hold the
	 * same cards split by each card's high flag. mDealerHandHi holds all seven dealer cards until
	 * arrangeDealerCards moves the low ones into mDealerHandLo.
	 */
	private Hand mPlayerHand = new Hand();
	private Hand mPlayerHandHi = new Hand();
	private Hand mPlayerHandLo = new Hand();
	private Hand mDealerHandHi = new Hand();
	private Hand mDealerHandLo = new Hand();

	private Font mHandFont;	
	private Font mBankrollFont;		
	public Font mBubbleFont;
	private Text mHighText;
	private Text mLowText;
	private Text mDealerHighText;
	private Text mDealerLowText;	
	private Text mBankrollText;	

	
	private BetArea mBet;
	private BonusArea mBonus;
	/**
	 * Number of player cards currently in the low hand, kept between 0 and 2 by moveCard; both the
	 * layout math and the Done button depend on it.
	 */
	private int mLowCount;
	/**
	 * Face value of the chosen chip: 1, 5, 25, 100 or 500. setChipAlpha forces any other value to
	 * 1.
	 */
	private int mChipSelected;
	private int mBankroll;
	
	/**
	 * True while the bonus table is slid open to 0.4 of the width, false while it rests at 0.9.
	 */
	private boolean mBonusOpen;
	
	/**
	 * Only sets Instance and the starting counters; textures, sprites and texts are created in
	 * loadResources and populateScene.
	 */
	public PlayScene() {
		
		Instance = this;
		
		mState = Constants.STATE_DONE;
		mNumDeals = -1;
		
		// Touch areas are tested front to back. Every handler here returns true, so the first area
		// hit consumes the touch and nothing beneath it sees it.
		setOnAreaTouchTraversalFrontToBack();
		
	}
	
	
	@Override
	public void loadResources() {

		BitmapTextureAtlas bitmapTextureAtlas;
		
		
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		// Each image gets its own atlas sized to hold it, and each atlas is loaded right after its
		// region is created.
		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackgroundTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "background.png", 0, 0);
		bitmapTextureAtlas.load();

		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mDealTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "deal.png", 0, 0);
		bitmapTextureAtlas.load();

		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mDoneTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "done.png", 0, 0);
		bitmapTextureAtlas.load();
		
		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBonusTableTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "bonus_table.png", 0, 0);
		bitmapTextureAtlas.load();

		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The win, lose and push images are each loaded three times, once each for the high, low
		// and combined banners, so each of the nine banner sprites has its own region.
		mWinHiTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "win.png", 0, 0);
		bitmapTextureAtlas.load();

		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLoseHiTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "lose.png", 0, 0);
		bitmapTextureAtlas.load();

		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPushHiTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "push.png", 0, 0);
		bitmapTextureAtlas.load();
		
		
		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mWinLoTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "win.png", 0, 0);
		bitmapTextureAtlas.load();

		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLoseLoTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "lose.png", 0, 0);
		bitmapTextureAtlas.load();

		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPushLoTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "push.png", 0, 0);
		bitmapTextureAtlas.load();

		
		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mWinAllTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "win.png", 0, 0);
		bitmapTextureAtlas.load();

		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLoseAllTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "lose.png", 0, 0);
		bitmapTextureAtlas.load();

		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPushAllTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "push.png", 0, 0);
		bitmapTextureAtlas.load();
		
		
        // Only the card back is loaded from the card folder here; face cards are built through
        // CardFactory in createCards.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/cards/");
		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mCardBackTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "back-blue-150-1.png", 0, 0);
		bitmapTextureAtlas.load();


		
        // The base path is set back before the chips load; otherwise their files would be looked
        // up in the card folder.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		// Six images share one 1024 by 512 atlas, placed at 256-pixel offsets in two rows: (0,0),
		// (0,256), (256,0), (256,256), (512,0) and (512,256).
		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mChip1TexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "chip1.png", 0, 0);
		mChip5TexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "chip5.png", 0, 256);
		mChip25TexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "chip25.png", 256, 0);
		mChip100TexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "chip100.png", 256, 256);
		mChip500TexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "chip500.png", 512, 0);
		mHouseTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "house.png", 512, 256);
		bitmapTextureAtlas.load();
		
		bitmapTextureAtlas = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBubbleTexReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, PaiGow.Instance, "blob.png", 0, 0);
		bitmapTextureAtlas.load();
		
		// Three bold white fonts, each sized as a share of the camera height: 4% for hand names,
		// 10% for the bankroll and 8% for bubbles. On a 480-unit-high camera, for example, the
		// hand font would be 19.2 units.
		BitmapTextureAtlas handFontTexture = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHandFont = new Font(PaiGow.Instance.getFontManager(), handFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), Constants.CAMERA_HEIGHT * 0.04f, true, Color.WHITE);
		handFontTexture.load();

		BitmapTextureAtlas bankrollFontTexture = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBankrollFont = new Font(PaiGow.Instance.getFontManager(), bankrollFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), Constants.CAMERA_HEIGHT * 0.1f, true, Color.WHITE);
		bankrollFontTexture.load();
		
		BitmapTextureAtlas bubbleFontTexture = new BitmapTextureAtlas(PaiGow.Instance.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBubbleFont = new Font(PaiGow.Instance.getFontManager(), bubbleFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), Constants.CAMERA_HEIGHT * 0.08f, true, Color.WHITE);
		bubbleFontTexture.load();
		
		
		// The font manager is given all three fonts so their glyph textures can be loaded.
		PaiGow.Instance.getFontManager().loadFonts(mHandFont, mBankrollFont, mBubbleFont);
	}
	

	/** 
	 * All static objects laid out
	 */
	@Override
	public void populateScene() {
	
		// Set background
		mBackground = new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, mBackgroundTexReg, PaiGow.Instance.getVertexBufferObjectManager());
		attachChild(mBackground);	
		
		
		// Deal button at 30% across and 18% down, sized 40% by 40% of the screen. It is hidden by
		// moving it to y = -1000 rather than by detaching it.
		mDeal = new Sprite(
					Constants.CAMERA_WIDTH * 0.3f, 0.18f * Constants.CAMERA_HEIGHT, 
					Constants.CAMERA_WIDTH * 0.4f, Constants.CAMERA_HEIGHT * 0.4f, 
					mDealTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {
			
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								// Taps are ignored until the fade-in has brought alpha above 0.9,
								// so the button cannot be used while it is still appearing after a
								// round.
								if (getAlpha() > 0.9f) {
										// A bet must be on the table. For example, with mNumDeals
										// at 4 and an AD_FREQUENCY of 5, the tap raises the count
										// to 5 and calls showInterstitial before dealing.
										if (mBet.getChipAmount() > 0) {												
											mNumDeals++;
											if (mNumDeals % Constants.AD_FREQUENCY == 0) {
												PaiGow.Instance.showInterstitial();
											}
											
											// Clearing modifiers first stops a pending fade-in
											// from animating the button after it has been moved
											// away.
											clearEntityModifiers();
											// Parking at y = -1000 takes the button and its touch
											// area off-screen for the rest of the round.
											setPosition(getX(), -1000);
											mState = Constants.STATE_DEALT;
											dealCards();
										} else if (mBankroll > 0 && (System.currentTimeMillis() - mToast) > 3000) {
											mToast = System.currentTimeMillis();
											// Toasts are posted to the Android UI thread because
											// these touch callbacks run on the engine's thread.
											PaiGow.Instance.runOnUiThread(new Runnable() {
											    public void run() {
											    	Toast.makeText(PaiGow.Instance, "Tap the bet area to place your bet.", Toast.LENGTH_SHORT).show();
											    }
											});							
										} else if (System.currentTimeMillis() - mToast > 3000) {
											mToast = System.currentTimeMillis();
											PaiGow.Instance.runOnUiThread(new Runnable() {
											    public void run() {
											    	Toast.makeText(PaiGow.Instance, "Press menu button for new game.", Toast.LENGTH_SHORT).show();
											    }
											});							
										}										
								}
								
							} 
							// Returns true for every action, so the touch counts as handled even
							// when nothing happened.
							return true;
						}
					};
		// Standard alpha blending, so the alpha fades and this button's 0.9 alpha check behave as
		// drawn.
		mDeal.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mDeal.setZIndex(10);
		attachChild(mDeal);	
		
		
		// Done button starts off-screen at y = -1000 and is brought to 18% of the height only when
		// the low hand holds two cards.
		mDone = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				Constants.CAMERA_WIDTH * 0.4f, Constants.CAMERA_HEIGHT * 0.4f, 
				mDoneTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {
		
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							if (getAlpha() > 0.9f) {
								// compareHands returns false when it refuses the split, which
								// leaves the button in place so the player can rearrange and tap
								// again.
								if (compareHands()) {
									clearEntityModifiers();
									// Hidden the same way as Deal; STATE_COMPARE then lasts until
									// the result animation's listener sets STATE_DONE.
									setPosition(getX(), -1000);
									mState = Constants.STATE_COMPARE;									
								}
							}
							
						} 
						return true;
					}
				};
		mDone.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		mDone.setZIndex(10);
		attachChild(mDone);	
		
		
		// Bonus table starts mostly past the right edge at 0.9 of the width, leaving a strip to
		// tap; it is 60% wide and 70% tall.
		mBonusTable = new Sprite(
				0.9f * Constants.CAMERA_WIDTH, 0, 
				0.6f * Constants.CAMERA_WIDTH, 0.7f * Constants.CAMERA_HEIGHT, 
				mBonusTableTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {
		
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								// Any tap on the open table closes it. A tap on the closed strip
								// opens it only when it lands in the top 30% of the screen height,
								// measured in scene coordinates.
								if (mBonusOpen) {
									mBonusOpen = false;
									clearEntityModifiers();
									// Duration is the distance divided by half the screen width,
									// so the slide always runs at the same speed. Closing from
									// fully open at 0.4W to 0.9W takes 0.5W / 0.5W = 1 s, while a
									// table caught halfway at 0.65W closes in 0.5 s.
									registerEntityModifier(new MoveModifier((Constants.CAMERA_WIDTH*0.9f - getX())/(0.5f*Constants.CAMERA_WIDTH),
											getX(), (Constants.CAMERA_WIDTH * 0.9f), getY(), getY(), EaseCubicOut.getInstance()));
								} else if (!mBonusOpen && pSceneTouchEvent.getY() < 0.3f*Constants.CAMERA_HEIGHT){
									mBonusOpen = true;		
									clearEntityModifiers();
									registerEntityModifier(new MoveModifier((getX() - Constants.CAMERA_WIDTH*0.4f)/(0.5f*Constants.CAMERA_WIDTH),
											getX(), Constants.CAMERA_WIDTH * 0.4f, getY(), getY(), EaseCubicOut.getInstance()));
								}							
														
						} 
						return true;
					}
				};
		mBonusTable.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		// Z-index 11 puts the table above the buttons and banners at 10 once sortChildren runs.
		mBonusTable.setZIndex(11);
		attachChild(mBonusTable);
		
		
		// Bet and bonus areas sit along the right edge and are passed this scene.
		mBet = new BetArea(Constants.CAMERA_WIDTH * 0.88f, Constants.CAMERA_HEIGHT * 0.505f, Constants.CAMERA_WIDTH * 0.115f, Constants.CAMERA_HEIGHT * 0.18f, "bet", this);
		mBonus = new BonusArea(Constants.CAMERA_WIDTH * 0.895f, Constants.CAMERA_HEIGHT * 0.3025f, Constants.CAMERA_WIDTH * 0.09f, Constants.CAMERA_HEIGHT * 0.15f, "bonus", this);
		
		// Chip size is a share of the width used for both sides, so chips stay square whatever the
		// aspect ratio.
		float chipSize = 0.11f;
		
		
		// Chips stack down the left edge at 2%, 21.5%, 41%, 60.5% and 80% of the height, in steps
		// of 19.5%.
		mChip1 = new Sprite(
				0.01f * Constants.CAMERA_WIDTH, 0.020f * Constants.CAMERA_HEIGHT,
				Constants.CAMERA_WIDTH * chipSize, Constants.CAMERA_WIDTH * chipSize,
				mChip1TexReg, PaiGow.Instance.getVertexBufferObjectManager()) {
		
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							// Touching a chip records its face value and redraws the chip
							// highlights.
							mChipSelected = 1;
							setChipAlpha();
						} 

						return true;
					}
				};
		mChip1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		
		mChip5 = new Sprite(
				0.01f * Constants.CAMERA_WIDTH, 0.215f * Constants.CAMERA_HEIGHT,
				Constants.CAMERA_WIDTH * chipSize, Constants.CAMERA_WIDTH * chipSize,
				mChip5TexReg, PaiGow.Instance.getVertexBufferObjectManager()) {
		
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							mChipSelected = 5;
							setChipAlpha();
						}
						return true;
					}
				};
		mChip5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		
		mChip25 = new Sprite(
				0.01f * Constants.CAMERA_WIDTH, 0.410f * Constants.CAMERA_HEIGHT,
				Constants.CAMERA_WIDTH * chipSize, Constants.CAMERA_WIDTH * chipSize,
				mChip25TexReg, PaiGow.Instance.getVertexBufferObjectManager()) {
		
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							mChipSelected = 25;
							setChipAlpha();
						}
						return true;
					}
				};
		mChip25.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		
		mChip100 = new Sprite(
				0.01f * Constants.CAMERA_WIDTH, 0.605f * Constants.CAMERA_HEIGHT,
				Constants.CAMERA_WIDTH * chipSize, Constants.CAMERA_WIDTH * chipSize,
				mChip100TexReg, PaiGow.Instance.getVertexBufferObjectManager()) {
		
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							mChipSelected = 100;
							setChipAlpha();
						}
						return true;
					}
				};
		mChip100.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		
		mChip500 = new Sprite(
				0.01f * Constants.CAMERA_WIDTH, 0.8f * Constants.CAMERA_HEIGHT,
				Constants.CAMERA_WIDTH * chipSize, Constants.CAMERA_WIDTH * chipSize,
				mChip500TexReg, PaiGow.Instance.getVertexBufferObjectManager()) {
		
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							mChipSelected = 500;
							setChipAlpha();
						}
						return true;
					}
				};
		mChip500.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// House-way button near the bottom right, a square 7% of the width on each side.
		mHouse = new Sprite(
				0.9f * Constants.CAMERA_WIDTH, 0.890f * Constants.CAMERA_HEIGHT,
				0.07f * Constants.CAMERA_WIDTH, 0.07f * Constants.CAMERA_WIDTH,
				mHouseTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {
		
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							// Acts only once all seven player cards are in mPlayerHand;
							// doPlayerHouseWay also checks the state.
							if (mPlayerHand.size() == 7) {
								doPlayerHouseWay();
							}
							
						}
						return true;
					}
				};
		mHouse.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Highlights the default selection before loadSettings possibly replaces it.
		setChipAlpha();
		
		registerTouchArea(mChip1);
		registerTouchArea(mChip5);
		registerTouchArea(mChip25);
		registerTouchArea(mChip100);
		registerTouchArea(mChip500);
		registerTouchArea(mHouse);
		
		attachChild(mChip1);
		attachChild(mChip5);
		attachChild(mChip25);
		attachChild(mChip100);
		attachChild(mChip500);
		attachChild(mHouse);
		
		
		// Each text starts empty with room for 15 characters, so every hand name and every "$"
		// bankroll string must fit in that. High texts sit 13.5% across and low texts 65% across;
		// the player's are 59% down and the dealer's 37% down.
		mHighText = new Text(Constants.CAMERA_WIDTH * 0.135f, Constants.CAMERA_HEIGHT * 0.59f, mHandFont, "",15, PaiGow.Instance.getVertexBufferObjectManager());
		mLowText = new Text(Constants.CAMERA_WIDTH * 0.65f, Constants.CAMERA_HEIGHT * 0.59f, mHandFont, "", 15, PaiGow.Instance.getVertexBufferObjectManager());
		
		mDealerHighText = new Text(Constants.CAMERA_WIDTH * 0.135f, Constants.CAMERA_HEIGHT * 0.37f, mHandFont, "",15, PaiGow.Instance.getVertexBufferObjectManager());
		mDealerLowText = new Text(Constants.CAMERA_WIDTH * 0.65f, Constants.CAMERA_HEIGHT * 0.37f, mHandFont, "", 15, PaiGow.Instance.getVertexBufferObjectManager());
		
		mBankrollText = new Text(Constants.CAMERA_WIDTH * 0.4f, Constants.CAMERA_HEIGHT * 0.53f, mBankrollFont, "", 15, PaiGow.Instance.getVertexBufferObjectManager());
		
		mHighText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mLowText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mDealerHighText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mDealerLowText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mBankrollText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Hand names start invisible and are faded in by displayHandText and
		// displayDealerHandText.
		mHighText.setAlpha(0);
		mLowText.setAlpha(0);
		mDealerHighText.setAlpha(0);
		mDealerLowText.setAlpha(0);
		attachChild(mHighText);
		attachChild(mLowText);	
		attachChild(mDealerHighText);
		attachChild(mDealerLowText);	
		attachChild(mBankrollText);
		
		
		// Result banners are parked off-screen at y = -1000. compareHands moves the relevant one
		// into view and fades it, and resetCards parks the high and low ones again.
		mWinHi = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				Constants.CAMERA_WIDTH * 0.4f, Constants.CAMERA_HEIGHT * 0.4f, 
				mWinHiTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {};
		mWinHi.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		mLoseHi = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				Constants.CAMERA_WIDTH * 0.4f, Constants.CAMERA_HEIGHT * 0.4f, 
				mLoseHiTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {};
		mLoseHi.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		mPushHi = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				Constants.CAMERA_WIDTH * 0.4f, Constants.CAMERA_HEIGHT * 0.4f, 
				mPushHiTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {};
		mPushHi.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		mWinLo = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				Constants.CAMERA_WIDTH * 0.4f, Constants.CAMERA_HEIGHT * 0.4f, 
				mWinLoTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {};
		mWinLo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		mLoseLo = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				Constants.CAMERA_WIDTH * 0.4f, Constants.CAMERA_HEIGHT * 0.4f, 
				mLoseLoTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {};
		mLoseLo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		mPushLo = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				Constants.CAMERA_WIDTH * 0.4f, Constants.CAMERA_HEIGHT * 0.4f, 
				mPushLoTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {};
		mPushLo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		
		// The combined banners are larger, half the screen in each direction.
		mWinAll = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				0.5f*Constants.CAMERA_WIDTH, 0.5f*Constants.CAMERA_HEIGHT, 
				mWinAllTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {};
		mWinAll.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		mLoseAll = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				0.5f*Constants.CAMERA_WIDTH, 0.5f*Constants.CAMERA_HEIGHT, 
				mLoseAllTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {};
		mLoseAll.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		mPushAll = new Sprite(
				Constants.CAMERA_WIDTH * 0.3f, -1000, 
				0.5f*Constants.CAMERA_WIDTH, 0.5f*Constants.CAMERA_HEIGHT, 
				mPushAllTexReg, PaiGow.Instance.getVertexBufferObjectManager()) {};
		mPushAll.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
		
		
		// All banners share z-index 10 with the buttons, below the bonus table.
		mWinHi.setZIndex(10);
		mLoseHi.setZIndex(10);
		mPushHi.setZIndex(10);
		mWinLo.setZIndex(10);
		mLoseLo.setZIndex(10);
		mPushLo.setZIndex(10);
		mWinAll.setZIndex(10);
		mLoseAll.setZIndex(10);
		mPushAll.setZIndex(10);
		
		attachChild(mWinHi);
		attachChild(mLoseHi);	
		attachChild(mPushHi);
		attachChild(mWinLo);
		attachChild(mLoseLo);	
		attachChild(mPushLo);
		attachChild(mWinAll);
		attachChild(mLoseAll);	
		attachChild(mPushAll);
		
		
		// Seven face-down card sprites start above the top edge at y = -36% of the height, the
		// same spot the deck cards use.
		for (int i=0; i<7; i++) {
			Card card = new Card(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
					Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
					mCardBackTexReg, 'x', 0, i);
			
			mCardBacks.addCard(card);
			attachChild(card);
		}
		
		// createCards must run before loadSettings, which looks cards up in mCards by index.
		createCards();
		
		attachChild(mBet);
		attachChild(mBonus);
		
		registerTouchArea(mDeal);
		registerTouchArea(mDone);
		registerTouchArea(mBonusTable);
		registerTouchArea(mBet);
		registerTouchArea(mBonus);
		
		// Applies the z-indexes set above; children are drawn in list order, so the z-indexes take
		// effect only after this sort.
		sortChildren();	
		
		// Restores a saved session last, because it needs the deck, the hands, the bet areas and
		// the text objects to exist.
		loadSettings();
			
	}
	

	/**
	 * Resets the table for a fresh game: cards and both bets are cleared, the bankroll returns to
	 * 1000, the state is DONE, all hand names and banners become transparent, and Done is hidden.
	 */
	public void newGame() {
		resetCards();
		setBankroll(1000);	
		mBet.reset();
		mBonus.reset();
		mState = Constants.STATE_DONE;
		
		clearHandText();

		mDone.clearEntityModifiers();		
		mDone.setPosition(mDone.getX(), -1000);
		
		// Deal is moved into place at alpha 0 and fades in over 0.5 s after a 6 s delay; it
		// accepts taps only once alpha passes 0.9, about 6.45 s in.
		mDeal.setPosition(mDeal.getX(), Constants.CAMERA_HEIGHT * 0.18f);	
		mDeal.setAlpha(0.0f);
		
		mHighText.clearEntityModifiers();
		mLowText.clearEntityModifiers();
		mDealerHighText.clearEntityModifiers();
		mDealerLowText.clearEntityModifiers();
		mHighText.setAlpha(0.0f);
		mLowText.setAlpha(0.0f);
		mDealerHighText.setAlpha(0.0f);
		mDealerLowText.setAlpha(0.0f);
		
		mDeal.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(6.0f),
				new AlphaModifier(0.5f, 0.0f, 1.0f)));	
		
		
		// Clearing banner modifiers stops any running result animation, including the final
		// listener that would otherwise set the state again.
		mWinHi.clearEntityModifiers();
		mWinLo.clearEntityModifiers();
		mWinAll.clearEntityModifiers();
		mLoseHi.clearEntityModifiers();
		mLoseLo.clearEntityModifiers();
		mLoseAll.clearEntityModifiers();
		mPushHi.clearEntityModifiers();
		mPushLo.clearEntityModifiers();
		mPushAll.clearEntityModifiers();
		
		
		mWinHi.setAlpha(0.0f);
		mWinLo.setAlpha(0.0f);
		mWinAll.setAlpha(0.0f);
		mLoseHi.setAlpha(0.0f);
		mLoseLo.setAlpha(0.0f);
		mLoseAll.setAlpha(0.0f);
		mPushHi.setAlpha(0.0f);
		mPushLo.setAlpha(0.0f);
		mPushAll.setAlpha(0.0f);
	}
	
	
	public int getState() {
		return mState;
	}
	
	/**
	 * The win banner's listener calls this to return to STATE_DONE.
	 */
	public void setState(int pState) {
		mState = pState;
	}
	
	
	/**
	 * Shows "$" plus the amount as a short toast pinned to the top left, shifted right by 76% of
	 * the camera width and down by height. The toast is built on the UI thread.
	 */
	public void toastBet(final int betAmount, final int height) {

		PaiGow.Instance.runOnUiThread(new Runnable() {
		    public void run() {
		    	Toast t = Toast.makeText(PaiGow.Instance, "$" + betAmount, Toast.LENGTH_SHORT);
		    	t.setGravity(Gravity.TOP | Gravity.LEFT, (int)(Constants.CAMERA_WIDTH*0.76f), height);
		    	t.show();
		    }
		});	
	
	}
	
	
	/**
	 * Dims every chip to 60% and lights the selected one fully. An unrecognised mChipSelected,
	 * such as a stored value that is not a chip, is reset to 1 here.
	 */
	private void setChipAlpha() {
		mChip1.setAlpha(0.6f);
		mChip5.setAlpha(0.6f);
		mChip25.setAlpha(0.6f);
		mChip100.setAlpha(0.6f);
		mChip500.setAlpha(0.6f);
		
		switch (mChipSelected) {
		case 1:
			mChip1.setAlpha(1.0f);
			break;
		case 5:
			mChip5.setAlpha(1.0f);
			break;
		case 25:
			mChip25.setAlpha(1.0f);
			break;
		case 100:
			mChip100.setAlpha(1.0f);
			break;
		case 500:
			mChip500.setAlpha(1.0f);
			break;
		default:
			mChipSelected = 1;
			mChip1.setAlpha(1.0f);
			break;
		}
	}

	
	/**
	 * Empties the five card hands, resets the card backs, zeroes mLowCount, fades out any hand
	 * names showing, and parks the high and low banners off-screen. The combined banners are not
	 * moved here.
	 */
	private void resetCards() {
		mPlayerHand.resetCards(true);
		mPlayerHandHi.resetCards(true);
		mPlayerHandLo.resetCards(true);
		mDealerHandHi.resetCards(true);
		mDealerHandLo.resetCards(true);
		mCardBacks.resetCards(false);
		mLowCount = 0;
		
		clearHandText();
		clearDealerHandText();
		
		mWinHi.setPosition(mWinHi.getX(), -1000);
		mPushHi.setPosition(mPushHi.getX(), -1000);
		mLoseHi.setPosition(mLoseHi.getX(), -1000);
		mWinLo.setPosition(mWinLo.getX(), -1000);
		mPushLo.setPosition(mPushLo.getX(), -1000);
		mLoseLo.setPosition(mLoseLo.getX(), -1000);
	}
	

	/**
	 * Validates and settles the player's split. The banners below map Logic.compareHands results
	 * as -1 win, 0 push and 1 lose for the first hand. A positive test therefore means the
	 * five-card hand is weaker than the two-card hand, so the split is refused with a throttled
	 * toast and false is returned.
	 */
	private boolean compareHands() {
		
		int test = Logic.compareHands(mPlayerHandHi, mPlayerHandLo);
		
		if (test > 0) {
			if ((System.currentTimeMillis() - mToast) > 3000) {
				mToast = System.currentTimeMillis();
				PaiGow.Instance.runOnUiThread(new Runnable() {
				    public void run() {
				    	Toast.makeText(PaiGow.Instance, "5 card hand must be better than 2 card hand.", Toast.LENGTH_SHORT).show();
				    }
				});	
				
			}
			return false;
		} else {							
			// Order matters: the player's cards are arranged first, then the dealer's split is
			// made, which fills mDealerHandLo; only after that can the halves be compared.
			properSortHands();			
			arrangeDealerCards();
			sortChildren();
			
			int highHand = Logic.compareHands(mPlayerHandHi, mDealerHandHi);
			int lowHand = Logic.compareHands(mPlayerHandLo, mDealerHandLo);
			
			// Hiding every card back and making the dealer's cards opaque reveals the dealer's
			// hand.
			for (Card card : mCardBacks.getCards()) {
				card.setAlpha(0.0f);
			}
			
			for (Card card : mDealerHandHi.getCards()) {
				card.setAlpha(1.0f);
			}	
			for (Card card : mDealerHandLo.getCards()) {
				card.setAlpha(1.0f);
			}		
			
			// Register Deal button entity modifier
			mDeal.setPosition(mDeal.getX(), Constants.CAMERA_HEIGHT * 0.18f);	
			// Deal reappears after a 6 s delay plus a 0.5 s fade, later than the combined banner's
			// fade-out ends at 6.4 s.
			mDeal.setAlpha(0.0f);
			mDeal.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(6.0f),
					new AlphaModifier(0.5f, 0.0f, 1.0f)));		
			
			// Move player and dealer hands into position
			mPlayerHandHi.registerMoveModifier(0.5f, false);
			mDealerHandHi.registerMoveModifier(0.5f, true);
			
			// The low halves get 3 where the high halves got 0.5; the banner delays below, 0.6 s
			// and 3.1 s, are spaced the same way.
			mPlayerHandLo.registerMoveModifier(3f, false);
			mDealerHandLo.registerMoveModifier(3f, true);
			
			// For the player's high hand, -1 shows Win, 0 Push and 1 Lose. Each banner waits 0.6
			// s, fades in over 0.8 s and out over 0.8 s, so it is gone by 2.2 s.
			switch (highHand) {
			case -1: 
				mWinHi.setAlpha(0.0f);
				mWinHi.setPosition(Constants.CAMERA_WIDTH * 0.17f, Constants.CAMERA_HEIGHT * 0.35f);
				mWinHi.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.6f),
						new AlphaModifier(0.8f, 0.0f, 1.0f, EaseStrongOut.getInstance()),
						new AlphaModifier(0.8f, 1.0f, 0.0f, EaseStrongIn.getInstance())
						));
				break;
			case 0:
				mPushHi.setAlpha(0.0f);
				mPushHi.setPosition(Constants.CAMERA_WIDTH * 0.17f, Constants.CAMERA_HEIGHT * 0.35f);
				mPushHi.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.6f),
						new AlphaModifier(0.8f, 0.0f, 1.0f, EaseStrongOut.getInstance()),
						new AlphaModifier(0.8f, 1.0f, 0.0f, EaseStrongIn.getInstance())
						));
				break;
				
			case 1: 
				mLoseHi.setAlpha(0.0f);
				mLoseHi.setPosition(Constants.CAMERA_WIDTH * 0.17f, Constants.CAMERA_HEIGHT * 0.35f);
				mLoseHi.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.6f),
						new AlphaModifier(0.8f, 0.0f, 1.0f, EaseStrongOut.getInstance()),
						new AlphaModifier(0.8f, 1.0f, 0.0f, EaseStrongIn.getInstance())
						));
				break;
			}	
			
			
			// The low banner uses the same pattern at 55% across with a 3.1 s delay. It finishes
			// at 4.7 s, just before the combined banner starts at 4.8 s.
			switch (lowHand) {
			case -1: 
				mWinLo.setAlpha(0.0f);
				mWinLo.setPosition(Constants.CAMERA_WIDTH * 0.55f, Constants.CAMERA_HEIGHT * 0.35f);
				mWinLo.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(3.1f),				
						new AlphaModifier(0.8f, 0.0f, 1.0f, EaseStrongOut.getInstance()),
						new AlphaModifier(0.8f, 1.0f, 0.0f, EaseStrongIn.getInstance())
						));
				break;
			case 0:
				mPushLo.setAlpha(0.0f);
				mPushLo.setPosition(Constants.CAMERA_WIDTH * 0.55f, Constants.CAMERA_HEIGHT * 0.35f);
				mPushLo.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(3.1f),							
						new AlphaModifier(0.8f, 0.0f, 1.0f, EaseStrongOut.getInstance()),
						new AlphaModifier(0.8f, 1.0f, 0.0f, EaseStrongIn.getInstance())
						));
				break;
				
			case 1: 
				mLoseLo.setAlpha(0.0f);
				mLoseLo.setPosition(Constants.CAMERA_WIDTH * 0.55f, Constants.CAMERA_HEIGHT * 0.35f);
				mLoseLo.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(3.1f),	
						new AlphaModifier(0.8f, 0.0f, 1.0f, EaseStrongOut.getInstance()),
						new AlphaModifier(0.8f, 1.0f, 0.0f, EaseStrongIn.getInstance())
						));
				break;
			}
			
			
			// Both hands win
			if (highHand == -1 && lowHand == -1) {
				// The value pay returns is added to the bankroll here; the losing branch only
				// calls mBet.lose.
				mBankroll += mBet.pay();
				
				// Fancy effect across both  
				mWinAll.setAlpha(0.0f);
				mWinAll.setPosition(Constants.CAMERA_WIDTH * 0.25f, Constants.CAMERA_HEIGHT * 0.3f);
				// The combined banner starts at 4.8 s and its fade-out ends at 6.4 s, when the
				// listener sets STATE_DONE.
				mWinAll.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(4.8f),
						new AlphaModifier(0.8f, 0.0f, 1.0f, EaseStrongOut.getInstance()),						
						new AlphaModifier(0.8f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {	
								PlayScene.Instance.setState(Constants.STATE_DONE);									
							}
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,
									IEntity pItem) {						
							}
						}, EaseStrongIn.getInstance())
						));
				
			} else if (highHand >= 0 && lowHand >= 0) {

				mBet.lose();
								
				mLoseAll.setAlpha(0.0f);
				mLoseAll.setPosition(Constants.CAMERA_WIDTH * 0.25f, Constants.CAMERA_HEIGHT * 0.3f);
				mLoseAll.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(4.8f),
						new AlphaModifier(0.8f, 0.0f, 1.0f, EaseStrongOut.getInstance()),						
						new AlphaModifier(0.8f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {	
								mState = Constants.STATE_DONE;									
							}
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,
									IEntity pItem) {						
							}
						}, EaseStrongIn.getInstance())
						));
				
			} else {

				mPushAll.setAlpha(0.0f);
				mPushAll.setPosition(Constants.CAMERA_WIDTH * 0.25f, Constants.CAMERA_HEIGHT * 0.3f);
				mPushAll.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(4.8f),
						new AlphaModifier(0.8f, 0.0f, 1.0f, EaseStrongOut.getInstance()),						
						new AlphaModifier(0.8f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {	
								mState = Constants.STATE_DONE;									
							}
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,
									IEntity pItem) {						
							}
						}, EaseStrongIn.getInstance())
						));
			}
						
			// The bonus is settled in every branch from the evaluation of all seven player cards.
			// The bankroll text is refreshed once here, so it shows both the bet payout and the
			// bonus.
			mBankroll += mBonus.payBonus(Logic.evaluateHand(mPlayerHand));
			mBankrollText.setText("$" + mBankroll);
					
			return true;
		}
	}
	
	
	/**
	 * Sets each card's sort key before the hands are sorted. Every low card gets 1. A high card
	 * gets 2 when removing it from a copy of its hand lowers Logic.evaluateHand, and 1 otherwise;
	 * for example, in a hand holding a pair of kings, a king gets 2 if taking it out drops the
	 * evaluation. Then all four hands are sorted and the player's cards slide to their final
	 * places.
	 */
	private void properSortHands() {
		
		ArrayList<Card> cards;
		for (Card card : mPlayerHandLo.getCards()) {
			card.setSort(1);
		}
		for (Card card : mDealerHandLo.getCards()) {
			card.setSort(1);
		}
		
		cards = mPlayerHandHi.getCards();
		int handEval = Logic.evaluateHand(mPlayerHandHi);
		Hand playerCopy = new Hand (mPlayerHandHi);
		for (Card card : cards) {
			// The card is removed and then re-added on the copy, so each test sees the other four
			// cards and the copy is back to five cards for the next one.
			playerCopy.removeCard(card);
			if (Logic.evaluateHand(playerCopy) < handEval) {
				card.setSort(2);				
			} else {
				card.setSort(1);
			}
			playerCopy.addCard(card);
		}
		
		cards = mDealerHandHi.getCards();
		handEval = Logic.evaluateHand(mDealerHandHi);
		Hand dealerCopy = new Hand (mDealerHandHi);
		for (Card card : cards) {
			dealerCopy.removeCard(card);
			if (Logic.evaluateHand(dealerCopy) < handEval) {
				card.setSort(2);				
			} else {
				card.setSort(1);
			}
			dealerCopy.addCard(card);
		}
		
		// sortHand orders each hand by these keys; the loops below then place cards from last to
		// first.
		mPlayerHandLo.sortHand();
		mPlayerHandHi.sortHand();
		mDealerHandLo.sortHand();
		mDealerHandHi.sortHand();
		
		int numOfCards = 0;
		for (int i=mPlayerHandLo.size()-1; i>=0; i--) {
			Card card = mPlayerHandLo.getCard(i);
			card.clearEntityModifiers();

			// Low cards are laid right to left in 8% steps from 73% of the width: the last card at
			// 0.73W, the other at 0.65W. Z-index i puts later cards above earlier ones once
			// sortChildren runs.
			float position = Constants.CAMERA_WIDTH * 0.73f - Constants.CAMERA_WIDTH * 0.08f*numOfCards;
			numOfCards++;
			card.registerEntityModifier(new MoveModifier(0.5f, card.getX(), position, card.getY(), card.getY(), EaseBackOut.getInstance()));
			card.setZIndex(i);
		}
		
		numOfCards = 0;
		for (int i=mPlayerHandHi.size()-1; i>=0; i--) {
			Card card = mPlayerHandHi.getCard(i);
			card.clearEntityModifiers();
			
			// With mLowCount at 2, the last high card is placed at 0.135 + 4 × 0.08 = 0.455W and
			// the rest step down to 0.375, 0.295, 0.215 and 0.135W.
			float position = Constants.CAMERA_WIDTH * (0.135f + (6-mLowCount)*0.08f) - Constants.CAMERA_WIDTH * 0.08f*numOfCards;
			numOfCards++;
			card.registerEntityModifier(new MoveModifier(0.5f, card.getX(), position, card.getY() , card.getY(), EaseBackOut.getInstance()));
			card.setZIndex(i);
		}		
	}
	
	
	/**
	 * Deals seven distinct cards to each side from the 53-card deck. A draw is rejected and
	 * retried by stepping i back when the two picks are equal or either card is already in either
	 * side's hand, so all 14 dealt cards differ. Every dealt card starts flagged high: the
	 * player's go into both mPlayerHand and mPlayerHandHi, the dealer's into mDealerHandHi only.
	 */
	private void dealCards() {
		
		resetCards();
		
		int player;
		int dealer;
		
		int[] playerHand;
		int[] dealerHand;
		playerHand = new int[] {8, 11, 19, 24, 4, 43, 52};
		dealerHand = new int[] {1, 2, 3, 5, 6, 7, 9};
		
		// Fixed hands are for debugging
		for (int i=0; i<7; i++) {
			if (Constants.FIXED_HANDS) {
				player = playerHand[i];
				dealer = dealerHand[i];

			} else { 
				// Math.random() lies in [0, 1), so multiplying by 53 and truncating yields 0 to
				// 52, covering every deck index including the joker at 52.
				player = (int) (Math.random()*53);
				dealer = (int) (Math.random()*53);
			}
			
			if (player == dealer || 
					mPlayerHand.containsCard(mCards.get(player)) ||
					mDealerHandHi.containsCard(mCards.get(dealer)) ||
					mPlayerHand.containsCard(mCards.get(dealer)) ||
					mDealerHandHi.containsCard(mCards.get(player))) {
				i--;
				continue;
			}
							
			mCards.get(player).setIsHigh(true);
			mCards.get(dealer).setIsHigh(true);
			
			mPlayerHand.addCard(mCards.get(player));
			mPlayerHandHi.addCard(mCards.get(player));
			mDealerHandHi.addCard(mCards.get(dealer));	
		}
		
		// Builds both hands' card descriptions for the debug log.
		StringBuffer sb = new StringBuffer();
		for (Card card : mPlayerHand.getCards()) {
			sb.append(card.getMeta()+ " ");
		}
		String debugPlayer = sb.toString();
		
		sb = new StringBuffer();
		for (Card card : mDealerHandHi.getCards()) {
			sb.append(card.getMeta()+ " ");
		}
		String debugDealer = sb.toString();
		
		Log.d("MRE", "Player: " + debugPlayer + "   Dealer: " + debugDealer);
		
		// The player's cards, the dealer's cards and the card backs are dealt together, and the
		// scene is then re-sorted by z-index.
		mPlayerHand.deal(0, false, true);
		mDealerHandHi.deal(7, true, false);
		mCardBacks.deal(7, true, true);
		
		sortChildren();
	}

	
	/**
	 * Toggles a tapped card between the player's high and low hands, only in STATE_DEALT. A high
	 * card moves down only while fewer than two low cards exist, so the low hand never exceeds
	 * two; a low card always returns to the high hand. For example, with two low cards, tapping a
	 * third high card does nothing until a low card is tapped back.
	 */
	public void moveCard(Card pCard) {
		if (mState == Constants.STATE_DEALT) {
			if (pCard.isHigh()) {
				if (mLowCount < 2) {	
					pCard.setIsHigh(false);
					mLowCount++;
					
					mPlayerHandHi.removeCard(pCard);
					mPlayerHandLo.addCard(pCard);
					
					arrangePlayerCards();
				}
			} else {
				pCard.setIsHigh(true);
				mLowCount--;

				mPlayerHandHi.addCard(pCard);
				mPlayerHandLo.removeCard(pCard);
				
				arrangePlayerCards();
			} 
		}	
	}
	
	
	/**
	 * Lays out all seven player cards in one pass, from last to first. High cards fill leftward
	 * from 0.135 + (6 - mLowCount) × 0.08 of the width; with mLowCount 0 the last card sits at
	 * 0.615W and the seventh lands at 0.135W. Low cards fill leftward from 0.73W. Earlier moves
	 * are cleared so a quick second tap restarts the slide from the card's current spot.
	 */
	private void arrangePlayerCards() {
		int numOfHigh = 0;
		int numOfLow = 0;
		for (int i=mPlayerHand.size()-1; i>=0; i--) {
			Card card = mPlayerHand.getCard(i);
			card.clearEntityModifiers();
			float position;
			if (card.isHigh()) {
				position =  Constants.CAMERA_WIDTH * (0.135f + (6-mLowCount)*0.08f) - Constants.CAMERA_WIDTH * 0.08f*numOfHigh;
				numOfHigh++;
			} else {
				position = Constants.CAMERA_WIDTH * 0.73f - Constants.CAMERA_WIDTH * 0.08f*numOfLow;
				numOfLow++;
			}
			
			card.registerEntityModifier(new MoveModifier(0.5f, card.getX(), position, card.getY(), card.getY(), EaseBackOut.getInstance()));
			card.setZIndex(i);
		}
		
		// Two low cards complete the split, so the hand names fade in and Done drops into view at
		// 18% of the height. Going back to one low card fades the names out and parks Done again.
		if (mLowCount == 2) {
			
			displayHandText();
			
			mDone.clearEntityModifiers();
			mDone.setPosition(mDone.getX(), Constants.CAMERA_HEIGHT * 0.18f);	
		} else if (mLowCount == 1) {
			clearHandText();
			mDone.clearEntityModifiers();
			mDone.setPosition(mDone.getX(), -1000);
		}
		
	}
	
	
	/**
	 * Marks all seven player cards high, lets Logic.doTheHouseWay set each card's flag, and
	 * rebuilds the high and low hands from those flags. mLowCount is set to 2 without counting, so
	 * arrangePlayerCards treats the split as complete and shows Done.
	 */
	private void doPlayerHouseWay() {
		if (mState == Constants.STATE_DEALT) {
			mPlayerHand.setAllHigh();
			
			Logic.doTheHouseWay(mPlayerHand);
			mLowCount = 2;
			mPlayerHandHi.resetHand();
			mPlayerHandLo.resetHand();

			for (Card card : mPlayerHand.getCards()) {
				if (card.isHigh()) {
					mPlayerHandHi.addCard(card);
				} else {
					mPlayerHandLo.addCard(card);
				}
			}
			
			arrangePlayerCards();
		}
	}
	
	
	/**
	 * Sets the dealer's split with the same house-way routine. High cards are laid rightward from
	 * 0.135W and low cards from 0.65W in 8% steps, then the low cards move into mDealerHandLo.
	 */
	private void arrangeDealerCards() {
		Logic.doTheHouseWay(mDealerHandHi);
	
		int numOfHigh = 0;
		int numOfLow = 0;
		for (int i=0; i<mDealerHandHi.size(); i++) {
			Card card = mDealerHandHi.getCard(i);
			card.clearEntityModifiers();
			float position;
			if (card.isHigh()) {
				position =  Constants.CAMERA_WIDTH * 0.135f + Constants.CAMERA_WIDTH * 0.08f*numOfHigh;
				numOfHigh++;
			} else {
				position = Constants.CAMERA_WIDTH * 0.65f + Constants.CAMERA_WIDTH * 0.08f*numOfLow;
				numOfLow++;
			}
			
			card.registerEntityModifier(new MoveModifier(0.5f, card.getX(), position, card.getY(), card.getY(), EaseBackOut.getInstance()));
			card.setZIndex(i);
		}
		
		// Low cards are collected first and moved afterwards, so the dealer's hand is not changed
		// while its card list is being iterated.
		ArrayList<Card> toMove = new ArrayList<Card>();
		for (Card card : mDealerHandHi.getCards()) {
			if (!card.isHigh()) {
				toMove.add(card);
			}
		}
		
		for (Card card : toMove) {
			mDealerHandHi.removeCard(card);
			mDealerHandLo.addCard(card);
		}		
		
		// Dealer hand names are set only after the move, because they evaluate both halves.
		displayDealerHandText();
	}
	
	
	/**
	 * Fades the player's two hand names out over 1 s, but only if they are showing; the high
	 * text's alpha decides for both.
	 */
	private void clearHandText() {
		
		if (mHighText.getAlpha() > 0) {
			mHighText.registerEntityModifier(new AlphaModifier(1f, 1.0f, 0.0f, EaseStrongIn.getInstance()));
			mLowText.registerEntityModifier(new AlphaModifier(1f, 1.0f, 0.0f, EaseStrongIn.getInstance()));
		}
		
	}
	
	
	private void clearDealerHandText() {
		
		if (mDealerHighText.getAlpha() > 0) {
			mDealerHighText.registerEntityModifier(new AlphaModifier(1f, 1.0f, 0.0f, EaseStrongIn.getInstance()));
			mDealerLowText.registerEntityModifier(new AlphaModifier(1f, 1.0f, 0.0f, EaseStrongIn.getInstance()));
		}
		
	}
	
	
	/**
	 * Names come from Constants.HANDS indexed by Logic.evaluateHand, so every value it can return
	 * must be a valid index there.
	 */
	private void displayHandText() {
		mHighText.setText(Constants.HANDS[Logic.evaluateHand(mPlayerHandHi)]);
		mLowText.setText(Constants.HANDS[Logic.evaluateHand(mPlayerHandLo)]);

		mHighText.registerEntityModifier(new AlphaModifier(1f, 0.0f, 1.0f, EaseStrongIn.getInstance()));
		mLowText.registerEntityModifier(new AlphaModifier(1f, 0.0f, 1.0f, EaseStrongIn.getInstance()));
	}
	
	
	private void displayDealerHandText() {
		mDealerHighText.setText(Constants.HANDS[Logic.evaluateHand(mDealerHandHi)]);
		mDealerLowText.setText(Constants.HANDS[Logic.evaluateHand(mDealerHandLo)]);		
		
		mDealerHighText.registerEntityModifier(new AlphaModifier(1f, 0.0f, 1.0f, EaseStrongIn.getInstance()));
		mDealerLowText.registerEntityModifier(new AlphaModifier(1f, 0.0f, 1.0f, EaseStrongIn.getInstance()));
	}

	
	/**
	 * Builds the deck in a fixed order: spades, hearts, clubs and diamonds, each from ace down to
	 * two. Suit s therefore starts at index 13 × s (spades 0, hearts 13, clubs 26, diamonds 39),
	 * and the joker follows at 52 with suit '*' and value 0. Every card starts above the screen at
	 * y = -36% of the height.
	 */
	private void createCards() {
		
		// The last argument matches the card's position in mCards.
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-a-150.png", 256, 512, PaiGow.Instance, 's', Constants.ACE, 0));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-k-150.png", 256, 512, PaiGow.Instance, 's', Constants.KING, 1));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-q-150.png", 256, 512, PaiGow.Instance, 's', Constants.QUEEN, 2));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-j-150.png", 256, 512, PaiGow.Instance, 's', Constants.JACK, 3));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-10-150.png", 256, 512, PaiGow.Instance, 's', Constants.TEN, 4));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-9-150.png", 256, 512, PaiGow.Instance, 's', Constants.NINE, 5));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-8-150.png", 256, 512, PaiGow.Instance, 's', Constants.EIGHT, 6));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-7-150.png", 256, 512, PaiGow.Instance, 's', Constants.SEVEN, 7));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-6-150.png", 256, 512, PaiGow.Instance, 's', Constants.SIX, 8));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-5-150.png", 256, 512, PaiGow.Instance, 's', Constants.FIVE, 9));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-4-150.png", 256, 512, PaiGow.Instance, 's', Constants.FOUR, 10));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-3-150.png", 256, 512, PaiGow.Instance, 's', Constants.THREE, 11));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"spades-2-150.png", 256, 512, PaiGow.Instance, 's', Constants.TWO, 12));
				
				
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-a-150.png", 256, 512, PaiGow.Instance, 'h', Constants.ACE, 13));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-k-150.png", 256, 512, PaiGow.Instance, 'h', Constants.KING, 14));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-q-150.png", 256, 512, PaiGow.Instance, 'h', Constants.QUEEN, 15));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-j-150.png", 256, 512, PaiGow.Instance, 'h', Constants.JACK, 16));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-10-150.png", 256, 512, PaiGow.Instance, 'h', Constants.TEN, 17));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-9-150.png", 256, 512, PaiGow.Instance, 'h', Constants.NINE, 18));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-8-150.png", 256, 512, PaiGow.Instance, 'h', Constants.EIGHT, 19));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-7-150.png", 256, 512, PaiGow.Instance, 'h', Constants.SEVEN, 20));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-6-150.png", 256, 512, PaiGow.Instance, 'h', Constants.SIX, 21));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-5-150.png", 256, 512, PaiGow.Instance, 'h', Constants.FIVE, 22));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-4-150.png", 256, 512, PaiGow.Instance, 'h', Constants.FOUR, 23));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-3-150.png", 256, 512, PaiGow.Instance, 'h', Constants.THREE, 24));	
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"hearts-2-150.png", 256, 512, PaiGow.Instance, 'h', Constants.TWO, 25));
				
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-a-150.png", 256, 512, PaiGow.Instance, 'c', Constants.ACE, 26));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-k-150.png", 256, 512, PaiGow.Instance, 'c', Constants.KING, 27));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-q-150.png", 256, 512, PaiGow.Instance, 'c', Constants.QUEEN, 28));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-j-150.png", 256, 512, PaiGow.Instance, 'c', Constants.JACK, 29));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-10-150.png", 256, 512, PaiGow.Instance, 'c', Constants.TEN, 30));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-9-150.png", 256, 512, PaiGow.Instance, 'c', Constants.NINE, 31));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-8-150.png", 256, 512, PaiGow.Instance, 'c', Constants.EIGHT, 32));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-7-150.png", 256, 512, PaiGow.Instance, 'c', Constants.SEVEN, 33));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-6-150.png", 256, 512, PaiGow.Instance, 'c', Constants.SIX, 34));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-5-150.png", 256, 512, PaiGow.Instance, 'c', Constants.FIVE, 35));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-4-150.png", 256, 512, PaiGow.Instance, 'c', Constants.FOUR, 36));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-3-150.png", 256, 512, PaiGow.Instance, 'c', Constants.THREE, 37));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"clubs-2-150.png", 256, 512, PaiGow.Instance, 'c', Constants.TWO, 38));
				
				
				
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-a-150.png", 256, 512, PaiGow.Instance, 'd', Constants.ACE, 39));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-k-150.png", 256, 512, PaiGow.Instance, 'd', Constants.KING, 40));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-q-150.png", 256, 512, PaiGow.Instance, 'd', Constants.QUEEN, 41));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-j-150.png", 256, 512, PaiGow.Instance, 'd', Constants.JACK, 42));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-10-150.png", 256, 512, PaiGow.Instance, 'd', Constants.TEN, 43));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-9-150.png", 256, 512, PaiGow.Instance, 'd', Constants.NINE, 44));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-8-150.png", 256, 512, PaiGow.Instance, 'd', Constants.EIGHT, 45));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-7-150.png", 256, 512, PaiGow.Instance, 'd', Constants.SEVEN, 46));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-6-150.png", 256, 512, PaiGow.Instance, 'd', Constants.SIX, 47));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-5-150.png", 256, 512, PaiGow.Instance, 'd', Constants.FIVE, 48));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-4-150.png", 256, 512, PaiGow.Instance, 'd', Constants.FOUR, 49));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-3-150.png", 256, 512, PaiGow.Instance, 'd', Constants.THREE, 50));	
		
		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"diamonds-2-150.png", 256, 512, PaiGow.Instance, 'd', Constants.TWO, 51));


		mCards.add(CardFactory.createCard(Constants.CAMERA_WIDTH * 0.33f, -Constants.CAMERA_HEIGHT * 0.36f, 
				Constants.CAMERA_WIDTH * 0.15f, Constants.CAMERA_HEIGHT * 0.35f, 
				"joker-r-150.png", 256, 512, PaiGow.Instance, '*', 0, 52));		
				
		
		// Every card is attached and registered as a touch area; dealCards relies on mCards.get(i)
		// being the card created with index i.
		for (int i=0; i<mCards.size(); i++) {
			attachChild(mCards.get(i));
			registerTouchArea(mCards.get(i));
		}
		
	}
	
	
	public int getSelectedChip() {
		return mChipSelected;
	}
	
	
	public int getBankroll() {
		return mBankroll;
	}
	
	
	/**
	 * Adds pAmount, which may be negative, and refreshes the "$" text.
	 */
	public void changeBankroll(int pAmount) {
		mBankroll += pAmount;
		mBankrollText.setText("$" + mBankroll);
	}
	
	
	/**
	 * Sets the balance outright and refreshes the "$" text.
	 */
	private void setBankroll(int pAmount) {
		mBankroll = pAmount;
		mBankrollText.setText("$" + mBankroll);
	}
	
	
	/**
	 * Restores the last session, with the bankroll defaulting to 1000 and the chip to 1 when
	 * nothing is stored. A saved STATE_COMPARE becomes STATE_DONE, so a round paused during its
	 * result animation comes back ready to deal. A saved STATE_DEALT rebuilds both hands from
	 * mCards, puts all seven player cards in the high hand with mLowCount still 0, hides Deal and
	 * Done, and replays the deal.
	 */
	private void loadSettings() {
	
		SharedPreferences settings = PaiGow.Instance.getPreferences(Activity.MODE_PRIVATE);
		
		setBankroll(settings.getInt("bankroll", 1000));
		mChipSelected = settings.getInt("chipselected", 1);
		setChipAlpha();

		mState = settings.getInt("state", Constants.STATE_DONE);
		if (mState == Constants.STATE_COMPARE) {
			mState = Constants.STATE_DONE;
		}
		
		mBet.loadSettings(settings);
		mBonus.loadSettings(settings);
		
		// Bet and bonus are restored before the hands, and the hands need mCards filled, which is
		// why this runs at the end of populateScene.
		if (mState == Constants.STATE_DEALT) {
			mDealerHandHi.loadSettings("dealer", settings, mCards);
			mPlayerHand.loadSettings("player", settings, mCards);
		
			for (Card card : mPlayerHand.getCards()) {
				mPlayerHandHi.addCard(card);
			}
			
			mDone.clearEntityModifiers();		
			mDone.setPosition(mDone.getX(), -1000);
			
			mDeal.clearEntityModifiers();		
			mDeal.setPosition(mDeal.getX(), -1000);
			
			mPlayerHand.deal(0, false, true);
			mDealerHandHi.deal(7, true, false);
			mCardBacks.deal(7, true, true);
			
			sortChildren();
		}
		
	}
	
	
	/**
	 * Writes the bankroll, chip, state, bet, bonus and both hands under their keys, then commits
	 * synchronously so the values are stored before onPause returns. Hands are written in every
	 * state, but loadSettings reads them back only for STATE_DEALT.
	 */
	private void saveSettings() {
		SharedPreferences.Editor editor = PaiGow.Instance.getPreferences(Activity.MODE_PRIVATE).edit();

		editor.putInt("bankroll", mBankroll);
		editor.putInt("chipselected", mChipSelected);
		editor.putInt("state", mState);
		
		mBet.saveSettings(editor);
		mBonus.saveSettings(editor);
		
		mDealerHandHi.saveSettings("dealer", editor);
		mPlayerHand.saveSettings("player", editor);
		
		editor.commit();		
	}
	
	
	/**
	 * Saving on pause lets a restarted process resume mid-round through loadSettings.
	 */
	@Override
	public void onPause() {
		saveSettings();
	}
	
	
	/**
	 * Nothing is restored on resume; saved values are read only in populateScene.
	 */
	@Override
	public void onResume() {		
	}

}
