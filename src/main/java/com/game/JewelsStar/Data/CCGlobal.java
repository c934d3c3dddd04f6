/*
 * Static fields read and written across scenes, nodes and buttons; nothing here resets them, so
 * each scene's Init sets what it needs, as CCGame.Init does for g_RunTime, g_CurMode, g_PlayMode
 * and g_GameStage.
 */
package com.game.JewelsStar.Data;

/**
 * State shared by every part of the game.
 */
public class CCGlobal
{
	public static int g_RunTime;		//帧计数
	public static int g_CurMode;		//当前模式
	public static int g_NexMode;		//下一模式
	public static int g_SelWorld;		//所选世界 1-4
	public static int g_ViewExec;		//1 淡入中, 2 淡出中
	public static int g_CurState;		//场景状态
	public static int g_PlayMode;		//1 关卡(a), 2 挖矿, 3 经典(b)
	public static int g_GameStage;		//关卡, 从 0 开始
	public static int g_CurScore;		//尚未计入的分数
	public static int g_GameScore;		//分数
	public static int g_BestScore;		//最高分
	public static int g_SceneDash_X;	//震动偏移
	public static int g_SceneDash_Y;

	public static boolean g_IsViewDark;	//画面已暗
	public static boolean g_IsPauseScr;	//本帧暂停
}
