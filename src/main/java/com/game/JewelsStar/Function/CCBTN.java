/*
 * Buttons are checked while drawn: a release inside a button's box queues its id, and BTNRun turns
 * the last queued id into m_ExecBTN, so a later button wins where boxes overlap.
 */
package com.game.JewelsStar.Function;

import com.rabbit.gbd.Gbd;

/**
 * Buttons: drawn each frame, a tap inside one's box while it takes touches presses it, and
 * BTNRun hands the press on as m_ExecBTN.
 */
public class CCBTN
{
	public static int m_ExecBTN = -1;		//本帧执行的按钮, -1 没有
	private static int m_NexBTN = -1;		//交给下一次 BTNRun 的按钮

	//Sprite 为 -1 时只在按下时显示 PressSprite
	public static void BTNFun(int BTN, int Sprite, int PressSprite, int XVal, int YVal, int SPD, boolean TouchOn)
	{
		// The box is half the sprite's width and height around XVal, YVal, taken from PressSprite
		// when Sprite is -1.
		int Box = (Sprite == -1) ? PressSprite : Sprite;
		boolean In = TouchOn
				&& Math.abs(CCTouch.m_TouchX - XVal) <= Gbd.canvas.getSpriteW(Box) / 2
				&& Math.abs(CCTouch.m_TouchY - YVal) <= Gbd.canvas.getSpriteH(Box) / 2;
		if(In && CCTouch.m_IsUp) {m_NexBTN = BTN;}
		Gbd.canvas.writeSprite((In && CCTouch.m_IsPress) ? PressSprite : Sprite, XVal, YVal, SPD);
	}

	//世界列表的行
	public static void IconFun(int BTN, int Sprite, int PressSprite, int XVal, int YVal, int SPD, boolean TouchOn)
	{
		BTNFun(BTN, Sprite, PressSprite, XVal, YVal, SPD, TouchOn);
	}

	public static void BTNRun()
	{
		m_ExecBTN = m_NexBTN;
		m_NexBTN = -1;
	}

	//程序按下按钮 (返回键)
	public static void ExecBTN(int BTN)
	{
		m_NexBTN = BTN;
	}
}
