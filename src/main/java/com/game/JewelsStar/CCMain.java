/*
 * Picks one of two reused scene objects by mode and forwards each frame and each input event to
 * it; setMode is the only place the scene changes, and with no scene every call does nothing and
 * input reports unhandled.
 */
package com.game.JewelsStar;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Scene.CCGame;
import com.game.JewelsStar.Scene.CCWorld;

/**
 * Holds the current mode's scene and routes each frame and the input to it.
 */
public class CCMain
{
	public static final int MODE_MENU  = 3;		//主菜单: 本程序没有, 离开
	public static final int MODE_WORLD = 5;		//选择世界
	public static final int MODE_GAME  = 10;	//游戏

	public final Activity m_Activity;
	private final CCWorld m_World = new CCWorld();
	private final CCGame m_Game = new CCGame();
	private CCObject m_CurObj;

	public CCMain(Activity activity)
	{
		m_Activity = activity;
	}

	/**
	 * Clears the dark flag and fade phase and records the mode before Init, because a scene's Init
	 * reads g_NexMode (CCGame copies it to g_CurMode). Any mode but 5 or 10, MODE_MENU included,
	 * finishes the Activity instead.
	 */
	public void setMode(int Mode)
	{
		CCGlobal.g_IsViewDark = false;
		CCGlobal.g_ViewExec = 0;
		CCGlobal.g_NexMode = Mode;
		switch(Mode)
		{
			case MODE_GAME:
			m_CurObj = m_Game;
			break;
			case MODE_WORLD:
			m_CurObj = m_World;
			break;
			default:
			m_CurObj = null;
			m_Activity.finish();
			return;
		}
		m_CurObj.Init();
	}

	public void onUpdate(float deltatime)
	{
		if(m_CurObj != null) m_CurObj.onUpdate(deltatime);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		return m_CurObj != null && m_CurObj.onTouchEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		return m_CurObj != null && m_CurObj.onKeyDown(keyCode, msg);
	}

	public boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		return m_CurObj != null && m_CurObj.onKeyUp(keyCode, msg);
	}
}
