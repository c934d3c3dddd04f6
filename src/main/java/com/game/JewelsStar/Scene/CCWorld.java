/*
 * The world-selection menu: it slides three world panels, two extra entries and a back button onto
 * the screen, lets the player scroll them vertically, and leaves to the chosen mode. Init loads
 * saved ratings, works out the lock flags, sets state 32 and fades in. Each onUpdate runs Main,
 * which steps the 32 → 33 → 34 state machine, redraws everything, acts on the button pressed this
 * frame, and calls Exit last. Scene1 slides the menu in until it rests, 33 is the idle state where
 * the buttons respond, and Scene3 slides it out before applying m_ExitMode.
 */
package com.game.JewelsStar.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.CCObject;
import com.game.JewelsStar.Text;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCSave;
import com.game.JewelsStar.Data.CCTBL;
import com.game.JewelsStar.Event.CCNodeObj;
import com.game.JewelsStar.Function.CCAd;
import com.game.JewelsStar.Function.CCBTN;
import com.game.JewelsStar.Function.CCMedia;
import com.game.JewelsStar.Function.CCPUB;
import com.game.JewelsStar.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCWorld implements CCObject
{
	//---------------------------------------------------------------------------------
	//			定義元件
	//---------------------------------------------------------------------------------
	private static final int SPD = 1;
	//---------------------------------------------------------------------------------
	//			定義移動元件
	//---------------------------------------------------------------------------------
	private final int MENU_BEGX = -350;
	/**
	 * Left-column panels slide horizontally from MENU_BEGX (off screen) to this resting x; the
	 * right column mirrors them as 320 - x.
	 */
	private final int MENU_ENDX = 160;
	/**
	 * Passed through CCPUB.getDeltaTime_H, so each frame's step depends on frame time, not just on
	 * this value.
	 */
	private final int MENU_SPEED = 16;
	//---------------------------------------------------------------------------------
	private final int BACK_BEGY = 520;
	/**
	 * The back button rises from BACK_BEGY to this y on entry and drops back on exit.
	 */
	private final int BACK_ENDY = 450;
	private final int BACK_SPEED = 8;
	//---------------------------------------------------------------------------------
	private final int MENUY_S = 140;
	/**
	 * Vertical scroll range for m_Menu_Y: Control clamps it between 0 and MENUY_END, so the list
	 * only ever scrolls upward.
	 */
	private final int MENUY_BEG = 0;
	private final int MENUY_END = -370;
	//---------------------------------------------------------------------------------
	private final int SCROLLBAR_LEN = 261;
	//---------------------------------------------------------------------------------
	private final int[] WorldNumTBL = {495,496,497,498,499,
									  500,501,502,503,504};
	//---------------------------------------------------------------------------------
	private final int[] WorldIconTBL = {487,488,489,490,491};
	//---------------------------------------------------------------------------------
	private final int[] WorldTitleTBL = {507,508,509};
	//---------------------------------------------------------------------------------
	private final int[] RequireTitleTBL = {-1,510,511};
	//---------------------------------------------------------------------------------
	//			定義變數
	//---------------------------------------------------------------------------------
	private int MenuTitleDly;
	/**
	 * Rating for world 4; it is only shown, and its button only drawn, once the played-stage count
	 * reaches 200.
	 */
	private int WorldDRateNum;
	//---------------------------------------------------------------------------------
	private int WorldARateNum;
	/**
	 * Cached result of chkWorldLock(1..3) from Init, used only for drawing; BTNSel calls
	 * chkWorldLock again when a world is pressed.
	 */
	private boolean WorldALockFlag;
	/**
	 * Result of CCSave.chkStageWillOpen for the world's stage 98; when true it unlocks the next
	 * world whatever the rating.
	 */
	private boolean m_WorldA99;
	//---------------------------------------------------------------------------------
	private int WorldBRateNum;
	private boolean WorldBLockFlag;
	private boolean m_WorldB99;
	//---------------------------------------------------------------------------------
	private int WorldCRateNum;
	private boolean WorldCLockFlag;
	private boolean m_WorldC99;
	//---------------------------------------------------------------------------------
	private boolean m_TouchFlag;	
	/**
	 * Left-column x during the slide; Scene1 and Scene3 only move on to the next step when it
	 * equals an end value exactly.
	 */
	private int m_Menu_X;
	private int m_Menu_Y;
	private int m_Back_Y;
	/**
	 * Game mode applied by Scene3 when the slide-out finishes: 10 after picking a world, 3 after
	 * pressing back.
	 */
	private int m_ExitMode;
	//---------------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) 
	{
		boolean result = false;
		switch (keyCode)
		{
		     case KeyEvent.KEYCODE_BACK:
			 result = true;
			 // The back key acts like button 14 only when that button is clickable, so it does
			 // nothing while the menu is sliding; the key is consumed either way.
			 if(m_TouchFlag) CCBTN.ExecBTN(14);
		     break;
		}		
		return result;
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
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			int x = (int)event.getX();
			int y = (int)event.getY(); 
			// The same lock guards CCTouch.ReadTouch in Main, so touch state is not changed while
			// a frame reads it.
			synchronized(this) {CCTouch.TouchDown_W(x, y);}
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			int x = (int)event.getX();
			int y = (int)event.getY(); 	
			synchronized(this) {CCTouch.TouchMove_W(x, y);}
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			int x = (int)event.getX();
			int y = (int)event.getY(); 	
			synchronized(this) {CCTouch.TouchUp_W(x, y);}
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
		m_TouchFlag = false;
		m_Menu_Y = MENUY_BEG;
		m_Menu_X = MENU_BEGX;
		m_Back_Y = BACK_BEGY;
		//-------------------------------------------------------------------------
		CCGlobal.g_RunTime = 0;
		// Setting the current mode equal to the next mode keeps Exit idle until something requests
		// a new mode.
		CCGlobal.g_CurMode = CCGlobal.g_NexMode;
		CCGlobal.g_SelWorld = 0;
		//-------------------------------------------------------------------------
		WorldARateNum = CCSave.getWorldRatingNum(1);
		WorldBRateNum = CCSave.getWorldRatingNum(2);
		WorldCRateNum = CCSave.getWorldRatingNum(3);
		WorldDRateNum = CCSave.getWorldRatingNum(4);
		//-------------------------------------------------------------------------
		m_WorldA99 = CCSave.chkStageWillOpen(1, 98);
		m_WorldB99 = CCSave.chkStageWillOpen(2, 98);
		m_WorldC99 = CCSave.chkStageWillOpen(3, 98);
		WorldALockFlag = chkWorldLock(1);
		WorldBLockFlag = chkWorldLock(2);
		WorldCLockFlag = chkWorldLock(3);				
		//-------------------------------------------------------------------------
		CCTouch.InitTouch();
		CCNodeObj.InitNode();
		// State 32 starts the slide-in handled by Scene1.
		CCPUB.setGameState(32);
		//-------------------------------------------------------------------------
		ViewOpen();		
	}
	//---------------------------------------------------------------------------------
	static void Exit()
	{
		// Runs only after a mode change has been requested. It starts the fade-out once (ViewDark
		// sets g_ViewExec to 2, so it is not restarted) and switches mode only after the screen
		// reports dark.
		if(CCGlobal.g_CurMode != CCGlobal.g_NexMode)
		{
			if(CCGlobal.g_ViewExec != 2) {ViewDark();}	    
		    if(CCGlobal.g_IsViewDark) {CCGameRenderer.cMain.setMode(CCGlobal.g_NexMode);}	    	
		}		
	}
	//---------------------------------------------------------------------------------
	private void ViewOpen()
	{
		Gbd.canvas.loadText(Text.LEVELA_SCR, 0, 0);
		Gbd.canvas.loadText(Text.LEVELB_SCR, 1, 3);
		
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		// Marks a fade-in in progress; Exit compares this value against 2 to avoid starting the
		// fade-out twice.
		CCGlobal.g_ViewExec = 1;		
	}
	//---------------------------------------------------------------------------------
	private static void ViewDark()
	{
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
		CCGlobal.g_ViewExec = 2;
	}	
	//---------------------------------------------------------------------------------
	//			主要程序
	//---------------------------------------------------------------------------------	
	private void Main()
	{	
		// Called every frame, so no ad stays open on this screen.
		CCGameRenderer.cAdView.setAdClose();		
		synchronized(this){CCTouch.ReadTouch();}
		CCPUB.RunTime();
		// The state step runs before drawing, so positions changed by Scene1 or Scene3 show in the
		// same frame.
		switch(CCGlobal.g_CurState)
		{
			 case 32:
	    	 Scene1();
	    	 break;		     		     				     		    
	    	 //-----------------------------------	
			 case 33:
	    	 Scene2();
	    	 break;	
	    	 //-----------------------------------	
			 case 34:
	    	 Scene3();
	    	 break;	
		}		
		MakeMenuStar();
		Scrollbar();
		BTNMain();
		BTNSel();
		Control();
		CCAd.Ad();
		CCMedia.MediaContrl();
		CCNodeObj.ExecNode();
		Exit();
	}
	//---------------------------------------------------------------------------------	
	private void MakeMenuStar()
	{
		Gbd.canvas.writeSprite(485, 160, 42, 4);		
		// Post-decrement means the effect fires when the counter was 0. Init does not reset it, so
		// the first frame after the field's default 0 spawns an effect at once, then waits 40 plus
		// CCPUB.Random(30) frames.
		if(MenuTitleDly--==0)
		{
			MenuTitleDly = 40 + CCPUB.Random(30);
	        int XVal = 30 + CCPUB.Random(256);
	        int YVal = 24 + CCPUB.Random(34);
	        CCNodeObj.mNodeEff[0].CreateNodeEff(11, XVal, YVal,0, 0);				        
		}
	}
	//---------------------------------------------------------------------------------
	private void Scrollbar()
	{
		if(CCGlobal.g_CurState == 33)
		{
			Gbd.canvas.writeSprite(493, 305, 100, 5);
			float Val1 = Math.abs(m_Menu_Y); 
			float Val2 = Math.abs(MENUY_END);
			// The thumb position is proportional to scroll depth: m_Menu_Y = -185 gives 185/370 =
			// 0.5, Y = 130, so it is drawn at y 230. The range runs from 100 at the top to 361 at
			// the bottom.
			int Y = (int)((Val1/Val2)*SCROLLBAR_LEN);	
			Gbd.canvas.writeSprite(494, 305, 100+Y, 5, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 2.0f, 0.0f, false, false);
		}
	}
	//---------------------------------------------------------------------------------
	private void Scene1()
	{
		// getOffset supplies a step toward the target; state 33, and with it clickable world
		// buttons, begins only once x reaches 160 exactly.
		m_Back_Y += CCPUB.getOffset(m_Back_Y, BACK_ENDY, CCPUB.getDeltaTime_H(BACK_SPEED));
		m_Menu_X += CCPUB.getOffset(m_Menu_X, MENU_ENDX, CCPUB.getDeltaTime_H(MENU_SPEED));  
		if(m_Menu_X == MENU_ENDX) {CCPUB.setGameState(33);}
	}
	//---------------------------------------------------------------------------------
	private void Scene2()
	{
		
	}
	//---------------------------------------------------------------------------------
	private void Scene3()
	{
		
		// Reverse of Scene1: the panels and back button slide back to their start positions.
		m_Back_Y += CCPUB.getOffset(m_Back_Y, BACK_BEGY, CCPUB.getDeltaTime_H(BACK_SPEED));
		m_Menu_X += CCPUB.getOffset(m_Menu_X, MENU_BEGX, CCPUB.getDeltaTime_H(MENU_SPEED));  
		if(m_Menu_X == MENU_BEGX)
		{
			// Applied only after the panels are fully off screen, so the next mode starts from a
			// finished animation.
			CCPUB.setGameMode(m_ExitMode);
			
		}
	}
	//---------------------------------------------------------------------------------
	private void BTNMain()
	{
		//-------------------------------------------------------------------------
		m_TouchFlag = false;
		// World buttons accept a click only while the menu rests at MENU_ENDX and CCPUB.IsClick
		// reports one.
		if(m_Menu_X == MENU_ENDX) {if(CCPUB.IsClick()) m_TouchFlag=true;}
		// Rows are 140 apart (165, 305, 445, 585, 725) plus the scroll offset; at full scroll of
		// -370 the last row sits at y 355.
		int Y = m_Menu_Y + 165;
		CCBTN.IconFun(9, 486,486, m_Menu_X,Y, SPD, m_TouchFlag);
		ShowWorldInfo(1, m_Menu_X,Y, SPD);
		//-------------------------------------------------------------------------		
		Y = m_Menu_Y + 305;
		// Mirrored x: at rest 320 - 160 = 160, so both columns line up, while at the start 320 -
		// (-350) = 670 puts this row off the right edge.
		CCBTN.IconFun(10, 486,486, 320-m_Menu_X, Y, SPD, m_TouchFlag);
		ShowWorldInfo(2, 320-m_Menu_X,Y, SPD);
		//-------------------------------------------------------------------------		
		Y = m_Menu_Y + 445;
		CCBTN.IconFun(11, 486,486, m_Menu_X, Y, SPD, m_TouchFlag);		
		ShowWorldInfo(3, m_Menu_X,Y, SPD);
		//-------------------------------------------------------------------------
		Y = m_Menu_Y + 585;
		CCBTN.IconFun(15, 486,486, 320-m_Menu_X, Y, SPD, m_TouchFlag);
		// Flags 15 and 16 make ShowWorldInfo draw a fixed icon and label instead of world data.
		ShowWorldInfo(15, 320-m_Menu_X,Y, SPD);
		//-------------------------------------------------------------------------
		Y = m_Menu_Y + 725;
		CCBTN.IconFun(16, 486,486, m_Menu_X, Y, SPD, m_TouchFlag);
		ShowWorldInfo(16, m_Menu_X,Y, SPD);
		//-------------------------------------------------------------------------		
        m_TouchFlag = true;		
		// The world 4 button is made clickable regardless of the slide state, but it appears only
		// after 200 played stages.
		if(CCSave.GetPlayStageNum() >= 200)
		{
            int X = 70;
			Y = m_Back_Y + 10;
			int S = 0;
           	CCBTN.BTNFun(12, 673, 674, X, Y, 3, m_TouchFlag);
            // Moves sprite 675 right by 3 when the rating has three digits.
            if(WorldDRateNum>99) {S=3;}
            
            Gbd.canvas.writeSprite(686, 35, Y + 23, 3);
            
            CCPUB.ShowNum(WorldDRateNum, 56, Y + 23, 10, 2, 5, CCTBL.BonusNumBTBL, 3);
            Gbd.canvas.writeSprite(675, X + S, Y + 23, 3);
            CCPUB.ShowNum(150, 90, Y + 23, 10, 2, 5, CCTBL.BonusNumBTBL, 3);				        		
		}
		//-------------------------------------------------------------------------
	    m_TouchFlag = false;
	    // This last assignment is the value onKeyDown sees: the back button works only once it has
	    // fully risen.
	    if(m_Back_Y == BACK_ENDY) {m_TouchFlag = true;}
	    CCBTN.BTNFun(14, 24, 23, 250,m_Back_Y, 3, m_TouchFlag);	    
		//-------------------------------------------------------------------------
	}
	//---------------------------------------------------------------------------------
	private void BTNSel()
	{
		//------------------------------------------------------------
		CCBTN.BTNRun();
		//------------------------------------------------------------
		switch(CCBTN.m_ExecBTN)
		{
		     // World 1 is never locked, so it needs no check.
		     case 9:
		     m_ExitMode = 10;		     
		     CCGlobal.g_SelWorld = 1;
		     CCPUB.setGameState(34);
		     break;
		     //--------------------------------------------------------
		     case 10:
		     // A press on a locked world is ignored and the menu stays in state 33.
		     if(!chkWorldLock(2)) {m_ExitMode = 10;CCGlobal.g_SelWorld = 2;CCPUB.setGameState(34);}
		     break;
		     //--------------------------------------------------------
		     case 11:
		     if(!chkWorldLock(3)) {m_ExitMode = 10;CCGlobal.g_SelWorld = 3;CCPUB.setGameState(34);}
		     break;	
		     //--------------------------------------------------------
		     case 12:
		     if(!chkWorldLock(4)) {m_ExitMode = 10;CCGlobal.g_SelWorld = 4;CCPUB.setGameState(34);}
		     break;	
		     //--------------------------------------------------------
		     case 14:
		     // Back leaves through the same slide-out, but with mode 3.
		     m_ExitMode = 3;
			 CCPUB.setGameState(34);
		     break;			
		     //--------------------------------------------------------
		     case 15:
		     // Buttons 15 and 16 act at once and do not leave the menu.
		     CCPUB.Rate_DragonGem();
		     CCSave.DragonGem_Ad();
		     break;	
		     //--------------------------------------------------------
		     case 16:
		     CCPUB.Rate_JewelsLegend();
		     break;	
		     //--------------------------------------------------------
		}
		// Clearing the pressed button makes each press act on one frame only.
		CCBTN.m_ExecBTN = -1;
	}
	//---------------------------------------------------------------------------------
	private void Control()
	{
		CCPUB.CHKTouchMove_Y();
		// Dragging subtracts the move distance, and the clamps keep the list in range: m_Menu_Y =
		// -360 and a move of 20 gives -380, which becomes -370.
		m_Menu_Y -= CCPUB.getMoveArea();
		if(m_Menu_Y > MENUY_BEG) {m_Menu_Y = MENUY_BEG;}
		if(m_Menu_Y < MENUY_END) {m_Menu_Y = MENUY_END;}		
	}
	//---------------------------------------------------------------------------------
	private void ShowWorldInfo(int WorldFlag,int XVal,int YVal,int SPD)
	{
		int Idx;
		int RatingNum;
		boolean LockFlag;
		switch(WorldFlag)
		{
		     // World 1, and any flag not listed, uses the first table slot and world A's data.
		     default:
		     Idx = 0;
		     RatingNum = WorldARateNum;
		     LockFlag = WorldALockFlag;
		     break;
		     //-------------------------------------------------------------------
		     case 2:
		     Idx = 1;
		     RatingNum = WorldBRateNum;
		     LockFlag = WorldBLockFlag;
		     break;
		     //-------------------------------------------------------------------
		     case 3:
		     Idx = 2;
		     RatingNum = WorldCRateNum;
		     LockFlag = WorldCLockFlag;
		     break;
		     //-------------------------------------------------------------------
		     case 15:
		     // The extra entries have no rating or lock state, so only their icon and label are
		     // drawn before returning.
		     Gbd.canvas.writeSprite(WorldIconTBL[3], XVal-60,YVal, SPD);
		     Gbd.canvas.writeSprite(512, XVal+50,YVal, SPD);
		     return;
		     //-------------------------------------------------------------------
		     case 16:
		     Gbd.canvas.writeSprite(WorldIconTBL[4], XVal-60,YVal, SPD);
		     Gbd.canvas.writeSprite(513, XVal+50,YVal, SPD);
		     return;
		     //-------------------------------------------------------------------		     		     		     
		}
		//-----------------------------------------------------------------------
		Gbd.canvas.writeSprite(WorldIconTBL[Idx], XVal-60,YVal, SPD);
		Gbd.canvas.writeSprite(WorldTitleTBL[Idx], XVal+60,YVal-20, SPD);
		//-----------------------------------------------------------------------
		if(LockFlag)
		{
			// The lock overlay covers the icon, and a requirement title replaces the rating.
			// RequireTitleTBL[0] is -1, but world 1 is never locked.
			Gbd.canvas.writeSprite(492, XVal-60,YVal, SPD);
	        Gbd.canvas.writeSprite(RequireTitleTBL[Idx], XVal+60,YVal+20, SPD);							
		}
		else
		{
		    // The rating line sits 20 lower and 10 further right than the panel anchor, where the
		    // requirement title goes when locked.
		    YVal+=20;
		    XVal+=10;
	        CCPUB.ShowNum(RatingNum, XVal,YVal, 12, 3, 1, WorldNumTBL, SPD);
	        Gbd.canvas.writeSprite(505, XVal+34,YVal, SPD);
	        // The fixed value 297 is drawn after separator sprite 505 using the same digit table.
	        CCPUB.ShowNum(297, XVal+45,YVal, 12, 3, 1, WorldNumTBL, SPD);
	        Gbd.canvas.writeSprite(506, XVal+90,YVal, SPD);
		}		
	}
	//---------------------------------------------------------------------------------
	private boolean chkWorldLock(int WorldSel)
	{
		switch(WorldSel)
		{
		     case 1:
		     return false;
		     //------------------------------------------------
		     case 2:
		     // World 2 opens when world 1's stage-98 check passes or world 1's rating is at least
		     // 160. Otherwise the break falls through to the locked result.
		     if(m_WorldA99) return false;
		     if(WorldARateNum >= 160) { return false; }
		     break;
		     //------------------------------------------------
		     case 3:
		     if(m_WorldB99)  return false;
		     if(WorldBRateNum >= 160) { return false; }
		     break;
		     //------------------------------------------------		     
		     case 4:
		     // World 4 is never locked here; whether it is shown at all is decided by the
		     // played-stage count in BTNMain.
		     return false;
		}
		// Any world number not listed is treated as locked.
		return true;
	}
}
