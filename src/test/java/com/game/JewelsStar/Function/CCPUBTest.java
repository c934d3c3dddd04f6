/*
 * Exercises the CCPUB helpers by calling them directly, with no running activity, and reading back
 * what they drew. Each drawing call is followed by frame(), which ends the frame so its sprites
 * become Gbd.canvas.m_LastFrame, and lists them as id@x strings. The checks cover digit and bar
 * drawing, stepping a value toward a target, the count-up speed, and how CCTouch input read by
 * ReadTouch decides whether CCPUB sees a tap.
 */
package com.game.JewelsStar.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.game.JewelsStar.GameRun;
import com.game.JewelsStar.Data.CCTBL;
import com.rabbit.gbd.Gbd;

public class CCPUBTest extends GameRun
{
	/**
	 * Each digit maps to the sprite id of the same number, so the drawn ids read back as the
	 * digits themselves.
	 */
	private static final int[] TBL = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

	/** The last frame as "sprite@x" */
	private static List<String> frame()
	{
		// Ending the frame first is what moves the sprites just drawn into m_LastFrame; reading
		// before it would show the previous frame.
		endFrame();
		List<String> list = new ArrayList<String>();
		for(Gbd.Sprite s : Gbd.canvas.m_LastFrame) list.add(s.id + "@" + s.x);
		return list;
	}

	@Test
	public void showNumPadsAndPlacesDigits()
	{
		// Worked: 7 in a width of 3 at step 12 from x 100 is padded with zeros to 0@100, 0@112,
		// 7@124. 1234 is wider than 3 and still draws all four digits. With 5 in the sixth
		// argument, 150 is centred on x 90, giving 80, 90, 100.
		CCPUB.ShowNum(7, 100, 50, 12, 3, 1, TBL, 1);
		assertEquals(List.of("0@100", "0@112", "7@124"), frame());
		CCPUB.ShowNum(1234, 100, 50, 12, 3, 1, TBL, 1);
		assertEquals(List.of("1@100", "2@112", "3@124", "4@136"), frame());
		CCPUB.ShowNum(150, 90, 50, 10, 2, 5, TBL, 1);
		assertEquals(List.of("1@80", "5@90", "0@100"), frame());
		// The scaled form also draws sprite 648 one step ahead of the digits, at 86, and the
		// digits carry the given alpha 0.5 and scale 2.0.
		CCPUB.ShowNumScale(25, 100, 50, 14, 1, 5, TBL, 1, 0.5f, 2.0f, 648);
		assertEquals(List.of("648@86", "2@100", "5@114"), frame());
		assertEquals(2.0f, Gbd.canvas.m_LastFrame.get(1).scaleX, 0);
		assertEquals(0.5f, Gbd.canvas.m_LastFrame.get(1).alpha, 0);
	}

	@Test
	public void showBarTakesTheWidestPiecesThatFit()
	{
		CCPUB.ShowBar_H(101, 78, 458, CCTBL.StageBarTBL_M, 5);
		assertEquals(List.of("273@110", "272@158", "269@176", "267@178"), frame());
		CCPUB.ShowBar_H(10, 0, 460, CCTBL.MineBarTBL_R, 5);
		assertEquals(List.of("533@4", "525@9"), frame());
		// A length of 0 draws nothing at all.
		CCPUB.ShowBar_H(0, 0, 460, CCTBL.StageBarTBL_L, 5);
		assertEquals(List.of(), frame());
	}

	@Test
	public void stepsLandExactlyOnTheTarget()
	{
		// From -350 to 160 in steps of 15 takes 34 calls, so the surplus calls show that the last
		// step is cut to land on 160 and later ones add nothing. The same holds for -200 to 0 in
		// 16s, where 12.5 steps would overshoot, and for floats, where twenty 0.05 steps reach
		// exactly 1.0.
		int x = -350;
		for(int i = 0; i < 40; i++) x += CCPUB.getOffset(x, 160, 15);
		assertEquals(160, x);
		int y = -200;
		for(int i = 0; i < 20; i++) y += CCPUB.getOffset(y, 0.0, 16);
		assertEquals(0, y);
		float f = 0;
		for(int i = 0; i < 30; i++) f += CCPUB.getOffset(f, 1, 0.05f);
		assertEquals(1.0f, f, 0);
		// The step takes the sign of the direction: from 100 toward 0 it is -16.
		assertEquals(-16, CCPUB.getOffset(100, 0, 16));
		// count-up: a tenth, at least 1, never past
		assertEquals(100, CCPUB.getCountSpeed(0, 1000));
		// With 3 to go a tenth is 0, raised to 1; the sign follows, so -3 gives -1, and no
		// distance gives 0.
		assertEquals(1, CCPUB.getCountSpeed(0, 3));
		assertEquals(-1, CCPUB.getCountSpeed(0, -3));
		assertEquals(0, CCPUB.getCountSpeed(5, 5));
	}

	@Test
	public void aTouchIsATapUntilItMovesAway()
	{
		CCTouch.InitTouch();
		CCTouch.TouchDown_W(100, 100);
		// Each _W event only takes effect for CCPUB after ReadTouch; a drift of 4 and 6 pixels
		// still counts as a tap.
		CCTouch.ReadTouch();
		CCTouch.TouchMove_W(104, 106);
		CCTouch.ReadTouch();
		assertTrue(CCPUB.IsClick());
		CCTouch.TouchMove_W(104, 130);
		CCTouch.ReadTouch();
		CCPUB.CHKTouchMove_Y();
		// 24 is the y travel since the previous read, 106 to 130, not since the press; a touch
		// moved this far no longer ends as a tap.
		assertEquals(24, CCPUB.getMoveArea());
		CCTouch.TouchUp_W(104, 130);
		CCTouch.ReadTouch();
		assertFalse(CCPUB.IsClick());
		CCTouch.TouchDown_W(50, 50);
		// A press and a release that both come before one ReadTouch still register as a tap, and
		// m_IsUp is left set.
		CCTouch.TouchUp_W(50, 50);
		CCTouch.ReadTouch();
		assertTrue(CCPUB.IsClick());
		assertTrue(CCTouch.m_IsUp);
	}
}
