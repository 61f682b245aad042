/*
 * A playing-card sprite that carries its suit, rank, a fixed meta number, a sort group and the
 * rank a joker stands for. Touches in the lower half of the screen hand the card to the play
 * scene, and reset returns it to the deal start point with default state. compareTo orders cards
 * by meta when the group is 0, and otherwise by group and then by rank, highest first, which is
 * what Hand.sortHand relies on.
 */
package com.solvitro.paigowfree.objects;

import android.opengl.GLES20;
import android.view.MotionEvent;

import com.solvitro.paigowfree.Constants;
import com.solvitro.paigowfree.PaiGow;
import com.solvitro.paigowfree.scenes.PlayScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class Card extends Sprite implements Comparable<Card>{
	private char mSuit;
	/**
	 * mMeta is the card's fixed index, which Hand.loadSettings uses to fetch it from a card list;
	 * mSort 0 means order by meta; mJokerValue is the rank a joker compares as, ace by default.
	 */
	private int mValue, mMeta, mSort, mJokerValue;
	/**
	 * Hand.getNumLow counts the cards where this is false.
	 */
	private boolean mIsHigh = true;
	
	public Card(final float pX, final float pY, final float pWidth, final float pHeight, final TextureRegion pTextureRegion, final char suit, final int value, final int meta) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, PaiGow.Instance.getVertexBufferObjectManager());
		
		this.mSuit = suit;
		this.mValue = value;
		this.mMeta = meta;
		this.mSort = 0;
		this.mJokerValue = Constants.ACE;
		// Standard alpha blending lets the alpha that Hand.deal sets hide or show the card.
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Only a press-down in the lower half reacts: with height 480 the touch must have y above
		// 240; true is returned either way, so the touch is consumed.
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN && pSceneTouchEvent.getY() > Constants.CAMERA_HEIGHT / 2f) {
			PlayScene.Instance.moveCard(this);
		}
		return true;
	}

	public void reset(){
		clearEntityModifiers();
		// Off-screen start point above the top edge, (237.6, -172.8) at 720x480, the same point
		// Hand.deal moves cards from.
		setPosition(Constants.CAMERA_WIDTH * .33f, - Constants.CAMERA_HEIGHT * .36f);
		setRotation(0);
		setIsHigh(true);
		mSort = 0;
		mJokerValue = Constants.ACE;
	}
	
	public void setIsHigh(final boolean isHigh){
		this.mIsHigh = isHigh;
	}
	
	public boolean isHigh(){
		return this.mIsHigh;
	}
	
	public char getSuit(){
		return this.mSuit;
	}
	
	public int getValue(){
		return this.mValue;
	}
	
	public int getHardValue(){
		// A stored value of 0 counts as an ace, so such a card is grouped and compared with aces.
		return this.mValue == 0 ? Constants.ACE : this.mValue;
	}

	public boolean isJoker(){
		// A '*' suit marks the joker.
		return this.mSuit == '*';
	}

	public void setSort(final int sortType){
		this.mSort = sortType;
	}
	
	public int getSort(){
		return this.mSort;
	}
	
	public int getMeta(){
		return this.mMeta;
	}
	
	private int getJokerValue(){
		return this.mJokerValue;
	}
	
	public void setJokerValue(final int value){
		this.mJokerValue = value;
	}
	
	@Override 
	public int compareTo(final Card another){
		return this.mSort == 0 ? this.mMeta - another.getMeta() :
			this.mSort == another.getSort() ? this.isJoker() ? another.getHardValue() - this.mJokerValue :
				another.isJoker() ? another.getJokerValue() - this.getHardValue() :
					another.getHardValue() - this.getHardValue() :
						another.getSort() - this.mSort;
	}
}
