package com.zenvetix.andengine.time;

/**
 * A game-time timer driven by TimeManager.
 */
public abstract class Timer {
	boolean mDestroyed;

	abstract void onUpdate(float secondsElapsed);
}
