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
 * its x, y, in a colour that comes from its id, with its alpha, and its id, or a button's word,
 * written on it in black or white, whichever reads. No rotation, flips or fades are drawn.
 */
public class GbdView extends View {
	/** The rate box (483): its art holds the three choices, whose buttons take taps 96 px apart at y + 66. */
	private static final int RATE_BOX = 483, RATE_W = 288, RATE_H = 188;
	private static final String[] RATE_WORDS = {"Rate", "Later", "Never"};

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

	/** The word a button's sprite shows in place of its id; pressed sprites keep their id. */
	private static String word(int id) {
		switch (id) {
		case 24: case 375: return "Back";
		case 673: return "Bonus";
		case 507: return "World 1";
		case 508: return "World 2";
		case 509: return "World 3";
		case 512: return "DragonGem";
		case 513: return "JewelsLegend";
		case 374: return "Again";
		case 387: return "Next";
		default: return String.valueOf(id);
		}
	}

	private void text(android.graphics.Canvas c, String text, float x, float y) {
		c.drawText(text, x, y - (m_Paint.ascent() + m_Paint.descent()) / 2, m_Paint);
	}

	@Override
	protected void onDraw(android.graphics.Canvas c) {
		c.drawColor(Color.BLACK);
		c.scale(getWidth() / 320f, getHeight() / 480f);
		ArrayList<Gbd.Sprite> frame = new ArrayList<Gbd.Sprite>(Gbd.canvas.m_LastFrame);
		Collections.sort(frame, (a, b) -> a.layer - b.layer);
		for (Gbd.Sprite s : frame) {
			boolean rate = s.id == RATE_BOX;
			int color = color(s.id);
			int alpha = Math.max(0, Math.min(255, Math.round(s.alpha * 255)));
			float w = (rate ? RATE_W : Gbd.Canvas.SPRITE_W) * s.scaleX / 2, h = (rate ? RATE_H : Gbd.Canvas.SPRITE_H) * s.scaleY / 2;
			m_Paint.setColor(color);
			m_Paint.setAlpha(alpha);
			c.drawRect(s.x - w, s.y - h, s.x + w, s.y + h, m_Paint);
			int light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
			m_Paint.setColor(light > 140000 ? Color.BLACK : Color.WHITE);
			m_Paint.setAlpha(alpha);
			text(c, word(s.id), s.x, s.y);
			for (int i = 0; rate && i < RATE_WORDS.length; i++) text(c, RATE_WORDS[i], s.x + (i - 1) * 96, s.y + 66);
		}
	}
}
