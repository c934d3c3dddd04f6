package com.game.JewelsStar.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

import com.MoreGames.API.CCHomeAds;
import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.CCMain;
import com.game.JewelsStar.GameRun;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Function.CCProgressBar;
import com.rabbit.gbd.Gbd;

public class CCGameTest extends GameRun
{
	/** From the start, world 1 chosen and its level prompt played. */
	private void playWorldOne()
	{
		start();
		frames(60);
		tap(160, 165);
		frames(60);
	}

	/** The clock runs out; the stage-end panel slides in. */
	private void timeRunsOut()
	{
		frames(300);
		clock(6 * 60000);
		frames(60);
		assertEquals(10, CCGlobal.g_CurState);
		assertNotNull(sprite(386));
	}

	private static int jewels()
	{
		int n = 0;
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
		assertEquals(Percent - 960f / 300000, CCProgressBar.getTimeLastPercent(), 0.00001f);
		int Asked = CCHomeAds.m_AskedNum;
		timeRunsOut();
		assertEquals(List.of(235, 310), List.of(sprite(374).y, sprite(375).y));
		assertNull(sprite(387));
		assertEquals(Asked + 1, CCHomeAds.m_AskedNum);
		assertEquals(1, CCGameRenderer.cAdView.m_InterstitialNum);
	}

	@Test
	public void stageEndButtonsPlayOnAgainOrGoBack()
	{
		rate(1, 0, 1, 2);
		playWorldOne();
		timeRunsOut();
		assertEquals(List.of(230, 290, 350), List.of(sprite(374).y, sprite(387).y, sprite(375).y));
		tap(160, 290);											// next stage
		assertEquals(1, CCGlobal.g_GameStage);
		assertEquals(5, CCGlobal.g_CurState);
		timeRunsOut();
		assertNull(sprite(387));								// stage 3 is not open
		tap(160, 235);											// again
		assertEquals(1, CCGlobal.g_GameStage);
		assertEquals(5, CCGlobal.g_CurState);
		assertEquals(63, jewels());
		timeRunsOut();
		tap(160, 310);											// back
		frames(60);
		assertEquals(CCMain.MODE_WORLD, CCGlobal.g_CurMode);
		assertEquals(5, drawn(486).size());
	}
}
