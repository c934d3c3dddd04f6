/*
 * Draws every occupied cell of the jewel board each frame and keeps each cell's animation state in
 * parallel static arrays indexed by row and column. For each cell, ShowJewels matches the
 * animation row to the map's control state, lets a clearing cell reset itself once its animation
 * has looped, advances the frame counter, and then draws the current sprite from JEWELACTTBL if
 * the cell is marked valid. MakeShowJewels and InitShowJewels mark a cell valid or invalid.
 * ShowJewelsSwap exchanges the full state of two cells so that animations follow moved jewels.
 */
package com.game.JewelsStar.Maze;

import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCJewelsShow
{	
	// Data --------------------------------------------------------------------------------
	public  static final int 	T_NULL    	= 0x00000000;
	public  static final int 	T_JEWELA  	= 0x00000001;
	public  static final int 	T_JEWELB  	= 0x00000002;
	public  static final int 	T_JEWELC  	= 0x00000003;
	public  static final int 	T_JEWELD  	= 0x00000004;
	public  static final int 	T_JEWELE  	= 0x00000005;
	public  static final int 	T_JEWELF  	= 0x00000006;
	public  static final int 	T_JEWELG  	= 0x00000007;
	public  static final int 	T_MAGIC   	= 0x00000008;
	
	/**
	 * Control flags returned by CCJewelsMAP.getCellCtrl; getShowJewelsCtrl maps them to the
	 * JEWELS_* animation rows.
	 */
	public  static final int 	C_FALL	  	= 0x00000100;
	public  static final int 	C_WAIT	  	= 0x00000200;
	public  static final int 	C_SWAP	  	= 0x00000400;
	public  static final int 	C_CLEAR   	= 0x00000800;
	
	public  static final int 	MAP_R		= 14;
	public  static final int 	MAP_C		= 7;
	
	/**
	 * The cell currently being drawn, set by ShowJewels because ShowJewelsRun and its handlers
	 * take no arguments.
	 */
	public  static int			m_Row		= 0;
	public  static int			m_Col		= 0;
	
	public  static final int	JEWELS_FALL	= 0x00000000;
	public  static final int	JEWELS_WAIT	= 0x00000001;
	public  static final int	JEWELS_SWAP	= 0x00000002;
	public  static final int	JEWELS_CLEAR= 0x00000003;
	
	public  static boolean[][]	JewelsValid	= new boolean[MAP_R][MAP_C];//Jewels 是否有效，即这个位置有没有 Jewels
	public  static boolean[][]	IsFrameEnd	= new boolean[MAP_R][MAP_C];//这个 Jewels 播放帧有没有结束
	public  static int[][]		JewelsCTRL	= new int[MAP_R][MAP_C];	//Jewels 控制动画
	public  static int[][]		JewelsFRM	= new int[MAP_R][MAP_C];	//Jewels 播放帧
	public  static int[][]		JewelsCNT	= new int[MAP_R][MAP_C];	//Jewels 检测时间计数
	
	/**
	 * Indexed as [cell type minus one][JEWELS_* row][entry]: entry 0 is the frame count, entry 1
	 * is the ticks per frame, and the sprite ids follow. For example, type 1 while clearing has 10
	 * frames that advance every 3 ticks, showing sprites 100 to 109.
	 */
	public  static final int[][][] JEWELACTTBL = new int[][][]
	{
		{ {1, 8, 43}, {1,  8, 43}, {1,   8, 43},  {10, 3, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109} },
		{ {1, 8, 44}, {1,  8, 44}, {1,   8, 44},  {10, 3, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119} },
		{ {1, 8, 45}, {1,  8, 45}, {1,   8, 45},  {10, 3, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129} },
		{ {1, 8, 46}, {1,  8, 46}, {1,   8, 46},  {10, 3, 130, 131, 132, 133, 134, 135, 136, 137, 138, 139} },
		{ {1, 8, 47}, {1,  8, 47}, {1,   8, 47},  {10, 3, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149} },
		{ {1, 8, 48}, {1,  8, 48}, {1,   8, 48},  {10, 3, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159} },
		{ {1, 8, 49}, {1,  8, 49}, {1,   8, 49},  {10, 3, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169} },
		
		{ {10,4, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59}, //魔法宝石 50-59
		  {10,4, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59},
		  {10,4, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59},
		  {10, 3, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169} },
		
		{ {1, 8, 412}, {1,  8, 412}, {1,   8, 412},  {10, 3, 412, 412, 412, 412, 412, 412, 412, 412, 412, 412} },
		
	};
		
	public  static void ShowJewels()
	{
		// The loop bounds come from CCJewelsMAP, so they must not exceed MAP_R and MAP_C, or the
		// state arrays are indexed out of range.
		for(int i=0; i<CCJewelsMAP.m_Map_R; i++)
		{
			for(int j=0; j<CCJewelsMAP.m_Map_C; j++)
			{
				if(CCJewelsMAP.getCellType(i, j)!=0)//说明这里有珠子存在
				{
					m_Row = i;//标记当前地图位置
					m_Col = j;//标记当前地图位置
					//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
					chkShowJewelsCtrl(i, j);
					// Runs after the control sync and before the frame advance, so the clear
					// handler sees the IsFrameEnd value set by the previous frame's ShowJewelsFRM.
					ShowJewelsRun();
					ShowJewelsFRM(i, j);
					// These are read after any reset and frame advance, so the sprite drawn
					// matches the updated state.
					int JewelsIdx  = getShowJewelsIdx(i,j);
					int Ctrl       = JewelsCTRL[i][j];
					int FRM        = JewelsFRM[i][j];
					//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
					if(chkShowJewelsValid(i, j))
					{
						// JewelsShock is added to both axes; only Y also gets the shake and the
						// mine-map offset.
						int XVal = CCJewelsMAP.MapsPos_X[i][j]+CCGlobal.g_SceneDash_X+CCJewelsMAP.JewelsShock(i,j);
						int YVal = CCJewelsMAP.MapsPos_Y[i][j]+CCGlobal.g_SceneDash_Y+CCJewelsMAP.JewelsShock(i,j)+CCJewelsMAP.GetJewelsShake(i, j)+CCMineMAP.getSetOff_Y();
						if(CCJewelsMAP.getCellType(i, j)==CCJewelsMAP.T_STAR)
						{
							// FRM+2 skips the two header entries of the row. The last argument is
							// 2 for T_STAR cells and 1 for all others.
							Gbd.canvas.writeSprite(JEWELACTTBL[JewelsIdx][Ctrl][FRM+2], XVal, YVal, 2);
						}
						else
						{
							Gbd.canvas.writeSprite(JEWELACTTBL[JewelsIdx][Ctrl][FRM+2], XVal, YVal, 1);
						}
					}
					// Props are drawn for every occupied cell, even when the jewel sprite itself
					// is not valid.
					CCJewelsProp.ShowJewelsProp(i, j);
				}
			}
		}
	}
	
	/**
	 * Clears the valid flag, so ShowJewels stops drawing the jewel sprite; JewelsRun_Clear calls
	 * this once a clear animation has looped.
	 */
	public static void InitShowJewels(int R, int C)
	{
		JewelsValid[R][C] 	= false;//无效的地图坐标
		IsFrameEnd[R][C] 	= false;
		JewelsCTRL[R][C] 	= 0;
		JewelsFRM[R][C] 	= 0;
		JewelsCNT[R][C] 	= 0;
	}
	
	public static void MakeShowJewels(int R, int C)
	{
		JewelsValid[R][C] 	= true;//有效的地图坐标
		IsFrameEnd[R][C] 	= false;
		JewelsCTRL[R][C] 	= 0;
		JewelsFRM[R][C] 	= 0;
		JewelsCNT[R][C] 	= 0;
	}
	
	/**
	 * All five arrays are exchanged together, so frame, counter and end flag stay consistent with
	 * the moved jewel.
	 */
	public static void ShowJewelsSwap(int R1, int C1, int R2, int C2)
	{
		boolean Flag		= JewelsValid[R1][C1];
		boolean CHKEnd		= IsFrameEnd[R1][C1];
		int     Ctrl		= JewelsCTRL[R1][C1];
		int     FRM			= JewelsFRM [R1][C1];
		int     CNT			= JewelsCNT [R1][C1];
		//---------------------------------------------------------
		JewelsValid[R1][C1] = JewelsValid[R2][C2];
		IsFrameEnd [R1][C1] = IsFrameEnd [R2][C2];
		JewelsCTRL [R1][C1] = JewelsCTRL [R2][C2];
		JewelsFRM  [R1][C1] = JewelsFRM  [R2][C2];
		JewelsCNT  [R1][C1] = JewelsCNT  [R2][C2];
		//---------------------------------------------------------
		JewelsValid[R2][C2] = Flag;
		IsFrameEnd [R2][C2] = CHKEnd;
		JewelsCTRL [R2][C2] = Ctrl;
		JewelsFRM  [R2][C2] = FRM;
		JewelsCNT  [R2][C2] = CNT;
		//---------------------------------------------------------
	}
	
	private static void ShowJewelsFRM(int R, int C)
	{
		// While g_CurState is 9, counters and frames are frozen.
		if(CCGlobal.g_CurState!=9)
		{
			int JewelsIdx = getShowJewelsIdx(R,C);
			int Ctrl      = JewelsCTRL[R][C];
			int Max_FRM	  = JEWELACTTBL[JewelsIdx][Ctrl][0];
			int Max_CNT	  = JEWELACTTBL[JewelsIdx][Ctrl][1];
			// IsFrameEnd is true only during the call in which the frame wraps to 0. If
			// getDeltaTime_H adds 1 each call, a clear row with 10 frames and 3 ticks wraps after
			// 30 calls.
			IsFrameEnd[R][C] = false;
			JewelsCNT[R][C]+= CCPUB.getDeltaTime_H(1);
			if(JewelsCNT[R][C]>=Max_CNT)
			{
				JewelsCNT[R][C] = 0;
				JewelsFRM[R][C]++;
				if(JewelsFRM[R][C]>=Max_FRM)
				{
					JewelsFRM[R][C] = 0;
					IsFrameEnd[R][C] = true;
				}
			}
		}
	}

	/**
	 * Restarting at frame 0 on a control change keeps FRM within the new row; a frame such as 5
	 * from a 10-frame clear row would overrun a 1-frame fall row.
	 */
	private static void chkShowJewelsCtrl(int R, int C)
	{
		int Ctrl = getShowJewelsCtrl(R, C);
		if(JewelsCTRL[R][C] != Ctrl)
		{
			IsFrameEnd[R][C] = false;
			JewelsCTRL[R][C] = Ctrl;
			JewelsFRM[R][C]  = 0;
			JewelsCNT[R][C]  = 0;
		}
	}

	private static void ShowJewelsRun()
	{
		int JewelsCtrl = CCJewelsMAP.getCellCtrl(m_Row, m_Col);
		switch(JewelsCtrl)
		{
			case C_FALL:
					JewelsRun_Fall();
				break;
				///////////////////////////////////
			case C_WAIT:
					JewelsRun_Wait();
				break;
				///////////////////////////////////
			case C_SWAP:
					JewelsRun_Swap();
				break;
				///////////////////////////////////
			case C_CLEAR:
					JewelsRun_Clear();
				break;
		}
	}

	private static void JewelsRun_Fall()
	{
	}
	
	private static void JewelsRun_Wait()
	{
		
	}
	
	private static void JewelsRun_Swap()
	{
		
	}

	/**
	 * Only the clear state acts here: once its animation loop has finished, the cell is made
	 * invalid.
	 */
	private static void JewelsRun_Clear()
	{
		if(chkShowJewelsEnd(m_Row, m_Col))
		{
			InitShowJewels(m_Row, m_Col);
		}
	}

	private static boolean chkShowJewelsEnd(int R, int C)
	{
		return IsFrameEnd[R][C];
	}
	
	public static boolean chkShowJewelsValid(int R, int C)
	{
		return JewelsValid[R][C];
	}
	
	/**
	 * Any control value not listed, including C_FALL, falls back to the JEWELS_FALL row.
	 */
	private static int getShowJewelsCtrl(int R, int C)
	{
		int ctrl = JEWELS_FALL;
		int JewelsCtrl = CCJewelsMAP.getCellCtrl(R, C);
		switch(JewelsCtrl)
		{
			case C_WAIT:
				ctrl = JEWELS_WAIT;
				break;
				
			case C_SWAP:
				ctrl = JEWELS_SWAP;
				break;
				
			case C_CLEAR:
				ctrl = JEWELS_CLEAR;
				break;
		}
		return ctrl;
	}
	
	/**
	 * ShowJewels calls this only for non-zero types, so an index of -1 never reaches the table
	 * from there.
	 */
	public static int getShowJewelsIdx(int R, int C)
	{
		int JewelsType = CCJewelsMAP.getCellType(R, C);
		return JewelsType-1;//CCJewelsMAP.getCellType() 的值从 1 开始，减 1 即为 JEWELACTTBL 的下标
	}
}
