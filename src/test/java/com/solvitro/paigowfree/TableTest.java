/*
 * Drives the table's betting and dealing controls by touch. It checks chip selection, stake caps,
 * drag-back, deal rules, toasts, the sliding bonus table, how often the interstitial appears, and
 * the menu-key reset.
 */
package com.solvitro.paigowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.solvitro.paigowfree.objects.Card;
import com.solvitro.paigowfree.objects.Hand;
import com.solvitro.paigowfree.objects.areas.Area;
import com.solvitro.paigowfree.scenes.PlayScene;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class TableTest extends GameTestBase {

	private static String bankrollText() throws Exception {
		return ((Text) table("mBankrollText")).getText().toString();
	}

	@Test
	public void touchedChipIsSelectedAndBetsUseIt() throws Exception {
		final PlayScene scene = startTable();
		// Selecting a chip dims every other chip to 0.6 alpha.
		tap((Sprite) table("mChip25"));
		assertEquals(25, scene.getSelectedChip());
		for (final String chip : new String[] {"mChip1", "mChip5", "mChip100", "mChip500"}) {
			assertEquals(chip, 0.6f, ((Sprite) table(chip)).getAlpha(), 0);
		}
		assertEquals(1f, ((Sprite) table("mChip25")).getAlpha(), 0);

		tap((Area) table("mBet"));
		assertEquals(25, ((Area) table("mBet")).getChipAmount());
		// The starting bankroll of 1000 less the 25 stake.
		assertEquals("$975", bankrollText());
	}

	@Test
	public void tapsAddChipsCappedAtTheBankrollAndDragsTakeThemBack() throws Exception {
		// 30 in the bankroll with the 25 chip selected tests the cap.
		prefs().edit().putInt("bankroll", 30).putInt("chipselected", 25).commit();
		startTable();
		final Area bet = table("mBet");
		tap(bet);
		// The second tap is capped at the 5 left, so the stake is 30 and the bankroll is 0.
		tap(bet);
		assertEquals(30, bet.getChipAmount());
		assertEquals("$0", bankrollText());
		assertEquals("30", ((Text) field(bet, Area.class, "mText")).getText().toString());
		// 25 + 5: two chips in the stack.
		assertEquals(2, ((ArrayList<?>) field(bet, Area.class, "mChips")).size());

		// Dragging down 3% of the camera height from inside the bet takes back the top chip (25),
		// leaving 5.
		touch(MotionEvent.ACTION_DOWN, bet.getX() + 10, bet.getY() + 10);
		touch(MotionEvent.ACTION_MOVE, bet.getX() + 10, bet.getY() + 10 + Constants.CAMERA_HEIGHT * 0.03f);
		assertEquals(5, bet.getChipAmount());
		assertEquals("$25", bankrollText());

		final Area bonus = table("mBonus");
		// The bonus tap takes the whole selected 25 from the 25 returned.
		tap(bonus);
		assertEquals(25, bonus.getChipAmount());
		assertEquals("$0", bankrollText());
	}

	@Test
	public void dealDealsSevenCardsEachAndRefusesBets() throws Exception {
		final PlayScene scene = startTable();
		final Area bet = table("mBet");
		// With no chip chosen, the stake is 1, as the later asserts show.
		tap(bet);
		final Sprite deal = table("mDeal");
		tap(deal);
		assertEquals(Constants.STATE_DEALT, scene.getState());
		// Deal slides above the screen once the round is dealt.
		assertTrue(deal.getY() < 0);
		advance(2);

		final Hand player = table("mPlayerHand");
		final Hand dealer = table("mDealerHandHi");
		assertEquals(7, player.size());
		assertEquals(7, dealer.size());
		for (final Card card : player.getCards()) {
			assertEquals(1f, card.getAlpha(), 0);
			// The player's cards lie face up at 64% of the height. The dealer's cards sit at 0.5%
			// and stay transparent.
			assertEquals(Constants.CAMERA_HEIGHT * .64f, card.getY(), 0.01f);
			assertTrue(dealer.getCards().indexOf(card) < 0);
		}
		for (final Card card : dealer.getCards()) {
			assertEquals(0f, card.getAlpha(), 0);
			assertEquals(Constants.CAMERA_HEIGHT * .005f, card.getY(), 0.01f);
		}

		// Once dealt, the bet area refuses chips: the stake stays 1 and the bankroll 999.
		tap(bet);
		assertEquals(1, bet.getChipAmount());
		assertEquals("$999", bankrollText());
	}

	@Test
	public void dealWithoutBetAsksForOne() throws Exception {
		startTable();
		tap((Sprite) table("mDeal"));
		assertEquals("Tap the bet area to place your bet.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dealWithoutMoneyAsksForNewGame() throws Exception {
		prefs().edit().putInt("bankroll", 0).commit();
		startTable();
		tap((Sprite) table("mDeal"));
		assertEquals("Press menu button for new game.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialOnFirstDealAndEveryTenthAfter() throws Exception {
		startTable();
		for (int deals = 1; deals <= 11; deals++) {
			// A lost round clears the bet, so chips are placed again only when the area is empty.
			if (((Area) table("mBet")).getChipAmount() == 0) {
				tap((Area) table("mBet"));
			}
			ShadowLog.clear();
			tap((Sprite) table("mDeal"));
			// The ad helper writes one log line per request. Only the 1st and 11th deals should
			// make one.
			assertEquals("deal " + deals, deals == 1 || deals == 11 ? 1 : 0, ShadowLog.getLogsForTag("Interstitial").size());
			advance(2);
			houseWayAndDone();
			// This lets the compare end so the table is ready for the next deal.
			advance(6.5);
		}
	}

	@Test
	public void bonusTableSlidesOpenAndBack() throws Exception {
		startTable();
		final Sprite bonusTable = table("mBonusTable");
		// A tap near the top right slides the bonus table out to 40% of the width. A tap in the
		// middle slides it back to 90%.
		tap(Constants.CAMERA_WIDTH * .95f, Constants.CAMERA_HEIGHT * .1f);
		advance(1.5);
		assertEquals(Constants.CAMERA_WIDTH * .4f, bonusTable.getX(), 0.01f);
		tap(Constants.CAMERA_WIDTH * .5f, Constants.CAMERA_HEIGHT * .5f);
		advance(1.5);
		assertEquals(Constants.CAMERA_WIDTH * .9f, bonusTable.getX(), 0.01f);
	}

	@Test
	public void menuKeyStartsANewGame() throws Exception {
		// A dealt round with money at stake shows that the reset clears everything.
		saveDealtRound(700, 200, 100, new int[] {0, 1, 2, 3, 4, 5, 6}, new int[] {13, 14, 15, 16, 17, 18, 19});
		final PlayScene scene = startTable();
		// onKeyDown queues newGame on the update thread, so a short advance is needed before
		// checking the result.
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		advance(0.1);
		assertEquals("$1000", bankrollText());
		assertEquals(0, ((Area) table("mBet")).getChipAmount());
		assertEquals(0, ((Area) table("mBonus")).getChipAmount());
		assertEquals(Constants.STATE_DONE, scene.getState());
		assertEquals(0, ((Hand) table("mPlayerHand")).size());
		assertEquals(0, ((Hand) table("mDealerHandHi")).size());
	}
}
