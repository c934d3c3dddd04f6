/*
 * Decides when to show a one-time rating prompt and draws it. Init records the start time.
 * chkRateCondition returns true at most once per Init: only after 30 minutes have passed, and only
 * if g_RateFlag is neither 1 nor 3, in which case it switches the game to state 13. RateFun pauses
 * the screen and draws the box with buttons 201 to 203.
 */
package com.game.JewelsStar.Function;

import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCSave;
import com.rabbit.gbd.Gbd;

public class CCRate {

	public static final int RATEBOX_X        = 160;
	public static final int RATEBOX_Y        = 232;
	
	private static long m_StartTime;
	private static boolean m_isRate;
	
	//初始化评价计时
	public static void Init() {
		//系统当前时间
		m_StartTime = System.currentTimeMillis();
		//只提示一次
		m_isRate = false;
	}
	
	public static boolean chkRateCondition() {
		if (m_isRate) {
			return false;
		}
		if (CCSave.g_RateFlag == 1 || CCSave.g_RateFlag == 3) {
			return false;
		}
		
		long CurSysTime = System.currentTimeMillis();
		// Whole minutes since Init, by integer division by MM.
		long RunTime = (CurSysTime - m_StartTime) / CCProgressBar.MM;
		if (RunTime >= 30) {
			// Blocks any later prompt until Init is called again.
			m_isRate = true;
			CCPUB.setGameState(13);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 程序评价
	 */
	public static void RateFun() {
		CCGlobal.g_IsPauseScr = true;     //暂停界面
		//评价框
		Gbd.canvas.writeSprite(483,
				RATEBOX_X, RATEBOX_Y,
				6);
		//评价按钮
        CCBTN.BTNFun(201,
               -1,
               484,
               RATEBOX_X-96,
               RATEBOX_Y + 66,
               6, true);   
        CCBTN.BTNFun(202,
                -1,
                484,
                RATEBOX_X,
                RATEBOX_Y + 66,
                6, true);
        CCBTN.BTNFun(203,
                -1,
                484,
                RATEBOX_X + 96,
                RATEBOX_Y + 66,
                6, true);
	}
	
}
