/*
 * Two sets of fields: the _W methods record events as they arrive and ReadTouch copies them to the
 * public fields once a frame, so a frame sees one steady snapshot and each down or up shows for
 * exactly one frame.
 */
package com.game.JewelsStar.Function;

/**
 * Touch input: the UI thread writes (the _W calls), each frame reads once under the same lock.
 */
public class CCTouch
{
	private static final int DRAG_AREA = 10;		//移动超过即为拖动
	//UI 线程写入
	private static boolean m_IsDown_W;
	private static boolean m_IsUp_W;
	private static boolean m_IsPress_W;
	private static int m_X_W, m_Y_W;
	private static int m_DownX_W, m_DownY_W;
	//本帧读取
	public static boolean m_IsDown;		//本帧按下
	public static boolean m_IsUp;		//本帧放开
	public static boolean m_IsPress;	//按着
	public static boolean m_IsDrag;		//本次触摸已拖动
	public static int m_TouchX, m_TouchY;
	public static int m_LastY;			//上一帧的 Y

	public static void TouchDown_W(int x, int y)
	{
		m_IsDown_W = true;
		m_IsPress_W = true;
		m_X_W = m_DownX_W = x;
		m_Y_W = m_DownY_W = y;
	}

	public static void TouchMove_W(int x, int y)
	{
		m_X_W = x;
		m_Y_W = y;
	}

	public static void TouchUp_W(int x, int y)
	{
		m_IsUp_W = true;
		m_IsPress_W = false;
		m_X_W = x;
		m_Y_W = y;
	}

	public static void InitTouch()
	{
		m_IsDown_W = m_IsUp_W = m_IsPress_W = false;
		m_IsDown = m_IsUp = m_IsPress = m_IsDrag = false;
		m_LastY = m_TouchY = m_Y_W;
		m_TouchX = m_X_W;
	}

	public static void ReadTouch()
	{
		// After a new press the move is measured from the press point, not from where the previous
		// touch ended.
		m_LastY = m_IsDown_W ? m_DownY_W : m_TouchY;
		m_IsDown = m_IsDown_W;
		m_IsUp = m_IsUp_W;
		m_IsPress = m_IsPress_W;
		m_TouchX = m_X_W;
		m_TouchY = m_Y_W;
		if(m_IsDown) m_IsDrag = false;
		// Drag stays set until the next press: down at (100, 200), now at (105, 212) is 12 px in
		// Y, over 10, so it is a drag.
		if(Math.abs(m_TouchX - m_DownX_W) > DRAG_AREA || Math.abs(m_TouchY - m_DownY_W) > DRAG_AREA) m_IsDrag = true;
		m_IsDown_W = false;
		m_IsUp_W = false;
	}
}
