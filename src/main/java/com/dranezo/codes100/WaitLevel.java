package com.dranezo.codes100;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Level solved by leaving the screen untouched long enough.
 */
public final class WaitLevel extends BaseLevel implements Level {

	private Boolean screenTouched;
	private Button screenButton;
	/**
	 * Thread that shows the winning background once the screen has been left untouched long enough.
	 */
	private Thread waitThread;

	public WaitLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}

	public void initState() {
		count = 0;
	}

	private void setTouched() {
		screenTouched = true;
	}

	private void startWaitThread() {
		// Needs 19000 ms without a touch, polled every 100 ms. A touch seen at 18.9 s starts the
		// full 19 s again.
		waitThread = new Thread() {

			@Override
			public void run() {
				try {
					int i = 0;
					while (i < 19000) {
						Thread.sleep(100);
						i += 100;
						//A touch restarts the wait.
						if (screenTouched) {
							screenTouched = false;
							i = 0;
						}
					}
					game.runOnUiThread(new Runnable() {
						public void run() {
							game.playSound(game.levelWin6Sound);
							screenButton.setBackgroundResource(R.drawable.wait_winning_background);
						}
					});
				} catch (InterruptedException e) {
					// Stopped or restarted before the wait was over: nothing is won.
				}
			}
		};
		waitThread.start();
	}

	@Override
	public void setupViews() {
		screenButton = (Button) game.findViewById(R.id.LevelWait_bt_screen);
		screenTouched = false;
		screenButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the button handle the touch as usual.
				setTouched();
				return false;
			}
		});
		startWaitThread();
	}

	@Override
	public void restart() {
		count = 0;
		screenButton.setBackgroundResource(R.drawable.wait_background);
		// A running thread is stopped and the wait starts over in a new one, so a thread that
		// ends just now cannot leave the level without a wait.
		waitThread.interrupt();
		startWaitThread();
		game.stopSound();
	}

	@Override
	public void onStop() {
		if(waitThread != null) {
			waitThread.interrupt();
		}
		game.stopSound();
	}

	@Override
	public String getCode() {
		return "300554";
	}

	@Override
	public int getLevelNumber() {
		return 91;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.wait_winning_background;
	}

	@Override
	public boolean checkAnswer(String answer) {
		if (answer.equals("300554"))
			return true;
		// A wrong answer counts as a touch and restarts the wait.
		setTouched();
		return false;
	}

	@Override
	public int getLayout() {
		return R.layout.level_wait;
	}
}
