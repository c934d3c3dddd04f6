/*
 * Base for the tests that run the game. start() launches JewelsStar from the launcher intent and
 * keeps its controller in game; frames() runs the game loop by idling the main looper; touch, tap
 * and drag send MotionEvents to that activity. Tests that call game code directly close each frame
 * with endFrame() instead. All tests read the canvas's last frame through drawn() and sprite(),
 * and ratings written by rate() before start() are what the game loads.
 */
package com.game.JewelsStar;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import com.game.JewelsStar.Data.CCSave;
import com.game.JewelsStar.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * Test helper: starts the game as the launcher does, runs its frames on the main looper, touches
 * the screen and reads what the stand-in canvas drew on the last frame.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun
{
	/**
	 * Direct calls step 1/60 s per frame, while frames() advances the looper 16 ms per frame.
	 */
	public static final float FRAME = 1.0f / 60;
	protected ActivityController<JewelsStar> game;

	protected static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(CCSave.PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** Saves Stars for stages From to To - 1 of World; the game loads it at start. */
	protected static void rate(int World, int From, int To, int Stars)
	{
		SharedPreferences.Editor e = prefs().edit();
		// Keys have the form Rating<World>_<stage>: rate(1, 0, 3, 3) writes Rating1_0 to Rating1_2
		// as 3. commit writes them before returning, so a following start() sees them.
		for(int s = From; s < To; s++) e.putInt("Rating" + World + "_" + s, Stars);
		e.commit();
	}

	protected JewelsStar start()
	{
		Context c = RuntimeEnvironment.getApplication();
		// setup() takes the activity through create, start and resume.
		game = Robolectric.buildActivity(JewelsStar.class, c.getPackageManager().getLaunchIntentForPackage(c.getPackageName())).setup();
		return game.get();
	}

	/** Runs n frames of the game on the main looper. */
	protected static void frames(int n)
	{
		// Idling runs every main-looper task that falls due in that span, so 60 frames are 960 ms
		// of game time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	protected static void clock(long ms)
	{
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
	}

	protected void touch(int Action, int x, int y)
	{
		// Event and down times are 0; one frame follows each event so the game reads it before the
		// next one arrives.
		game.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, Action, x, y, 0));
		frames(1);
	}

	protected void tap(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	protected void drag(int y1, int y2)
	{
		touch(MotionEvent.ACTION_DOWN, 160, y1);
		// The midpoint move gives the game two move events to track.
		touch(MotionEvent.ACTION_MOVE, 160, (y1 + y2) / 2);
		touch(MotionEvent.ACTION_MOVE, 160, y2);
		touch(MotionEvent.ACTION_UP, 160, y2);
	}

	/** Ends a frame of direct calls, at 1/60 s. */
	protected static void endFrame()
	{
		// CCPUB.m_DeltaTime is set too, so code timed by it and the canvas fade advance by the
		// same step.
		CCPUB.m_DeltaTime = FRAME;
		Gbd.canvas.endFrame(FRAME);
	}

	protected static List<Gbd.Sprite> drawn(int id)
	{
		List<Gbd.Sprite> list = new ArrayList<Gbd.Sprite>();
		for(Gbd.Sprite s : Gbd.canvas.m_LastFrame) if(s.id == id) list.add(s);
		return list;
	}

	protected static Gbd.Sprite sprite(int id)
	{
		List<Gbd.Sprite> list = drawn(id);
		// Returns the first sprite drawn with that id, or null if none was.
		return list.isEmpty() ? null : list.get(0);
	}
}
