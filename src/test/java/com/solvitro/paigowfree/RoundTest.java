/*
 * Plays whole rounds on the table by touch and engine time. Some tests deal a fresh round; others
 * first seed a dealt round in preferences with saveDealtRound, so the next startTable restores
 * known hands for both sides. The checks cover moving cards between the hands, the house way,
 * refusing a foul set, payouts for win, loss and push, and saving and restoring a round across a
 * pause.
 */
package com.solvitro.paigowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvitro.paigowfree.objects.Card;
import com.solvitro.paigowfree.objects.Hand;
import com.solvitro.paigowfree.objects.areas.Area;
import com.solvitro.paigowfree.scenes.PlayScene;
import com.solvitro.paigowfree.utilties.Logic;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RoundTest extends GameTestBase {
	/** Two pair, aces and kings: the house way puts the kings low. */
	private static final int[] ACES_KINGS = {card('s', 14), card('h', 14), card('c', 13), card('d', 13), card('s', 9), card('h', 5), card('c', 2)};
	/** No pair: the house way puts the nine and eight low. */
	private static final int[] JACK_HIGH = {card('s', 2), card('h', 3), card('c', 4), card('d', 7), card('s', 8), card('d', 9), card('c', 11)};

	/**
	 * Reads the current string of one of the table's Text fields.
	 */
	private static String text(final String pName) throws Exception {
		return ((Text) table(pName)).getText().toString();
	}

	/** Taps a card where no card dealt after it overlaps it. */
	private void tapCard(final Card pCard) {
		// After the tap, 0.6 s of engine time passes so the table settles before the next tap or
		// assertion.
		tap(pCard.getX() + Constants.CAMERA_WIDTH * .075f, pCard.getY() + Constants.CAMERA_HEIGHT * .1f);
		advance(0.6);
	}

	/**
	 * Returns the Card object the table holds at a deck index. This lets card(...) indices name
	 * the same instances that the hands contain.
	 */
	private static Card deck(final int pIndex) throws Exception {
		return ((ArrayList<Card>) table("mCards")).get(pIndex);
	}

	/**
	 * Bets with whatever chip is selected at start, then deals and splits the player's seven cards
	 * by tapping them.
	 */
	@Test
	public void touchedCardsMoveBetweenTheHands() throws Exception {
		final PlayScene scene = startTable();
		tap((Area) table("mBet"));
		tap((Sprite) table("mDeal"));
		advance(2);
		final Hand player = table("mPlayerHand");
		final Hand high = table("mPlayerHandHi");
		final Hand low = table("mPlayerHandLo");
		final Sprite done = table("mDone");

		// The third tap finds the low hand already holding two cards. The asserts on cards 0 and 2
		// show that card 2 stays high.
		tapCard(player.getCard(0));
		tapCard(player.getCard(1));
		tapCard(player.getCard(2));
		assertEquals(5, high.size());
		assertEquals(2, low.size());
		assertFalse(player.getCard(0).isHigh());
		assertTrue(player.getCard(2).isHigh());
		// With exactly two low cards, the Done button slides down to 18% of the camera height.
		assertEquals(Constants.CAMERA_HEIGHT * .18f, done.getY(), 0.01f);
		// One more second lets the labels catch up: the high label names the rank Logic gives the
		// five-card hand, and the low label is fully opaque.
		advance(1);
		assertEquals(Constants.HANDS[Logic.evaluateHand(high)], text("mHighText"));
		assertEquals(1f, ((Text) table("mLowText")).getAlpha(), 0);

		// Tapping a low card sends it back high. With one low card left, Done moves above the
		// screen (y < 0) and the round stays dealt.
		tapCard(player.getCard(1));
		assertEquals(1, low.size());
		assertTrue(done.getY() < 0);
		assertEquals(Constants.STATE_DEALT, scene.getState());
	}

	@Test
	public void houseWaySplitsThePlayersHand() throws Exception {
		// 900 is left in the bankroll with 100 already on the bet; the dealer holds JACK_HIGH.
		saveDealtRound(900, 100, 0, ACES_KINGS, JACK_HIGH);
		startTable();
		tap((Sprite) table("mHouse"));
		advance(0.6);
		final Hand low = table("mPlayerHandLo");
		assertEquals(2, low.size());
		assertTrue(low.containsCard(deck(card('c', 13))));
		assertTrue(low.containsCard(deck(card('d', 13))));
		assertEquals(Constants.CAMERA_HEIGHT * .18f, ((Sprite) table("mDone")).getY(), 0.01f);
	}

	/**
	 * The foul check runs only when Done is pressed, not while cards are moved.
	 */
	@Test
	public void twoCardHandBetterThanFiveIsRefused() throws Exception {
		saveDealtRound(900, 100, 0, ACES_KINGS, JACK_HIGH);
		final PlayScene scene = startTable();
		advance(1.5);
		// Putting both aces low leaves only the kings paired in the five-card hand, so the low
		// hand outranks it.
		tapCard(deck(card('h', 14)));
		tapCard(deck(card('s', 14)));
		tap((Sprite) table("mDone"));
		assertEquals("5 card hand must be better than 2 card hand.", ShadowToast.getTextOfLatestToast());
		assertEquals(Constants.STATE_DEALT, scene.getState());
		// Done stays on screen so the player can set the hand again.
		assertEquals(Constants.CAMERA_HEIGHT * .18f, ((Sprite) table("mDone")).getY(), 0.01f);
	}

	@Test
	public void bothHandsWinPays95PercentAndBonusLoses() throws Exception {
		// 890 + 100 bet + 10 bonus is 1000 in all. The player wins both hands, so the bet pays 95%
		// of 100 = 95 and the 100 stays on the area, giving 890 + 95 = 985. Two pair earns no
		// bonus, so the 10 bonus is lost.
		saveDealtRound(890, 100, 10, ACES_KINGS, JACK_HIGH);
		final PlayScene scene = startTable();
		houseWayAndDone();
		assertEquals(Constants.STATE_COMPARE, scene.getState());
		assertEquals("$985", text("mBankrollText"));
		assertEquals(100, ((Area) table("mBet")).getChipAmount());
		assertEquals(0, ((Area) table("mBonus")).getChipAmount());
		assertEquals(Constants.HANDS[Constants.HIGH_CARD], text("mDealerHighText"));
		assertEquals(Constants.HANDS[Constants.HIGH_CARD], text("mDealerLowText"));
		// At the compare, the dealer's cards are turned fully opaque.
		for (final Card card : ((Hand) table("mDealerHandHi")).getCards()) {
			assertEquals(1f, card.getAlpha(), 0);
		}
	}

	@Test
	public void neitherHandWinsLosesTheBet() throws Exception {
		// Same hands as above, swapped. The player loses both, so the bankroll stays 890 and the
		// bet area empties.
		saveDealtRound(890, 100, 10, JACK_HIGH, ACES_KINGS);
		startTable();
		houseWayAndDone();
		assertEquals("$890", text("mBankrollText"));
		assertEquals(0, ((Area) table("mBet")).getChipAmount());
	}

	@Test
	public void oneHandWinningIsAPushAndTheNextRoundDeals() throws Exception {
		// Three sevens against a pair of nines high and a pair of fives low.
		saveDealtRound(890, 100, 10,
				new int[] {card('s', 7), card('h', 7), card('c', 7), card('d', 14), card('d', 13), card('s', 4), card('h', 2)},
				new int[] {card('s', 5), card('h', 5), card('c', 9), card('d', 9), card('s', 11), card('c', 3), card('h', 6)});
		final PlayScene scene = startTable();
		houseWayAndDone();
		// Three of a kind pays the bonus 3 to 1.
		assertEquals("$920", text("mBankrollText"));
		// A push leaves both the 100 bet and the 10 bonus on their areas.
		assertEquals(100, ((Area) table("mBet")).getChipAmount());
		assertEquals(10, ((Area) table("mBonus")).getChipAmount());

		// The compare lasts between 6.3 s and 6.5 s of engine time before the state becomes DONE.
		advance(6.3);
		assertEquals(Constants.STATE_COMPARE, scene.getState());
		advance(0.2);
		assertEquals(Constants.STATE_DONE, scene.getState());
		// The bet still stands, so Deal deals at once without a new tap on the bet area.
		tap((Sprite) table("mDeal"));
		assertEquals(Constants.STATE_DEALT, scene.getState());
		assertEquals(7, ((Hand) table("mPlayerHand")).size());
	}

	@Test
	public void pauseSavesTheRoundAndTheNextStartRestoresIt() throws Exception {
		startTable();
		tap((Sprite) table("mChip5"));
		tap((Area) table("mBet"));
		tap((Sprite) table("mDeal"));
		// The cards are copied out so the check below reads the hand as it was before the activity
		// went down.
		final ArrayList<Card> dealt = new ArrayList<Card>(((Hand) table("mPlayerHand")).getCards());
		// PaiGow.onPause calls the table's onPause, which saves the round into preferences.
		mController.pause().stop().destroy();

		// A new activity starts from those preferences; the state, chip, bankroll, bet and every
		// card's meta must match, in order.
		final PlayScene scene = startTable();
		assertEquals(Constants.STATE_DEALT, scene.getState());
		assertEquals(5, scene.getSelectedChip());
		assertEquals(995, scene.getBankroll());
		assertEquals(5, ((Area) table("mBet")).getChipAmount());
		final Hand player = table("mPlayerHand");
		assertEquals(7, player.size());
		assertEquals(7, ((Hand) table("mDealerHandHi")).size());
		for (int i = 0; i < 7; i++) {
			assertEquals(dealt.get(i).getMeta(), player.getCard(i).getMeta());
		}
	}
}
