/*
 * Drives the effect pool directly: each test creates an effect through effect 0, steps frames with
 * CCNodeObj.ExecNode and GameRun's endFrame, and checks node 0, the drawn frame and the global,
 * map and timer state the effect changes. setUp builds a renderer with no Activity so the message
 * queue exists, and sets play mode 1 and state 6.
 */
package com.game.JewelsStar.Event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.GameRun;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Function.CCProgressBar;
import com.game.JewelsStar.Function.CCRate;
import com.game.JewelsStar.Maze.CCJewelsMAP;
import com.game.JewelsStar.Maze.CCMineMAP;
import com.game.JewelsStar.Maze.CCScrMAP;
import com.rabbit.gbd.Gbd;

public class CCNodeObjTest extends GameRun
{
	/**
	 * The node every test watches; make always goes through effect 0.
	 */
	private static final CCNode NODE = CCNodeObj.mNodeList[0];

	@Before
	public void setUp()
	{
		new CCGameRenderer(null);
		CCRate.Init();
		CCNodeObj.InitNode();
		CCGlobal.g_PlayMode = 1;
		CCGlobal.g_CurState = 6;
		endFrame();
	}

	private static void make(int Type, int X, int Y, int Para1, int Para2)
	{
		CCNodeObj.mNodeEff[0].CreateNodeEff(Type, X, Y, Para1, Para2);
	}

	/** Runs frames until node 0 is freed, at most Max; gives the frames it took. */
	private static int run(int Max)
	{
		int n = 0;
		// The Max cap keeps an effect that never frees its node from hanging the test; callers
		// compare the count with Max to tell the two apart.
		while(NODE.mIsVisible && n < Max)
		{
			CCNodeObj.ExecNode();
			endFrame();
			n++;
		}
		return n;
	}

	@Test
	public void everyTypeRunsToItsEnd()
	{
		for(int Type = CCNodeEff.T_BOMB; Type <= CCNodeEff.T_MINEPRIZE; Type++)
		{
			// T_BLITZ_R has no frames nor handler; T_RATESTAR stays until cleaned from outside
			if(Type == CCNodeEff.T_BLITZ_R || Type == CCNodeEff.T_RATESTAR) continue;
			CCGlobal.g_CurState = 6;
			// Hit bits are set so lock and ice types, which end once their cell is hit, finish
			// too.
			CCScrMAP.m_CellAttr[1][2] = 512 | 2048;
			make(Type, 160, 240, 1, 2);
			run(1200);
			assertFalse("type " + Type, NODE.mIsVisible);
		}
	}

	@Test
	public void animationsEndAndStateNineHidesThem()
	{
		make(CCNodeEff.T_BOMB, 100, 200, 0, 0);
		run(30);
		assertTrue(NODE.mIsVisible);
		assertEquals(4, sprite(NODE.mSpriteId).layer);
		assertEquals(200, sprite(NODE.mSpriteId).y);
		// State 9 keeps the node alive but draws nothing; back in state 6 the animation ends
		// within 60 frames.
		CCGlobal.g_CurState = 9;
		run(1);
		assertTrue(Gbd.canvas.m_LastFrame.isEmpty());
		CCGlobal.g_CurState = 6;
		assertTrue(run(60) < 60);
		assertTrue(Gbd.canvas.m_LastFrame.isEmpty());
	}

	@Test
	public void promptsStartPlayOrTheNextStage()
	{
		CCGlobal.g_CurState = 5;
		make(CCNodeEff.T_LEVEL, -64, 240, 0, 0);
		run(30);
		// After 30 frames the prompt has slid from -64 to 114.
		assertEquals(114, NODE.mXVal >> 16);
		run(600);
		assertEquals(6, CCGlobal.g_CurState);
		CCGlobal.g_CurState = 5;
		make(CCNodeEff.T_GO, -64, 240, 0, 0);
		run(600);
		assertEquals(6, CCGlobal.g_CurState);
		// T_LEVELUP raises the stage and asks for STATE_NEXT, 3.
		CCGlobal.g_GameStage = 4;
		make(CCNodeEff.T_LEVELUP, -64, 240, 0, 0);
		run(600);
		assertEquals(3, CCGlobal.g_CurState);
		assertEquals(5, CCGlobal.g_GameStage);
	}

	@Test
	public void starsAndPrizesAddTimeOrPoints()
	{
		CCGlobal.g_CurScore = 0;
		make(CCNodeEff.T_MINEPRIZE, 120, 300, 3, 0);
		run(600);
		// Para1 3 awards S_PRIZETBL[2], so the prize index counts from 1.
		assertEquals(CCMineMAP.S_PRIZETBL[2], CCGlobal.g_CurScore);

		CCGlobal.g_SelWorld = 1;
		CCProgressBar.InitTime();
		CCProgressBar.Main();
		// Time passes before the star so the bar has room for the 1/36 the star adds.
		clock(60000);
		CCProgressBar.Main();
		float Before = CCProgressBar.getTimeLastPercent();
		make(CCNodeEff.T_TIMESTAR, 160, 300, 0, 0);
		run(600);
		for(int i = 0; i < 5; i++) CCProgressBar.Main();
		assertEquals(Before + 1.0f / 36, CCProgressBar.getTimeLastPercent(), 0.001f);

		CCGlobal.g_PlayMode = 3;
		CCGlobal.g_GameScore = 0;
		CCProgressBar.InitTime();	// to 5000
		make(CCNodeEff.T_SCORESTAR, 160, 300, 2500, 0);
		run(600);
		for(int i = 0; i < 200; i++) CCProgressBar.Main();
		// In classic mode the bar shows score against target: 2500 of 5000 is 0.5.
		assertEquals(0.5f, CCProgressBar.getTimeLastPercent(), 0);
	}

	@Test
	public void locksAndIceBreakOnAHitAndClearTheCell()
	{
		int[][] Kinds = {{CCNodeEff.T_LOCK, 256, 512}, {CCNodeEff.T_ICE, 1024, 2048}};
		for(int[] Kind : Kinds)
		{
			CCScrMAP.m_CellAttr[2][3] = Kind[1];
			make(Kind[0], 0, 0, 2, 3);
			run(60);
			assertTrue(NODE.mIsVisible);
			assertEquals(CCJewelsMAP.getCell_CenterX(3), NODE.mXVal >> 16);
			assertEquals(CCJewelsMAP.getCell_CenterY(2), NODE.mYVal >> 16);
			// Marking the hit makes the effect break and clear both bits, leaving the attribute 0.
			CCScrMAP.m_CellAttr[2][3] |= Kind[2];
			run(600);
			assertFalse(NODE.mIsVisible);
			assertEquals(0, CCScrMAP.m_CellAttr[2][3]);
		}
	}

	@Test
	public void noMoreMoveDealsAnewOrEndsClassic()
	{
		make(CCNodeEff.T_NOMOREMOVE, 160, 240, 0, 0);
		run(600);
		// In stage mode the effect sends type 40, id 55 for a new deal; in classic mode (3) it
		// sends nothing and ends the stage.
		assertArrayEquals(new int[] {40, 55, 0, 0, 0, 0}, CCGameRenderer.cMSG.ReadMessage());
		CCGlobal.g_PlayMode = 3;
		CCJewelsMAP.setIsOver(false);
		make(CCNodeEff.T_NOMOREMOVE, 160, 240, 0, 0);
		run(600);
		assertNull(CCGameRenderer.cMSG.ReadMessage());
		assertTrue(CCJewelsMAP.m_IsOver);
	}

	@Test
	public void jewelsStarTurnsACellIntoAStarAndEndsTheStage()
	{
		CCJewelsMAP.MakeJewelsMAP();
		make(CCNodeEff.T_JEWELSSTAR_IN, 160, 240, 2, 5);
		run(600);
		// Para1 2, Para2 5 make row 5, column 2 a star (type 9).
		assertEquals(9, CCJewelsMAP.getCellType(5, 2));
		make(CCNodeEff.T_JEWELSSTAR_OUT, 100, 100, 0, 0);
		run(600);
		// With little time gone the out effect leads to the over panel (10); after clock(30 *
		// 60000) it leads to the rate prompt (13).
		assertEquals(10, CCGlobal.g_CurState);
		clock(30 * 60000);
		make(CCNodeEff.T_JEWELSSTAR_OUT, 100, 100, 0, 0);
		run(600);
		assertEquals(13, CCGlobal.g_CurState);
	}
}
