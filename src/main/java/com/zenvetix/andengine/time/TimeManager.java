/*
 * Keeps one static list of timers and, once init registers its handler, updates each live timer
 * every engine frame. Timers join through createIntervalTimer and leave through destroyTimer,
 * which flags them before removing them.
 */
package com.zenvetix.andengine.time;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;

/**
 * Runs the timers on the engine's frames. A timer may be destroyed from its own tick.
 */
public class TimeManager {
	private static final ArrayList<Timer> sTimers = new ArrayList<Timer>();

	public static void init(Engine engine) {
		sTimers.clear();
		engine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float secondsElapsed) {
				// Iterating a copy lets a tick destroy timers without disturbing the loop; the
				// flag check skips timers destroyed earlier in this frame.
				for (Timer timer : new ArrayList<Timer>(sTimers)) {
					if (!timer.mDestroyed) {
						timer.onUpdate(secondsElapsed);
					}
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	public static IntervalTimer createIntervalTimer(float seconds, IntervalTimer.IntervalTimerListener listener) {
		IntervalTimer timer = new IntervalTimer(seconds, listener);
		sTimers.add(timer);
		return timer;
	}

	public static void destroyTimer(Timer timer) {
		timer.mDestroyed = true;
		sTimers.remove(timer);
	}
}
