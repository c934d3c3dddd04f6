/*
 * The Activity loads saves, builds the renderer and the engine's view and opens the world list;
 * while resumed it repeats a frame callback every 16 ms on the main looper with the real elapsed
 * time, and forwards keys and touches, scaled to 320 x 480, to the current scene.
 */
package com.game.JewelsStar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar.Data.CCSave;
import com.game.JewelsStar.Function.CCProgressBar;
import com.game.JewelsStar.Function.CCRate;
import com.rabbit.gbd.GbdView;

/**
 * The start: shows the engine's screen, runs a frame each 1/60 s on the main looper and hands the
 * input to the scene.
 * The screen is 320 x 480; touches are scaled to it.
 */
public class JewelsStar extends Activity
{
	private final Handler m_Handler = new Handler(Looper.getMainLooper());
	private CCGameRenderer m_Renderer;
	private GbdView m_View;
	private long m_LastTime;

	private final Runnable m_Frame = new Runnable()
	{
		public void run()
		{
			long Time = SystemClock.uptimeMillis();
			// Elapsed ms since the last frame as seconds; onResume resets m_LastTime so time spent
			// paused is never passed in as one long frame.
			m_Renderer.onDrawFrame((Time - m_LastTime) / 1000f);
			m_LastTime = Time;
			m_View.invalidate();
			m_Handler.postDelayed(this, 1000 / 60);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Loaded first: CCSave's queries use the arrays and preferences Load sets up.
		CCSave.Load(this);
		CCRate.Init();
		m_Renderer = new CCGameRenderer(this);
		m_View = new GbdView(this);
		setContentView(m_View);
		CCGameRenderer.cMain.setMode(CCMain.MODE_WORLD);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CCProgressBar.onSysResume();
		m_LastTime = SystemClock.uptimeMillis();
		m_Handler.postDelayed(m_Frame, 1000 / 60);
	}

	@Override
	protected void onPause()
	{
		m_Handler.removeCallbacks(m_Frame);
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Example: on a 1080-pixel-wide screen a touch at x 540 becomes 540 × 320 / 1080 = 160.
		event.setLocation(event.getX() * 320 / dm.widthPixels, event.getY() * 480 / dm.heightPixels);
		return CCGameRenderer.cMain.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Keys the scene leaves unused fall to Activity's default handling, where Back finishes
		// the Activity.
		return CCGameRenderer.cMain.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return CCGameRenderer.cMain.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}
}
