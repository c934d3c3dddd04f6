package com.MoreGames.API;

/**
 * Stand-in for the banner and full-screen ads (see README): it shows nothing and keeps what was
 * asked of it.
 */
public class CCAdView {
	public boolean m_IsClose;
	public int m_InterstitialNum;

	public void setAdClose() {
		m_IsClose = true;
	}

	public void showInterstitial() {
		m_InterstitialNum++;
	}
}
