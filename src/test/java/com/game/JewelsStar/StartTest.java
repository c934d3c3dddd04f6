/*
 * Checks that the launcher intent names JewelsStar, and that 60 frames after launch the world
 * select has loaded its two textures into slots 0 and 1.
 */
package com.game.JewelsStar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.rabbit.gbd.Gbd;

public class StartTest extends GameRun
{
	@Test
	public void theLauncherOpensTheWorldSelect()
	{
		Context c = RuntimeEnvironment.getApplication();
		Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		assertEquals(JewelsStar.class.getName(), launch.getComponent().getClassName());
		start();
		frames(60);
		assertEquals("levela.tex", Gbd.canvas.m_Texture[0]);
		assertEquals("levelb.tex", Gbd.canvas.m_Texture[1]);
		// five world rows, slid in to x 160
		assertEquals(5, drawn(486).size());
		for(Gbd.Sprite row : drawn(486)) assertEquals(160, row.x);
	}
}
