package com.calveren.utils;

import android.os.Handler;

public class MyTimeClock {
	private Handler handler = new Handler();
	private IClock iClock;
	private int totalSeconds;

	public MyTimeClock(IClock iClock, int sec) {
		this.iClock = iClock;
		this.totalSeconds = sec;
	}

	public void start() {
		// Clears any pending tick, so calling start twice does not run two countdowns.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(runnable, 1000);
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}

	public void setLastTime(int sec){
		this.totalSeconds = sec;
	}
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// totalSeconds counts milliseconds. Each one-second tick takes off 1000, so 60000
			// gives 60 callbacks, the last with 0.
			totalSeconds = totalSeconds - 1000;
			iClock.doClock(totalSeconds);
			if (totalSeconds > 0)
				handler.postDelayed(this, 1000);
			else
				stop();
		}
	};

	public interface IClock {
		void doClock(int sec);
	}
}
