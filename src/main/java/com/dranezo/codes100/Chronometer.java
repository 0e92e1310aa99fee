/*
 * A TextView that shows the time elapsed since a base timestamp as seconds and hundredths,
 * refreshed about every 10 ms by a Handler loop. Ticking runs only while both started and
 * windowVisible are true, and updateRunning compares that with the running field to post the first
 * tick or remove pending ones. Each tick recomputes the time fields in updateDisplay, informs the
 * TickListener and reposts itself. startWithAlarm sets alarmSecond so the view hides when the
 * seconds field reaches it.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

public class Chronometer extends TextView {

	public interface TickListener {
		void onTick(Chronometer chrono);
	}

	private long base;
	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;
	private int hundredths = 0;
	private int alarmSecond = -1;
	private DecimalFormat formatter = new DecimalFormat("00");
	private Typeface typeface;
	private boolean running;
	private boolean started;
	private boolean windowVisible;
	private TickListener tickListener;
	private static final int TICK_WHAT = 2;

	public Chronometer(Context context) {
		this(context, null, 0);
	}

	public Chronometer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Chronometer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		typeface = Typeface.createFromAsset(getContext().getAssets(), "chrono.ttf");
		setTypeface(typeface);
		resetBase();

	}

	public long getBase() {
		return base;
	}

	public int getHours() {
		return hours;
	}

	public int getHundredths() {
		return hundredths;
	}

	public int getMinutes() {
		return minutes;
	}

	public TickListener getOnChronometerTickListener() {
		return tickListener;
	}

	public int getSeconds() {
		return seconds;
	}

	/**
	 * Built from the fields last computed by updateDisplay, in the same form as the display, such
	 * as "05.43".
	 */
	public String getStopTime() {
		String stopTime = "";
		stopTime += formatter.format(getSeconds()) + ".";
		stopTime += formatter.format(getHundredths());
		return stopTime;
	}

	public void hide() {
		setVisibility(View.INVISIBLE);
	}

	public Boolean isNearTick() {
		// True within a tenth of a second of the ten-second mark (9.90 to 10.10); seconds wraps
		// each minute, so 1:09.95 also matches.
		if (getSeconds() == 9 && getHundredths() >= 90) {
			return true;
		}
		if (getSeconds() == 10 && getHundredths() <= 10) {
			return true;
		}
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		windowVisible = false;
		updateRunning();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Only VISIBLE is handled, so windowVisible is set true here and becomes false only on
		// detach.
		if (visibility == View.VISIBLE) {
			windowVisible = visibility == View.VISIBLE;
			updateRunning();
		}
	}

	public void restart() {
		stop();
		resetBase();
	}

	private void resetBase() {
		base = SystemClock.elapsedRealtime();
		// Here now equals base, so the display shows 00.00.
		updateDisplay(this.base);
	}

	public void setBase(long base) {
		this.base = base;
		// The listener runs before the fields are recomputed, so it sees the previous values.
		notifyTick();
		updateDisplay(SystemClock.elapsedRealtime());
	}

	public void setOnChronometerTickListener(TickListener listener) {
		tickListener = listener;
	}

	public void setStarted(boolean started) {
		this.started = started;
		updateRunning();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void startWithAlarm(int seconds) {
		started = true;
		resetBase();
		updateRunning();
		this.alarmSecond = seconds;
	}

	public void stop() {
		setStarted(false);
	}

	private synchronized void updateDisplay(long now) {

		long ms = now - base;
		// For 3,725,430 ms elapsed: hours 1, leaving 125,430; minutes 2, leaving 5,430; seconds 5;
		// hundredths 43.
		hours = (int) (ms / (60 * 60000));
		ms -= hours * (60 * 60000);
		minutes = (int) (ms / 60000);
		ms -= minutes * 60000;
		this.seconds = (int) (ms / 1000);
		ms -= this.seconds * 1000;
		// Hundredths of a second from the total elapsed time; 12,345 ms elapsed gives seconds 12
		// and hundredths 34.
		hundredths = (int) (now - base) % 1000 / 10;
		// the chronometer hides itself once the alarm second is reached
		if (alarmSecond == getSeconds()) {
			hide();
		}
		// Only seconds and hundredths are shown; hours and minutes are computed but not displayed.
		String text = "";
		text += formatter.format(getSeconds()) + ".";
		text += formatter.format(getHundredths());
		setText(text);
	}

	/**
	 * The no-argument Handler posts to the looper of the thread that builds the view.
	 */
	private Handler tickHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			if (running) {
				updateDisplay(SystemClock.elapsedRealtime());
				notifyTick();
				// Each repost waits 10 ms after handling, but the shown time comes from
				// elapsedRealtime, so late ticks don't make it drift.
				sendMessageDelayed(Message.obtain(this, TICK_WHAT), 10);
			}
		}
	};

	private void updateRunning() {
		// This local value shadows the field until it is stored below.
		boolean running = windowVisible && started;
		if (running != this.running) {
			if (running) {
				updateDisplay(SystemClock.elapsedRealtime());
				notifyTick();
				tickHandler.sendMessageDelayed(Message.obtain(tickHandler, TICK_WHAT), 10);
			} else {
				tickHandler.removeMessages(TICK_WHAT);
			}
			this.running = running;
		}
	}

	void notifyTick() {
		if (tickListener != null) {
			tickListener.onTick(this);
		}
	}

}
