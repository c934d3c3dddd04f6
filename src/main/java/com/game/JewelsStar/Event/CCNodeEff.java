/*
 * Runs a pool of short-lived board and banner effects, each driving one CCNode for its whole life.
 * CreateNodeEff takes the first node in the shared mNodeList whose mIsVisible is false. It binds
 * the CCNodeEff at the same index in mNodeEffList, activates the node and gives it per-type frame
 * and timing tables. Each frame onUpdate calls NodeRun, which dispatches on m_Type to a routine.
 * That routine moves, scales or draws extra sprites, and may change map cell attributes, the
 * score, the stage or the game state. The routine calls clean when the effect ends. The two arrays
 * are indexed in parallel, so every scanned node index needs a matching effect entry.
 */
package com.game.JewelsStar.Event;

import android.view.MotionEvent;

import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCTBL;
import com.game.JewelsStar.Function.CCMedia;
import com.game.JewelsStar.Function.CCPUB;
import com.game.JewelsStar.Function.CCProgressBar;
import com.game.JewelsStar.Function.CCRate;
import com.game.JewelsStar.Maze.CCJewelsMAP;
import com.game.JewelsStar.Maze.CCMineMAP;
import com.game.JewelsStar.Maze.CCScrMAP;
import com.rabbit.gbd.Gbd;

/**
 * One instance is one effect slot. CreateNodeEff writes into the mNodeEffList entries rather than
 * into its own fields, so any instance that holds the shared arrays can start effects.
 */
public class CCNodeEff implements CCNodeFun
{
	//--------------------------------------------------
	//变量定义
	//--------------------------------------------------
	    //链接变量
	protected boolean mIsVisible;								//显示标识
	/**
	 * Replaced by mNodeList[i] each time the slot is claimed, so the node given to the constructor
	 * only counts until the first CreateNodeEff that uses this slot.
	 */
	protected CCNode mNode;										//CCNode对象
	/**
	 * Scanned first-fit by CreateNodeEff. Its index i is also used for mNodeEffList, so this array
	 * must not be longer than mNodeEffList over the scanned range.
	 */
	protected CCNode[] mNodeList;								//组合对象
	protected CCNodeEff[] mNodeEffList;							//效果对象
		//结构变量
	private int m_Type;											//类型
	/**
	 * Whole-pixel copies of the node's 16.16 position, taken at the start of NodeRun. LevelExe and
	 * LevelUpExe take them again after moving the node.
	 */
	private int m_XVal;											//X轴
	private int m_YVal;											//Y轴
	/**
	 * Meaning depends on type. It is the first segment column for the blitz beams, the row-side
	 * argument for lock and ice, the shown number for score and combo, the 1-based jewel or prize
	 * index, the phase for prompts and a timer for T_NOMOREMOVE.
	 */
	private int m_Para1;										//参1
	/**
	 * Meaning depends on type. It is the last segment column (inclusive) for the blitz beams, the
	 * column-side argument for lock and ice, the chosen sprite id for T_LAYERCLRB, the hold
	 * counter for prompts and the prize points for T_MINEPRIZE.
	 */
	private int m_Para2;										//参2
	/**
	 * Float reset to 0 by CreateNodeEff. Score, combo and rate-star routines use it as a drawing
	 * scale, and RateStarExe treats 0 as its first-frame marker.
	 */
	private float m_Para3;										//参3
	/**
	 * Alpha used only by ScoreExe, set to 1 while the number grows and faded to 0 before clean.
	 */
	private float m_Para4;										//参4
	
	//--------------------------------------------------
	//常量定义
	//--------------------------------------------------
		//构造常量
	public static final int T_BOMB = 1;							//特效类型-炸弹
	public static final int T_BLITZ = 2;						//特效类型-闪电
	public static final int T_BLITZ_H = 3;						//特效类型-闪电-横向
	public static final int T_BLITZ_V = 4;						//特效类型-闪电-竖向
	public static final int T_BLITZ_R = 5;						//特效类型-闪电-爆炸
	public static final int T_LOCK = 6;							//特效类型-锁链
	public static final int T_ICE = 7;							//特效类型-冰冻
	public static final int T_SCORE = 8;						//特效类型-积分
	public static final int T_JEWELSSTAR_IN = 9;				//特效类型-转化集合 
	public static final int T_JEWELSSTAR_OUT = 10;				//特效类型-转化发散
	public static final int T_STAREFF_A = 11;					//特效类型-魔法石效果A
	public static final int T_STAREFF_B = 12;					//特效类型-魔法石效果B
	public static final int T_NOMOREMOVE = 13;					//特效类型-无法移动
	public static final int T_RATESTAR = 14;					//特效类型-评级星星
	public static final int T_CLRJEWELS = 15;					//特效类型-消除珠宝
	public static final int T_TIMESTAR = 16;					//特效类型-时间水晶石
	public static final int T_SCORESTAR = 17;					//特效类型-积分水晶石
	public static final int T_COMBO = 18;						//特效类型-连击提示
	public static final int T_LEVEL = 19;						//特效类型-关卡提示
	/**
	 * Unlike T_LEVEL, its routine slides off to the right, then sets game state 3 and increments
	 * g_GameStage.
	 */
	public static final int T_LEVELUP = 20;						//特效类型-关卡提示
	public static final int T_GO = 21;							//特效类型-开始提示
	/**
	 * Together with T_LAYERCLRB, T_STAREFF_A and T_STAREFF_B, this is one of the four types that
	 * chkMakeNodeType keeps out of the last 10 pool slots.
	 */
	public static final int T_LAYERCLR = 22;					//特效类型-层次清除 
	public static final int T_LAYERCLRB = 23;					//特效类型-层次清除 
	public static final int T_CLEARED = 24;						//特效类型-清除提示
	public static final int T_25SECBONUS = 25;					//特效类型-提示25秒奖励
	public static final int T_75SECBONUS = 26;					//特效类型-提示75秒奖励
	public static final int T_MINEPRIZE = 27;					//特效类型-地图钻石清除 
	
	/**
	 * ComboExe centres the first combo line by subtracting half of this width times the scale. At
	 * scale 1 that is 60 pixels. MinePrizeExe aims at the same x, 120, written as a literal.
	 */
	public static final int SCORE_X = 120;						//特效坐标-连击提示-积分X座标偏移
	public static final int SCORE_Y = 22;						//特效坐标-连击提示-积分Y座标偏移
	/**
	 * Multiplier for the second combo number: a combo of 3 shows 300.
	 */
	public static final int COMBO_LV = 100;						//特效坐标-连击提示-连击等级
	
	
	//--------------------------------------------------
	// 构造函数
	//--------------------------------------------------
	//构造函数
	public CCNodeEff(CCNode[] NodeList, CCNodeEff[] NodeEffList, CCNode Node)
	{
		// Kept only until CreateNodeEff rebinds this slot to its pool node.
		mNode = Node;
		mNodeList = NodeList;
		mNodeEffList = NodeEffList;
		// Starts unclaimed. Whether the slot is free is decided by the node's visibility, not by
		// this field.
		mIsVisible = false;
	}
	
	//--------------------------------------------------
	//更新函数
	//--------------------------------------------------
	public void onUpdate (float deltatime)
	{
		// deltatime is not passed on. The routines scale their steps through CCPUB.getDeltaTime_H
		// instead.
		NodeRun();
	}
	
	//--------------------------------------------------
	//触屏响应函数
	//--------------------------------------------------
	public void onTouchEvent (MotionEvent e)
	{
		
	}
	
	//--------------------------------------------------
	// 制造特效单元
	//--------------------------------------------------
	public void CreateNodeEff(int Type, int X, int Y, int Para1, int Para2)
	{
		int i;
		int NodeLen;
		// With a pool of 60 nodes, most types scan indices 0 to 59, and the four reserved-out
		// types scan 0 to 49.
		NodeLen = mNodeList.length;
		//部分特效不占用最后10个节点
		if (chkMakeNodeType(Type))
		{
			// If the pool has 10 nodes or fewer, NodeLen becomes 0 or negative, the loop never
			// runs and these types are never created.
			NodeLen = NodeLen -10;
		}
		// First fit. When every scanned node is busy, the request is dropped without any signal to
		// the caller.
		for(i = 0; i < NodeLen; i++)
		{
			// Only the node's visibility is tested, so the effect's own mIsVisible does not affect
			// slot choice.
			if (!mNodeList[i].mIsVisible)
			{
				mNodeEffList[i].mIsVisible = true;
				mNodeEffList[i].m_Type = Type;
				mNodeEffList[i].m_Para1 = Para1;
				mNodeEffList[i].m_Para2 = Para2;
				// Both floats are cleared because ScoreExe, ComboExe and RateStarExe start
				// counting from 0. A reused slot would otherwise keep the previous effect's scale
				// or alpha.
				mNodeEffList[i].m_Para3 = 0;
				mNodeEffList[i].m_Para4 = 0;
				mNodeEffList[i].mNode = mNodeList[i];
				mNodeList[i].activation(X, Y, 0);
				// Registers this slot's effect object as the node's CCNodeFun, replacing whatever
				// effect used the node before.
				mNodeList[i].setNodeFun(mNodeEffList[i]);
				// setNodeType runs after m_Para1 and m_Para2 are stored because T_LAYERCLRB and
				// T_MINEPRIZE read mNodeEffList[Idx].m_Para1 there. Moving it earlier would use
				// the previous occupant's values.
				setNodeType(Type, i);
				// Exactly one slot is claimed per call.
				break;
			}			
		}
	}

	//----------------------------------------------------
	//特效类型选择
	//----------------------------------------------------
	private boolean chkMakeNodeType(int Type)
	{
		// True only for the four listed types, which CreateNodeEff keeps out of the last 10 slots
		// of the pool.
		switch(Type)
		{
			case T_STAREFF_A:
			case T_STAREFF_B:
			case T_LAYERCLR:
			case T_LAYERCLRB:
				return true;
			default:
				return false;
		}
	}
	
	
	//----------------------------------------------------
	//特效类型选择
	//----------------------------------------------------
	private void setNodeType(int Type, int Idx)
	{
		// Frame lists are rows of sprite ids, and the row in use follows mNode.mCtrl as set by
		// switchCtrl. MinePrizeExe and LayerClrBExe index mFrameList and NodeLayerClrB by mCtrl.
		// Each data list has one 8-int row per entry. mDepth values here range from 2 to 6.
		switch(Type)
		{
			case T_BOMB:
				mNodeList[Idx].setFrameList(NodeBomb);
				mNodeList[Idx].setNodeDataList(NodeBombFun);
				mNodeList[Idx].mDepth = 4;
				break;
			case T_BLITZ:
				mNodeList[Idx].setFrameList(NodeBlitz);
				mNodeList[Idx].setNodeDataList(NodeBlitzFun);
				mNodeList[Idx].mDepth = 4;
				break;
			case T_BLITZ_H:
				mNodeList[Idx].setFrameList(NodeBlitz_H);
				mNodeList[Idx].setNodeDataList(NodeBlitz_HFun);
				mNodeList[Idx].mDepth = 6;
				break;
			case T_BLITZ_V:
				mNodeList[Idx].setFrameList(NodeBlitz_V);
				mNodeList[Idx].setNodeDataList(NodeBlitz_VFun);
				mNodeList[Idx].mDepth = 6;
				break;
			case T_LOCK:
				mNodeList[Idx].setFrameList(NodeLock);
				mNodeList[Idx].setNodeDataList(NodeLockFun);
				mNodeList[Idx].mDepth = 2;
				break;
			case T_ICE:
				mNodeList[Idx].setFrameList(NodeIce);
				mNodeList[Idx].setNodeDataList(NodeIceFun);
				mNodeList[Idx].mDepth = 2;
				break;
			case T_SCORE:
				mNodeList[Idx].setFrameList(NodeScore);
				mNodeList[Idx].setNodeDataList(NodeScoreFun);
				mNodeList[Idx].mDepth = 4;
				break;
			case T_JEWELSSTAR_IN:
				mNodeList[Idx].setFrameList(NodeJewelsStarIn);
				mNodeList[Idx].setNodeDataList(NodeJewelsStarInFun);
				mNodeList[Idx].mDepth = 6;
				break;
			case T_JEWELSSTAR_OUT:
				mNodeList[Idx].setFrameList(NodeJewelsStarOut);
				mNodeList[Idx].setNodeDataList(NodeJewelsStarOutFun);
				mNodeList[Idx].mDepth = 6;
				break;
			case T_STAREFF_A:
				mNodeList[Idx].setFrameList(NodeStarEffA);
				mNodeList[Idx].setNodeDataList(NodeStarEffAFun);
				mNodeList[Idx].mDepth = 4;
				// Picks one of the two NodeStarEffA rows at random, so consecutive star effects
				// alternate their sprite set unpredictably.
				if(CCPUB.Random(2) == 1)
				{
					mNodeList[Idx].switchCtrl(1, 0);
				}
				else
				{
					mNodeList[Idx].switchCtrl(0, 0);
				}
				break;
			case T_STAREFF_B:
				mNodeList[Idx].setFrameList(NodeStarEffB);
				mNodeList[Idx].setNodeDataList(NodeStarEffBFun);
				mNodeList[Idx].mDepth = 6;
				break;
			case T_NOMOREMOVE:
				mNodeList[Idx].setFrameList(NodeNoMoreMove);
				mNodeList[Idx].setNodeDataList(NodeNoMoreMoveFun);
				mNodeList[Idx].mDepth = 6;
				break;
			case T_RATESTAR:
				mNodeList[Idx].setFrameList(NodeRateStar);
				mNodeList[Idx].setNodeDataList(NodeRateStarFun);
				mNodeList[Idx].mDepth = 6;
				break;
			case T_CLRJEWELS:
				mNodeList[Idx].setFrameList(NodeJewels);
				mNodeList[Idx].setNodeDataList(NodeJewelsFun);
				mNodeList[Idx].mDepth = 4;
				break;
			case T_TIMESTAR:
				mNodeList[Idx].setFrameList(NodeTimeStar);
				mNodeList[Idx].setNodeDataList(NodeTimeStarFun);
				mNodeList[Idx].mDepth = 5;
				break;
			case T_SCORESTAR:
				mNodeList[Idx].setFrameList(NodeScoreStar);
				mNodeList[Idx].setNodeDataList(NodeScoreStarFun);
				mNodeList[Idx].mDepth = 5;
				break;
			case T_COMBO:
				mNodeList[Idx].setFrameList(NodeCombo);
				mNodeList[Idx].setNodeDataList(NodeComboFun);
				mNodeList[Idx].mDepth = 5;
				break;
			case T_LEVEL:
				mNodeList[Idx].setFrameList(NodeLevel);
				mNodeList[Idx].setNodeDataList(NodeLevelFun);
				mNodeList[Idx].mDepth = 5;
				break;
			case T_LEVELUP:
				mNodeList[Idx].setFrameList(NodeLevelUp);
				mNodeList[Idx].setNodeDataList(NodeLevelUpFun);
				mNodeList[Idx].mDepth = 5;
				break;
			case T_GO:
				mNodeList[Idx].setFrameList(NodeGo);
				mNodeList[Idx].setNodeDataList(NodeGoFun);
				mNodeList[Idx].mDepth = 5;
				break;
			case T_LAYERCLR:
				mNodeList[Idx].setFrameList(NodeLayerClr);
				mNodeList[Idx].setNodeDataList(NodeLayerClrFun);
				mNodeList[Idx].mDepth = 5;
				break;
			case T_LAYERCLRB:
				mNodeList[Idx].setFrameList(NodeLayerClrB);
				mNodeList[Idx].setNodeDataList(NodeLayerClrBFun);
				mNodeList[Idx].mDepth = 5;
				// The caller's Para1 picks the fragment row, so it has to be 0 to 3 to match the
				// four NodeLayerClrB rows.
				mNodeList[Idx].switchCtrl(mNodeEffList[Idx].m_Para1, 0);
				break;
			case T_CLEARED:
				mNodeList[Idx].setFrameList(NodePrompt);
				mNodeList[Idx].setNodeDataList(NodePromptFun);
				mNodeList[Idx].mDepth = 5;
				// Row 0 of NodePrompt. The two bonus types below pick rows 1 and 2. PromptExe runs
				// its own phase from m_Para1, so mCtrl here only selects the sprite.
				mNodeList[Idx].switchCtrl(0, 0);
				break;	
			case T_25SECBONUS:
				mNodeList[Idx].setFrameList(NodePrompt);
				mNodeList[Idx].setNodeDataList(NodePromptFun);
				mNodeList[Idx].mDepth = 5;
				mNodeList[Idx].switchCtrl(1, 0);
				break;	
			case T_75SECBONUS:
				mNodeList[Idx].setFrameList(NodePrompt);
				mNodeList[Idx].setNodeDataList(NodePromptFun);
				mNodeList[Idx].mDepth = 5;
				mNodeList[Idx].switchCtrl(2, 0);
				break;
			case T_MINEPRIZE:
				mNodeList[Idx].setFrameList(NodeMinePrize);
				mNodeList[Idx].setNodeDataList(NodeMinePrizeFun);
				mNodeList[Idx].mDepth = 5;
				mNodeList[Idx].switchCtrl(mNodeEffList[Idx].m_Para1-1, 0);
				// Para1 is 1-based here. Values 1 to 8 pick NodeMinePrize rows 0 to 7 and the
				// matching S_PRIZETBL entry, and that entry replaces the caller's Para2 as the
				// points later added in MinePrizeExe. A Para1 of 0 makes a negative array index.
				mNodeEffList[Idx].m_Para2 = CCMineMAP.S_PRIZETBL[mNodeEffList[Idx].m_Para1-1];
				break;
		}
	}

	//--------------------------------------------------
	//清除对象
	//--------------------------------------------------
	public final void clean()
	{
		// Marks the effect unclaimed and hands the node to cleanNode. Several routines keep
		// executing after this call within the same frame.
		mIsVisible = false;
		mNode.cleanNode();
	}
	
	//--------------------------------------------------
	//检测运行
	//--------------------------------------------------
	private void NodeRun()
	{
		// While the global state equals 9, the sprite is blanked and no per-type routine runs, so
		// timers, motion and callbacks stay frozen until the state changes.
		if (CCGlobal.g_CurState == 9)
		{
			mNode.mSpriteId = -1;
			return;
		}		
		// Converts 16.16 fixed point to pixels. For example, mYVal 0x01E00000 becomes 480.
		m_XVal = mNode.mXVal >> 16;
		m_YVal = mNode.mYVal >> 16;
		switch(m_Type)
		{
			case T_BOMB:
				// Bomb, blitz, both star types and T_LAYERCLR only wait for the node's animation
				// to finish and then free the slot.
				if (mNode.animationComplete())
				{
					clean();
				}
				break;
			case T_BLITZ:
				if (mNode.animationComplete())
				{
					clean();
				}
				break;
			case T_BLITZ_H:
				Blitz_HExe();
				break;
			case T_BLITZ_V:
				Blitz_VExe();
				break;
			case T_LOCK:
				LockExe();
				break;
			case T_ICE:
				IceExe();
				break;
			case T_SCORE:
				ScoreExe();
				break;
			case T_JEWELSSTAR_IN:
				JewelsStarInExe();
				break;
			case T_JEWELSSTAR_OUT:
				JewelsStarOutExe();
				break;
			case T_STAREFF_A:
				if (mNode.animationComplete())
				{
					clean();
				}
				break;
			case T_STAREFF_B:
				if (mNode.animationComplete())
				{
					clean();
				}
				break;
			case T_NOMOREMOVE:
				NoMoreMoveExe();
				break;
			case T_RATESTAR:
				RateStarExe();
				break;
			case T_CLRJEWELS:
				JewelsExe();
				break;
			case T_TIMESTAR:
				TimeStar();
				break;
			case T_SCORESTAR:
				ScoreStar();
				break;
			case T_COMBO:
				ComboExe();
				break;
			case T_LEVEL:
				LevelExe();
				break;
			case T_LEVELUP:
				LevelUpExe();
				break;
			case T_GO:
				GoExe();
				break;
			case T_LAYERCLR:
				LayerClrExe();
				break;
			case T_LAYERCLRB:
				LayerClrBExe();
				break;
			case T_CLEARED:
			case T_25SECBONUS:
			case T_75SECBONUS:
				PromptExe();
				break;
			case T_MINEPRIZE:
				MinePrizeExe();
				break;
		}
	}
	
	//--------------------------------------------------
	//------------------->>击中横向-搜索<<---------------
	//--------------------------------------------------
	private void Blitz_HExe()
	{
		int i;
		// Called every frame while the beam is shown, not once.
		CCPUB.setPauseSCR();
		// Draws one segment per column from m_Para1 to m_Para2 inclusive. Blitz_HTBL rows have 7
		// entries, so both bounds must lie in 0 to 6. The row cycles with mCurFrame%4, x is fixed
		// at 163 and y follows the node.
		for(i = m_Para1; i <= m_Para2; i++)
		{
			Gbd.canvas.writeSprite(Blitz_HTBL[mNode.mCurFrame%4][i], 163,  mNode.mYVal >> 16, mNode.mDepth);
		}
		if (mNode.animationComplete())
		{
			clean();
		}
	}
	
	//--------------------------------------------------
	//------------------->>击中竖向-搜索<<---------------
	//--------------------------------------------------
	private void Blitz_VExe()
	{
		int i;
		CCPUB.setPauseSCR();
		// Same scheme as the horizontal beam, but columns run 0 to 8 for Blitz_VTBL rows. x
		// follows the node and y is fixed at 240.
		for(i = m_Para1; i <= m_Para2; i++)
		{
			Gbd.canvas.writeSprite(Blitz_VTBL[mNode.mCurFrame%4][i], mNode.mXVal >> 16, 240, mNode.mDepth);
		}
		if (mNode.animationComplete())
		{
			clean();
		}
	}
	
	//--------------------------------------------------
	//---------------------->>锁链效果<<------------------
	//--------------------------------------------------
	private void LockExe()
	{
		// The sprite is hidden while the map is not shown, but the attribute check below still
		// runs. The next lines re-anchor the node to its cell every frame.
		if (!CCScrMAP.m_isShow)
		{
			mNode.mSpriteId = -1;
		}
		// x uses the cell from m_Para2 plus both scene offsets, while y uses m_Para1 plus only
		// g_SceneDash_Y, so the lock follows horizontal map scrolling.
		mNode.mXVal = ((CCJewelsMAP.getCell_CenterX(m_Para2) + CCGlobal.g_SceneDash_X + CCScrMAP.getSetOff_X()) << 16);
		mNode.mYVal = ((CCJewelsMAP.getCell_CenterY(m_Para1) + CCGlobal.g_SceneDash_Y) << 16);
		// State 0 waits until the cell reports attribute 512. It then plays sound 11, clears 768
		// via ClearScrAttr and starts the row-1 animation. State 1 clears 256 and frees the slot
		// once that animation ends.
		switch(mNode.mCtrl)
		{
			case 0:
				if (CCScrMAP.getCellAttr(512, m_Para1, m_Para2))
				{
					CCMedia.PlaySound(11);
					CCScrMAP.ClearScrAttr(m_Para1, m_Para2, 768);
					mNode.switchCtrl(1, 0);
				}	 
				break;
			case 1:
				if (mNode.animationComplete())
				{
					CCScrMAP.clrCellAttr(256, m_Para1, m_Para2);
					clean();
				}	 
				break;
		}
	}
	
	//--------------------------------------------------
	//---------------------->>冰冻效果<<------------------
	//--------------------------------------------------
	private void IceExe()
	{
		// Same two-state flow as LockExe, with attribute 2048 to trigger, 3072 cleared on trigger,
		// 1024 cleared at the end and sound 10.
		if (!CCScrMAP.m_isShow)
		{
			mNode.mSpriteId = -1;
		}
		mNode.mXVal = ((CCJewelsMAP.getCell_CenterX(m_Para2) + CCGlobal.g_SceneDash_X + CCScrMAP.getSetOff_X()) << 16);
		mNode.mYVal = ((CCJewelsMAP.getCell_CenterY(m_Para1) + CCGlobal.g_SceneDash_Y) << 16);
		switch(mNode.mCtrl)
		{
			case 0:
				if (CCScrMAP.getCellAttr(2048, m_Para1, m_Para2))
				{
					CCMedia.PlaySound(10);
					CCScrMAP.ClearScrAttr(m_Para1, m_Para2, 3072);
					mNode.switchCtrl(1, 0);
				}	 
				break;
			case 1:
				if (mNode.animationComplete())
				{
					CCScrMAP.clrCellAttr(1024, m_Para1, m_Para2);
					clean();
				}	 
				break;
		}
	}
	
	//--------------------------------------------------
	//------------------------>>积分<<------------------
	//--------------------------------------------------
	private void ScoreExe()
	{
		// State 0 grows m_Para3 from 0 to 1 in 0.05 steps while holding alpha m_Para4 at 1. State
		// 1 waits for the node animation. State 2 fades alpha by 0.05 steps and frees the slot at
		// 0. That last frame still draws, at alpha 0.
		switch(mNode.mCtrl)
		{
			case 0:
				m_Para3 += CCPUB.getDeltaTime_H(0.05f);
				m_Para4 = 1;
				if (m_Para3 >= 1)
				{
					m_Para3 = 1;
					mNode.switchCtrl(1, 0);
				}
				break;
			case 1:
				if (mNode.animationComplete())
				{
					mNode.switchCtrl(2, 0);
				}				
				break;
			case 2:
				m_Para4 -= CCPUB.getDeltaTime_H(0.05f);
				if (m_Para4 <= 0)
				{
					m_Para4 = 0;
					clean();
				}				
				break;				
		}
		// Rises by 0x8000, half a pixel per scaled step, in every state.
		mNode.mYVal -= CCPUB.getDeltaTime_H(0x08000);
		// Only play modes 1, 2 and 3 draw the number. At m_Para3 0.5, modes 1 and 3 pass size 5
		// with ClrScoreTBL, and mode 2 passes 7 with MineScoreTBL. Any other mode draws nothing.
		switch (CCGlobal.g_PlayMode)
		{
		case 1:
		case 3:
			CCPUB.ShowNumScale(m_Para1, mNode.mXVal >> 16, mNode.mYVal >> 16, (int)(m_Para3*10), 1, 5, CCTBL.ClrScoreTBL, mNode.mDepth, m_Para4, m_Para3, -1);
			break;
		case 2:
			CCPUB.ShowNumScale(m_Para1, mNode.mXVal >> 16, mNode.mYVal >> 16, (int)(14*m_Para3), 1, 5, CCTBL.MineScoreTBL, mNode.mDepth, m_Para4, m_Para3, 648);
			break;
		}
	}
	
	//--------------------------------------------------
	//------------------>>转换成功集结效果<<------------------
	//--------------------------------------------------
	private void JewelsStarInExe()
	{
		// Pauses the progress-bar timer on every frame this effect runs.
		CCProgressBar.setTimePause();
		switch(mNode.mCtrl)
		{
			case 0:
				// Starts at 10 times size. At 0.1 per scaled step, shrinking to 1 takes about 90
				// steps.
				mNode.mScaleX = 10;
				mNode.mScaleY = 10;
				mNode.switchCtrl(1, 0);
				break;
			case 1:
				mNode.mRotation += CCPUB.getDeltaTime_H(4);
				mNode.mScaleX -= CCPUB.getDeltaTime_H(0.1f);
				// On reaching scale 1 it shakes the scene, then writes the star into the map with
				// the indices in swapped order (m_Para2, m_Para1), plays sound 8 and waits for the
				// row-2 animation.
				if (mNode.mScaleX < 1)
				{
					mNode.mScaleX = 1;
					CCPUB.setSceneDash();
					CCJewelsMAP.setJewelsStar(m_Para2, m_Para1);
					mNode.switchCtrl(2, 0);
					CCMedia.PlaySound(8);
				}
				mNode.mScaleY = mNode.mScaleX;
				// Here m_Para1 selects the x cell and m_Para2 the y cell, the reverse of LockExe
				// and IceExe. The target has no scene offsets, and each step is limited via
				// getOffset to 0x40000, which is 4 pixels in 16.16.
				int Tar_X = CCJewelsMAP.getCell_CenterX(m_Para1) << 16; 
				int Tar_Y = CCJewelsMAP.getCell_CenterY(m_Para2) << 16;
				mNode.mXVal += CCPUB.getOffset(mNode.mXVal, Tar_X, CCPUB.getDeltaTime_H(0x40000)); 
				mNode.mYVal += CCPUB.getOffset(mNode.mYVal, Tar_Y, CCPUB.getDeltaTime_H(0x40000)); 
				break;
			case 2:
				if (mNode.animationComplete())
				{
					clean();
				}
				break;			
		}
	}
	
	//--------------------------------------------------
	//-------------------->>转换成功发散效果<<------------------
	//--------------------------------------------------
	private void JewelsStarOutExe()
	{
		CCProgressBar.setTimePause();
		switch(mNode.mCtrl)
		{
			// Shakes the scene once, then grows from the current scale up to 5 while homing on the
			// point (160, 240).
			case 0:
				CCPUB.setSceneDash();
				mNode.switchCtrl(1, 0);
				break;
			case 1:
				mNode.mRotation += CCPUB.getDeltaTime_H(4);
				mNode.mScaleX += CCPUB.getDeltaTime_H(0.1f);
				if (mNode.mScaleX > 5)
				{
					mNode.mScaleX = 5;
					mNode.switchCtrl(2, 0);
				}
				mNode.mXVal += CCPUB.getOffset(mNode.mXVal, 160*0x10000, CCPUB.getDeltaTime_H(0x40000));
				mNode.mYVal += CCPUB.getOffset(mNode.mYVal, 240*0x10000, CCPUB.getDeltaTime_H(0x40000));
				break;
			case 2:
				mNode.mRotation += CCPUB.getDeltaTime_H(2);
				mNode.mScaleX += CCPUB.getDeltaTime_H(0.05f);
				// Alpha fades only while positive, so it can end slightly below 0. The finish
				// waits on the animation, not on the alpha.
				if (mNode.mAlpha > 0)
				{
					mNode.mAlpha -= CCPUB.getDeltaTime_H(0.01f);
				}
				if (mNode.animationComplete())
				{
					// When the animation ends, the game goes to state 13 if chkRateCondition holds
					// and to state 10 otherwise, and then the slot is freed.
					if (CCRate.chkRateCondition())
					{
						CCPUB.setGameState(13);
					}
					else
					{
						CCPUB.setGameState(10);
					}
					clean();
				}
				break;		
		}
		// Keeps the scale uniform by copying it in every state.
		mNode.mScaleY = mNode.mScaleX;
	}
	
	//--------------------------------------------------
	//-------------------->>无法移动<<------------------
	//--------------------------------------------------
	private void NoMoreMoveExe()
	{
		switch(mNode.mCtrl)
		{
			case 0:
				mNode.mScaleY = 0;
				// m_Para1 is overwritten here and reused as a frame counter, so the caller's Para1
				// has no effect for this type.
				m_Para1 = 0;
				mNode.switchCtrl(1, 0);
				break;
			case 1:
				mNode.mScaleY += CCPUB.getOffset(mNode.mScaleY, 1, CCPUB.getDeltaTime_H(0.05f));
				m_Para1 += CCPUB.getDeltaTime_H(1);
				// After the counter passes 160 the routine jumps straight to state 3, so state 2
				// is never entered.
				if (m_Para1 >= 160)
				{
					mNode.switchCtrl(3, 0);
				}
				break;
			case 3:
				mNode.mScaleY -= CCPUB.getDeltaTime_H(0.05f);
				if (mNode.mScaleY < 0)
				{
					// The slot is freed first. If the game is still in state 6, play modes 1 and 2
					// post message (40, 55, 0) and mode 3 marks the map as over. Other states or
					// modes only free the slot.
					clean();
					if (CCGlobal.g_CurState == 6)
					{
						switch (CCGlobal.g_PlayMode)
						{
						case 1:
						case 2:
							CCGameRenderer.cMSG.SendMessage(40, 55, 0);
							break;
						case 3:
							CCJewelsMAP.setIsOver(true);
							break;
						}
					}
				}
				break;
		}
	}
	
	//--------------------------------------------------
	//----------------->>评级星星<<------------------
	//--------------------------------------------------
	private void RateStarExe()
	{
		switch(mNode.mCtrl)
		{
			case 0:
				// Stays in state 0 while m_Para3 shrinks. From 7 in 0.4 steps it takes about 16
				// steps to fall below 1.
				if (m_Para3 == 0)
				{
					// m_Para3 starts at 0 from CreateNodeEff, so the first frame sets the overlay
					// scale to 7. It then shrinks by 0.4 per step down to 1, at which point the
					// sound plays and the node animation starts.
					m_Para3 = 7;
				}
				else
				{
					m_Para3 -= CCPUB.getDeltaTime_H(0.4f);
					if (m_Para3 < 1)
					{
						m_Para3 = 1;
						mNode.switchCtrl(1, 0);
						CCMedia.PlaySound(8);
					}
				}
				break;
			case 1:
				if (mNode.animationComplete())
				{
					mNode.switchCtrl(2, 0);
				}
				break;
		}
		// The overlay sprite 377 is drawn one depth above the node at scale m_Para3 on every
		// frame, including state 2. Nothing in this routine frees the slot, so in state 2 it keeps
		// drawing at scale 1.
		Gbd.canvas.writeSprite(377, mNode.mXVal >> 16, mNode.mYVal >> 16, mNode.mDepth+1, 1.0f, 1.0f, 1.0f, 1.0f, 
			m_Para3, m_Para3, 0, false, false);
	}
	
	//--------------------------------------------------
	private static final int[] NodeBomb00 = 
	{
		170, 171, 172, 173, 174, 175, 176, 177
	};
	/**
	 * Bomb uses one row of eight sprites, and NodeBombFun below supplies one matching 8-int row.
	 */
	private static final int[][] NodeBomb =
	{
		NodeBomb00
	};
	private static final int[][] NodeBombFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x1999, 0x0008,
		},
	};	
	//--------------------------------------------------
	private static final int[] NodeBlitz00 = 
	{
		178, 178, 178, 178, 178, 178, 179, 180, 181, 182, 183, 184
	};
	private static final int[][] NodeBlitz =
	{
		NodeBlitz00
	};
	private static final int[][] NodeBlitzFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x000C,
		},
	};
	//--------------------------------------------------
	public static final int[] NodeBlitz_H00 = 	{-1, -1, -1, -1, -1, -1, -1, -1};
	/**
	 * All -1, so the node itself shows nothing and Blitz_HExe draws the segments from Blitz_HTBL.
	 */
	public static final int[][] NodeBlitz_H =	{	NodeBlitz_H00};
	private static final int[][] NodeBlitz_HFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x0008,
		},
	};
	/**
	 * Four rows cycled by mCurFrame%4, each with 7 segment sprites indexed by the beam's column
	 * range.
	 */
	public static final int[][] Blitz_HTBL =
	{
		{335,336,337,338,339,340,341},
		{342,343,344,345,346,347,348},
		{349,350,351,352,353,354,355},	
		{356,357,358,359,360,361,362}
	};	
	//--------------------------------------------------
	public static final int[] NodeBlitz_V00 = 	{-1, -1, -1, -1, -1, -1, -1, -1};
	/**
	 * Like NodeBlitz_H, every entry is -1 and the visible beam comes from Blitz_VTBL.
	 */
	public static final int[][] NodeBlitz_V =	{	NodeBlitz_V00};
	private static final int[][] NodeBlitz_VFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x0008,
		},
	};
	/**
	 * Four rows cycled by mCurFrame%4, each with 9 segment sprites, so vertical beam columns run 0
	 * to 8.
	 */
	public static final int[][] Blitz_VTBL =
	{
		{299,300,301,302,303,304,305,306,307},
		{308,309,310,311,312,313,314,315,316},
		{317,318,319,320,321,322,323,324,325},	
		{326,327,328,329,330,331,332,333,334}
	};	
	//--------------------------------------------------
	private static final int[] NodeLock00 = {206};
	private static final int[] NodeLock01 = {213,214,215,216,217};
	/**
	 * Row 0 is the idle single sprite for state 0, and row 1 is the five-frame break played in
	 * state 1.
	 */
	private static final int[][] NodeLock =
	{
		NodeLock00,
		NodeLock01,
	};
	private static final int[][] NodeLockFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0005,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeIce00 = {207};
	private static final int[] NodeIce01 = {208,209,210,211,212};
	/**
	 * Row 0 is shown while waiting in state 0, and row 1 is the five-frame melt played in state 1.
	 */
	private static final int[][] NodeIce =
	{
		NodeIce00,
		NodeIce01,
	};
	private static final int[][] NodeIceFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x1999, 0x0005,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeScore00 = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,};
	/**
	 * Three blank rows, one for each ScoreExe state. The visible digits come only from
	 * ShowNumScale.
	 */
	private static final int[][] NodeScore =
	{
		NodeScore00,
		NodeScore00,
		NodeScore00,
	};
	private static final int[][] NodeScoreFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x000A,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x1111, 0x000A,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x000A,
		},
	};
	//--------------------------------------------------
	public static final int[] NodeJewelsStarIn00 = {412};
	/**
	 * Four identical single-sprite rows. JewelsStarInExe uses states 0 to 2, and the spin and
	 * scale come from the node fields, not the frames.
	 */
	public static final int[][] NodeJewelsStarIn =
	{
		NodeJewelsStarIn00,	NodeJewelsStarIn00,	
		NodeJewelsStarIn00,	NodeJewelsStarIn00,	
	};
	private static final int[][] NodeJewelsStarInFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x10000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x10000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x10000, 0x0001,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeJewelsStarOut00 = {412,412,412,412,412,412,412,412,412,412};
	private static final int[][] NodeJewelsStarOut =
	{
		NodeJewelsStarOut00,	NodeJewelsStarOut00,	
		NodeJewelsStarOut00,	NodeJewelsStarOut00,	
	};
	private static final int[][] NodeJewelsStarOutFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x10000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x10000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x10000, 0x0002,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeStarEffA00 = {388,389,390,391,392,393,393,392,391,390,389,388};
	private static final int[] NodeStarEffA01 = {394,395,396,397,398,399,399,398,397,396,395,394};
	/**
	 * Two alternative rows, chosen at random in setNodeType.
	 */
	private static final int[][] NodeStarEffA =
	{
		NodeStarEffA00,
		NodeStarEffA01,
	};
	private static final int[][] NodeStarEffAFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x1999, 0x000B,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x1999, 0x000B,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeStarEffB00 = {400,401,402,403,404,405,406,407,408,409,410,411};
	private static final int[][] NodeStarEffB =
	{
		NodeStarEffB00, 
	};
	private static final int[][] NodeStarEffBFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x000B,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeNoMoreMove00 = {428};
	/**
	 * Four identical rows, so the sprite does not change across NoMoreMoveExe states.
	 */
	private static final int[][] NodeNoMoreMove =
	{
		NodeNoMoreMove00,
		NodeNoMoreMove00,
		NodeNoMoreMove00,
		NodeNoMoreMove00,
	};
	private static final int[][] NodeNoMoreMoveFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0001,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeRateStar00 = {-1};
	private static final int[] NodeRateStar01 = {429,430,431,432,433,434,435,436,437,438};
	private static final int[] NodeRateStar02 = {-1};
	/**
	 * Rows 0 and 2 are blank, so outside state 1 only the overlay from RateStarExe is visible.
	 */
	private static final int[][] NodeRateStar =
	{
		NodeRateStar00,
		NodeRateStar01,
		NodeRateStar02,
	};
	private static final int[][] NodeRateStarFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x000A,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x0001,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeJewels00 = {43,44,45,46,47,48,49,50,412,};
	private static final int[][] NodeJewels =
	{
		NodeJewels00,
		NodeJewels00,
	};
	private static final int[][] NodeJewelsFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0001,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeTimeStar00 = {439,440,441,442,443,444,445,446};
	private static final int[][] NodeTimeStar =
	{
		NodeTimeStar00,
	};
	private static final int[][] NodeTimeStarFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x0008,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeScoreStar00 = {439,440,441,442,443,444,445,446};
	private static final int[][] NodeScoreStar =
	{
		NodeScoreStar00,
	};
	private static final int[][] NodeScoreStarFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x0CCC, 0x0008,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeCombo00 = {-1};
	/**
	 * Blank rows. ComboExe draws the banner sprites and digits itself.
	 */
	private static final int[][] NodeCombo =
	{
		NodeCombo00,
		NodeCombo00,
		NodeCombo00,
	};
	private static final int[][] NodeComboFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0001,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeLevel00 = {470,470,470,470,470,470,470,470};
	private static final int[][] NodeLevel =
	{
		NodeLevel00,
		NodeLevel00,
	};
	private static final int[][] NodeLevelFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x8000, 0x0005,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0008,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeLevelUp00 = {470,470,470,470,470,470,470,470};
	private static final int[][] NodeLevelUp =
	{
		NodeLevelUp00,
		NodeLevelUp00,
	};
	private static final int[][] NodeLevelUpFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x8000, 0x0005,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0008,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeGo00 = {481,481,481,481,481,481,481,481};
	private static final int[][] NodeGo =
	{
		NodeGo00,
		NodeGo00,
	};
	private static final int[][] NodeGoFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x8000, 0x0005,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0008,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeLayerClr00 = {561,562,563,564,565};
	private static final int[][] NodeLayerClr =
	{
		NodeLayerClr00,
	};
	private static final int[][] NodeLayerClrFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0005,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeLayerClrB00 = {566,567,568,569,570};
	private static final int[] NodeLayerClrB01 = {571,572,573,574,575};
	private static final int[] NodeLayerClrB02 = {576,577,578,579,580};
	/**
	 * Row 3 repeats row 0. LayerClrBExe picks one of the five sprites in the chosen row at random.
	 */
	private static final int[][] NodeLayerClrB =
	{
		NodeLayerClrB00,
		NodeLayerClrB01,
		NodeLayerClrB02,
		NodeLayerClrB00,
	};
	private static final int[][] NodeLayerClrBFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0005,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0005,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0005,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2AAA, 0x0005,
		},
	};
	//--------------------------------------------------
	private static final int[] NodePrompt00 = {581};
	private static final int[] NodePrompt01 = {582};
	private static final int[] NodePrompt02 = {583};
	/**
	 * Three single-sprite rows, selected by the T_CLEARED, T_25SECBONUS or T_75SECBONUS case.
	 * NodePromptFun carries four rows.
	 */
	private static final int[][] NodePrompt =
	{
		NodePrompt00,
		NodePrompt01,
		NodePrompt02,
	};
	private static final int[][] NodePromptFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0001,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0001,
		},
	};
	//--------------------------------------------------
	private static final int[] NodeMinePrize00 = {545,547};
	private static final int[] NodeMinePrize01 = {546,548};
	private static final int[] NodeMinePrize02 = {549,551};
	private static final int[] NodeMinePrize03 = {550,552};
	private static final int[] NodeMinePrize04 = {553,555};
	private static final int[] NodeMinePrize05 = {554,556};
	private static final int[] NodeMinePrize06 = {557,559};
	private static final int[] NodeMinePrize07 = {558,560};
	/**
	 * Eight rows of two sprites. The second entry of the current row is what MinePrizeExe holds
	 * once the animation ends.
	 */
	private static final int[][] NodeMinePrize =
	{
		NodeMinePrize00,
		NodeMinePrize01,
		NodeMinePrize02,
		NodeMinePrize03,
		NodeMinePrize04,
		NodeMinePrize05,
		NodeMinePrize06,
		NodeMinePrize07,
	};
	private static final int[][] NodeMinePrizeFun =
	{
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0002,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0002,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0002,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0002,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0002,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0002,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0002,
		},
		{
			0, 0, 0, 0,
			0, 0, 0x2000, 0x0002,
		},
	};
	
	//--------------------------------------------------
	//----------------->>消除珠宝<<------------------
	//--------------------------------------------------
	private void JewelsExe()
	{
		int JewelsType;
		// The sprite id is forced from the jewel type every frame. Status bits 0x3000 are cleared
		// each frame, and switchCtrl also receives 0x3000 when entering state 1.
		mNode.mStatus |= CCNode.S_HOLDSPRITE;	
		JewelsType = m_Para1 -1;
		mNode.mSpriteId = NodeJewels00[JewelsType];
		mNode.mStatus &= ~0x3000;
		switch(mNode.mCtrl)
		{
			case 0:
				// Launch values are set once. x speed is 60 pixels either left or right at random,
				// upward speed is 480 and downward acceleration is 240*6 = 1440, all in 16.16
				// through getDeltaTime_H.
				if (CCPUB.Random(2) == 1)
				{
					mNode.mXInc = CCPUB.getDeltaTime_H(60 << 16);
				}
				else
				{
					mNode.mXInc = -CCPUB.getDeltaTime_H(60 << 16);
				}				
				mNode.mYInc = -CCPUB.getDeltaTime_H(480 << 16);
				mNode.mYAdc = CCPUB.getDeltaTime_H(240*6 << 16);
				mNode.switchCtrl(1, 0x3000);
				break;
			case 1:
				// m_YVal was read in NodeRun before this frame's motion, so the slot is freed on
				// the frame after the jewel is seen below y 480.
				if (m_YVal > 480)
				{
					clean();
				}
				break;
		}
	}
	
	//--------------------------------------------------
	//----------------->>时间道具爆发效果<<------------------
	//--------------------------------------------------
	private void TimeStar()
	{
		int Tar_X;
		int Tar_Y;		
		// The aim is computed only while both speeds are zero, so it runs once per launch. It
		// points at (160, 458) at 5*60 = 300 pixels in 16.16. For example, a start at (160, 100)
		// gives Radian pi/2, so mXInc is about 0 and mYInc is 300<<16.
		if (mNode.mXInc == 0 && mNode.mYInc == 0)
		{
			Tar_X = 160*0x10000;
			Tar_Y = 458*0x10000;
			double Radian = Math.atan2(Tar_Y-mNode.mYVal, Tar_X-mNode.mXVal);
			mNode.mXInc = (int)(Math.cos(Radian)*5*0x10000*60);
			mNode.mYInc = (int)(Math.sin(Radian)*5*0x10000*60);
		}
		// Crossing y 458 submits the time prize once and frees the slot. A node created below y
		// 458 submits on its first frame.
		if (m_YVal > 458)
		{
			CCProgressBar.PrizeTimeSubmit();
			clean();
		}
	}
	
	//--------------------------------------------------
	//----------------->>积分道具爆发效果<<------------------
	//--------------------------------------------------
	private void ScoreStar()
	{
		int Tar_X;
		int Tar_Y;
		if (mNode.mXInc == 0 && mNode.mYInc == 0)
		{
			Tar_X = 160*0x10000;
			Tar_Y = 458*0x10000;
			double Radian = Math.atan2(Tar_Y-mNode.mYVal, Tar_X-mNode.mXVal);
			mNode.mXInc = (int)(Math.cos(Radian)*5*0x10000*60);
			mNode.mYInc = (int)(Math.sin(Radian)*5*0x10000*60);
		}
		// Same as TimeStar. m_Para1 is the score passed to PrizeScoreSubmit.
		if (m_YVal > 458)
		{
			CCProgressBar.PrizeScoreSubmit(m_Para1);
			clean();
		}
	}
	
	//--------------------------------------------------
	//----------------->>连击提示<<------------------
	//--------------------------------------------------
	private void ComboExe()
	{
		// 4*0x4000 is 0x10000, so the banner rises one pixel per scaled step.
		mNode.mYVal -= CCPUB.getDeltaTime_H(4*0x4000);
		switch(mNode.mCtrl)
		{
			case 0:
				// Scale pops from 0 up to 1.5, settles back to 1 in 0.08 steps, then alpha fades
				// by 0.02 steps. The return after clean skips the drawing below.
				m_Para3 += CCPUB.getDeltaTime_H(0.08f);
				if (m_Para3 > 1.5f)
				{
					m_Para3 = 1.5f;
					mNode.switchCtrl(1, 0);
				}			
				break;
			case 1:
				m_Para3 -= CCPUB.getDeltaTime_H(0.08f);
				if (m_Para3 < 1)
				{
					m_Para3 = 1;
					mNode.switchCtrl(2, 0);
				}				
				break;
			case 2:
				mNode.mAlpha -= CCPUB.getDeltaTime_H(0.02f);
				if (mNode.mAlpha < 0)
				{
					mNode.mAlpha = 0;
					clean();
					return;
				}
				break;
		}
		float SetOff_X;
		int YVal;
		int XVal;
		// The first line is centred on m_XVal. At scale 1 with m_XVal 160, SetOff_X is 60, so
		// sprite 447 is at 100, sprite 448 at 175 and the number at 190.
		SetOff_X = SCORE_X*m_Para3/2;
		YVal = m_YVal;
		XVal = (int) (m_XVal +((0)*m_Para3) - SetOff_X);
		Gbd.canvas.writeSprite(447, XVal, YVal, mNode.mDepth, 1.0f, 1.0f, 1.0f, mNode.mAlpha, 
				m_Para3, m_Para3, 0.0f, false, false);
		XVal = (int) (m_XVal +((75)*m_Para3) - SetOff_X);
		Gbd.canvas.writeSprite(448, XVal, YVal, mNode.mDepth, 1.0f, 1.0f, 1.0f, mNode.mAlpha, 
				m_Para3, m_Para3, 0.0f, false, false);		
		XVal = (int) (m_XVal +((75+15)*m_Para3) - SetOff_X);
		CCPUB.ShowNumScale(m_Para1, XVal, YVal, 20, 1, 1, CCTBL.ComboNumATBL, mNode.mDepth, mNode.mAlpha, m_Para3, -1);
		// The second line sits 25*scale lower with half-width 55 at scale 1. From m_XVal 160,
		// sprite 449 is at 105 and m_Para1*COMBO_LV is drawn at 125.
		SetOff_X = 110*m_Para3/2;
		YVal = (int) (m_YVal +25*m_Para3);
		XVal = (int) (m_XVal +((0)*m_Para3) - SetOff_X);
		Gbd.canvas.writeSprite(449, XVal, YVal, mNode.mDepth, 1.0f, 1.0f, 1.0f, mNode.mAlpha, 
				m_Para3, m_Para3, 0.0f, false, false);		
		XVal = (int) (m_XVal +((13+7)*m_Para3) - SetOff_X);
		CCPUB.ShowNumScale(m_Para1*COMBO_LV, XVal, YVal, 20, 1, 1, CCTBL.ComboNumATBL, mNode.mDepth, mNode.mAlpha, m_Para3, -1);
	}
	
	//--------------------------------------------------
	//------------------>>关卡提示<<-------------------
	//--------------------------------------------------
	private void LevelExe()
	{
		int Num1;
		int Num2;
		int Stage;
		switch(mNode.mCtrl)
		{
			case 0:
				// State 0 slides right 12 pixels per scaled step, stopping at 114 until the
				// animation ends. State 1 slides back left, and once x is below -64 the game moves
				// to state 6.
				mNode.mXVal += CCPUB.getDeltaTime_H(12*0x10000);
				if (mNode.mXVal > 114*0x10000)
				{
					mNode.mXVal = 114*0x10000;
				}
				if (mNode.animationComplete())
				{
					mNode.switchCtrl(1, 0);
				}				
				break;
			case 1:
				mNode.mXVal -= CCPUB.getDeltaTime_H(12*0x10000);
				if (mNode.mXVal < -64*0x10000)
				{
					CCPUB.setGameState(6);
					clean();
				}				
				break;
		}
		// Re-read after moving so the digits use this frame's position. The digits still draw on
		// the frame that clean runs.
		m_XVal = (mNode.mXVal >> 16);
		m_YVal = (mNode.mYVal >> 16);
		// Shows the 1-based stage as two digits. For example, g_GameStage 11 gives 12, so digits 1
		// and 2 are drawn, and 4 gives 5, drawn as 0 and 5. From 100 up only the last two digits
		// appear, so 123 shows 2 and 3.
		Stage = CCGlobal.g_GameStage + 1;
		Num1 = Stage/10%10;
		Num2 = Stage%10;
		if (Stage < 10)
		{
			Num1 = 0;
		}
		// Mirrored: as the node moves right, the digits move left from x 320, 34 pixels apart.
		Gbd.canvas.writeSprite(CCTBL.LevelBNumTBL[Num1], 320-m_XVal+2, m_YVal, 4);
		Gbd.canvas.writeSprite(CCTBL.LevelBNumTBL[Num2], 320-m_XVal+2+34, m_YVal, 4);
	}
	
	//--------------------------------------------------
	//------------------>>关卡结束<<-------------------
	//--------------------------------------------------
	private void LevelUpExe()
	{
		switch(mNode.mCtrl)
		{
			case 0:
				mNode.mXVal += CCPUB.getDeltaTime_H(12*0x10000);
				if (mNode.mXVal > 114*0x10000)
				{
					mNode.mXVal = 114*0x10000;
				}
				if (mNode.animationComplete())
				{
					mNode.switchCtrl(1, 0);
				}				
				break;
			case 1:
				// Unlike LevelExe, both states move right. Past x 336 the game goes to state 3,
				// the stage counter advances once and the slot is freed.
				mNode.mXVal += CCPUB.getDeltaTime_H(12*0x10000);
				if (mNode.mXVal > 336*0x10000)
				{
					CCPUB.setGameState(3);
					CCGlobal.g_GameStage++;
					clean();
				}				
				break;
		}
		m_XVal = (mNode.mXVal >> 16);
		m_YVal = (mNode.mYVal >> 16);
		// Sprite 656 trails 125 pixels to the right of the node.
		Gbd.canvas.writeSprite(656, m_XVal+125, m_YVal, 4);
	}

	//--------------------------------------------------
	//------------------>>Go<<-------------------
	//--------------------------------------------------
	private void GoExe()
	{
		// Moves right on every frame. State 0 clamps at 160 so the sprite holds centre until its
		// animation ends, while state 1 has no clamp.
		mNode.mXVal += CCPUB.getDeltaTime_H(12*0x10000);
		switch(mNode.mCtrl)
		{
			case 0:
				if (mNode.mXVal > 160*0x10000)
				{
					mNode.mXVal = 160*0x10000;
				}
				if (mNode.animationComplete())
				{
					mNode.switchCtrl(1, 0);
				}				
				break;
			case 1:
				// Once x passes 384 (320 + 64), the game goes to state 6 and the slot is freed.
				if (mNode.mXVal > 320*0x10000+64*0x10000)
				{
					CCPUB.setGameState(6);
					clean();
				}				
				break;
		}
	}
	
	//--------------------------------------------------
	//------------------>>分层消除<<-------------------
	//--------------------------------------------------
	private void LayerClrExe()
	{
		if (mNode.animationComplete())
		{
			clean();
		}
	}

	//--------------------------------------------------
	//------------------>>分层消除碎片<<-------------------
	//--------------------------------------------------
	private void LayerClrBExe()
	{
		// All three motion values are zero only before the first fling, so the launch is set up
		// once. 30/10 and 30/15 are integer 3 and 2, so vertical speed is (Random(3)+3)*60 and
		// fall acceleration is (Random(2)+2)*180, in pixels shifted to 16.16.
		if (mNode.mXInc == 0 && mNode.mYInc == 0 && mNode.mYAdc == 0)
		{
			mNode.mXInc = (((CCPUB.Random(30)+30)) << 16);
			mNode.mYInc = -(((CCPUB.Random(30/10)+30/10)*60) << 16);
			mNode.mYAdc = (((CCPUB.Random(30/15)+30/15)*60*3) << 16);
			if (CCPUB.Random(2) == 1)
			{
				mNode.mXInc = -mNode.mXInc;
			}
			// One of the five sprites in the fragment row chosen by mCtrl is kept in m_Para2, so
			// the fragment shows a fixed image instead of animating.
			m_Para2 = NodeLayerClrB[mNode.mCtrl][CCPUB.Random(5)];
		}
		// Reapplied every frame, with status bits 0x3000 cleared, so the chosen sprite stays shown
		// until the node animation ends.
		mNode.mSpriteId = m_Para2;
		mNode.mStatus &= ~0x3000;
		if (mNode.animationComplete())
		{
			clean();
		}
	}

	//--------------------------------------------------
	//------------------>>提示<<-------------------
	//--------------------------------------------------
	private void PromptExe()
	{
		// Drifts up half a pixel per scaled step through all phases.
		mNode.mYVal -= CCPUB.getDeltaTime_H(0x08000);
		// The phase is kept in m_Para1, so the Para1 given to CreateNodeEff sets the starting
		// phase. Starting at 0 runs the whole sequence: grow to 1.5, shrink to 1, hold past 60
		// counts, then fade. m_Para2 is reused as the hold counter.
		switch(m_Para1)
		{
			case 0:
				mNode.mScaleX += CCPUB.getDeltaTime_H(0.03f);
				if (mNode.mScaleX > 1.5f)
				{
					mNode.mScaleX = 1.5f;
					m_Para1 = 1;
				}
				break;
			case 1:
				mNode.mScaleX -= CCPUB.getDeltaTime_H(0.02f);
				if (mNode.mScaleX < 1f)
				{
					mNode.mScaleX = 1f;
					m_Para1 = 2;
					m_Para2 = 0;
				}
				break;				
			case 2:
				m_Para2 += CCPUB.getDeltaTime_H(1);
				if (m_Para2 > 60)
				{
					m_Para1 = 3;
				}
				break;	
			case 3:
				mNode.mAlpha -= CCPUB.getDeltaTime_H(0.01f);
				if (mNode.mAlpha < 0)
				{
					mNode.mAlpha = 0;
					clean();
					return;
				}
				break;
		}
		// Keeps the scale uniform. mScaleX is changed only in phases 0 and 1.
		mNode.mScaleY = mNode.mScaleX;
	}

	//--------------------------------------------------
	//------------------>>地图钻石清除<<-------------------
	//--------------------------------------------------
	private void MinePrizeExe()
	{
		int Tar_X;
		int Tar_Y;		
		// Aims once at (120, 22), the same values as SCORE_X and SCORE_Y, at the same 300-pixel
		// speed as TimeStar.
		if (mNode.mXInc == 0 && mNode.mYInc == 0)
		{
			Tar_X = 120*0x10000;
			Tar_Y = 22*0x10000;
			double Radian = Math.atan2(Tar_Y-mNode.mYVal, Tar_X-mNode.mXVal);
			mNode.mXInc = (int)(Math.cos(Radian)*5*0x10000*60);
			mNode.mYInc = (int)(Math.sin(Radian)*5*0x10000*60);
		}
		// Reaching above y 22 adds the prize from S_PRIZETBL to g_CurScore once, then frees the
		// node.
		if (m_YVal < 22)
		{
			CCGlobal.g_CurScore += m_Para2;
			clean();
		}
		// When the animation ends, the sprite is fixed to entry 1 of the current row, so the prize
		// keeps showing while it flies.
		if (mNode.animationComplete())
		{
			mNode.mStatus |= CCNode.S_HOLDSPRITE;	
			mNode.mSpriteId = mNode.mFrameList[mNode.mCtrl][1];
		}
	}
}
