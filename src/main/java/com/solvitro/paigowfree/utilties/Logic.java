package com.solvitro.paigowfree.utilties;

import android.util.Log;

import com.solvitro.paigowfree.Constants;
import com.solvitro.paigowfree.objects.Card;
import com.solvitro.paigowfree.objects.Hand;

import java.util.Arrays;

public class Logic
{
	
	/**ranks a hand
	 * @return the rank of the hand, from 0 (nothing) up to 10 (five aces)
	 */
	
	public static int evaluateHand(Hand hand)
	{
		
		int retVal = Constants.HIGH_CARD;
		
		// Hands of two or fewer cards are only ever ranked as a pair or nothing.
		if(hand.size() > 2)
		{
			// checkXOfAKind uses "at least", so the checks must run from the largest count down.
			// Otherwise a set of four would also pass as three of a kind.
			if(checkXOfAKind(5, hand))
			{
				retVal = Constants.FIVE_ACES;
			}
			else if(checkStraightFlush(hand))
			{
				//decide what kind of royal flush to return
				int[] suitTracker = new int[4];
				// Set to any suit that holds at least four cards. Four suited cards plus a joker
				// are enough for a straight flush.
				char suitUsed = ' ';
				for(Card card: hand.getCards())
				{
					
					switch(card.getSuit())
					{
						case('s'): suitTracker[0]++;
								   if(suitTracker[0] > 3)
								   {
									   suitUsed = 's';
								   }
								   break;
						case('h'): suitTracker[1]++;
								   if(suitTracker[1] > 3)
								   {
									   suitUsed = 'h';
								   }
								   break;
						case('c'): suitTracker[2]++;
								   if(suitTracker[2] > 3)
								   {
									   suitUsed = 'c';
								   }
								   break;
						case('d'): suitTracker[3]++;
								   if(suitTracker[3] > 3)
								   {
									   suitUsed = 'd';
								   }
								   break;
					}
					
				}
				//now see if the royal flush is actually present
				
				int[] suitCheck = new int[5];
				int cardsPresent = 0;
				
				for(Card card: hand.getCards())
				{
					if(card.getSuit() == suitUsed)
					{
						switch(card.getHardValue())
						{
							case Constants.TEN: suitCheck[0]++;
							break;
							case Constants.JACK: suitCheck[1]++;
							break;
							case Constants.QUEEN: suitCheck[2]++;
							break;
							case Constants.KING: suitCheck[3]++;
							break;
							case Constants.ACE: suitCheck[4]++;
							break;
						}
						
						// suitCheck equal to 1 counts only the first card of each rank from 10 to
						// ace. Duplicates in the suit do not raise cardsPresent.
						if((Constants.TEN == card.getHardValue() 
								|| Constants.JACK == card.getHardValue() 
								|| Constants.QUEEN == card.getHardValue()
								|| Constants.KING == card.getHardValue() 
								|| Constants.ACE == card.getHardValue()
								)&& suitCheck[card.getHardValue() - Constants.TEN] == 1)
						{
							cardsPresent++;
						}
					}
					else if(card.isJoker())
					{
						cardsPresent++;
					}
				}
				
				// Five distinct royal ranks, jokers included, make the straight flush a royal one.
				if(cardsPresent > 4)
				{
					retVal = Constants.ROYAL_FLUSH;
				}
				else
				{
					retVal = Constants.STRAIGHT_FLUSH;
				}
			}
			else if(checkXOfAKind(4, hand))
			{
				retVal = Constants.FOUR_OF_A_KIND;
			}
			else if(checkFullHouse(hand))
			{
				retVal = Constants.FULL_HOUSE;
			}
			else if(checkFlush(hand))
			{
				retVal = Constants.FLUSH;
			}
			else if(checkStraight(hand, 'a'))
			{
				retVal = Constants.STRAIGHT;
			}
			else if(checkXOfAKind(3, hand))
			{
				retVal = Constants.THREE_OF_A_KIND;
			}
			else if(checkTwoPair(hand))
			{
				retVal = Constants.TWO_PAIR;
			}
			else if(checkXOfAKind(2, hand))
			{
				retVal = Constants.PAIR;
			}
			else
			{
				retVal = Constants.HIGH_CARD;
			}
		}
		else 
		{
			if(checkXOfAKind(2, hand))
			{
				retVal = Constants.PAIR;
			}
			else
			{
				retVal = Constants.HIGH_CARD;
			}
		}
		
		return retVal;
		
	}
	
	
	/**
	 * follows the house way for any dealt hand
	 * @param HandWithSeven hand with seven cards dealt
	 * 
	 * @return nothing, but sets the priority of the cards in the hand
	 */
	
	
	public static void doTheHouseWay(Hand HandWithSeven)
	{
		//clear hand from before
		HandWithSeven.setAllHigh();
		
		//5 aces
		if(!houseWayFiveAces(HandWithSeven))
		{
			//straight flush
			if(!houseWayStraightFlush(HandWithSeven))
			{
				//four of a kind
				if(!houseWayFourOfAKind(HandWithSeven))
				{
					//full house
					if(!houseWayFullHouse(HandWithSeven))
					{
						//flush
						if(!houseWayFlush(HandWithSeven))
						{
							//straight
							if(!houseWayStraight(HandWithSeven))
							{
								//three of a kind
								if(!houseWayThreeOfAKind(HandWithSeven))
								{
									//three pair
									if(!houseWayThreePair(HandWithSeven))
									{
										//two pair
										if(!houseWayTwoPair(HandWithSeven))
										{
											//one pair
											if(!houseWayOnePair(HandWithSeven))
											{
												//no pair
												houseWayNoPair(HandWithSeven);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	private static boolean houseWayFiveAces(Hand HandWithSeven)
	{
		boolean hasAces = false;
		Log.d("DEBUG", "5 aces check");
		if(HandWithSeven.getNumCards(Constants.ACE) >= 5)
		{
			Log.d("DEBUG", "5 aces YES");
			hasAces = true;
			
			
			// By default two aces go low. With exactly five aces and two kings, the aces stay high
			// and every card except the aces and value-0 cards goes low.
			boolean splitsAceKing = true;
			//get the other case if we do a non-split
			if(HandWithSeven.getNumCards(Constants.ACE) == 5
					&& HandWithSeven.getNumCards(Constants.KING) == 2)
			{
				splitsAceKing = false;
			}
			
			int numAces = 0;
			
			
				for(int i = 0; i < HandWithSeven.size(); i++)
				{
					//if the hand uses the standard pai gow split for high/low
					if(splitsAceKing && 
							HandWithSeven.getCard(i).getValue() 
								== Constants.ACE 
								&& numAces < 2
								)
					{
						HandWithSeven.getCard(i).setIsHigh(false);
						numAces++;
					}
					//if we play with aces and kings running together
					else if(!splitsAceKing)
					{
						// This branch is not capped at two low cards. It lowers every card whose
						// value is neither an ace nor 0.
						if(HandWithSeven.getCard(i).getValue()
								!= Constants.ACE
								&& HandWithSeven.getCard(i).getValue() 
									!= 0)
						{
							HandWithSeven.getCard(i).setIsHigh(false);
						}
					}
				}
		}
		return hasAces;
	}
	
	/**set up the 5 card high based on house way
	 * 
	 * @param HandWithSeven set of cards dealt
	 * @return true if we dealt a straight flush
	 */
	
	private static boolean houseWayStraightFlush(Hand HandWithSeven)
	{
		boolean hasStraightFlush = false;
		Log.d("DEBUG", "straight flush check");
		//check if we have straight flush
		if(checkStraightFlush(HandWithSeven))
		{
			Log.d("DEBUG", "straight flush YES");
			hasStraightFlush = true;
			
			//breaks up aces/tens first
			if(!checkTwoPair(HandWithSeven) || 
					(HandWithSeven.getPairs()[0] != Constants.ACE && 
						(HandWithSeven.getPairs()[0] < Constants.TEN
							|| HandWithSeven.getPairs()[1] < Constants.TEN)
						) && !HandWithSeven.containsCard(Constants.ACE))
			{
				
				//get a copy of the hand for temporary use
				Hand Hand7 = new Hand(HandWithSeven);
				
				//first check if removing a set will keep a high straight/flush
				if(Hand7.getPairNum() > 0)
				{
					// A pair is removed from a copy to test whether the high hand still holds a
					// flush or straight without it. Only then is the real hand changed.
					Hand7.removeCardNum(Hand7.getPairs()[0]);
					
					if(checkFlush(Hand7) || checkStraight(Hand7, 'a'))
					{
						//then make one set low
						houseWayMakeLow(HandWithSeven, HandWithSeven.getPairs()[0]);
					
						return hasStraightFlush;
					}
					else
					{
						//check the low pair 
						if(HandWithSeven.getPairNum() > 1)
						{
							Hand7 = new Hand(HandWithSeven);
							Hand7.removeCardNum(Hand7.getPairs()[1]);
							
							if(checkFlush(Hand7) || checkStraight(Hand7, 'a'))
							{
								//then make one set low
								houseWayMakeLow(HandWithSeven, HandWithSeven.getPairs()[1]);
								
								return hasStraightFlush;
							}
						}
					}
				}
				
				//see if an ace and a king, queen or jack can be moved to the low hand
				Hand7 = new Hand(HandWithSeven);
				// Tries moving one ace plus one king, queen or jack low, in that order, as long as
				// the high hand still holds a flush or straight. Each removal stays removed for
				// the next test.
				Hand7.removeOneCardNum(Constants.ACE);
				//check if aces can be removed
				if(HandWithSeven.containsCard(Constants.ACE) && (checkFlush(Hand7) || checkStraight(Hand7, 'a')))
				{
					if(Hand7.containsCard(Constants.KING))
					{
						Hand7.removeOneCardNum(Constants.KING);
						if(checkFlush(Hand7) || checkStraight(Hand7, 'a'))
						{
							houseWayMakeOneLow(HandWithSeven, Constants.ACE);
							houseWayMakeOneLow(HandWithSeven, Constants.KING);
							
							return hasStraightFlush;
						}
					}
					if(Hand7.containsCard(Constants.QUEEN))
					{
						Hand7.removeOneCardNum(Constants.QUEEN);
						if(checkFlush(Hand7) || checkStraight(Hand7, 'a'))
						{
							houseWayMakeOneLow(HandWithSeven, Constants.ACE);
							houseWayMakeOneLow(HandWithSeven, Constants.QUEEN);
							
							return hasStraightFlush;
						}
					}
					if(Hand7.containsCard(Constants.JACK))
					{
						Hand7.removeOneCardNum(Constants.JACK);
						if(checkFlush(Hand7) || checkStraight(Hand7, 'a'))
						{
							houseWayMakeOneLow(HandWithSeven, Constants.ACE);
							houseWayMakeOneLow(HandWithSeven, Constants.JACK);
							
							return hasStraightFlush;
						}
					}
				}
				
				
				
				//now we need to remove one card in order of priority
				//[3d/4d/5c/6c/7s/8h]8c9sTsJdQhKcJh
				
				//get a hand for temporary use
				Hand hand1 = new Hand(HandWithSeven);
				
				//sort cards based on house way
				Hand sortSeven = new Hand(HandWithSeven);
				sortSeven.sortHiLow();
				
				// Cards are tried in sortHiLow order. A card goes low only if the straight flush
				// survives without it, and a failed test puts the one card back, so earlier
				// removals stay removed. The loop stops once two cards are low.
				for(Card testCard: sortSeven.getCards())
				{
					hand1.removeCard(testCard);
					
					if(checkStraightFlush(hand1))
					{
						//set card as low, nothing else changes
						HandWithSeven.setCardLow(testCard);
					}
					else
					{
						//put the card back
						hand1.addCard(testCard);
					}
					
					//if we found two cards, don't check for anything else
					if(HandWithSeven.getNumLow() >= 2)
					{
						break;
					}
				}
			}
			else
			{
				//remove set of tens or two aces, then try again
				houseWayTwoPair(HandWithSeven);
			}
		}
		return hasStraightFlush;
	}
	
	/**set up the 5 card high based on house way
	 * 
	 * @param hand set of 7 cards dealt
	 * @return true if four of a kind was dealt
	 */
	
	private static boolean houseWayFourOfAKind(Hand hand)
	{
		boolean hasFourKind = false;
		Log.d("DEBUG", "4 kind check");
		
		//determine if we dealt four of a kind
		if(checkXOfAKind(4, hand))
		{
			Log.d("DEBUG", "4 kind YES");
			
			hasFourKind = true;
			
			int setFour = hand.getFourValue();
			
			//see if four is two through six
			if(setFour >= Constants.TWO && 
					setFour <= Constants.SIX)
			{
				houseWayKeepFour(hand);
			}
			//see if four is seven through ten
			else if(setFour >= Constants.SEVEN && 
					setFour <= Constants.TEN)
			{
				//check if tens and aces need to be broken
				if(hand.getPairNum() == 1 || 
						(hand.getSingletons()[0] >= Constants.JACK
						&& hand.getSingletons()[1] >= Constants.JACK))
				{
					houseWayKeepFour(hand);
				}
				else
				{
					houseWayMakeLow(hand, setFour);
				}
			}
			//see if four is jacks through kings
			else if(setFour >= Constants.JACK && 
					setFour <= Constants.KING)
			{
				//use the high pair (queens or two aces)
				if(hand.getPairNum() == 1 && 
						hand.getPairs()[0] >= Constants.TEN)
				{
					houseWayMakeLow(hand, hand.getPairs()[0]);
				}
				else//break the set up
				{
					houseWayMakeLow(hand, setFour);
				}
			}
			//otherwise use the pair if it is high enough
			else
			{
				//use a pair of sevens or better if possible
				if(hand.getPairNum() == 1 && 
						hand.getPairs()[0] >= Constants.SEVEN)
				{
					houseWayMakeLow(hand, hand.getPairs()[0]);
				}
				else
				{
					houseWayMakeLow(hand, setFour);
				}
			}
			
		}
		
		return hasFourKind;
		
	}
	
	/**
	 * Puts the pair low if there is one, else the two highest singles. getSingletons is
	 * ordered highest first, so index 0 is the best single.
	 */
	private static void houseWayKeepFour(Hand hand)
	{
		//keep four of a kind, put the pair or the two best singles low
		if(hand.getPairNum() == 1)
		{
			houseWayMakeLow(hand, hand.getPairs()[0]);
		}
		else
		{
			houseWayMakeOneLow(hand, hand.getSingletons()[0]);
			houseWayMakeOneLow(hand, hand.getSingletons()[1]);
		}
	}
	
	/**
	 * Lowers every card of the given value, but never more than two low cards in total, counting
	 * ones lowered earlier. For a set of four, exactly two go low.
	 */
	private static void houseWayMakeLow(Hand hand, int value)
	{
		//find the cards and make them low, stopping once two cards are low
		for(int i = 0; i < hand.size() &&
				hand.getNumLow() < 2; i++)
		{
			if(hand.getCard(i).getHardValue() == value)
			{
				hand.getCard(i).setIsHigh(false);
			}
		}
	}
	
	/**
	 * Lowers at most one card of the value. It does nothing once two cards are already low.
	 */
	private static void houseWayMakeOneLow(Hand hand, int value)
	{
		//find one card and make it low, unless two cards are already low
		for(int i = 0; i < hand.size() &&
				hand.getNumLow() < 2; i++)
		{
			if(hand.getCard(i).getHardValue() == value)
			{
				hand.getCard(i).setIsHigh(false);
				break;
			}
		}
	}
	
	private static boolean houseWayFullHouse(Hand hand)
	{
		boolean hasFullHouse = false;
		Log.d("DEBUG", "full house check");
		//check if we have a full house
		if(checkFullHouse(hand))
		{
			Log.d("DEBUG", "full house YES");
			hasFullHouse = true;
			
			boolean hasTwoPair = checkTwoPair(hand);
			
			//with two pairs, put the first pair low
			if(hasTwoPair)
			{
				houseWayMakeLow(hand, hand.getPairs()[0]);
			}
			//check if ace and king singles with a pair of twos
			else if(hand.getSingletons()[0] == Constants.ACE
					&& hand.getSingletons()[1] == Constants.KING
					&& hand.getPairs()[0] == Constants.TWO)
			{
				//put the ace and king low
				houseWayMakeOneLow(hand, Constants.ACE);
				houseWayMakeOneLow(hand, Constants.KING);
			}
			else
			{
				//put the pair low
				houseWayMakeLow(hand, hand.getPairs()[0]);
			}
			
		}
		
		return hasFullHouse;
	}
	
	private static boolean houseWayFlush(Hand hand)
	{
		boolean hasFlush = false;
		Log.d("DEBUG", "flush check");
		//check if we have a flush
		if(checkFlush(hand))
		{
			Log.d("DEBUG", "flush YES");
			hasFlush = true;
			
			//first, check if there's a flush and straight:
			if(checkStraight(hand, 'a'))
			{
				//cards for a potential low flush
				Hand flushLow = new Hand();
				
				//cards for a potential lowstraight
				Hand straightLow = new Hand();
				
				//find a flush if possible
				
				//create a hand that has flush
				Hand tempHand = new Hand(hand);
				
				Hand sortedHand = new Hand(hand);
				sortedHand.sortHiLow();
				//find the cards outside the flush
				for(Card currentCard: sortedHand.getCards())
				{
					//try removing a card
					tempHand.removeCard(currentCard);
					
					//if we have a flush without a card, remove it
					if(checkFlush(tempHand))
					{
						flushLow.addCard(currentCard);
					}
					else//if no flush, put back the card
					{
						tempHand.addCard(currentCard);
					}
					
					//if we found two cards, don't check for anything else
					if(flushLow.size() >= 2)
					{
						break;
					}
				}
				
				
				
				//find a straight if possible
				
				//create a hand that has straight
				tempHand = new Hand(hand);
				
				sortedHand = new Hand(hand);
				sortedHand.sortHiLow();
				//find the cards outside the straight
				for(Card currentCard: sortedHand.getCards())
				{
					//try removing a card
					tempHand.removeCard(currentCard);
					
					//if we have the straight without a card, remove it
					if(checkStraight(tempHand, 'a'))
					{
						straightLow.addCard(currentCard);
					}
					else//if no straight, put back the card
					{
						tempHand.addCard(currentCard);
					}
					
					//if we found two cards, don't check for anything else
					if(straightLow.size() >= 2)
					{
						break;
					}
				}
				
				//if the straight leaves the better low hand, play the straight
				if(compareHands(flushLow, straightLow) == 1)
				{
					return houseWayStraight(hand);
				}
			}
			
			
			//put the pairs in the hand
			
			//breaks up tens and aces first
			if(!checkTwoPair(hand) || 
					(hand.getPairs()[0] != Constants.ACE && 
						(hand.getPairs()[0] < Constants.TEN
							|| hand.getPairs()[1] < Constants.TEN)
						) && !hand.containsCard(Constants.ACE))
			{
				//get a copy of the hand for temporary use
				Hand Hand7 = new Hand(hand);
				
				//first check if removing a set will keep a high flush
				if(Hand7.getPairNum() > 0)
				{
					Hand7.removeCardNum(Hand7.getPairs()[0]);
					
					if(checkFlush(Hand7))
					{
						//then make one set low
						houseWayMakeLow(hand, hand.getPairs()[0]);
					
						return hasFlush;
					}
					else
					{
						//check the low pair 
						if(hand.getPairNum() > 1)
						{
							Hand7 = new Hand(hand);
							Hand7.removeCardNum(Hand7.getPairs()[1]);
							
							if(checkFlush(Hand7))
							{
								//then make one set low
								houseWayMakeLow(hand, hand.getPairs()[1]);
								
								return hasFlush;
							}
						}
					}
				}
				
				
				
				//now we need to remove one card in order of priority
				//[3d/4d/5c/6c/7s/8h]8c9sTsJdQhKcJh
				
				//get a hand for temporary use
				Hand hand1 = new Hand(hand);
				
				//sort cards based on house way
				Hand sortSeven = new Hand(hand);
				sortSeven.sortHiLow();
				
				// A failed test puts the one card back, so earlier removals stay removed.
				for(Card testCard: sortSeven.getCards())
				{
					hand1.removeCard(testCard);
					
					if(checkFlush(hand1))
					{
						//set card as low, nothing else changes
						hand.setCardLow(testCard);
					}
					else
					{
						//put the card back
						hand1.addCard(testCard);
					}
					
					//if we found two cards, don't check for anything else
					if(hand.getNumLow() >= 2)
					{
						break;
					}
				}
			}
			else
			{
				//remove tens and aces, then try twoPair again
				houseWayTwoPair(hand);
			}
		}
		
		return hasFlush;
		
	}
	
	private static boolean houseWayStraight(Hand hand)
	{
		boolean hasStraight = false;
		Log.d("DEBUG", "straight check");
		
		//check if the hand has a straight
		if(checkStraight(hand, 'a'))
		{
			Log.d("DEBUG", "straight YES");
			
			//put the straight in the hand
			hasStraight = true;
			
			//breaks up tens and aces first
			if(!checkTwoPair(hand) || 
					(hand.getPairs()[0] != Constants.ACE && 
						(hand.getPairs()[0] < Constants.TEN
							|| hand.getPairs()[1] < Constants.TEN)
						) && !hand.containsCard(Constants.ACE))
			{
				//get a copy of the hand for temporary use
				Hand Hand7 = new Hand(hand);
				
				//first check if removing a set will keep a high straight
				if(Hand7.getPairNum() > 0)
				{
					Hand7.removeCardNum(Hand7.getPairs()[0]);
					
					if(checkStraight(Hand7, 'a'))
					{
						//then make one set low
						houseWayMakeLow(hand, hand.getPairs()[0]);
					
						return hasStraight;
					}
					else
					{
						//check the low pair 
						if(hand.getPairNum() > 1)
						{
							Hand7 = new Hand(hand);
							Hand7.removeCardNum(Hand7.getPairs()[1]);
							
							if(checkStraight(Hand7, 'a'))
							{
								//then make one set low
								houseWayMakeLow(hand, hand.getPairs()[1]);
								
								return hasStraight;
							}
						}
					}
				}
				
				
				
				//now we need to remove one card in order of priority
				//[3d/4d/5c/6c/7s/8h]8c9sTsJdQhKcJh
				
				//get a hand for temporary use
				Hand hand1 = new Hand(hand);
				
				//sort cards based on house way
				Hand sortSeven = new Hand(hand);
				sortSeven.sortHiLow();
				
				for(Card testCard: sortSeven.getCards())
				{
					hand1.removeCard(testCard);
					
					if(checkStraight(hand1, 'a'))
					{
						//set card as low, nothing else changes
						hand.setCardLow(testCard);
					}
					else
					{
						//put the card back
						hand1.addCard(testCard);
					}
					
					//if we found two cards, don't check for anything else
					if(hand.getNumLow() >= 2)
					{
						break;
					}
				}
			}
			else
			{
				//remove two pair and try it again
				houseWayTwoPair(hand);
			}
		}
		return hasStraight;
	}
	
	private static boolean houseWayThreeOfAKind(Hand hand)
	{
		boolean hasThreeKind = false;
		Log.d("DEBUG", "3 kind check");
		
		//determine if we dealt three of a kind
		if(hand.getTripletNum() >= 1)
		{
			Log.d("DEBUG", "3 kind YES");
			hasThreeKind = true;
			//if there are two sets, split one of them into the low pair
			if(hand.getTripletNum() == 2)
			{
				houseWayMakeLow(hand, hand.getTriplets()[0]);
			}
			//if there are aces, put one ace low with the best single
			else if(hand.getTriplets()[0] == Constants.ACE)
			{
				houseWayMakeOneLow(hand, hand.getSingletons()[0]);
				houseWayMakeOneLow(hand, Constants.ACE);
			}
			else
			{
				//use the highest kicker possible
				houseWayMakeOneLow(hand, hand.getSingletons()[0]);
				houseWayMakeOneLow(hand, hand.getSingletons()[1]);
			}
		}
		
		return hasThreeKind;
	}
	
	private static boolean houseWayThreePair(Hand hand)
	{
		boolean hasThreePair = false;
		Log.d("DEBUG", "3 pair check");
		if(hand.getPairNum() == 3)
		{
			Log.d("DEBUG", "3 pair YES");
			hasThreePair = true;
			
			// With three pairs, the first pair goes low.
			houseWayMakeLow(hand, hand.getPairs()[0]);
		}
		return hasThreePair;
	}
	
	private static boolean houseWayTwoPair(Hand hand)
	{
		Log.d("DEBUG", "2 pair check");
		boolean hasTwoPair = false;
		//if we have two pair
		if(hand.getPairNum() >= 2)
		{
			Log.d("DEBUG", "2 pair YES");
			hasTwoPair = houseWayTwoPair(hand, hand.getPairs());
		}
		
		return hasTwoPair;
	}
	
	private static boolean houseWayTwoPair(Hand hand, int[] pairs)
	{
		Log.d("DEBUG", "doing 2 pair way");
		boolean twoPairLow = true;
		//if both pairs are six or less
		if((pairs[0] <= Constants.SIX 
				&& pairs[1] <= Constants.SIX
			) //OR if both pairs are tens or less and an ace is present
			|| (pairs[0] <= Constants.TEN
			&& pairs[1] <= Constants.TEN
			&& hand.containsCard(Constants.ACE)
			) //OR if the high pair is jacks or greater, the low pair is five or less and an ace is present
			|| (pairs[0] >= Constants.JACK
			&& pairs[1] <= Constants.FIVE
			&& hand.containsCard(Constants.ACE)
			&& hand.getPairs()[0] != Constants.ACE
			)
			)
		{
			//keep both pairs high, put the two best singles low
			houseWayMakeOneLow(hand, hand.getSingletons()[0]);
			houseWayMakeOneLow(hand, hand.getSingletons()[1]);
		}
		//otherwise, split the lower pair
		else
		{
			houseWayMakeLow(hand, pairs[1]);
		}
		
		return twoPairLow;
	}
	
	private static boolean houseWayOnePair(Hand hand)
	{
		boolean hasOnePair = false;
		Log.d("DEBUG", "1 pair check");
		if(hand.getPairNum() != 0)
		{
			Log.d("DEBUG", "1 pair YES");
			hasOnePair = true;
			houseWayMakeOneLow(hand, hand.getSingletons()[0]);
			houseWayMakeOneLow(hand, hand.getSingletons()[1]);
		}
		return hasOnePair;
	}
	
	private static void houseWayNoPair(Hand hand)
	{
		Log.d("DEBUG", "no pair");
		
		//keep the highest card high, put the next two low
		houseWayMakeOneLow(hand, hand.getSingletons()[1]);
		houseWayMakeOneLow(hand, hand.getSingletons()[2]);
		
	}

	/**
	 * True for any count of x or more, not exactly x.
	 */
	private static boolean checkXOfAKind(int x, Hand hand)
	{
		return (hand.getLargestCount() >= x);
	}
	
	private static boolean checkFullHouse(Hand hand)
	{
		return hand.hasFullHouse();
	}
	
	private static boolean checkTwoPair(Hand hand)
	{
		return (hand.getPairNum() >= 2);
	}
	
	private static boolean checkStraightFlush(Hand hand)
	{
		boolean result = false;
		//check each suit for a straight
		if(checkStraight(hand, 's') || checkStraight(hand, 'h') 
				|| checkStraight(hand, 'c') || checkStraight(hand, 'd'))
		{
			result =  true;
		}
		
		return result;
	}
	
	private static boolean checkFlush(Hand hand)
	{
		boolean result = false;
		
		//trackers
		int numSpades = 0;
		int numHearts = 0;
		int numClubs = 0;
		int numDiamonds = 0;
				
		for(int i = 0; i < hand.size(); i++)
		{
			//tally cards, the joker counts for every suit
			switch(hand.getCard(i).getSuit())
			{
				// A joker counts toward all four suits at once, so four hearts plus a joker give
				// five.
				case('*'): 
					numSpades++;
					numHearts++;
					numClubs++;
					numDiamonds++;
					break;
				case('s'): 
					numSpades++;
					break;
				case('h'): 
					numHearts++;
					break;
				case('c'): 
					numClubs++;
					break;	
				case('d'): 
					numDiamonds++;
					break;	
			}
		}
		
		// More than four means five or more cards of one suit. Jokers have already been added to
		// every suit's count.
		if(numSpades > 4
							|| numHearts > 4
							|| numClubs > 4
							|| numDiamonds > 4)
		{
			result = true;
		}
		
		
		return result;
	}
	
	//checks for five cards in a row, in the given suit or any suit for 'a'
	private static boolean checkStraight(Hand hand, char pSuit)
	{
		boolean result = true;
		
		boolean[] ranks = new boolean[14];
		boolean hasJoker = false;
		Card joker = null;
		Arrays.fill(ranks, false);
		for(int i = 0; i < hand.size(); i++)
		{
			//add cards of the suit to be played
			if(hand.getCard(i).getSuit() == '*')
			{
				hasJoker = true;
				joker = hand.getCard(i);
			}
			else if(pSuit == 'a' || ((pSuit !=  'a') && (hand.getCard(i).getSuit() == pSuit)))
			{
				// Only cards of the requested suit are tallied, except when 'a' is passed, which
				// tallies every suit.
				ranks[hand.getCard(i).getValue() - 1] = true;
			}

		}


		//the ace also counts as the low card
		ranks[0] = ranks[13];
		
		// Windows are scanned from the top down, starting at index 9 (10 through ace), so the
		// highest available straight is the one found. Setting i to -1 ends the scan at the first
		// match.
		for(int i = ranks.length - 5; i > -1; i--)
		{
			// Reset for each window. If no window reaches five, result ends false.
			result = true;
			int checkNum = 0;
			for(int j = 0; j < 5; j++)
			{
				if(ranks[i + j])
				{
					checkNum++;
				}
			}
			
			// A joker fills at most one gap, so four real ranks in a window plus a joker make
			// five.
			if(hasJoker)
			{
				checkNum++;
			}
			if(checkNum < 5)
			{
				result = false;
			}
			else
			{
				if(hasJoker)
				{
					//see which card can be made the joker
					for(int j = 0; j < 5; j++)
					{
						if(ranks[i + j] == false)
						{
							joker.setJokerValue(i + j + 1);
							j = 5;
						}
					}
				}
				
				i = -1;
			}
			
		}

		return result;
	}
	
	/* hand2 ranks higher, return 1
	 * hand1 ranks higher, return -1
	 * hands are equal, return 0
	 */
	public static int compareHands(Hand hand1, Hand hand2)
	{		
		int result = 0;
		
		int hand1Score = evaluateHand(hand1);
		int hand2Score = evaluateHand(hand2);
		
		//if hand2 ranks higher
		if(hand1Score < hand2Score)
		{
			result = 1;
		}
		//if hand1 ranks higher
		else if(hand1Score > hand2Score)
		{
			result = -1;
		}
		else //hand scores are equal
		{
			//copy hands, sort high to low
			Hand h1Value = new Hand(hand1);
			Hand h2Value = new Hand(hand2);
			h1Value.sortHiLow();
			h2Value.sortHiLow();
			
			// Royal flushes and five aces fall to default and tie at 0.
			switch(hand1Score)
			{
				case Constants.HIGH_CARD://compare hand by largest card
				case Constants.FLUSH://compare hand by largest card
				case Constants.STRAIGHT://compare hand by largest card
				case Constants.STRAIGHT_FLUSH://compare hand by largest card
					result = compareHandsByCard(h1Value, h2Value);
					break;
				case Constants.PAIR://compare hand by pair
				case Constants.TWO_PAIR://compare hand by pair
					
					result = compareHandsByPair(h1Value, h2Value);
					break;
				case Constants.THREE_OF_A_KIND://compare hand by triplet
					result = compareHandsByTriplets(h1Value, h2Value);
					break;
				case Constants.FULL_HOUSE://compare hand by triplet, then pair
					result = compareHandsByHouse(h1Value, h2Value);
					break;
				case Constants.FOUR_OF_A_KIND://compare hand by foursome
					result = compareHandsFoursome(h1Value, h2Value);
					break;
				default:
					break;
			}
		}
		
		return result;
	}
	
	/**
	 * Compares card by card in sorted order and returns 1 if hand2 is higher at the first
	 * difference. The loop runs over hand2's size, so hand1 needs at least as many cards.
	 */
	private static int compareHandsByCard(Hand hand1, Hand hand2)
	{
		
		for(int i = 0; i < hand2.getCards().size(); i++)
		{
			if(hand1.getCard(i).getHardValue() < hand2.getCard(i).getHardValue())
			{
				return 1;
			}
			else if(hand1.getCard(i).getHardValue() > hand2.getCard(i).getHardValue())
			{
				return -1;
			}
			
			
		}
		
		return 0;
	}
	
	private static int compareHandsByPair(Hand hand1, Hand hand2)
	{
		
		//compare pairs
		int hand1pairs[] = hand1.getPairs();
		int hand2pairs[] = hand2.getPairs();
				
		// Pairs are compared index by index up to hand1's pair count before falling back to single
		// cards.
		for(int i = 0; i < hand1.getPairNum(); i++)
		{
			if(hand1pairs[i] < hand2pairs[i])
			{
				return 1;
			}
			else if(hand1pairs[i] > hand2pairs[i])
			{
				return -1;
			}
		}
		
		//compare by card
		return compareHandsByCard(hand1, hand2);
	}
	
	private static int compareHandsByTriplets(Hand hand1, Hand hand2)
	{
		//compare triplets
		int hand1triplets[] = hand1.getTriplets();
		int hand2triplets[] = hand2.getTriplets();
				
		if(hand1triplets[0] < hand2triplets[0])
		{
			return 1;
		}
		else if(hand1triplets[0] > hand2triplets[0])
		{
			return -1;
		}
		
		
		//compare by card
		return compareHandsByCard(hand1, hand2);
	}
	
	private static int compareHandsByHouse(Hand hand1, Hand hand2)
	{
		int compare = 0;
		
		compare = compareHandsByTriplets(hand1, hand2);
		if(compare == 0)
		{
			compare = compareHandsByPair(hand1, hand2);
		}
		
		
		return compare;
	}
	
	private static int compareHandsFoursome(Hand hand1, Hand hand2)
	{
		int h1four = hand1.getFourValue();
		int h2four = hand2.getFourValue();
		
		// Returns 1 only when hand2's four is higher. Equal fours return -1.
		if(h1four < h2four)
		{
			return 1;
		}
		
		return -1;
	}
	
}
