/*
 * Draws the in-game info bar, chosen by g_PlayMode. Modes 1 and 3 show the level, an animated
 * current score and the best score. Mode 2 shows mine depth, current score and the mine best score
 * with its own frame sprites. Any other mode draws nothing. Each frame, ShowCurScore moves part of
 * the pending g_CurScore into the displayed g_GameScore, so the shown score counts upward.
 */
package com.game.JewelsStar.Function;

import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCSave;
import com.game.JewelsStar.Data.CCTBL;
import com.game.JewelsStar.Maze.CCMineMAP;
import com.rabbit.gbd.Gbd;

public class CCInfo {
	private static final  int INFO_Y1			= 11;
	private static final  int INFO_Y2			= 28;
	
	public static void Main(){
		switch(CCGlobal.g_PlayMode){
		case 1:
		case 3:
			// Returning here also skips CountScoreA, so no pending score is moved while g_CurScore
			// is 10.
			if(CCGlobal.g_CurState == 10){
				return;
			}
			
			ShowLevel();
			ShowCurScore();
			ShowBestScore();
			break;	
		case 2:
			Gbd.canvas.writeSprite(514,  160, 0, 3);
			
			Gbd.canvas.writeSprite(647,  56, 22, 4);
			CCPUB.ShowNum(CCMineMAP.getMineDepth(),  28, 22, 12, 1, 5, CCTBL.MineDepthTBL, 4);
			CCPUB.ShowNum(CCGlobal.g_CurScore,  120, 23, 12, 1, 5, CCTBL.CurScoreTBL, 4);
			CCPUB.ShowNum(CCSave.g_MineBestScore,  217, 22, 12, 1, 5, CCTBL.BestScoreTBL, 4);

			Gbd.canvas.writeSprite(544,  160, 348, 4);
			Gbd.canvas.writeSprite(515,  160, 490, 3);
			
			break;
		
		default:
			return;
		}
	}
	
	
	
	private static void ShowLevel(){
		Gbd.canvas.writeSprite(261, 30, INFO_Y1, 4);
		
		//Level_Type
		if(CCGlobal.g_PlayMode == 1){//a
			// Only worlds 1 to 4 get a world label; any other value draws no label, but the stage
			// number is still drawn.
			switch(CCGlobal.g_SelWorld){
			case 1:
				Gbd.canvas.writeSprite(585, 15, INFO_Y2, 4);
				break;
			case 2:
				Gbd.canvas.writeSprite(586, 15, INFO_Y2, 4);
				break;
			case 3:
				Gbd.canvas.writeSprite(587, 15, INFO_Y2, 4);
				break;
			case 4:
				Gbd.canvas.writeSprite(644, 15, INFO_Y2, 4);
				break;
			default :
				break;
			}
			Gbd.canvas.writeSprite(649,  27, INFO_Y2, 4);
			// g_GameStage is zero-based, so stage 0 is shown as 1.
			CCPUB.ShowNum(CCGlobal.g_GameStage + 1,  39, INFO_Y2, 12, 2, 1, CCTBL.LevelANumTBL, 4);
		}
		
		if(CCGlobal.g_PlayMode == 3){//b
			CCPUB.ShowNum(CCGlobal.g_GameStage + 1,  27, INFO_Y2, 12, 2, 1, CCTBL.LevelANumTBL, 4);
		}
	}
	
	private static void ShowCurScore(){
		CountScoreA();
		
		Gbd.canvas.writeSprite(262, 120, INFO_Y1, 4);
		CCPUB.ShowNum(CCGlobal.g_GameScore, 120, INFO_Y2, 12, 1, 5, CCTBL.CurScoreTBL, 4);
	}
	
	private static void CountScoreA(){
		// The step comes from CCPUB.getCountSpeed. Because the same amount is added and
		// subtracted, g_GameScore + g_CurScore stays constant; e.g. with 100 pending and a step of
		// 30, 70 remains pending.
		int Score = CCPUB.getCountSpeed(0, CCGlobal.g_CurScore);
		CCGlobal.g_GameScore += Score;
		CCGlobal.g_CurScore -= Score;
	}
	
	public static void CountScoreB(){
		// Moves all pending score at once, so the display lands on its final value without
		// counting up.
		CCGlobal.g_GameScore += CCGlobal.g_CurScore;
		CCGlobal.g_CurScore = 0;
	}
	
	private static void ShowBestScore(){
		Gbd.canvas.writeSprite(263, 216, INFO_Y1, 4);
		CCPUB.ShowNum(CCGlobal.g_BestScore, 216, INFO_Y2, 10, 1, 5, CCTBL.BestScoreTBL, 4);
	}
}
