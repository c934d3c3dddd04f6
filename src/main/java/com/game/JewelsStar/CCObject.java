/*
 * The contract CCMain calls: Init each time the scene becomes current, then onUpdate every frame;
 * the input calls return whether the event was used.
 */
package com.game.JewelsStar;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A scene that CCMain makes current: Init starts it, then it takes each frame and the input.
 */
public interface CCObject
{
	public void Init();
	public boolean onKeyDown(int keyCode, KeyEvent msg);
	public boolean onKeyUp(int keyCode, KeyEvent msg);
	public boolean onTouchEvent(MotionEvent event);
	public void onUpdate(float deltatime);
}
