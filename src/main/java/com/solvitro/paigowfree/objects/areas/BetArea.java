/*
 * A betting spot that pays 95% of its stake, rounded down, and animates the payout when it comes
 * to at least one chip.
 */
package com.solvitro.paigowfree.objects.areas;

import com.solvitro.paigowfree.scenes.PlayScene;

public class BetArea extends Area {
	public BetArea(float pX, float pY, float pWidth, float pHeight, String pTag, PlayScene pScene) {
		super(pX, pY, pWidth, pHeight, pTag, pScene);
	}

	public int pay() {
		int retVal = (int) (mChipAmount * 0.95f);
		if(retVal > 0) {
			this.makeWinningChips(retVal, this);
		}
		return retVal;
	}
}
