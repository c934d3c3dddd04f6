/*
 * Runs the per-frame countdown for stage mode (g_PlayMode 1) and mine mode (2), tracks score
 * progress toward a target for classic mode (3), and draws the matching progress bar and warning
 * flashes. InitTime sets the time limit or score target for the current mode. Main then runs each
 * frame: it drains any pending bonus time, recomputes the remaining time from the wall clock,
 * draws the bar and clears the pause flag. Pausing shifts m_StartTime forward by the paused span,
 * so all the static fields form state shared between Main and the external calls that add time,
 * add score or request a pause. Because Main clears m_IsPause, setTimePause has to be called again
 * on every frame that should stay paused.
 */
package com.game.JewelsStar.Function;

import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCTBL;
import com.game.JewelsStar.Maze.CCJewelsMAP;
import com.game.JewelsStar.Maze.CCMineMAP;
import com.rabbit.gbd.Gbd;

public class CCProgressBar {
	//经典关卡
	public static final int STAGECX                = 160;
	/**
	 * Classic-mode multiplier applied to the score at stage start to get the stage target; the
	 * stage number is the index, and stages 10 and above use index 10.
	 */
	private static float ClassicStageScoreRate[] = {2.0f, 1.9f, 1.8f, 1.7f, 1.6f, 1.5f, 1.4f, 1.3f, 1.3f, 1.3f, 1.3f};
	
	//关卡样式
	public static final int STAGE_X                = 70;
	public static final int STAGE_Y                = 458;
	private static final int STAGE_LEN             = 235;
	private static final int STAGE_LR_WIDTH        = 8;
	private static final int STAGE_SPEED           = 5000;

	//关卡模式 - 时间值
	private static final int STAGE_A_SUM = 300000;
	private static final int STAGE_B_SUM = 270000;
	private static final int STAGE_C_SUM = 240000;
	private static final int STAGE_D_SUM = 240000;
	/**
	 * Milliseconds taken off each world's base limit per stage number.
	 */
	private static final int STAGE_A_SETOFF = 800;
	private static final int STAGE_B_SETOFF = 700;
	private static final int STAGE_C_SETOFF = 600;
	private static final int STAGE_D_SETOFF = 600;

	//挖矿模式
	private static final int MINE_SUM               = 120000;
	public static final int MINECX                 = 160;
	
	public static final int MINEBAR_X              = 73;
	public static final int MINEBAR_Y              = 460;
	private static final int MINE_LEN               = 227;

	public static final int MINE_X                 = MINECX;
	public static final int MINE_Y                 = 490;
	private static final int MINE_LR_WIDTH          = 10;
	private static final int MINE_SPEED             = 333;

	//计时模式
	public static final int SS                     = 1000;
	public static final int MM                     = 60000;
	public static final int HH                     = 3600000;
	private static final int TIME_SPD              = 5;
	/**
	 * Wall-clock time the countdown is measured from; moving it forward adds remaining time,
	 * moving it back removes it.
	 */
	private static long m_StartTime;
	private static long m_CurSysTime;
	/**
	 * Wall-clock time of the last TimePause step, used to measure the span of each frame.
	 */
	private static long m_PreTime;
	/**
	 * Bonus milliseconds still waiting to be drained into m_StartTime by TimePrize.
	 */
	private static long m_TimePrize;
	private static long m_UsedTime;
	private static long m_TimeSum;
	private static long m_TimeWarning;
	/**
	 * Total unpaused milliseconds since InitTime, built up only by TimePause.
	 */
	private static long m_RunTime;

	private static long m_LastTime;
	private static float m_Percent;
	private static int m_Score_Beg  = 0; //计分模式,关卡起始分
	private static int m_Score_Cur  = 0; //计分模式,当前分
	private static int m_Score_Tar  = 0; //计分模式,目标分
	private static int m_Score_End  = 0; //计分模式,关卡目标分
	private static int m_Warning_Red = 0; //警戒值,闪烁计数
	/**
	 * Frames left to draw the white flash overlay; WarningPrompt counts it down.
	 */
	private static int m_Warning_White = 0;
	
	private static boolean m_IsPause             = false;      //暂停
	
	//初始化计时过程
	public static void InitTime()
	{
		m_Warning_Red = 0;      //警戒值,闪烁计数
		m_Warning_White = 0;
		m_TimeWarning = 0;     //警戒,音效计数
		m_RunTime = 0;
		switch (CCGlobal.g_PlayMode) {
		case 1: //关卡模式
			switch (CCGlobal.g_SelWorld) {
			case 1:
				// Stage time shrinks per stage, e.g. world 1 stage 10 gives 300000 - 10*800 =
				// 292000 ms; a g_SelWorld outside 1-4 keeps the previous m_TimeSum.
				m_TimeSum = STAGE_A_SUM - CCGlobal.g_GameStage * STAGE_A_SETOFF;
				break;
			case 2:
				m_TimeSum = STAGE_B_SUM - CCGlobal.g_GameStage * STAGE_B_SETOFF;
				break;
			case 3:
				m_TimeSum = STAGE_C_SUM - CCGlobal.g_GameStage * STAGE_C_SETOFF;
				break;
			case 4:
				m_TimeSum = STAGE_D_SUM - CCGlobal.g_GameStage * STAGE_D_SETOFF;
				break;
			}
			setTimeMax();
			break;
		case 2: //挖矿模式
			m_TimeSum = MINE_SUM;
			setTimeMax();
			break;

		case 3: //经典模式
			float Rate = ClassicStageScoreRate[10];
			//前10关按关卡取系数
			if(CCGlobal.g_GameStage < 10)
				Rate = ClassicStageScoreRate[CCGlobal.g_GameStage];
			//关卡起始总分=当前总分, 目标总分=起始总分*关卡系数
			m_Score_Beg = CCGlobal.g_GameScore;
			// For example, a score of 3000 on stage 2 gives 3000 * 1.8 = 5400, while 2000 on stage
			// 0 gives 4000, which is then raised to 5000.
			m_Score_End = (int)(m_Score_Beg*Rate);
			//目标分不低于5000
			if( m_Score_End < 5000 )
				m_Score_End = 5000;
			// Current and target scores count only the points earned within this stage, measured
			// from m_Score_Beg.
			m_Score_Cur = 0;
			m_Score_Tar = 0;
			break;
		}
	}

	//设置最短
	private static void setTimeMin() {
		m_TimePrize = 0;
		// Backdates the start so the elapsed time equals m_TimeSum, which keeps the remaining time
		// pinned at zero instead of letting it go further negative.
		m_StartTime = System.currentTimeMillis() - m_TimeSum;
		m_PreTime = System.currentTimeMillis();
	}

	//设置最长
	private static void setTimeMax() {
		m_TimePrize = 0;
		// With the start set to now, the full m_TimeSum remains on the next TimeRun.
		m_StartTime = System.currentTimeMillis();
		m_PreTime = System.currentTimeMillis();
	}
	
	//计时过程
	public static void Main()
	{
		switch( CCGlobal.g_PlayMode )
		{
		case 1: //关卡模式
			// In state 10 stage mode returns from Main at once, so WarningPrompt and the final
			// pause reset are skipped as well.
			if (CCGlobal.g_CurState != 10) {
				TimePrize();
				TimeRun();
				// UI
				Progress_Stage();
				// 警告
				TimeWarning_Stage();
				// 暂停
				m_IsPause = false;
			} else {
				return;
			}
			break;

		case 2: //挖矿模式
			// In mine mode, the clock stops in state 10, but the bar is still drawn; the pause
			// request moves the start time on by each frame spent there.
			if (CCGlobal.g_CurState != 10) {
				TimePrize();
				TimeRun();
			} else {
				getCurSysTime();
				TimePause();
			}
			// UI
			Progress_Mine();
			// 警告
			TimeWarning_Mine();
			// 暂停
			m_IsPause = false;
			break;

		case 3: //经典模式
			//经典计分
			Progress_Classic();			
			break;
		}
		
		//闪烁警告
		WarningPrompt();
		
		//暂停
		m_IsPause = false;
	}
	
	//计时
	private static void TimeRun() {
		//当前系统时间
		getCurSysTime();
		//暂停，当前与前一时间相等，开始时间+暂停时间
		TimePause();
		//已过时间：当前系统时间-开始时间
		m_UsedTime = m_CurSysTime - m_StartTime;
		//剩余时间：时间值-已过时间
		m_LastTime = m_TimeSum - m_UsedTime;
		//剩余百分比：剩余时间/时间值
		m_Percent = (float) m_LastTime / m_TimeSum;
		//判断最小值
		if (m_Percent < 0) {
			// For example, a limit of 292000 with 146000 used gives 0.5; once more than 292000 has
			// been used, the value is clamped here.
			m_Percent = 0;
			//时间到
			setTimeMin();
		}
		//判断最大值
		if (m_Percent > 1f) {
			// Bonus time moved into m_StartTime can push the remaining time above the limit; the
			// clock is then reset to exactly full.
			m_Percent = 1f;
			//超过最大值取最大
			setTimeMax();
		}
		//判断游戏结束
		//当(时间百分比等于0)并且(不能是暂停的游戏状态)并且(在游戏状态)并且(不是挖矿模式或没有在拉矿)
		if(m_Percent <= 0 && !m_IsPause 
						  && CCGlobal.g_CurState == 6 
						  && (CCGlobal.g_PlayMode != 2 
						  || !CCMineMAP.getisMinePull()))
		{
			CCJewelsMAP.setIsOver(true);
		}
	}

	//当前系统时间
	private static void getCurSysTime() {
		m_CurSysTime = System.currentTimeMillis();
	}

	//获取运行时间
	public static long getRunTime() {
		return m_RunTime;
	}

	//暂停
	private static void TimePause() {
		//游戏运行：运行时间累加当前系统时间-前一时间
		//前一时间与当前时间同步
		if(!m_IsPause) {
			// Only unpaused spans add to m_RunTime.
			m_RunTime += m_CurSysTime - m_PreTime;
			m_PreTime = m_CurSysTime;
		}
		//暂停：开始时间+暂停经逝时间
		else {
			// Shifting the start by the paused span keeps that span out of the elapsed time.
			m_StartTime += m_CurSysTime - m_PreTime;
			m_PreTime = m_CurSysTime;
		}
	}
	
	//设置暂停
	public static void setTimePause()
	{
		m_IsPause = true;
	}
	
	//时间递减
	private static void TimePrize() {
		// Bonus is drained only in state 6; in other states it waits in m_TimePrize.
		if (CCGlobal.g_CurState == 6 && m_TimePrize != 0) {
			// 实际时间
			switch (CCGlobal.g_PlayMode) {
			case 1:
				// The bonus is drained over frames by moving the start time forward by the same
				// step that is taken off m_TimePrize.
				m_TimePrize -= CCPUB.getDeltaTime_H(STAGE_SPEED);
				m_StartTime += CCPUB.getDeltaTime_H(STAGE_SPEED);
				// 白色闪烁
				if((CCGlobal.g_RunTime % 16) > 8)
					m_Warning_White = 1;
				break;
			case 2:
				m_TimePrize -= CCPUB.getDeltaTime_H(MINE_SPEED);
				m_StartTime += CCPUB.getDeltaTime_H(MINE_SPEED);
				break;
			}

			//递减后预防负数
			if (m_TimePrize < 0) {
				// An overshoot leaves m_TimePrize negative; adding it pulls the start back, so the
				// total shift equals the bonus exactly.
				m_StartTime += m_TimePrize;
				m_TimePrize = 0;
			}
		}
	}
	
	//奖励时间
	public static void PrizeTimeSubmit() {
		// For example, a 292000 ms limit adds 292000/12/3 = 8111 ms (integer division).
		m_TimePrize += m_TimeSum / 12 / 3;
	}
	
	//奖励时间(秒)
	public static void PrizeSubmit_SS(int ss)
	{
		m_TimePrize += (ss * SS);
		//直接跳过递减奖励时间
		if (CCGlobal.g_PlayMode == 2) {
			//系统当前时间
			m_CurSysTime = System.currentTimeMillis();
			//系统前一时间: 为当前时间
			m_PreTime = m_CurSysTime;
			//系统经逝时间：时间值-当前系统时间-开始时间
			m_UsedTime = m_TimeSum - (m_CurSysTime - m_StartTime);
			//累加时间值: 开始时间+奖励时间-当前系统时间
			m_TimeSum += m_StartTime + m_TimePrize - m_CurSysTime;
			//不能小于最短
			if (m_TimeSum < MINE_SUM) {
				m_TimeSum = MINE_SUM;
			}
			//开始时间：当前系统时间-最短时间+经逝时间
			m_StartTime = m_CurSysTime - MINE_SUM + m_UsedTime;
		}
	}
	
	//时间警告
	public static boolean IsTimeWarning()
	{
		boolean isWarning = false;
		//时间递减结束
		if (m_TimePrize == 0) {
			//剩余秒数
			int ss = (int) (m_LastTime / SS);
			// Warns with 26 to 29 whole seconds left or with fewer than 10; for example, 27500 ms
			// gives ss 27 and a warning.
			if ((ss < 30 && ss > 25) || ss < 10) {
				isWarning = true;
			}
		}
		return isWarning;
	}
	
	//获取时间百分比
	public static float getTimeLastPercent()
	{
		return m_Percent;
	}
	
	//获取时间评级
	public static int GetTimeRating() {
		// Below 30% of the limit left rates 1, below 60% rates 2, otherwise 3.
		if (m_Percent < 0.3) {
			return 1;
		} else if (m_Percent < 0.6) {
			return 2;
		}
		return 3;
	}
	
	//系统打断，矫正时间值
	public static void onSysResume() {
		// Forces one paused step so that time spent away from the app goes into m_StartTime rather
		// than counting down.
		m_IsPause = true;
		getCurSysTime();
		TimePause();
		m_IsPause = false;
	}
	
	//警告音效
	private static void TimeWarning_Sound()
  {
		//剩余十秒及以上时周期发音提示
		if((int)(m_LastTime / SS) >= 10)
		{
		  // The counter advances by the frame's delta and plays sound 13 each time it passes 24,
		  // then starts again from zero.
		  m_TimeWarning += CCPUB.getDeltaTime_H(1);
		  if(m_TimeWarning > 24)
		  {
		  	m_TimeWarning = 0;
		  	CCMedia.PlaySound(13);
		  }
		}
  }
	
	/**
	 * 警戒状态 - 闪烁
	 */
	private static void WarningPrompt() {
		//红色闪烁
		if(m_Warning_Red != 0) {
			// Callers set each flag to 1 only on flashing frames (g_RunTime % 16 from 9 to 15), so
			// each overlay is drawn for one frame per set.
			m_Warning_Red--;
			Gbd.canvas.writeSprite(291,
            STAGE_X,
            STAGE_Y,
            5);
		}
		//白色闪烁
		if(m_Warning_White != 0) {
			m_Warning_White--;
			Gbd.canvas.writeSprite(266,
            STAGE_X,
            STAGE_Y,
            5);
		}
	}
	
	/*关卡模式 - 时间*/
	private static void Progress_Stage() {
    //关卡框
    Gbd.canvas.writeSprite(290,
                              STAGE_X-40,
                              STAGE_Y,
                              5);
    //关卡条背框
    Gbd.canvas.writeSprite(265,
                              STAGE_X,
                              STAGE_Y,
                              5);
    //关卡条
    ProgressBar_Show(m_Percent);
	}

	/*关卡模式 - 进度条*/
	private static void ProgressBar_Show(float Percent) {
		// The length splits into two end caps and a middle: 0.5 gives 117 px as 8 + 101 + 8, and
		// 0.05 gives 11 px as 5 + 0 + 6.
		int Len_TW = (int)(STAGE_LEN * Percent);
		int Len_L = 0, Len_M = 0, Len_R = 0;
		if(Len_TW >= STAGE_LR_WIDTH*2) {
			Len_L = STAGE_LR_WIDTH;
			Len_M = Len_TW - STAGE_LR_WIDTH*2;
			Len_R = STAGE_LR_WIDTH;
		}
		else {
			Len_L = Len_TW/2;
			Len_M = 0;
			Len_R = Len_TW - Len_L;
		}
		CCPUB.ShowBar_H(Len_L, STAGE_X, STAGE_Y, CCTBL.StageBarTBL_L, 5);
		CCPUB.ShowBar_H(Len_M, STAGE_X + Len_L, STAGE_Y, CCTBL.StageBarTBL_M, 5);
		CCPUB.ShowBar_H(Len_R, STAGE_X + Len_L + Len_M, STAGE_Y, CCTBL.StageBarTBL_R, 5);
	}
	
	/*关卡模式 - 警戒*/
	private static void TimeWarning_Stage(){
		//警戒状态
		if (CCGlobal.g_CurState == 6
				&& IsTimeWarning()) {
			/*关卡条闪烁*/
			if ((CCGlobal.g_RunTime % 16 > 8)) // 闪烁
				m_Warning_Red = 1;
			
			/*警戒音*/
			TimeWarning_Sound();
		}
	}
	
	/*挖矿模式 - 计时*/
	private static void Progress_Mine() {
		//倒计时数字
		TimeShow_Num(m_LastTime, MINECX-145, MINE_Y-20, 4);
		//进度条
		TimeShow_Bar();
	}
	
	//倒计时数字
	public static void TimeShow_Num(long TimeRun, int X, int Y, int SPD) {
  	// For example, 95000 ms gives mm 1 and ss 35, drawn as the digits 0, 1, then sprite 650, then
  	// 3, 5.
  	int mm = (int)(TimeRun / MM);
  	int ss = (int)((TimeRun - MM * mm) / SS);
  	Gbd.canvas.writeSprite(CCTBL.MineTimeTBL[(mm/10)%10], X+0, Y, SPD);
  	Gbd.canvas.writeSprite(CCTBL.MineTimeTBL[mm%10], X+10, Y, SPD);
  
  	Gbd.canvas.writeSprite(650, X+17, Y, SPD);
  
  	Gbd.canvas.writeSprite(CCTBL.MineTimeTBL[(ss/10)%10], X+22, Y, SPD);
  	Gbd.canvas.writeSprite(CCTBL.MineTimeTBL[ss%10], X+32, Y, SPD);
  }	
	/*挖矿模式 - 计时,进度条*/
	private static void TimeShow_Bar() {
		// Same cap-and-middle split with the mine sizes: 0.5 gives 113 px as 10 + 93 + 10.
		int Len_TW = (int)(MINE_LEN * m_Percent);
		int Len_L = 0, Len_M = 0, Len_R = 0;
		if(Len_TW >= MINE_LR_WIDTH*2) {
			Len_L = MINE_LR_WIDTH;
			Len_M = Len_TW - MINE_LR_WIDTH*2;
			Len_R = MINE_LR_WIDTH;
		}
		else {
			Len_L = Len_TW/2;
			Len_M = 0;
			Len_R = Len_TW - Len_L;
		}
		int X = MINEBAR_X;
		int Y = MINEBAR_Y;
		CCPUB.ShowBar_H(Len_L, X, Y, CCTBL.MineBarTBL_L, 5);
		CCPUB.ShowBar_H(Len_M, X + Len_L, Y, CCTBL.MineBarTBL_M, 5);
		CCPUB.ShowBar_H(Len_R, X + Len_L + Len_M, Y, CCTBL.MineBarTBL_R, 5);
	}
	
	private static void TimeWarning_Mine(){
		if (CCGlobal.g_CurState == 6
				&& IsTimeWarning()) {
			if ((CCGlobal.g_RunTime % 16 > 8)) // 闪烁
				Gbd.canvas.writeSprite(516,
							 MINE_X, MINE_Y, 5);
			TimeWarning_Sound();
		}
	}
	
	private static void Progress_Classic() {
		//经典模式标识
		Gbd.canvas.writeSprite(657, 35, 464, 5);
		//计分模式条背框
		Gbd.canvas.writeSprite(265,
                              STAGE_X,
                              STAGE_Y,
                              5);
		// 当前获取分数，和最终通关分数
		m_Score_Cur += CCPUB.getCountSpeed(0 ,(m_Score_Tar - m_Score_Cur));
		// For example, a start score of 3000 and a target of 5400 need 2400 points, so 1200 earned
		// gives 0.5.
		m_Percent = (float)m_Score_Cur/(m_Score_End-m_Score_Beg);
		//百分比判断
		if(m_Percent < 0) m_Percent = 0;
		if(m_Percent > 1f) m_Percent = 1f;
		
		// m_IsPass makes the pass message go out only once per stage.
		if (!CCJewelsMAP.m_IsPass && !m_IsPause
				&& (m_Percent == 1)
				&& CCGlobal.g_CurState == 6) {
			CCJewelsMAP.setIsPass(true);
			CCGameRenderer.cMSG.SendMessage(40,
					62, 0);
		}
		//进度条
		ProgressBar_Show(m_Percent);
	}
	
	//分数奖励
	public static void PrizeScoreSubmit(int Score){
		// m_Score_Cur eases toward this target a step at a time in Progress_Classic, so the bar
		// fills gradually.
		m_Score_Tar += Score;
		m_Warning_White = 1;  //分数变化，白色闪烁提示;
	}
	
	//积分
	public static void MakeScoreStar(int x, int y, int Score) {
		// Score stars are sent only in classic mode.
		if (CCGlobal.g_PlayMode == 3) {
			CCGameRenderer.cMSG.SendMessage(40,
					59, Score, 0, x, y);
		}
	}
}
