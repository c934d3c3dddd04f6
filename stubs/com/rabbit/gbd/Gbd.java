package com.rabbit.gbd;

import java.util.ArrayList;

import com.rabbit.gbd.graphics.action.CCActionType;

/**
 * Stand-in for the rabbit gbd engine (see README). The canvas keeps what the last frame drew, the
 * textures loaded and the fade under way, so that a run can read the screen; GbdView paints it.
 * The art is missing, so every sprite is one placeholder box of SPRITE_W x SPRITE_H, centred on
 * the x, y it is drawn at.
 */
public class Gbd {
	public static final Canvas canvas = new Canvas();

	/** One sprite drawn in a frame. */
	public static class Sprite {
		public int id, x, y, layer;
		public float alpha, scaleX, scaleY;

		public String toString() {
			return id + "@" + x + "," + y + " L" + layer + (alpha != 1 || scaleX != 1 || scaleY != 1 ? " a" + alpha + " s" + scaleX + "x" + scaleY : "");
		}
	}

	public static class Canvas {
		public static final int SPRITE_W = 64;
		public static final int SPRITE_H = 40;

		/** The frame being drawn, and the last one finished. */
		public ArrayList<Sprite> m_Frame = new ArrayList<Sprite>();
		public ArrayList<Sprite> m_LastFrame = new ArrayList<Sprite>();
		/** Texture file per slot. */
		public final String[] m_Texture = new String[8];
		public CCActionType m_Action;
		public float m_ActionLen;
		public float m_ActionTime;

		public void writeSprite(int id, int x, int y, int layer) {
			writeSprite(id, x, y, layer, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
		}

		public void writeSprite(int id, int x, int y, int layer, float r, float g, float b, float a,
				float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
			if (id == -1) {
				return;
			}
			Sprite s = new Sprite();
			s.id = id;
			s.x = x;
			s.y = y;
			s.layer = layer;
			s.alpha = a;
			s.scaleX = scaleX;
			s.scaleY = scaleY;
			m_Frame.add(s);
		}

		public int getSpriteW(int id) {
			return SPRITE_W;
		}

		public int getSpriteH(int id) {
			return SPRITE_H;
		}

		public void loadText(String file, int slot, int n) {
			m_Texture[slot] = file;
		}

		public void startAction(CCActionType type, int layer, float seconds) {
			m_Action = type;
			m_ActionLen = seconds;
			m_ActionTime = 0;
		}

		/** Ends a frame: what it drew becomes the last frame, and the fade runs on. */
		public void endFrame(float deltatime) {
			m_LastFrame = m_Frame;
			m_Frame = new ArrayList<Sprite>();
			m_ActionTime += deltatime;
		}

		public boolean isActionDone(CCActionType type) {
			return m_Action == type && m_ActionTime >= m_ActionLen;
		}

		/** What the last frame drew, and the textures loaded. */
		public String toString() {
			StringBuilder sb = new StringBuilder("textures:");
			for (int i = 0; i < m_Texture.length; i++) {
				if (m_Texture[i] != null) sb.append(" [").append(i).append("] ").append(m_Texture[i]);
			}
			sb.append("\nlast frame, ").append(m_LastFrame.size()).append(" sprites (id@x,y Llayer):");
			for (Sprite s : m_LastFrame) sb.append("\n  ").append(s);
			return sb.toString();
		}
	}
}
