/*
 * Static board state: the precomputed centre of every cell, its jewel type and control, per-cell
 * offsets, and the stage's over and pass flags. MakeJewelsMAP fills every cell with a random jewel
 * and builds its shown sprite; the getters and setters let other parts read cells and end the
 * stage.
 */
package com.game.JewelsStar.Maze;

import com.game.JewelsStar.Function.CCPUB;

/**
 * The board: 9 rows by 7 columns of 42 px cells, centred on x 163, y 240. Each cell holds a type
 * (0 empty, 1-7 jewels, 8 magic, 9 star) and a control (CCJewelsShow's C_FALL, C_WAIT, C_SWAP,
 * C_CLEAR).
 */
public class CCJewelsMAP
{
	public static final int m_Map_R = 9;
	public static final int m_Map_C = 7;
	public static final int CELL_SIZE = 42;
	public static final int MAP_CX = 163;
	public static final int MAP_CY = 240;
	public static final int T_STAR = 9;

	public static final int[][] MapsPos_X = new int[m_Map_R][m_Map_C];
	public static final int[][] MapsPos_Y = new int[m_Map_R][m_Map_C];
	public static final int[][] m_CellType = new int[m_Map_R][m_Map_C];
	public static final int[][] m_CellCtrl = new int[m_Map_R][m_Map_C];
	public static final int[][] m_Shock = new int[m_Map_R][m_Map_C];	//震动偏移
	public static final int[][] m_Shake = new int[m_Map_R][m_Map_C];	//摇晃偏移

	public static boolean m_IsOver;		//关卡结束
	public static boolean m_IsPass;		//过关

	static
	{
		// Cell centres never change, so they are worked out once when the class loads.
		for(int i = 0; i < m_Map_R; i++)
		{
			for(int j = 0; j < m_Map_C; j++)
			{
				MapsPos_X[i][j] = getCell_CenterX(j);
				MapsPos_Y[i][j] = getCell_CenterY(i);
			}
		}
	}

	//发牌: 每格一颗宝石
	public static void MakeJewelsMAP()
	{
		m_IsOver = false;
		m_IsPass = false;
		for(int i = 0; i < m_Map_R; i++)
		{
			for(int j = 0; j < m_Map_C; j++)
			{
				// Random(7) gives 0-6, so a deal holds only plain jewels 1-7, never magic or a
				// star.
				m_CellType[i][j] = 1 + CCPUB.Random(7);
				m_CellCtrl[i][j] = CCJewelsShow.C_WAIT;
				CCJewelsShow.MakeShowJewels(i, j);
			}
		}
	}

	public static int getCell_CenterX(int C)
	{
		// m_Map_C / 2 is 3: column 0 lies at 163 - 126 = 37 and column 6 at 289; rows use m_Map_R
		// / 2 = 4, so row 0 is at 72 and row 8 at 408.
		return MAP_CX + (C - m_Map_C / 2) * CELL_SIZE;
	}

	public static int getCell_CenterY(int R)
	{
		return MAP_CY + (R - m_Map_R / 2) * CELL_SIZE;
	}

	public static int getCellType(int R, int C)
	{
		return m_CellType[R][C];
	}

	public static int getCellCtrl(int R, int C)
	{
		return m_CellCtrl[R][C];
	}

	public static int JewelsShock(int R, int C)
	{
		return m_Shock[R][C];
	}

	public static int GetJewelsShake(int R, int C)
	{
		return m_Shake[R][C];
	}

	public static void setIsOver(boolean IsOver)
	{
		m_IsOver = IsOver;
	}

	public static void setIsPass(boolean IsPass)
	{
		m_IsPass = IsPass;
	}

	//格子变成星星
	public static void setJewelsStar(int R, int C)
	{
		m_CellType[R][C] = T_STAR;
	}
}
