/*
 * Checks the world select screen: which world rows saved ratings unlock, the bonus world,
 * scrolling by drag, tapping rows, leaving, and the offer rows at the foot of the list. Ratings
 * are written with rate() and then read by a fresh start(), so lockedRows() launches a new
 * activity on each call.
 */
package com.game.JewelsStar.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;

import com.game.JewelsStar.CCMain;
import com.game.JewelsStar.GameRun;
import com.game.JewelsStar.JewelsStar;
import com.game.JewelsStar.Data.CCGlobal;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCWorldTest extends GameRun
{
	/** The y of each locked world row (lock sprite 492) once the list has slid in. */
	private List<Integer> lockedRows()
	{
		// A new launch on each call, so ratings saved since the last one are loaded.
		start();
		frames(60);
		List<Integer> rows = new ArrayList<Integer>();
		for(Gbd.Sprite s : drawn(492)) rows.add(s.y);
		return rows;
	}

	@Test
	public void worldsOpenByStarsOrByStage99()
	{
		// With no ratings, the rows at 305 and 445 are locked.
		assertEquals(List.of(305, 445), lockedRows());
		assertEquals(CCActionType.FadeInFromBlack, Gbd.canvas.m_Action);
		assertEquals(List.of(250, 450), List.of(sprite(24).x, sprite(24).y));	// back button
		assertEquals(List.of(160, 490), List.of(sprite(482).x, sprite(482).y));	// ad
		assertEquals(3, drawn(495).size());		// world 1: 000 / 297
		assertNull(sprite(673));				// no bonus world yet
		rate(1, 0, 53, 3);						// 159 stars
		assertEquals(List.of(305, 445), lockedRows());
		rate(1, 53, 54, 1);						// 160
		// One star more than 159 opens the row at 305 and leaves 445 locked.
		assertEquals(List.of(445), lockedRows());
		prefs().edit().clear().commit();
		rate(1, 97, 98, 1);						// world 1's stage 99 is open
		rate(2, 0, 54, 3);						// 162 stars in world 2
		// World 1's stage 99 open, together with 162 stars in world 2, unlocks every row.
		assertEquals(List.of(), lockedRows());
	}

	@Test
	public void bonusWorldShowsOnceTwoHundredStagesHoldARating()
	{
		// 198 ratings in worlds 1 and 2 plus one in world 4 make 199 rated stages and no bonus
		// world; the second rating in world 4 makes 200, and sprite 673 appears.
		rate(1, 0, 99, 1);
		rate(2, 0, 99, 1);
		rate(4, 0, 1, 3);
		lockedRows();
		assertNull(sprite(673));
		rate(4, 1, 2, 3);
		lockedRows();
		assertEquals(List.of(70, 460), List.of(sprite(673).x, sprite(673).y));
		// 06 stars of 150, in the bonus digits
		assertEquals(List.of(51, 61), List.of(drawn(676).get(0).x, sprite(682).x));
		assertEquals(List.of(80, 90, 100), List.of(sprite(677).x, sprite(681).x, drawn(676).get(1).x));
	}

	@Test
	public void draggingScrollsTheListWithoutPressingARow()
	{
		start();
		frames(60);
		// A drag that starts on a row does not press it, so the state stays 33, and the list
		// cannot move past its top.
		drag(300, 165);							// against the top: stays, and world 1 is not pressed
		assertEquals(165, sprite(486).y);
		assertEquals(33, CCGlobal.g_CurState);
		// The list moves against the finger: a drag 185 px down raises row 1 from 165 to -20, half
		// of its 370 px range, and a longer drag stops at 165 - 370 with the thumb at 361.
		drag(100, 285);							// half way: the thumb at 230
		assertEquals(-20, sprite(486).y);
		assertEquals(230, drawn(494).get(0).y);
		drag(20, 460);							// to the bottom
		assertEquals(165 - 370, sprite(486).y);
		assertEquals(361, sprite(494).y);
		frames(60);
		assertEquals(CCMain.MODE_WORLD, CCGlobal.g_CurMode);
	}

	@Test
	public void tappingAnOpenWorldStartsItsGame()
	{
		start();
		frames(60);
		// A locked row ignores the tap, so the state stays 33. An open row moves to state 34 with
		// g_SelWorld set, and 60 frames later game mode has loaded scene_a1.tex into slot 2.
		tap(160, 305);							// world 2 is locked
		frames(60);
		assertEquals(33, CCGlobal.g_CurState);
		tap(160, 165);
		assertEquals(34, CCGlobal.g_CurState);
		assertEquals(1, CCGlobal.g_SelWorld);
		frames(60);
		assertEquals(CCMain.MODE_GAME, CCGlobal.g_CurMode);
		assertEquals("scene_a1.tex", Gbd.canvas.m_Texture[2]);
	}

	@Test
	public void backButtonAndBackKeyLeave()
	{
		JewelsStar activity = start();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(60);								// the back button had not slid in yet
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(60);
		assertTrue(activity.isFinishing());

		activity = start();
		frames(60);
		// The back button at 250, 450 finishes the activity as the back key does.
		tap(250, 450);
		frames(60);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offerRowsOpenTheirStorePages()
	{
		JewelsStar activity = start();
		frames(60);
		// Scrolled to the foot, the rows at 215 and 355 are offers. Each tap starts an ACTION_VIEW
		// store intent, and the first also saves its ad flag as true.
		drag(20, 460);
		tap(160, 215);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.game.DragonGem", store.getDataString());
		assertTrue(prefs().getBoolean("DragonGemAd", false));
		tap(160, 355);
		assertEquals("market://details?id=com.game.JewelsLegend", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
