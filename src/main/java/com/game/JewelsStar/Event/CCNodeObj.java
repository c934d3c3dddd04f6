/*
 * A fixed pool of 64 nodes, each paired with one effect built over the shared arrays; ExecNode
 * steps only visible nodes, in index order, with the frame time CCGameRenderer stored.
 */
package com.game.JewelsStar.Event;

import com.game.JewelsStar.Function.CCPUB;

/**
 * The effect pool: effect i drives node i, and mNodeEff[0] creates them.
 */
public class CCNodeObj
{
	public static final int NODE_MAX = 64;
	public static final CCNode[] mNodeList = new CCNode[NODE_MAX];
	public static final CCNodeEff[] mNodeEff = new CCNodeEff[NODE_MAX];

	static
	{
		for(int i = 0; i < NODE_MAX; i++) mNodeList[i] = new CCNode();
		for(int i = 0; i < NODE_MAX; i++) mNodeEff[i] = new CCNodeEff(mNodeList, mNodeEff, mNodeList[i]);
	}

	public static void InitNode()
	{
		for(CCNodeEff Eff : mNodeEff) Eff.clean();
	}

	public static void ExecNode()
	{
		for(CCNode Node : mNodeList)
		{
			if(Node.mIsVisible) Node.ExecNode(CCPUB.m_DeltaTime);
		}
	}
}
