/*
 * Reads every stage rating into memory once and answers unlock and star-count queries from those
 * arrays; only the rate-prompt choice and one flag are written back. Load must run first, since it
 * opens the preferences and builds the rows.
 */
package com.game.JewelsStar.Data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved progress, kept in SharedPreferences and loaded at start. Each stage holds a rating of
 * 0-3 stars under the key "Rating<world>_<stage>".
 */
public class CCSave
{
	public static final String PREFS_NAME = "JewelsStar";
	//每个世界的关卡数: 世界 1-3 各 99 关, 世界 4 (奖励) 50 关
	public static final int[] STAGE_NUM = {0, 99, 99, 99, 50};

	/**
	 * Row 0 stays null; worlds are indexed 1 to 4, each row sized from STAGE_NUM.
	 */
	public static int[][] g_Rating = new int[5][];
	public static int g_MineBestScore;
	public static int g_RateFlag;

	private static SharedPreferences m_Prefs;

	public static void Load(Context context)
	{
		m_Prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		for(int w = 1; w < STAGE_NUM.length; w++)
		{
			g_Rating[w] = new int[STAGE_NUM[w]];
			for(int s = 0; s < STAGE_NUM[w]; s++)
			{
				g_Rating[w][s] = m_Prefs.getInt("Rating" + w + "_" + s, 0);
			}
		}
		g_MineBestScore = m_Prefs.getInt("MineBestScore", 0);
		g_RateFlag = m_Prefs.getInt("RateFlag", 0);
	}

	//世界的星星总数
	public static int getWorldRatingNum(int World)
	{
		int Num = 0;
		for(int Rating : g_Rating[World]) Num += Rating;
		return Num;
	}

	//关卡 0 总是开放, 之后的关卡在前一关有评级后开放
	public static boolean chkStageWillOpen(int World, int Stage)
	{
		// Example: in world 1, stage 5 opens once stage 4 has a rating of at least 1; stage 99 or
		// beyond is never open because the row ends at 98.
		if(Stage == 0) return true;
		return Stage < STAGE_NUM[World] && g_Rating[World][Stage - 1] > 0;
	}

	//有评级的关卡数, 所有世界
	public static int GetPlayStageNum()
	{
		int Num = 0;
		for(int w = 1; w < STAGE_NUM.length; w++)
		{
			for(int Rating : g_Rating[w]) if(Rating > 0) Num++;
		}
		return Num;
	}

	//评价提示的选择: 1 已评价, 2 以后再问, 3 不再提示
	public static void SaveRateFlag(int Flag)
	{
		g_RateFlag = Flag;
		m_Prefs.edit().putInt("RateFlag", Flag).apply();
	}

	//已经接受 DragonGem 推荐
	public static void DragonGem_Ad()
	{
		m_Prefs.edit().putBoolean("DragonGemAd", true).apply();
	}
}
