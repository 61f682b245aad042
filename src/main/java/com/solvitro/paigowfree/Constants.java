/*
 * Shared numeric codes for hand ranks and card ranks, screen size, play states and an ad
 * frequency, read as static fields by classes such as Card and Hand.
 */
package com.solvitro.paigowfree;

public class Constants {
	
	public static final int JOKER = 0;
	/**
	 * Hand ranks run from 0 to 10 in rising strength and index HANDS, so HANDS[FLUSH] is "Flush";
	 * HIGH_CARD shares 0 with JOKER, which Hand uses as a count slot instead.
	 */
	public static final int HIGH_CARD = 0;
	public static final int PAIR = 1;
	public static final int TWO_PAIR = 2;
	public static final int THREE_OF_A_KIND = 3;
	public static final int STRAIGHT = 4;
	public static final int FLUSH = 5;
	public static final int FULL_HOUSE = 6;
	public static final int FOUR_OF_A_KIND = 7;
	public static final int STRAIGHT_FLUSH = 8;
	public static final int ROYAL_FLUSH = 9;
	public static final int FIVE_ACES = 10;

	public static final String SCRIPT_AD = "http://www.cardgames.example/appscripts/getAdRegistry.php";
	
	public static final String[] HANDS = {"High Card", "Pair", "Two Pair", "Three of a Kind", "Straight", "Flush", "Full House", "Four of a Kind", "Straight Flush", "Royal Flush", "Five Aces"};
	
	/**
	 * Card ranks match their face numbers, with face cards at 11 to 13 and the ace high at 14, so
	 * rank minus one indexes Hand's 14-slot count array.
	 */
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
	public static final int FIVE = 5;
	public static final int SIX = 6;
	public static final int SEVEN = 7;
	public static final int EIGHT = 8;
	public static final int NINE = 9;
	public static final int TEN = 10;
	public static final int JACK = 11;
	public static final int QUEEN = 12;
	public static final int KING = 13;
	public static final int ACE = 14;
	
	public static boolean FIXED_HANDS = false;
	
	/**
	 * These are not final, so they can be reassigned at run time; Card and Hand derive every card
	 * position from them.
	 */
	public static int CAMERA_WIDTH = 720;
	public static int CAMERA_HEIGHT = 480;

	public static int STATE_DONE = 0;
	public static int STATE_DEALT = 1;
	public static int STATE_COMPARE = 2;

	public static int AD_FREQUENCY = 10;
}
