/*
 * PlaySound only queues an id, once per frame even if asked twice; MediaContrl, called once a
 * frame, creates the tone generator on first use, sounds each queued id as a 100 ms DTMF tone
 * picked by id mod 16, then empties the queue.
 */
package com.game.JewelsStar.Function;

import java.util.ArrayList;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Sound: PlaySound queues, MediaContrl plays the queue once a frame. The sound files are
 * missing, so each id plays a placeholder tone of its own.
 */
public class CCMedia
{
	private static final ArrayList<Integer> m_SoundList = new ArrayList<Integer>();
	private static ToneGenerator m_Tone;

	public static void PlaySound(int Id)
	{
		if(!m_SoundList.contains(Id)) m_SoundList.add(Id);
	}

	public static void MediaContrl()
	{
		if(m_SoundList.isEmpty()) return;
		if(m_Tone == null) m_Tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
		for(int Id : m_SoundList)
		{
			m_Tone.startTone(ToneGenerator.TONE_DTMF_0 + Id % 16, 100);
		}
		m_SoundList.clear();
	}
}
