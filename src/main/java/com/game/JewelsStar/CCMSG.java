/*
 * A first-in, first-out queue of six-int messages; the short SendMessage fills Para2, X and Y with
 * 0, and ReadMessage removes and returns the oldest, so a reader loops until null to drain it.
 */
package com.game.JewelsStar;

import java.util.ArrayList;

/**
 * Message queue: the parts send, the game scene reads once a frame.
 * A message is {Type, Id, Para1, Para2, X, Y}.
 */
public class CCMSG
{
	private final ArrayList<int[]> m_MsgList = new ArrayList<int[]>();

	public void SendMessage(int Type, int Id, int Para1)
	{
		SendMessage(Type, Id, Para1, 0, 0, 0);
	}

	public void SendMessage(int Type, int Id, int Para1, int Para2, int X, int Y)
	{
		m_MsgList.add(new int[] {Type, Id, Para1, Para2, X, Y});
	}

	//取出下一条消息, 没有则为 null
	public int[] ReadMessage()
	{
		return m_MsgList.isEmpty() ? null : m_MsgList.remove(0);
	}
}
