/*
 * A reusable sprite slot: activation resets it, then each ExecNode moves it, steps its animation
 * row, runs its CCNodeFun and draws it if that function left it visible. The frame list, data list
 * and function are set separately and must be present before the first ExecNode.
 */
package com.game.JewelsStar.Event;

import com.rabbit.gbd.Gbd;

/**
 * One pooled sprite node. Positions are 16.16 px; mXInc, mYInc are 16.16 px a second and mYAdc
 * adds to mYInc each second. A data row's [6] is a frame's time in 16.16 seconds and [7] how many
 * frames play before animationComplete() holds; the frames then go on cycling. Status 0x4000
 * keeps mSpriteId where the effect put it.
 */
public class CCNode
{
	public static final int S_HOLDSPRITE = 0x4000;

	public boolean mIsVisible;
	public int mXVal, mYVal;
	public int mXInc, mYInc, mYAdc;
	public float mScaleX, mScaleY, mRotation, mAlpha;
	public int mDepth;
	public int mSpriteId;
	public int mCurFrame;
	public int mCtrl;
	public int mStatus;
	public int[][] mFrameList;
	private int[][] mDataList;
	private CCNodeFun mNodeFun;
	private int mFrameTime;		//本帧已过时间, 16.16 秒
	private int mFrameNum;		//已播放的帧数

	public void activation(int X, int Y, int Ctrl)
	{
		mIsVisible = true;
		// Shifted to 16.16 so sub-pixel speeds accumulate; 100 px becomes 100 << 16.
		mXVal = X << 16;
		mYVal = Y << 16;
		mXInc = mYInc = mYAdc = 0;
		mScaleX = mScaleY = mAlpha = 1;
		mRotation = 0;
		mDepth = 0;
		mSpriteId = -1;
		switchCtrl(Ctrl, 0);
	}

	public void setNodeFun(CCNodeFun Fun)
	{
		mNodeFun = Fun;
	}

	public void setFrameList(int[][] FrameList)
	{
		mFrameList = FrameList;
	}

	public void setNodeDataList(int[][] DataList)
	{
		mDataList = DataList;
	}

	//从第一帧开始播放 Ctrl 行
	public void switchCtrl(int Ctrl, int Status)
	{
		mCtrl = Ctrl;
		mStatus = Status;
		mCurFrame = 0;
		mFrameTime = 0;
		mFrameNum = 0;
	}

	public boolean animationComplete()
	{
		return mFrameNum >= mDataList[mCtrl][7];
	}

	public void cleanNode()
	{
		mIsVisible = false;
		mSpriteId = -1;
	}

	//每帧: 移动, 动画, 效果, 显示
	public void ExecNode(float deltatime)
	{
		// Position moves before speed changes. With mXInc = 60 << 16 (60 px a second) and a 1/60 s
		// frame, X gains 1 << 16, one pixel.
		mXVal += (int)(mXInc * deltatime);
		mYVal += (int)(mYInc * deltatime);
		mYInc += (int)(mYAdc * deltatime);
		mFrameTime += (int)(deltatime * 0x10000);
		// A loop, not an if, so one long frame can pass several animation frames: with row [6] at
		// 0x8000 (half a second) and a 1.2 s frame, two frames pass and the rest carries over.
		while(mFrameTime >= mDataList[mCtrl][6])
		{
			mFrameTime -= mDataList[mCtrl][6];
			mCurFrame = (mCurFrame + 1) % mFrameList[mCtrl].length;
			mFrameNum++;
		}
		if((mStatus & S_HOLDSPRITE) == 0) mSpriteId = mFrameList[mCtrl][mCurFrame];
		mNodeFun.onUpdate(deltatime);
		if(mIsVisible)
		{
			Gbd.canvas.writeSprite(mSpriteId, mXVal >> 16, mYVal >> 16, mDepth, 1.0f, 1.0f, 1.0f, mAlpha,
					mScaleX, mScaleY, mRotation, false, false);
		}
	}
}
