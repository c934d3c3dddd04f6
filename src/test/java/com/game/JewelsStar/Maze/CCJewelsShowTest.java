/*
 * Draws the jewel board through CCJewelsShow directly and finds cells in the canvas's last frame
 * by their centre coordinates. setUp puts the game in state 6, clears the canvas frame and builds
 * a fresh map. Tests then set m_CellType and m_CellCtrl by hand to start clear and swap
 * animations.
 */
package com.game.JewelsStar.Maze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.game.JewelsStar.GameRun;
import com.game.JewelsStar.Data.CCGlobal;
import com.rabbit.gbd.Gbd;

public class CCJewelsShowTest extends GameRun
{
	@Before
	public void setUp()
	{
		CCGlobal.g_CurState = 6;
		endFrame();
		CCJewelsMAP.MakeJewelsMAP();
	}

	@Test
	public void everyDealtCellIsDrawnAtItsCentre()
	{
		CCJewelsMAP.setJewelsStar(8, 6);
		CCJewelsShow.ShowJewels();
		endFrame();
		List<Gbd.Sprite> Frame = Gbd.canvas.m_LastFrame;
		assertEquals(63, Frame.size());
		for(int i = 0; i < 63; i++)
		{
			int R = i / 7, C = i % 7;
			Gbd.Sprite s = Frame.get(i);
			// Cells are 42 px apart around 163, 240: R 0, C 0 sits at 37, 72, and the 63 sprites
			// are 9 rows of 7 in row order.
			assertEquals(List.of(163 + (C - 3) * 42, 240 + (R - 4) * 42), List.of(s.x, s.y));
			int Type = CCJewelsMAP.getCellType(R, C);
			// Cell 8, 6 (index 62), set by setJewelsStar, draws sprite 412 on layer 2; every other
			// cell draws 42 plus its type on layer 1.
			assertEquals(i == 62 ? List.of(412, 2) : List.of(42 + Type, 1), List.of(s.id, s.layer));
		}
	}

	/** The sprites drawn at cell R, C over n frames. */
	private static List<Integer> frames(int R, int C, int n)
	{
		List<Integer> ids = new ArrayList<Integer>();
		for(int i = 0; i < n; i++)
		{
			CCJewelsShow.ShowJewels();
			endFrame();
			for(Gbd.Sprite s : Gbd.canvas.m_LastFrame)
			{
				// Keeps distinct ids only, in first-seen order, so a sprite held over several
				// frames counts once.
				if(s.x == CCJewelsMAP.getCell_CenterX(C) && s.y == CCJewelsMAP.getCell_CenterY(R) && !ids.contains(s.id)) ids.add(s.id);
			}
		}
		return ids;
	}

	@Test
	public void aClearedCellPlaysTenFramesThenGoes()
	{
		CCJewelsMAP.m_CellType[4][3] = 3;
		CCJewelsMAP.m_CellCtrl[4][3] = CCJewelsShow.C_CLEAR;
		// Ten clear sprites are shown over 40 frames; afterwards the cell is no longer valid and
		// draws nothing.
		assertEquals(List.of(120, 121, 122, 123, 124, 125, 126, 127, 128, 129), frames(4, 3, 40));
		assertFalse(CCJewelsShow.chkShowJewelsValid(4, 3));
		assertEquals(List.of(), frames(4, 3, 5));
	}

	@Test
	public void aSwapTakesTheAnimationWithTheJewel()
	{
		CCJewelsMAP.m_CellCtrl[0][0] = CCJewelsShow.C_CLEAR;
		// Seven frames into the clear, the swap carries the cell's control and animation frame to
		// cell 0, 1, and leaves 0, 0 with control 1 and frame 0.
		frames(0, 0, 7);
		CCJewelsShow.ShowJewelsSwap(0, 0, 0, 1);
		assertEquals(List.of(3, 2), List.of(CCJewelsShow.JewelsCTRL[0][1], CCJewelsShow.JewelsFRM[0][1]));
		assertEquals(List.of(1, 0), List.of(CCJewelsShow.JewelsCTRL[0][0], CCJewelsShow.JewelsFRM[0][0]));
	}
}
