/*
 * Checks the card rules the table depends on: hand ranking, comparison, the house way, Hand's
 * value counts and save/load, and the bet and bonus areas. Each test starts the table first, so it
 * works on the same Card objects PlayScene created, named by short strings.
 */
package com.solvitro.paigowfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.solvitro.paigowfree.objects.Card;
import com.solvitro.paigowfree.objects.Hand;
import com.solvitro.paigowfree.objects.areas.BetArea;
import com.solvitro.paigowfree.objects.areas.BonusArea;
import com.solvitro.paigowfree.utilties.Logic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the table rests on, on cards made as PlayScene makes them.
 */
public class RulesTest extends GameTestBase {
	/**
	 * The table's deck; index 52 holds the joker.
	 */
	private ArrayList<Card> mDeck;

	@Before
	public void startTheTable() throws Exception {
		// Starting the table builds PlayScene.Instance and its deck, so every helper below draws
		// on real cards.
		startTable();
		this.mDeck = table("mCards");
	}

	/** A hand from cards such as "As" (ace of spades), "Td" (ten of diamonds) and "*" (the joker). */
	private Hand hand(final String pCards) {
		final Hand hand = new Hand();
		for (final String name : pCards.split(" ")) {
			hand.addCard(this.card(name));
		}
		return hand;
	}

	/**
	 * The rank character's index plus 2 gives the value, so '2' is 2, 'T' is 10 and 'A' is 14.
	 */
	private Card card(final String pName) {
		if (pName.equals("*")) {
			return this.mDeck.get(52);
		}
		final int value = "23456789TJQKA".indexOf(pName.charAt(0)) + 2;
		return this.mDeck.get(card(pName.charAt(1), value));
	}

	private void assertRank(final int pRank, final String pCards) {
		assertEquals(pCards, pRank, Logic.evaluateHand(this.hand(pCards)));
	}

	/**
	 * Both orders are checked, so compareHands must be antisymmetric. A result of -1 means the
	 * first hand is better, and 0 means a tie.
	 */
	private void assertCompare(final int pResult, final String pHand1, final String pHand2) {
		assertEquals(pHand1 + " vs " + pHand2, pResult, Logic.compareHands(this.hand(pHand1), this.hand(pHand2)));
		assertEquals(pHand2 + " vs " + pHand1, -pResult, Logic.compareHands(this.hand(pHand2), this.hand(pHand1)));
	}

	/** The house way sets exactly the given cards low. */
	private void assertHouseWay(final String pSeven, final String pLow) {
		// The house way marks cards in place through isHigh. The loop below reads those flags back
		// from the same deck objects.
		Logic.doTheHouseWay(this.hand(pSeven));
		final HashSet<String> low = new HashSet<String>();
		for (final String name : pSeven.split(" ")) {
			if (!this.card(name).isHigh()) {
				low.add(name);
			}
		}
		assertEquals(pSeven, new HashSet<String>(Arrays.asList(pLow.split(" "))), low);
	}

	@Test
	public void evaluateHandRanksEachHand() {
		assertRank(Constants.HIGH_CARD, "As Kd 9c 7h 3s");
		assertRank(Constants.PAIR, "As Ad 9c 7h 3s");
		assertRank(Constants.TWO_PAIR, "9s 9d 4c 4h Ks");
		assertRank(Constants.THREE_OF_A_KIND, "7s 7d 7c Kh 2s");
		assertRank(Constants.STRAIGHT, "5s 6d 7c 8h 9s");
		// The ace also plays low, making the wheel a straight.
		assertRank(Constants.STRAIGHT, "As 2d 3c 4h 5s");
		assertRank(Constants.FLUSH, "2h 5h 9h Jh Kh");
		assertRank(Constants.FULL_HOUSE, "8s 8d 8c 3h 3s");
		assertRank(Constants.FOUR_OF_A_KIND, "Qs Qd Qc Qh 2s");
		assertRank(Constants.STRAIGHT_FLUSH, "5s 6s 7s 8s 9s");
		assertRank(Constants.ROYAL_FLUSH, "Ts Js Qs Ks As");
		assertRank(Constants.FIVE_ACES, "As Ad Ac Ah *");

		// Two-card hands rank only as a pair or high card.
		assertRank(Constants.PAIR, "As Ad");
		assertRank(Constants.HIGH_CARD, "As Kd");
		assertRank(Constants.PAIR, "* Ah");
		// Beside a king, the joker makes no pair, since it counts only as an ace outside straights
		// and flushes.
		assertRank(Constants.HIGH_CARD, "* Kh");
	}

	@Test
	public void jokerIsAnAceOrFillsAStraightOrFlush() {
		assertRank(Constants.PAIR, "* Ad 9c 7h 3s");
		// With a pair of kings, the joker adds an ace, not a third king.
		assertRank(Constants.PAIR, "* Kd Kc 7h 3s");
		assertRank(Constants.THREE_OF_A_KIND, "* Ad Ac 7h 3s");
		assertRank(Constants.STRAIGHT, "5s 6d * 8h 9s");
		assertRank(Constants.FLUSH, "2h 5h 9h Jh *");
		assertRank(Constants.STRAIGHT_FLUSH, "5s 6s * 8s 9s");
		assertRank(Constants.ROYAL_FLUSH, "Ts Js Qs Ks *");
	}

	@Test
	public void compareHandsByRankThenByCards() {
		assertCompare(-1, "As Ad 9c 7h 3s", "Ah Kd Qc 7c 3d");
		assertCompare(-1, "2h 5h 9h Jh Kh", "5s 6d 7c 8h 9s");
		assertCompare(-1, "Ah Kc 9d 7s 3h", "Ad Ks 9h 7c 2d");
		assertCompare(-1, "Ks Kd 5c 4h 2s", "Qs Qd Ac Jh 9s");
		// Two pair is compared by the higher pair, then the lower: kings and fives beat kings and
		// fours despite the ace kicker.
		assertCompare(-1, "Ks Kd 5c 5h 2s", "Kh Kc 4c 4h As");
		// With equal pairs, the kickers decide: 9 beats 8.
		assertCompare(-1, "Ks Kd 9c 4h 2s", "Kh Kc 8c 4d 3s");
		// Hands holding three of a kind are compared by the triplet, whatever the other cards.
		assertCompare(-1, "8s 8d 8c 2h 3s", "7s 7d 7c Ah Ks");
		assertCompare(-1, "8s 8d 8c 2h 2s", "7s 7d 7c Ah Ac");
		assertCompare(-1, "9s 9d 9c 9h 2s", "8s 8d 8c 8h As");
		assertCompare(-1, "As Ad", "Ks Kd");
		assertCompare(-1, "Ks Kd", "Ac Qd");
		assertCompare(-1, "Ac Qd", "Ah Jd");
		assertCompare(0, "As Kd 9c 7h 3s", "Ah Kc 9d 7s 3h");
		assertCompare(0, "As Kd", "Ah Kc");
	}

	@Test
	public void houseWaySetsTheTwoLowCards() {
		// With no pair, the ace stays high and the second and third highest cards go low.
		assertHouseWay("As Kd 9c 7h 5s 3d 2c", "Kd 9c");
		assertHouseWay("8s 8d Ac Kh 9s 5d 2c", "Ac Kh");
		assertHouseWay("Ks Kd 9c 9h 7s 5d 2c", "9c 9h");
		assertHouseWay("6s 6d 4c 4h As 9d 2c", "As 9d");
		// With three pairs, the highest pair goes low.
		assertHouseWay("Ks Kd 9c 9h 5s 5d 2c", "Ks Kd");
		assertHouseWay("7s 7d 7c Kh 9s 4d 2c", "Kh 9s");
		assertHouseWay("As Ad Ac Kh 9s 4d 2c", "As Kh");
		assertHouseWay("4s 5d 6c 7h 8s Kd 2c", "Kd 2c");
		// In a six-card straight flush, its top card goes low with the odd card, leaving a
		// five-card straight flush high.
		assertHouseWay("4h 5h 6h 7h 8h 9h 2c", "9h 2c");
		assertHouseWay("5h 6h 7h 8h 9h Kc 2d", "Kc 2d");
		assertHouseWay("2h 5h 9h Jh Kh Ad 3c", "Ad 3c");
		// A full house splits: the pair goes low.
		assertHouseWay("8s 8d 8c 3h 3s Ad Kc", "3h 3s");
		assertHouseWay("4s 4d 4c 4h Ad Kc 9s", "Ad Kc");
		// Five aces split into a pair of aces low and three aces plus the joker high.
		assertHouseWay("As Ad Ac Ah * Ks 9d", "As Ah");
	}

	@Test
	public void handCountsValuesWithAndWithoutTheJoker() {
		final Hand hand = this.hand("As Ad Ks Kd Kc 9h 2c");
		// getPairs, getTriplets and getSingletons return fixed-length arrays, zero-padded, highest
		// value first.
		assertArrayEquals(new int[] {14, 0, 0}, hand.getPairs());
		assertArrayEquals(new int[] {13, 0}, hand.getTriplets());
		assertArrayEquals(new int[] {9, 2, 0, 0, 0, 0, 0}, hand.getSingletons());
		assertEquals(1, hand.getPairNum());
		assertEquals(1, hand.getTripletNum());
		assertTrue(hand.hasFullHouse());
		// With no four of a kind, getFourValue gives -1.
		assertEquals(-1, hand.getFourValue());
		assertEquals(9, this.hand("9s 9d 9c 9h 2s").getFourValue());

		final Hand joker = this.hand("* As Kd");
		assertTrue(joker.hasJoker());
		// numberOf(ACE) counts the joker as an ace, giving 2 here. getPairs shows the joker and
		// the ace as a pair of aces.
		assertEquals(1, joker.numberOf(Constants.JOKER));
		assertEquals(2, joker.numberOf(Constants.ACE));
		assertArrayEquals(new int[] {14, 0, 0}, joker.getPairs());
		assertArrayEquals(new int[] {13, 0, 0, 0, 0, 0, 0}, joker.getSingletons());
		// Removing the joker updates hasJoker and the ace count.
		joker.removeCard(this.card("*"));
		assertFalse(joker.hasJoker());
		assertEquals(1, joker.numberOf(Constants.ACE));
	}

	@Test
	public void savedHandLoadsTheSameCards() {
		final Hand hand = this.hand("* As Kd 9c 7h 3s 2d");
		final SharedPreferences.Editor editor = prefs().edit();
		// Cards are written under the "test" prefix and read back against the same deck, so the
		// loaded list must match card for card in order.
		hand.saveSettings("test", editor);
		editor.commit();
		final Hand loaded = new Hand();
		loaded.loadSettings("test", prefs(), this.mDeck);
		assertEquals(hand.getCards(), loaded.getCards());
	}

	@Test
	public void areasTakeAndPayBets() throws Exception {
		final BetArea bet = table("mBet");
		bet.makeBet(30);
		// removeBet gives back at most what the area holds: 30 when 100 is asked, then 0 once the
		// area is empty.
		assertEquals(30, bet.removeBet(100));
		assertEquals(0, bet.getChipAmount());
		assertEquals(0, bet.removeBet(5));
		bet.makeBet(10);
		// pay returns 95% rounded down and leaves the stake on the area: 10 pays 9, and 1 pays 0.
		assertEquals(9, bet.pay());
		assertEquals(10, bet.getChipAmount());
		bet.lose();
		assertEquals(0, bet.getChipAmount());
		bet.makeBet(1);
		assertEquals(0, bet.pay());

		final BonusArea bonus = table("mBonus");
		// The array is indexed by rank constant, so its entries line up with THREE_OF_A_KIND
		// through FIVE_ACES.
		final int[] multipliers = {0, 0, 0, 3, 2, 4, 5, 25, 50, 150, 400};
		for (int value = Constants.THREE_OF_A_KIND; value <= Constants.FIVE_ACES; value++) {
			// Each rank starts from an empty bonus, so bets do not build up.
			bonus.reset();
			bonus.makeBet(5);
			assertEquals(Constants.HANDS[value], 5 * multipliers[value], bonus.payBonus(value));
		}
		// A rank below three of a kind pays nothing, and the bonus chips are cleared.
		assertEquals(0, bonus.payBonus(Constants.TWO_PAIR));
		assertEquals(0, bonus.getChipAmount());
	}
}
