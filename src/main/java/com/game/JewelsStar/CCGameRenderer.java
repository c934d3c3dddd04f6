/*
 * Owns the main controller, message queue and ad view as static fields and runs one frame: store
 * the frame time, update the current scene, close the engine frame, then check the fade.
 */
package com.game.JewelsStar;

import android.app.Activity;

import com.MoreGames.API.CCAdView;
import com.game.JewelsStar.Data.CCGlobal;
import com.game.JewelsStar.Function.CCPUB;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

/**
 * Runs one frame: the current scene, then the engine's fade.
 */
public class CCGameRenderer
{
	public static CCMain cMain;
	public static CCMSG cMSG;
	public static CCAdView cAdView;

	public CCGameRenderer(Activity activity)
	{
		cMain = new CCMain(activity);
		cMSG = new CCMSG();
		cAdView = new CCAdView();
	}

	//全屏广告
	public static void showInterstitialAdInGame()
	{
		cAdView.showInterstitial();
	}

	public void onDrawFrame(float deltatime)
	{
		// Stored first, because nodes and per-frame step conversions read it during the update.
		CCPUB.m_DeltaTime = deltatime;
		cMain.onUpdate(deltatime);
		Gbd.canvas.endFrame(deltatime);
		// 淡出到黑色结束, 画面已暗
		if(Gbd.canvas.isActionDone(CCActionType.FadeOutToBlack)) CCGlobal.g_IsViewDark = true;
	}
}
