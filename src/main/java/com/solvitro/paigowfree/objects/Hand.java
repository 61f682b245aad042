/*
 * A hand of card sprites: a list kept sorted by Card.compareTo after every add, plus a count of
 * cards for each rank. The count queries read that array to find pairs, triplets, quads and
 * singletons, highest rank first. deal and registerMoveModifier animate the cards on screen, and
 * saveSettings and loadSettings store the hand as meta numbers.
 */
package com.solvitro.paigowfree.objects;

import android.content.SharedPreferences;

import com.solvitro.paigowfree.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

public class Hand {
	private ArrayList<Card> mCards;
	/**
	 * 14 slots, indexed by rank minus one, so 2 uses slot 1 and the ace slot 13; slot 0 counts
	 * jokers, and a joker is also counted at its own rank slot.
	 */
	private int[] mCounts;
	private boolean mHasJoker;
	
	public Hand(){
		this.mCards = new ArrayList<Card>();
		this.mCounts = new int[14];
		this.mHasJoker = false;
	}

	/**
	 * Builds a new list holding the same Card objects, with counts rebuilt through addCard.
	 */
	public Hand(final Hand hand){
		this();
		for (final Card card : hand.getCards())
			this.addCard(card);
	}

	public int[] getCounts(){
		return this.mCounts;
	}
	
	public void addCard(final Card card){
		this.mCards.add(card);
		this.mCounts[card.getHardValue() - 1]++;
		if (card.isJoker()){
			this.mCounts[Constants.JOKER]++;
			this.mHasJoker = true;
		}
		// Re-sorting on every add keeps the list in each card's group and rank order.
		this.sortHand();
	}
	
	/**
	 * The card should be in the hand, since the counts are decremented regardless; the list is not
	 * re-sorted.
	 */
	public void removeCard(final Card card){
		this.mCards.remove(card);
		this.mCounts[card.getHardValue() - 1]--;
		if (card.isJoker()){
			this.mCounts[Constants.JOKER]--;
			this.mHasJoker = false;
		}
	}
	
	/**
	 * Matches are collected first and removed afterwards, because removing from mCards inside its
	 * own for-each loop would throw ConcurrentModificationException.
	 */
	public void removeCardNum(final int num){
		ArrayList<Card> rm = new ArrayList<Card>();
		for (Card card : this.mCards){
			if (card.getHardValue() == num)
				rm.add(card);
		}
		
		for ( Card card : rm)
			this.removeCard(card);
	}

	/**
	 * Removes only the first match in the current list order.
	 */
	public void removeOneCardNum(final int num){
		ArrayList<Card> rm = new ArrayList<Card>();
		for (Card card : this.mCards){
			if (card.getHardValue() == num){
				rm.add(card);
				break;
			}
		}
		
		for ( Card card : rm)
			this.removeCard(card);
	}

	public void sortHand(){
		Collections.sort(this.mCards);
	}
	
	public void resetHand(){
		this.mCards.clear();
		Arrays.fill(this.mCounts, 0);
		this.mHasJoker = false;
	}
	
	public void resetCards(final boolean resetHand){
		for( Card card : this.mCards){
			card.reset();
		}
		if (resetHand){
			this.resetHand();
		}
	}
	
	public int size(){
		return this.mCards.size();
	}

	public boolean containsCard(final Card card){
		return this.mCards.contains(card);
	}
	
	public boolean containsCard(final int value){
		// JOKER reads the joker slot; any other value is a rank from 2 to 14.
		return this.mCounts[value != Constants.JOKER ? value - 1 : Constants.JOKER] > 0;
	}
	
	/**
	 * Takes a rank from 2 to 14 only; unlike numberOf, it has no joker branch.
	 */
	public int getNumCards(final int value){
		return this.mCounts[value - 1];
	}
	
	public int numberOf(final int value){
		return this.mCounts[value != Constants.JOKER ? value - 1 : Constants.JOKER];
	}
	
	/**
	 * Each card drops from the start point to y = 2.4 (dealer) or 307.2 (player), waits 0.35 s,
	 * then slides to x = 97.2 + 57.6 * i, so the seventh card lands at 442.8; it spins 180 to 360
	 * meanwhile, and rising z-index draws later cards on top.
	 */
	public void deal(final int cardDelay, final boolean isDealer, final boolean visible){
		int i = 0;
		final float dTime = .35f;
		for (final Card card : this.mCards){
			card.clearEntityModifiers();
			if (visible){
				card.setAlpha(1f);
			} else {
				card.setAlpha(0f);
			}
			
			float moveY;
			if (isDealer){
				moveY = Constants.CAMERA_HEIGHT * .005f;
			} else {
				moveY = Constants.CAMERA_HEIGHT * .64f;
			}
			
			card.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(dTime, Constants.CAMERA_WIDTH * .33f, Constants.CAMERA_WIDTH * .33f, -Constants.CAMERA_HEIGHT * .36f, moveY),
					new DelayModifier(dTime), new MoveModifier(dTime, Constants.CAMERA_WIDTH * .33f, Constants.CAMERA_WIDTH * .135f + Constants.CAMERA_WIDTH * .08f * i, moveY, moveY, EaseBackOut.getInstance())));
			card.registerEntityModifier(new RotationModifier(dTime, 180, 360));
			card.setZIndex(i++);
		}
	}
	
	public Card getCard(final int position){
		return this.mCards.get(position);
	}

	public void setCardLow(final Card card){
		card.setIsHigh(false);
	}
	
	public ArrayList<Card> getCards(){
		return this.mCards;
	}
	
	public boolean hasJoker(){
		return this.mHasJoker;
	}
	
	/**
	 * The joker slot is included.
	 */
	public int getLargestCount(){
		int max_val = 0;
		for (int i = 0; i < this.mCounts.length; i++)
			if (this.mCounts[i] > max_val)
				max_val = this.mCounts[i];
		
		return max_val;
	}
	
	/**
	 * True if any slot holds exactly 2 and any holds exactly 3.
	 */
	public boolean hasFullHouse(){
		boolean two = false;
		boolean three = false;
		for (int i = 0; i < this.mCounts.length; i++){
			if (this.mCounts[i] == 2){
				two = true;
			} else if (this.mCounts[i] == 3){
				three = true;
			}
		}
	
		return two && three;
	}
	
	public int getPairNum(){
		int num = 0;
		for (int i = 0; i < this.mCounts.length; i++){
			if (this.mCounts[i] == 2){
				num++;
			}
		}
	
		return num;
	}
	
	/**
	 * Scans from the ace slot down, so ranks come out highest first: pairs of kings and fives give
	 * {13, 5, 0}, with unused entries left at 0.
	 */
	public int[] getPairs(){
		int[] values = new int[3];
		for (int i = 0, idx = 0; i < this.mCounts.length; i++){
			if (this.mCounts[this.mCounts.length - 1 - i] == 2){
				values[idx++] = this.mCounts.length - i;
			}
		}
		
		return values;
	}
	
	public int getTripletNum(){
		int num = 0;
		for (int i = 0; i < this.mCounts.length; i++){
			if (this.mCounts[i] == 3){
				num++;
			}
		}
	
		return num;
	}
	
	/**
	 * Seven cards hold at most two triplets, so two entries suffice.
	 */
	public int[] getTriplets(){
		int[] values = new int[2];
		for (int i = 0, idx = 0; i < this.mCounts.length; i++){
			if (this.mCounts[this.mCounts.length - 1 - i] == 3){
				values[idx++] = this.mCounts.length - i;
			}
		}
		
		return values;
	}
	
	/**
	 * Returns the highest rank with four or more cards, or -1 if there is none.
	 */
	public int getFourValue(){
		for (int i = 0; i < this.mCounts.length; i++){
			if (this.mCounts[this.mCounts.length - 1 - i] >= 4){
				return this.mCounts.length - i;
			}
		}
		
		return -1;
	}
	
	public int[] getSingletons(){
		int[] values = new int[7];
		// The loop stops before slot 0, so jokers are never reported as singletons.
		for (int i = 0, idx = 0; i < this.mCounts.length - 1; i++){
			if (this.mCounts[this.mCounts.length - 1 - i] == 1){
				values[idx++] = this.mCounts.length - i;
			}
		}
		
		return values;
	}
	
	public int getNumLow(){
		int count = 0;
		for (Card card : this.mCards){
			if (!card.isHigh())
				count++;
		}
		
		return count;
	}
	
	public void setAllHigh(){
		for (Card card : this.mCards)
			card.setIsHigh(true);
	}
	
	/**
	 * After a delay of time seconds, each card rises and falls back over 1 s per leg: the dealer's
	 * go 2.4 to 62.4 and back, the player's 307.2 to 244.8 and back.
	 */
	public void registerMoveModifier(final float time, final boolean dealer){
		float origY;
		float finalY;
		if (dealer){
			origY = Constants.CAMERA_HEIGHT * .005f;
			finalY = Constants.CAMERA_HEIGHT * .13f;
		} else {
			origY = Constants.CAMERA_HEIGHT * .64f;
			finalY = Constants.CAMERA_HEIGHT * .51f;
		}
		
		for (Card card : this.mCards){
			card.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(time), new MoveYModifier(1, origY, finalY, EaseBackOut.getInstance()), 
					new MoveYModifier(1, finalY, origY, EaseBackOut.getInstance())));
		}
	}
	
	/**
	 * Sorts by rank alone, highest first, ignoring sort groups and joker values; Collections.sort
	 * is stable, so equal ranks keep their current order.
	 */
	public void sortHiLow(){
		Collections.sort(this.mCards, new Comparator<Card>(){
			@Override
			public int compare(final Card object1, final Card object2) {
				return object1.getHardValue() > object2.getHardValue() ? -1 : object1.getHardValue() == object2.getHardValue() ? 0 : 1;
			}
			
		});
	}
	
	public void saveSettings(final String tag, final SharedPreferences.Editor editor){
		for(int i = 0; i < this.mCards.size(); i++){
			// Keys are tag + "metacard" + position, each holding that card's meta number.
			editor.putInt(tag + "metacard" + i, this.mCards.get(i).getMeta());
		}
	}
	
	/**
	 * Reads up to seven slots, skipping those that return the default -1; each meta number indexes
	 * cards, so that list must be ordered by meta.
	 */
	public void loadSettings(final String tag, final SharedPreferences settings, final ArrayList<Card> cards){
		for(int i = 0; i < 7; i++){
			final int metacard = settings.getInt(tag + "metacard" + i, -1);
			if (metacard > -1)
				this.addCard(cards.get(metacard));
		}
	}
}
