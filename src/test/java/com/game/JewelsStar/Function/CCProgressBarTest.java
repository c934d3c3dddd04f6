/*
 * Drives CCProgressBar one tick at a time against the Robolectric system clock. after(ms) advances
 * the clock, runs Main once, ends the frame and returns the fraction of time left: 1 when full, 0
 * when spent. setUp resets the map's over and pass flags and sets the globals to state 6, play
 * mode 1, world 1, stage 0 and score 0, so each test starts from a timed first stage unless it
 * changes these before InitTime. The checks cover stage times per world, the late warning, star
 * bands, pausing, the mine clock with its bonus seconds, classic's score target and the HUD score
 * count-up in CCInfo.
 */
package com.game.JewelsStar.Function;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import android.media.ToneGenerator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToneGenerator;

import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.GameRun;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Maze.CCJewelsMAP;
import com.rabbit.gbd.Gbd;

public class CCProgressBarTest extends GameRun
{
	@Before
	public void setUp()
	{
		new CCGameRenderer(null);
		CCJewelsMAP.setIsOver(false);
		CCJewelsMAP.setIsPass(false);
		CCGlobal.g_CurState = 6;
		CCGlobal.g_PlayMode = 1;
		CCGlobal.g_SelWorld = 1;
		CCGlobal.g_GameStage = 0;
		CCGlobal.g_GameScore = 0;
		// Leaves an empty frame being drawn, so the first tick's sprites are the only ones read.
		endFrame();
	}

	private static float after(long ms)
	{
		clock(ms);
		CCProgressBar.Main();
		endFrame();
		return CCProgressBar.getTimeLastPercent();
	}

	@Test
	public void eachWorldsStageTimeRunsOutInPlay()
	{
		// Stage 10's time per world, in ms: world 1 has 292000, so two halves of 146000 read 0.5
		// and then 0.
		int[] Time = {300000 - 8000, 270000 - 7000, 240000 - 6000, 240000 - 6000};
		CCGlobal.g_GameStage = 10;
		for(int w = 1; w <= 4; w++)
		{
			CCGlobal.g_SelWorld = w;
			CCGlobal.g_CurState = 5;
			CCJewelsMAP.setIsOver(false);
			CCProgressBar.InitTime();
			assertEquals(0.5f, after(Time[w - 1] / 2), 0);
			assertNotNull(sprite(265));
			assertEquals(0, after(Time[w - 1] / 2), 0);
			assertFalse(CCJewelsMAP.m_IsOver);
			// In state 5 a spent clock does not end the stage; only the tick in state 6 sets
			// m_IsOver.
			CCGlobal.g_CurState = 6;
			after(0);
			assertTrue(CCJewelsMAP.m_IsOver);
		}
	}

	@Test
	public void itWarnsAndFlashesNearTheEnd()
	{
		CCProgressBar.InitTime();
		// Stage 0 of world 1 runs 300 s. 31 s left gives no warning, 27 s does, 20 s (7000 more)
		// does not, and 9 s does again.
		after(300000 - 31000);
		assertFalse(CCProgressBar.IsTimeWarning());
		after(4000);				// 27 s left: flashes, and sound 13 every 25 frames
		assertTrue(CCProgressBar.IsTimeWarning());
		CCGlobal.g_RunTime = 12;
		after(0);
		assertNotNull(sprite(291));
		for(int i = 0; i < 25; i++) after(0);
		// MediaContrl plays the queued sound through ToneGenerator, and the Robolectric shadow
		// records the tone.
		CCMedia.MediaContrl();
		assertEquals(ToneGenerator.TONE_DTMF_0 + 13, ShadowToneGenerator.getPlayedTones().get(0).type());
		after(7000);
		assertFalse(CCProgressBar.IsTimeWarning());
		after(11000);				// 9 s left
		assertTrue(CCProgressBar.IsTimeWarning());
	}

	@Test
	public void timeRatingBands()
	{
		CCProgressBar.InitTime();
		int[] Rating = new int[4];
		// Each use adds to the last, so the bands read 3 at 100 % and at 60 %, 2 at 30 % and 1 at
		// 10 %.
		long[] Used = {0, 120000, 90000, 60000};	// left 100 %, 60 %, 30 %, 10 %
		for(int i = 0; i < 4; i++)
		{
			after(Used[i]);
			Rating[i] = CCProgressBar.GetTimeRating();
		}
		assertArrayEquals(new int[] {3, 3, 2, 1}, Rating);
	}

	@Test
	public void theClockStandsWhilePausedAndAway()
	{
		CCProgressBar.InitTime();
		// Neither the 10 s before setTimePause nor the 10 s before onSysResume is counted; only
		// the last 30 s are, and 30000 / 300000 = 0.1 gone.
		clock(10000);
		CCProgressBar.setTimePause();
		assertEquals(1, after(0), 0);
		clock(10000);
		CCProgressBar.onSysResume();
		assertEquals(1, after(0), 0);
		assertEquals(0.9f, after(30000), 0);
	}

	private static List<Integer> clockSprites()
	{
		List<Integer> ids = new ArrayList<Integer>();
		// Only the clock's sprites are drawn at y 470, and they are kept in drawing order.
		for(Gbd.Sprite s : Gbd.canvas.m_LastFrame) if(s.y == 470) ids.add(s.id);
		return ids;
	}

	@Test
	public void mineModeShowsMinutesAndTakesBonusSeconds()
	{
		CCGlobal.g_PlayMode = 2;
		CCProgressBar.InitTime();
		after(60000);
		// After the first minute, a further minute spent paused in state 10 leaves the same
		// sprites. PrizeSubmit_SS(30) changes only the fourth sprite, once its 91 frames have run.
		assertEquals(List.of(594, 595, 650, 594, 594), clockSprites());
		CCGlobal.g_CurState = 10;			// the clock stands in state 10, as the game asks
		CCProgressBar.setTimePause();
		after(60000);
		CCGlobal.g_CurState = 6;
		after(0);
		assertEquals(List.of(594, 595, 650, 594, 594), clockSprites());
		CCProgressBar.PrizeSubmit_SS(30);	// paid in over 91 frames
		for(int i = 0; i < 91; i++) after(0);
		assertEquals(List.of(594, 595, 650, 597, 594), clockSprites());
	}

	@Test
	public void classicCountsUpToItsTargetThenPasses()
	{
		CCGlobal.g_PlayMode = 3;
		CCProgressBar.InitTime();		// 0 at 2.0: 5000 at least
		CCProgressBar.PrizeScoreSubmit(2500);
		// 200 ticks are enough for the count-up to finish; 2500 of 5000 reads 0.5.
		for(int i = 0; i < 200; i++) after(0);
		assertEquals(0.5f, CCProgressBar.getTimeLastPercent(), 0);
		CCGlobal.g_GameScore = 4000;
		CCGlobal.g_GameStage = 2;
		CCProgressBar.InitTime();		// 4000 at 1.8: 7200
		CCProgressBar.PrizeScoreSubmit(3199);
		// 3199 of the 3200 still needed leaves the stage unpassed; the last point passes it.
		for(int i = 0; i < 200; i++) after(0);
		assertFalse(CCJewelsMAP.m_IsPass);
		CCProgressBar.PrizeScoreSubmit(1);
		for(int i = 0; i < 200; i++) after(0);
		assertTrue(CCJewelsMAP.m_IsPass);
		// Passing posts one message, so a second read is empty.
		assertArrayEquals(new int[] {40, 62, 0, 0, 0, 0}, CCGameRenderer.cMSG.ReadMessage());
		assertNull(CCGameRenderer.cMSG.ReadMessage());
	}

	@Test
	public void theHudCountsTheScoreUp()
	{
		CCGlobal.g_CurScore = 1000;
		// Each CCInfo.Main tick moves part of g_CurScore into g_GameScore, so their sum stays 1000
		// throughout, and all of it has moved within 100 ticks.
		for(int i = 0; i < 100; i++)
		{
			CCInfo.Main();
			assertEquals(1000, CCGlobal.g_CurScore + CCGlobal.g_GameScore);
		}
		assertEquals(1000, CCGlobal.g_GameScore);
		endFrame();
		assertEquals(List.of(15, 28), List.of(sprite(585).x, sprite(585).y));	// world 1
		CCGlobal.g_PlayMode = 3;
		CCInfo.Main();
		endFrame();
		assertEquals(List.of(27, 39), List.of(sprite(584).x, sprite(585).x));	// stage 01
		CCGlobal.g_PlayMode = 2;
		CCInfo.Main();
		endFrame();
		assertNotNull(sprite(514));											// the mine panel
	}
}
