/*
 * Per-cell prop sprite ids, all -1 when the class loads; ShowJewelsProp draws a cell's entry at
 * its precomputed centre on layer 2.
 */
package com.game.JewelsStar.Maze;

import com.rabbit.gbd.Gbd;

/**
 * The prop a cell carries, as the sprite drawn over its jewel; -1 none.
 */
public class CCJewelsProp
{
	public static final int[][] m_Prop = new int[CCJewelsMAP.m_Map_R][CCJewelsMAP.m_Map_C];

	static
	{
		for(int[] Row : m_Prop) java.util.Arrays.fill(Row, -1);
	}

	public static void ShowJewelsProp(int R, int C)
	{
		Gbd.canvas.writeSprite(m_Prop[R][C], CCJewelsMAP.MapsPos_X[R][C], CCJewelsMAP.MapsPos_Y[R][C], 2);
	}
}
