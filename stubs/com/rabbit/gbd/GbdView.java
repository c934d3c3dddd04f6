package com.rabbit.gbd;

import java.util.ArrayList;
import java.util.Collections;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the rabbit gbd engine's screen (see README): a plain Android view that paints the
 * last frame's sprites in layer order, the game's 320 x 480 scaled to the view. The art is missing,
 * so each sprite is one solid placeholder box of SPRITE_W x SPRITE_H times its scale, centred on
 * its x, y, in a colour that comes from its id, with its alpha, and its id written on it in black
 * or white, whichever reads. No rotation, flips or fades are drawn.
 */
public class GbdView extends View {
	private final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GbdView(Context context) {
		super(context);
		m_Paint.setTextAlign(Paint.Align.CENTER);
		m_Paint.setTextSize(12);
	}

	/** Hues a golden angle apart, odd ids darker, so that neighbouring ids differ clearly. */
	private static int color(int id) {
		return Color.HSVToColor(new float[] {id * 137.508f % 360, 0.75f, id % 2 == 0 ? 0.95f : 0.6f});
	}

	@Override
	protected void onDraw(android.graphics.Canvas c) {
		c.drawColor(Color.BLACK);
		c.scale(getWidth() / 320f, getHeight() / 480f);
		ArrayList<Gbd.Sprite> frame = new ArrayList<Gbd.Sprite>(Gbd.canvas.m_LastFrame);
		Collections.sort(frame, (a, b) -> a.layer - b.layer);
		for (Gbd.Sprite s : frame) {
			int color = color(s.id);
			int alpha = Math.max(0, Math.min(255, Math.round(s.alpha * 255)));
			float w = Gbd.Canvas.SPRITE_W * s.scaleX / 2, h = Gbd.Canvas.SPRITE_H * s.scaleY / 2;
			m_Paint.setColor(color);
			m_Paint.setAlpha(alpha);
			c.drawRect(s.x - w, s.y - h, s.x + w, s.y + h, m_Paint);
			int light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
			m_Paint.setColor(light > 140000 ? Color.BLACK : Color.WHITE);
			m_Paint.setAlpha(alpha);
			c.drawText(String.valueOf(s.id), s.x, s.y - (m_Paint.ascent() + m_Paint.descent()) / 2, m_Paint);
		}
	}
}
