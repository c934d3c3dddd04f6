package com.MoreGames.API;

/**
 * Stand-in for the cross-promotion ads service (see README): it shows nothing and counts what was
 * asked of it.
 */
public class CCHomeAds {
	public static int m_AskedNum;

	public static void showHomeAdsInGame() {
		m_AskedNum++;
	}
}
