/*
 * Ticks its listener once per whole interval of game time, keeping the leftover for later frames.
 */
package com.zenvetix.andengine.time;

/**
 * Ticks its listener every interval of game time.
 */
public class IntervalTimer extends Timer {
	public interface IntervalTimerListener {
		void onTick(IntervalTimer timer);
	}

	private final float mInterval;
	private final IntervalTimerListener mListener;
	private float mElapsed;

	IntervalTimer(float interval, IntervalTimerListener listener) {
		mInterval = interval;
		mListener = listener;
	}

	@Override
	void onUpdate(float secondsElapsed) {
		mElapsed += secondsElapsed;
		// 1.2s with a 0.5 interval gives two ticks and 0.2 left over; destroying the timer
		// mid-tick stops the rest.
		while (mElapsed >= mInterval && !mDestroyed) {
			mElapsed -= mInterval;
			mListener.onTick(this);
		}
	}
}
