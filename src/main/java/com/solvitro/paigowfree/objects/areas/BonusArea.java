package com.solvitro.paigowfree.objects.areas;

import com.solvitro.paigowfree.scenes.PlayScene;

public class BonusArea extends Area {
	public BonusArea(float pX, float pY, float pWidth, float pHeight, String pTag, PlayScene pScene) {
		super(pX, pY, pWidth, pHeight, pTag, pScene);
	}
	
	/**
	 * Multiplier by hand value, from 3 to 10. Any other value loses the stake and returns 0. For
	 * example, a value of 7 on a stake of 5 pays 125.
	 */
	public int payBonus(int pHandVal) {
		int mult = 0;
		switch(pHandVal) {
		case 3:
			mult = 3;
			break;
		case 4:
			mult = 2;
			break;
		case 5:
			mult = 4;
			break;
		case 6:
			mult = 5;
			break;
		case 7:
			mult = 25;
			break;
		case 8:
			mult = 50;
			break;
		case 9:
			mult = 150;
			break;
		case 10:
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
