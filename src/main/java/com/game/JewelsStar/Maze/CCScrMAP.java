/*
 * Static per-cell attribute masks plus a map-visible flag and a horizontal slide; getCellAttr is
 * true if any given bit is set, and both clear methods remove every given bit, so 256 | 512 drops
 * lock and lock hit.
 */
package com.game.JewelsStar.Maze;

/**
 * Each cell's attribute bits: 256 lock, 512 lock hit, 1024 ice, 2048 ice hit.
 */
public class CCScrMAP
{
	public static final int[][] m_CellAttr = new int[CCJewelsMAP.m_Map_R][CCJewelsMAP.m_Map_C];
	public static boolean m_isShow = true;	//显示地图
	public static int m_SetOff_X;			//地图滑动

	public static boolean getCellAttr(int Bits, int R, int C)
	{
		return (m_CellAttr[R][C] & Bits) != 0;
	}

	public static void clrCellAttr(int Bits, int R, int C)
	{
		m_CellAttr[R][C] &= ~Bits;
	}

	public static void ClearScrAttr(int R, int C, int Bits)
	{
		clrCellAttr(Bits, R, C);
	}

	public static int getSetOff_X()
	{
		return m_SetOff_X;
	}
}
