/*
 * Holds mine-mode values as static fields read through plain getters; S_PRIZETBL maps a prize's
 * index to points, 10 up to 1000.
 */
package com.game.JewelsStar.Maze;

/**
 * The mine (play mode 2): its depth, the board's vertical slide, whether a pull is under way,
 * and the points of the eight prizes.
 */
public class CCMineMAP
{
	public static final int[] S_PRIZETBL = {10, 20, 50, 100, 200, 300, 500, 1000};

	public static int m_MineDepth;
	public static int m_SetOff_Y;
	public static boolean m_isMinePull;

	public static int getMineDepth()
	{
		return m_MineDepth;
	}

	public static int getSetOff_Y()
	{
		return m_SetOff_Y;
	}

	public static boolean getisMinePull()
	{
		return m_isMinePull;
	}
}
