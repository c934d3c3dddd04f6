/*
 * Static helpers for scenes and nodes: frame count and screen shake, scaling per-1/60 s amounts to
 * the real frame time, stepping a value toward a target, touch summaries, and drawing digits and
 * bars as sprites.
 */
package com.game.JewelsStar.Function;

import java.util.Random;

import android.content.Intent;
import android.net.Uri;

import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.Data.CCGlobal;
import com.rabbit.gbd.Gbd;

/**
 * Shared functions: state and mode, frame time, steps, input, number and bar drawing.
 */
public class CCPUB
{
	private static final int DASH_TIME = 12;		//震动帧数
	private static final Random m_Random = new Random();
	//本帧时间, 秒
	public static float m_DeltaTime = 1.0f / 60;
	private static int m_DashCnt;
	private static int m_MoveArea;

	public static void setGameState(int State)
	{
		CCGlobal.g_CurState = State;
	}

	public static void setGameMode(int Mode)
	{
		CCGlobal.g_NexMode = Mode;
	}

	//每帧一次: 帧计数, 震动逐渐停止
	public static void RunTime()
	{
		// Called once a frame. The counter drops first, so setSceneDash's 12 gives 11: X -3, Y 3;
		// then 10: X 3, Y -3; the sign flips each frame and the size falls to 0.
		CCGlobal.g_RunTime++;
		if(m_DashCnt > 0) m_DashCnt--;
		CCGlobal.g_SceneDash_X = (m_DashCnt % 2 == 0) ? m_DashCnt / 3 : -m_DashCnt / 3;
		CCGlobal.g_SceneDash_Y = -CCGlobal.g_SceneDash_X;
	}

	public static void setSceneDash()
	{
		m_DashCnt = DASH_TIME;
	}

	//每 1/60 秒的量按本帧时间换算
	public static int getDeltaTime_H(int Val)
	{
		// Example: 4 per 1/60 s at a 1/30 s frame gives round(4 × 1/30 × 60) = 8.
		return (int)Math.round(Val * m_DeltaTime * 60.0);
	}

	public static float getDeltaTime_H(float Val)
	{
		return Val * m_DeltaTime * 60;
	}

	//向目标走一步, 最多 Spd, 正好停在目标上
	public static int getOffset(int Cur, int Tar, int Spd)
	{
		return (int)getOffset((double)Cur, (double)Tar, (double)Spd);
	}

	public static float getOffset(float Cur, float Tar, float Spd)
	{
		return (float)getOffset((double)Cur, (double)Tar, (double)Spd);
	}

	public static double getOffset(double Cur, double Tar, double Spd)
	{
		// Returns the step, not the new value: Cur 10, Tar 13, Spd 5 gives 3; Tar 30 gives 5; Tar
		// 0 gives -5.
		double Off = Tar - Cur;
		if(Math.abs(Off) <= Spd) return Off;
		return (Off > 0) ? Spd : -Spd;
	}

	//(To - From) 的一部分, 至少 1, 不超过
	public static int getCountSpeed(int From, int To)
	{
		// To - From of 25 gives 2, 7 gives 1, -7 gives -1 and 0 gives 0, so a counter reaches its
		// target without passing it.
		int Off = To - From;
		int Spd = Off / 10;
		if(Spd == 0) Spd = Integer.signum(Off);
		return Spd;
	}

	//0 .. Num-1
	public static int Random(int Num)
	{
		return m_Random.nextInt(Num);
	}

	//点击, 不是拖动
	public static boolean IsClick()
	{
		return !CCTouch.m_IsDrag;
	}

	//本帧手指的垂直移动
	public static void CHKTouchMove_Y()
	{
		m_MoveArea = CCTouch.m_TouchY - CCTouch.m_LastY;
	}

	public static int getMoveArea()
	{
		return m_MoveArea;
	}

	public static void setPauseSCR()
	{
		CCGlobal.g_IsPauseScr = true;
	}

	//Align 1: 从 XVal 开始, 5: 以 XVal 为中心
	public static void ShowNum(int Num, int XVal, int YVal, int Width, int MinLen, int Align, int[] TBL, int SPD)
	{
		ShowNumScale(Num, XVal, YVal, Width, MinLen, Align, TBL, SPD, 1.0f, 1.0f, -1);
	}

	//Prefix 不为 -1 时先画在数字前
	public static void ShowNumScale(int Num, int XVal, int YVal, int Width, int MinLen, int Align, int[] TBL, int SPD,
			float Alpha, float Scale, int Prefix)
	{
		String Digits = String.valueOf(Num);
		while(Digits.length() < MinLen) Digits = "0" + Digits;
		int Len = Digits.length() + ((Prefix == -1) ? 0 : 1);
		int X = (Align == 5) ? XVal - (Len - 1) * Width / 2 : XVal;
		if(Prefix != -1)
		{
			Gbd.canvas.writeSprite(Prefix, X, YVal, SPD, 1.0f, 1.0f, 1.0f, Alpha, Scale, Scale, 0.0f, false, false);
			X += Width;
		}
		for(int i = 0; i < Digits.length(); i++, X += Width)
		{
			Gbd.canvas.writeSprite(TBL[Digits.charAt(i) - '0'], X, YVal, SPD, 1.0f, 1.0f, 1.0f, Alpha, Scale, Scale, 0.0f, false, false);
		}
	}

	//长 Len 的横条: 从 XVal 起, 每次取放得下的最宽的一行 {图, 宽}, 直到 {65535, 65535}
	public static void ShowBar_H(int Len, int XVal, int YVal, int[][] TBL, int SPD)
	{
		// Rows are tried in table order, each drawn as often as it fits: widths 32, 8, 1 fill 70
		// as 32, 32 and six 1s; a rest narrower than the last row is not drawn.
		for(int i = 0; TBL[i][0] != 65535; i++)
		{
			while(Len >= TBL[i][1])
			{
				Gbd.canvas.writeSprite(TBL[i][0], XVal + TBL[i][1] / 2, YVal, SPD);
				XVal += TBL[i][1];
				Len -= TBL[i][1];
			}
		}
	}

	public static void Rate_DragonGem()
	{
		openMarket("com.game.DragonGem");
	}

	public static void Rate_JewelsLegend()
	{
		openMarket("com.game.JewelsLegend");
	}

	//商店页面
	public static void openMarket(String Package)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Package));
		CCGameRenderer.cMain.m_Activity.startActivity(intent);
	}
}
