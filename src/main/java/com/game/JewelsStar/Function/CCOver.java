/*
 * Runs the mode-1 stage-end overlay. Init resets the slide offset to -200, checks through
 * CCSave.chkStageWillOpen whether the next stage would open, and shows ads. Main runs each frame.
 * It eases SetOff_X toward 0 and enables button touch once the offset lands exactly on 0.
 */
package com.game.JewelsStar.Function;

import com.MoreGames.API.CCHomeAds;
import com.game.JewelsStar.CCGameRenderer;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Data.CCSave;
import com.rabbit.gbd.Gbd;

public class CCOver {
	private static int    SetOff_X   ;
	private static boolean  TouchFlag;
	
	private static boolean m_isSkip;
	
	public static void Init(){
		if(CCGlobal.g_PlayMode == 1){
			SetOff_X   = -200;
			TouchFlag  = false;
			
			m_isSkip = CCSave.chkStageWillOpen(CCGlobal.g_SelWorld, CCGlobal.g_GameStage + 1);

			CCHomeAds.showHomeAdsInGame();
		   	CCGameRenderer.showInterstitialAdInGame();
		}
	}
	
	public static void Main(){
		if(CCGlobal.g_PlayMode == 1){
			CCPUB.setPauseSCR();	
			
			Gbd.canvas.writeSprite(386, 160, 146, 6);
			
			SetOff_X += CCPUB.getOffset(SetOff_X, 0.0, CCPUB.getDeltaTime_H(16));
			
			// Touch stays disabled while the buttons are still sliding in.
			if(SetOff_X == 0){
				TouchFlag = true;
			}
			
			if(m_isSkip)
			{
				// Buttons use 160 - SetOff_X or 160 + SetOff_X, so neighbours enter from opposite
				// sides and meet at x 160.
				CCBTN.BTNFun(102, 374,  23, 160 - SetOff_X,  230, 6, TouchFlag);
				CCBTN.BTNFun( 17, 387,  23, 160 + SetOff_X,  290, 6, TouchFlag);
				CCBTN.BTNFun( 6, 375,  23, 160 - SetOff_X,  350, 6, TouchFlag);
			}
			else
			{
				CCBTN.BTNFun(102, 374,  23, 160 + SetOff_X,  235, 6, TouchFlag);
				CCBTN.BTNFun( 6, 375,  23, 160 - SetOff_X,  310, 6, TouchFlag);
			}
		}
	 
	}
}
