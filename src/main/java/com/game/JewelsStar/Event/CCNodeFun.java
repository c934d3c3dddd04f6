/*
 * Hook that may move, restyle or free its node before it is drawn.
 */
package com.game.JewelsStar.Event;

/**
 * What a node runs each frame, after it moved and animated and before it is drawn.
 */
public interface CCNodeFun
{
	public void onUpdate(float deltatime);
}
