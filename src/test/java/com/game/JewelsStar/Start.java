/*
 * Boots the game once to look at the screen rather than to check it. It builds and sets up
 * JewelsStar from the launcher intent, idles the main looper for the chosen seconds so the game
 * loop runs, and prints the canvas's textures and last frame. Then, in native graphics mode only,
 * it draws the activity's decor view into a bitmap and writes it out as a PNG.
 */
package com.game.JewelsStar;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import com.rabbit.gbd.Gbd;

/**
 * The start under Robolectric, the phone's stand-in (see README): launches the game as the
 * launcher would, lets it run -Dstart.seconds (3), prints what the stand-in canvas drew and saves
 * the screen as a PNG at -Dstart.png (target/start.png) when run with native graphics
 * (-Drobolectric.graphicsMode=NATIVE, which Linux on Arm lacks). Not a test: surefire runs it only
 * when named with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run() throws IOException
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		JewelsStar game = Robolectric.buildActivity(JewelsStar.class, intent).setup().get();
		// Long.getLong reads the system property start.seconds and takes 3 when it is unset or not
		// a number.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3)));
		System.out.println(Gbd.canvas);
		// Only native graphics draws real pixels into a Bitmap; otherwise the run stops after the
		// printout.
		if(ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE)
		{
			System.out.println("screen: no PNG, that needs -Drobolectric.graphicsMode=NATIVE");
			return;
		}
		View screen = game.getWindow().getDecorView();
		// The bitmap matches the decor view's laid-out size.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is made absolute so that getParentFile is not null for a bare file name and
		// mkdirs can create the folders.
		File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
		png.getParentFile().mkdirs();
		try(FileOutputStream out = new FileOutputStream(png))
		{
			// PNG is lossless, so the quality of 100 has no effect on it.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png);
	}
}
