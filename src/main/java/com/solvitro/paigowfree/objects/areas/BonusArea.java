package com.solvitro.paigowfree.objects.areas;

import com.solvitro.paigowfree.Constants;
import com.solvitro.paigowfree.scenes.PlayScene;

public class BonusArea extends Area {
	public BonusArea(float pX, float pY, float pWidth, float pHeight, String pTag, PlayScene pScene) {
		super(pX, pY, pWidth, pHeight, pTag, pScene);
	}
	
	/**
	 * Multiplier by hand rank, from three of a kind to five aces. Any other rank loses the stake
	 * and returns 0. For example, four of a kind on a stake of 5 pays 125.
	 */
	public int payBonus(int pHandVal) {
		int mult = 0;
		switch(pHandVal) {
		case Constants.THREE_OF_A_KIND:
			mult = 3;
			break;
		case Constants.STRAIGHT:
			mult = 2;
			break;
		case Constants.FLUSH:
			mult = 4;
			break;
		case Constants.FULL_HOUSE:
			mult = 5;
			break;
		case Constants.FOUR_OF_A_KIND:
			mult = 25;
			break;
		case Constants.STRAIGHT_FLUSH:
			mult = 50;
			break;
		case Constants.ROYAL_FLUSH:
			mult = 150;
			break;
		case Constants.FIVE_ACES:
			mult = 400;
			break;
		default:
			this.lose();
			break;
		}
		int retVal = mult * mChipAmount;
		if(retVal > 0) {
			this.makeWinningChips(retVal, this);
		}
		return retVal;
	}
}
