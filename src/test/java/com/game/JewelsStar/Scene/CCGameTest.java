/*
 * Plays the game end to end through the activity. It starts the game, waits 60 frames for the
 * world select to slide in, taps a world row and waits 60 more for its level prompt, then advances
 * the system clock until the stage's time runs out. The helpers share the controller in game and
 * the canvas's last frame. The tests check the HUD, the time bar, the stage-end panel and its
 * buttons, which stage a world opens at, the ads asked for, and the rate prompt with the RateFlag
 * it saves.
 */
package com.game.JewelsStar.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;

import com.MoreGames.API.CCHomeAds;
import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.CCMain;
import com.game.JewelsStar.GameRun;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCSave;
import com.game.JewelsStar.Function.CCProgressBar;
import com.rabbit.gbd.Gbd;

public class CCGameTest extends GameRun
{
	/** From the start, world 1 chosen and its level prompt played. */
	private void playWorldOne()
	{
		start();
		frames(60);
		// y 165 is world 1's row once the list has slid in.
		enter(165);
	}

	/** Taps the world row at y on the world select and lets the level prompt play. */
	private void enter(int y)
	{
		tap(160, y);
		frames(60);
	}

	/** The HUD's two stage digits. */
	private static List<Integer> stageShown()
	{
		List<Integer> ids = new ArrayList<Integer>();
		// The HUD draws the stage number's two digits at y 28, x 39 and 51.
		for(Gbd.Sprite s : Gbd.canvas.m_LastFrame) if(s.y == 28 && (s.x == 39 || s.x == 51)) ids.add(s.id);
		return ids;
	}

	/** The back key, and the world select slid in. */
	private void back()
	{
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(120);
	}

	/** The level prompt ends, then the clock moves on Minutes and the stage runs out. */
	private void runOut(int Minutes)
	{
		// 300 frames (4.8 s) let the prompt end first; the clock then jumps in one step, and 60
		// frames let the game see it.
		frames(300);
		clock(Minutes * 60000L);
		frames(60);
	}

	/** The clock runs out; the stage-end panel slides in. */
	private void timeRunsOut()
	{
		// Six minutes is past the stage's 300 s; state 10 with sprite 386 is the end panel.
		runOut(6);
		assertEquals(10, CCGlobal.g_CurState);
		assertNotNull(sprite(386));
	}

	private static int jewels()
	{
		int n = 0;
		// Jewels are ids 43 to 49 on layer 1; a full board has 63.
		for(Gbd.Sprite s : Gbd.canvas.m_LastFrame) if(s.id >= 43 && s.id <= 49 && s.layer == 1) n++;
		return n;
	}

	@Test
	public void worldOnePlaysItsFirstStageUntilTheClockRunsOut()
	{
		playWorldOne();
		assertEquals(CCMain.MODE_GAME, CCGlobal.g_CurMode);
		assertEquals(63, jewels());
		assertEquals(List.of(15, 28), List.of(sprite(585).x, sprite(585).y));	// world 1
		assertEquals(List.of(39, 51), List.of(sprite(584).x, drawn(585).get(1).x));	// stage 01
		assertNotNull(sprite(470));												// level prompt
		assertEquals(1, CCProgressBar.getTimeLastPercent(), 0);
		frames(300);
		assertEquals(6, CCGlobal.g_CurState);
		assertNull(sprite(470));
		float Percent = CCProgressBar.getTimeLastPercent();
		frames(60);												// 960 ms
		// The bar follows the system clock: 60 frames of 16 ms take 960 of the stage's 300000 ms.
		assertEquals(Percent - 960f / 300000, CCProgressBar.getTimeLastPercent(), 0.00001f);
		int Asked = CCHomeAds.m_AskedNum;
		timeRunsOut();
		// With the stage unrated, the panel has no next button (387). Ending the stage asks once
		// for the home ads and shows one interstitial.
		assertEquals(List.of(235, 310), List.of(sprite(374).y, sprite(375).y));
		assertNull(sprite(387));
		assertEquals(Asked + 1, CCHomeAds.m_AskedNum);
		assertEquals(1, CCGameRenderer.cAdView.m_InterstitialNum);
	}

	@Test
	public void stageEndButtonsPlayOnAgainOrGoBack()
	{
		playWorldOne();
		CCSave.g_Rating[1][0] = 2;								// rated, as a cleared stage saves it
		timeRunsOut();
		// With the next button shown, the buttons sit at 230, 290 and 350; without it, they sit at
		// 235 and 310.
		assertEquals(List.of(230, 290, 350), List.of(sprite(374).y, sprite(387).y, sprite(375).y));
		tap(160, 290);											// next stage
		assertEquals(1, CCGlobal.g_GameStage);
		assertEquals(5, CCGlobal.g_CurState);
		timeRunsOut();
		assertNull(sprite(387));								// stage 3 is not open
		tap(160, 235);											// again
		// Again keeps the stage index, returns to state 5 and deals a full board.
		assertEquals(1, CCGlobal.g_GameStage);
		assertEquals(5, CCGlobal.g_CurState);
		assertEquals(63, jewels());
		timeRunsOut();
		tap(160, 310);											// back
		frames(60);
		assertEquals(CCMain.MODE_WORLD, CCGlobal.g_CurMode);
		// Back returns to the world select with its five rows.
		assertEquals(5, drawn(486).size());
	}

	@Test
	public void enteringAWorldStartsAtItsFirstStageNotPassed()
	{
		rate(1, 0, 3, 3);
		rate(1, 97, 98, 1);										// world 1's stage 99 is open, so world 2 is
		playWorldOne();
		// Entry is at the first unrated stage: index 3, shown as 04.
		assertEquals(3, CCGlobal.g_GameStage);
		assertEquals(List.of(584, 588), stageShown());			// 04
		back();
		enter(305);												// world 2, no rating
		// The world digit is now sprite 586, and world 2, being unrated, opens at 01; going back
		// to world 1 still opens at 04.
		assertEquals(15, sprite(586).x);
		assertEquals(List.of(584, 585), stageShown());			// 01
		back();
		enter(165);
		assertEquals(List.of(584, 588), stageShown());
	}

	@Test
	public void ratePromptButtonsSaveTheirFlagAndGoOnToThePanel()
	{
		int[] X = {64, 160, 256};
		for(int Flag = 1; Flag <= 3; Flag++)
		{
			// Preferences are cleared each round so that no saved RateFlag holds back the prompt.
			prefs().edit().clear().commit();
			playWorldOne();
			// A 31-minute run raises the rate prompt (state 13, sprite 483 on layer 6) ahead of
			// the end panel; the 6-minute runs above do not.
			runOut(31);
			assertEquals(13, CCGlobal.g_CurState);
			assertEquals(List.of(160, 232, 6), List.of(sprite(483).x, sprite(483).y, sprite(483).layer));
			assertNull(sprite(386));
			// The three buttons sit at y 298, x 64, 160 and 256. Each saves its own flag and moves
			// on to the panel, and only the first opens the game's store page.
			tap(X[Flag - 1], 298);
			frames(30);
			assertEquals(10, CCGlobal.g_CurState);
			assertNotNull(sprite(386));
			assertNull(sprite(483));
			assertEquals(Flag, prefs().getInt("RateFlag", 0));
			Intent store = shadowOf(game.get()).getNextStartedActivity();
			assertEquals(Flag == 1 ? "market://details?id=com.game.JewelsStar" : null, store == null ? null : store.getDataString());
		}
	}

	@Test
	public void savedRateFlagsOneAndThreeStopThePrompt()
	{
		for(int Flag = 1; Flag <= 3; Flag++)
		{
			prefs().edit().putInt("RateFlag", Flag).commit();
			playWorldOne();
			runOut(31);
			// Only flag 2 lets the prompt come again.
			assertEquals(Flag == 2 ? 13 : 10, CCGlobal.g_CurState);
		}
	}
}
