/*
 * Runs a stage screen: Init picks the stage and deals the board, then each frame reads touch,
 * advances the state, draws board and info, feeds the level timer, handles queued messages and the
 * pressed button, steps effect nodes and plays sounds. A stage begins in STATE_READY while the
 * level prompt slides in; node effects, messages, buttons and the end-of-stage check move it on.
 */
package com.game.JewelsStar.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.CCMain;
import com.game.JewelsStar.CCObject;
import com.game.JewelsStar.Text;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCSave;
import com.game.JewelsStar.Event.CCNodeEff;
import com.game.JewelsStar.Event.CCNodeObj;
import com.game.JewelsStar.Function.CCBTN;
import com.game.JewelsStar.Function.CCInfo;
import com.game.JewelsStar.Function.CCMedia;
import com.game.JewelsStar.Function.CCOver;
import com.game.JewelsStar.Function.CCPUB;
import com.game.JewelsStar.Function.CCProgressBar;
import com.game.JewelsStar.Function.CCRate;
import com.game.JewelsStar.Function.CCTouch;
import com.game.JewelsStar.Maze.CCJewelsMAP;
import com.game.JewelsStar.Maze.CCJewelsShow;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

/**
 * The game scene (mode 10): a stage of the world chosen in CCWorld, in stage mode.
 */
public class CCGame implements CCObject
{
	//---------------------------------------------------------------------------------
	//			定義狀態
	//---------------------------------------------------------------------------------
	private static final int STATE_NEXT  = 3;		//T_LEVELUP 結束: 下一關
	private static final int STATE_READY = 5;		//關卡提示中
	private static final int STATE_PLAY  = 6;		//遊戲中
	private static final int STATE_OVER  = 10;		//結束面板
	private static final int STATE_RATE  = 13;		//評價提示 (CCRate.chkRateCondition 設定)
	//---------------------------------------------------------------------------------
	private final String[] SceneTBL = {Text.SCENE_A1_SCR, Text.SCENE_A2_SCR, Text.SCENE_A3_SCR, Text.SCENE_A4_SCR};
	//---------------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		if(keyCode != KeyEvent.KEYCODE_BACK) return false;
		// Back becomes button 6, so BTNSel handles it on the next frame like a tap and returns to
		// the world list.
		CCBTN.ExecBTN(6);
		return true;
	}
	//---------------------------------------------------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		return false;
	}
	//---------------------------------------------------------------------------------
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = (int)event.getX();
		int y = (int)event.getY();
		// Locks the same object Main locks around ReadTouch, so a frame never copies half of an
		// event.
		synchronized(this)
		{
			switch(event.getAction())
			{
				case MotionEvent.ACTION_DOWN: CCTouch.TouchDown_W(x, y); break;
				case MotionEvent.ACTION_MOVE: CCTouch.TouchMove_W(x, y); break;
				case MotionEvent.ACTION_UP:   CCTouch.TouchUp_W(x, y); break;
			}
		}
		return false;
	}
	//---------------------------------------------------------------------------------
	@Override
	public void onUpdate(float deltatime)
	{
		Main();
	}
	//---------------------------------------------------------------------------------
	//			讀取資料 初始參數
	//---------------------------------------------------------------------------------
	public void Init()
	{
		CCGlobal.g_RunTime = 0;
		CCGlobal.g_CurMode = CCGlobal.g_NexMode;
		CCGlobal.g_PlayMode = 1;
		// 從所選世界第一個下一關未開放的關卡開始
		CCGlobal.g_GameStage = 0;
		// Example: with stages 0-4 rated in world 1, stages 1-5 are open, so the loop stops at 5;
		// with none rated it stays at 0.
		while(CCSave.chkStageWillOpen(CCGlobal.g_SelWorld, CCGlobal.g_GameStage + 1)) {CCGlobal.g_GameStage++;}
		InitStage();
		ViewOpen();
	}
	//---------------------------------------------------------------------------------
	private void InitStage()
	{
		// Shared by the first stage, retry, next stage and STATE_NEXT: clears the score, deals a
		// fresh board, resets timer, touch and every node, then returns to STATE_READY.
		CCGlobal.g_CurScore = 0;
		CCGlobal.g_GameScore = 0;
		CCGlobal.g_IsPauseScr = false;
		CCJewelsMAP.MakeJewelsMAP();
		CCProgressBar.InitTime();
		CCTouch.InitTouch();
		CCNodeObj.InitNode();
		CCPUB.setGameState(STATE_READY);
		// 關卡提示從左邊滑入, 結束時進入狀態 6
		CCNodeObj.mNodeEff[0].CreateNodeEff(CCNodeEff.T_LEVEL, -64, 240, 0, 0);
	}
	//---------------------------------------------------------------------------------
	private void ViewOpen()
	{
		Gbd.canvas.loadText(SceneTBL[CCGlobal.g_SelWorld - 1], 2, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		CCGlobal.g_ViewExec = 1;
	}
	//---------------------------------------------------------------------------------
	//			主要程序
	//---------------------------------------------------------------------------------
	private void Main()
	{
		// Touch is copied first so everything drawn this frame tests taps against one snapshot.
		synchronized(this){CCTouch.ReadTouch();}
		CCPUB.RunTime();
		switch(CCGlobal.g_CurState)
		{
			case STATE_NEXT:
			// Lasts one frame: InitStage moves straight back to STATE_READY, with the stage number
			// already raised by T_LEVELUP.
			InitStage();
			break;
			//-----------------------------------
			case STATE_PLAY:
			// The over panel is set up before the state changes, and the rate check runs last so
			// it can turn STATE_OVER into STATE_RATE.
			if(CCJewelsMAP.m_IsOver) {CCOver.Init(); CCPUB.setGameState(STATE_OVER); CCRate.chkRateCondition();}
			break;
			//-----------------------------------
			case STATE_RATE:
			CCRate.RateFun();
			break;
			//-----------------------------------
			case STATE_OVER:
			CCOver.Main();
			break;
		}
		CCJewelsShow.ShowJewels();
		CCInfo.Main();
		// 提示中與暫停畫面時, 關卡時間不走
		if(CCGlobal.g_IsPauseScr || CCGlobal.g_CurState != STATE_PLAY) {CCProgressBar.setTimePause();}
		// Cleared each frame, so a pause screen must call setPauseSCR every frame it wants the
		// timer held.
		CCGlobal.g_IsPauseScr = false;
		CCProgressBar.Main();
		// Messages and buttons come after drawing, so taps registered while drawing act in this
		// same frame.
		ReadMSG();
		BTNSel();
		CCNodeObj.ExecNode();
		CCMedia.MediaContrl();
		CCWorld.Exit();			// 淡出後切換模式, 與世界選擇相同
	}
	//---------------------------------------------------------------------------------
	private void ReadMSG()
	{
		int[] MSG;
		while((MSG = CCGameRenderer.cMSG.ReadMessage()) != null)
		{
			// Other types are read and dropped, so the queue is empty after each frame.
			if(MSG[0] != 40) continue;
			switch(MSG[1])
			{
				case 59:
				CCNodeObj.mNodeEff[0].CreateNodeEff(CCNodeEff.T_SCORESTAR, MSG[4], MSG[5], MSG[2], 0);
				break;
				case 62:
				CCNodeObj.mNodeEff[0].CreateNodeEff(CCNodeEff.T_LEVELUP, -64, 240, 0, 0);
				break;
				case 55:
				// Id 55 deals a new board over the current one, as the no-more-moves effect asks
				// in stage mode.
				CCJewelsMAP.MakeJewelsMAP();
				break;
			}
		}
	}
	//---------------------------------------------------------------------------------
	private void BTNSel()
	{
		CCBTN.BTNRun();
		switch(CCBTN.m_ExecBTN)
		{
			case 102:
			InitStage();
			break;
			//--------------------------------------------------------
			case 17:
			CCGlobal.g_GameStage++;
			InitStage();
			break;
			//--------------------------------------------------------
			case 6:
			CCPUB.setGameMode(CCMain.MODE_WORLD);
			break;
			//--------------------------------------------------------
			// 評價: 1 已評, 2 下次再問, 3 不再問
			case 201:
			// With no break, 201 also runs the save below: 201 - 200 = 1 (rated), 202 gives 2, 203
			// gives 3, then the over panel shows again.
			CCPUB.openMarket("com.game.JewelsStar");
			//往下: 同樣存下選擇
			case 202:
			case 203:
			CCSave.SaveRateFlag(CCBTN.m_ExecBTN - 200);
			CCPUB.setGameState(STATE_OVER);
			break;
		}
		// Cleared after use so nothing later reads this press before the next BTNRun.
		CCBTN.m_ExecBTN = -1;
	}
}
