package com.calveren.utils;

import android.os.Handler;

/**
 * Counts down on a Handler bound to the creating thread's Looper, calling IClock.doClock once a
 * second with the time left until it reaches zero or below.
 */
public class MyTimeClock {
	private Handler handler = new Handler();
	private IClock iClock;
	private int remainingMillis;

	public MyTimeClock(IClock iClock, int millis) {
		this.iClock = iClock;
		this.remainingMillis = millis;
	}

	public void start() {
		// Clearing pending callbacks first keeps a repeated start from running two chains; the
		// remaining time is kept, and only setLastTime changes it.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(runnable, 1000);
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}

	public void setLastTime(int millis){
		this.remainingMillis = millis;
	}
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Each one-second tick takes off 1000, so 60000 gives 60 callbacks, the last with 0.
			remainingMillis = remainingMillis - 1000;
			iClock.doClock(remainingMillis);
			// A start that is not a multiple of 1000, such as 1500, reports 500 and then -500
			// before stopping.
			if (remainingMillis > 0)
				handler.postDelayed(this, 1000);
			else
				stop();
		}
	};

	public interface IClock {
		void doClock(int millis);
	}
}
