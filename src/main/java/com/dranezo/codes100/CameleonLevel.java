/*
 * Four buttons each play a timed colour sequence when tapped, with sleeping done on a background
 * thread and every background change posted to the UI thread through runOnUiThread. A per-button
 * running flag stops a second tap from starting a parallel sequence until that button's thread
 * ends. restart and onStop interrupt all threads, and restart also repaints every button, so
 * setupViews must run before restart because restart dereferences the button fields.
 */
package com.dranezo.codes100;

import android.view.View;
import android.widget.Button;

public final class CameleonLevel extends BaseLevel implements Level {

	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;

	/**
	 * Guard flags: set true on the UI thread when a tap starts a sequence, set false by the worker
	 * thread when it ends, whether it finished or was interrupted.
	 */
	private Boolean firstRunning;
	private Boolean secondRunning;
	private Boolean thirdRunning;
	private Boolean fourthRunning;

	/**
	 * Latest thread per button, kept so restart and onStop can interrupt it; null until that
	 * button is first tapped.
	 */
	private Thread firstThread;
	private Thread secondThread;
	private Thread thirdThread;
	private Thread fourthThread;

	public CameleonLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	/**
	 * Timeline: blue at 1 s, then red, green, blue and white every 2 s, and the initial image 2 s
	 * after white, 1 + 2 × 5 = 11 s in all.
	 */
	private void animateFirstButton() {
		firstThread = new Thread() {

			@Override
			public void run() {

				try {

					// Sleeping happens off the UI thread; each view change is posted with
					// runOnUiThread because Android views may only be changed on the UI thread.
					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							firstButton.setBackgroundResource(R.drawable.cameleon_blue);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							firstButton.setBackgroundResource(R.drawable.cameleon_red);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							firstButton.setBackgroundResource(R.drawable.cameleon_green);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							firstButton.setBackgroundResource(R.drawable.cameleon_blue);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							firstButton.setBackgroundResource(R.drawable.cameleon_white);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							firstButton.setBackgroundResource(R.drawable.cameleon_initial);
						}
					});
				} catch (InterruptedException e) {
				}
				// Reached after both normal completion and interruption, so the button accepts a
				// new tap either way.
				firstRunning = false;
			}
		};
		firstThread.start();
	}

	/**
	 * Timeline: purple at 1 s, then gray, blue, red, white, purple, green and gray every 2 s, then
	 * the initial image, 1 + 2 × 8 = 17 s in all.
	 */
	private void animateSecondButton() {
		secondThread = new Thread() {

			@Override
			public void run() {
				try {

					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							secondButton.setBackgroundResource(R.drawable.cameleon_purple);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							secondButton.setBackgroundResource(R.drawable.cameleon_gray);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							secondButton.setBackgroundResource(R.drawable.cameleon_blue);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							secondButton.setBackgroundResource(R.drawable.cameleon_red);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							secondButton.setBackgroundResource(R.drawable.cameleon_white);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							secondButton.setBackgroundResource(R.drawable.cameleon_purple);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							secondButton.setBackgroundResource(R.drawable.cameleon_green);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							secondButton.setBackgroundResource(R.drawable.cameleon_gray);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							secondButton.setBackgroundResource(R.drawable.cameleon_initial);
						}
					});
				} catch (InterruptedException e) {
				}
				secondRunning = false;
			}
		};
		secondThread.start();
	}

	/**
	 * Timeline: white at 1 s, then blue and gray, then the initial image, each 2 s apart, 1 + 2 ×
	 * 3 = 7 s in all.
	 */
	private void animateThirdButton() {
		thirdThread = new Thread() {

			@Override
			public void run() {
				try {

					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							thirdButton.setBackgroundResource(R.drawable.cameleon_white);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							thirdButton.setBackgroundResource(R.drawable.cameleon_blue);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							thirdButton.setBackgroundResource(R.drawable.cameleon_gray);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							thirdButton.setBackgroundResource(R.drawable.cameleon_initial);
						}
					});
				} catch (InterruptedException e) {
				}
				thirdRunning = false;
			}
		};
		thirdThread.start();
	}

	/**
	 * Timeline: green at 1 s and the initial image 2 s later, 3 s in all.
	 */
	private void animateFourthButton() {
		fourthThread = new Thread() {

			@Override
			public void run() {
				try {

					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							fourthButton.setBackgroundResource(R.drawable.cameleon_green);
						}
					});
					Thread.sleep(2000);

					game.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							fourthButton.setBackgroundResource(R.drawable.cameleon_initial);
						}
					});
				} catch (InterruptedException e) {
				}
				fourthRunning = false;
			}
		};
		fourthThread.start();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Exact match against the string getCode returns.
		if (answer.equals("58301")) {
			return true;
		}
		return false;
	}

	@Override
	public String getCode() {
		return "58301";
	}

	public void reset() {
		count = 0;
	}

	@Override
	public void setupViews() {
		// Flags are set before listeners attach, so the guard never unboxes a null Boolean.
		firstRunning = secondRunning = thirdRunning = fourthRunning = false;
		firstButton = (Button) game.findViewById(R.id.LevelCameleon_bt_1);
		secondButton = (Button) game.findViewById(R.id.LevelCameleon_bt_2);
		thirdButton = (Button) game.findViewById(R.id.LevelCameleon_bt_3);
		// The fourth button field is bound to the id ending in 5.
		fourthButton = (Button) game.findViewById(R.id.LevelCameleon_bt_5);
		firstButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Click callbacks run one at a time on the UI thread, so two taps cannot both pass
				// this check; only the worker's later write of false reopens it.
				if (!firstRunning) {
					firstRunning = true;
					animateFirstButton();
				}
			}
		});
		secondButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!secondRunning) {
					secondRunning = true;
					animateSecondButton();
				}
			}
		});
		thirdButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!thirdRunning) {
					thirdRunning = true;
					animateThirdButton();
				}
			}
		});
		fourthButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!fourthRunning) {
					fourthRunning = true;
					animateFourthButton();
				}
			}
		});
	}

	@Override
	public void restart() {
		// Interrupting wakes each sleeping thread early, and since an interrupted thread skips its
		// own final reset, every button is repainted to the initial image here; the null checks
		// cover buttons never tapped.
		count = 0;
		if (firstThread != null) {
			firstThread.interrupt();
		}
		if (secondThread != null) {
			secondThread.interrupt();
		}
		if (thirdThread != null) {
			thirdThread.interrupt();
		}
		if (fourthThread != null) {
			fourthThread.interrupt();
		}
		// Throws if setupViews has not yet bound the buttons.
		firstButton.setBackgroundResource(R.drawable.cameleon_initial);
		secondButton.setBackgroundResource(R.drawable.cameleon_initial);
		thirdButton.setBackgroundResource(R.drawable.cameleon_initial);
		fourthButton.setBackgroundResource(R.drawable.cameleon_initial);
	}

	@Override
	public void onStop() {
		// Same interrupts as restart, but buttons keep whatever colour they had and count is left
		// unchanged.
		if (firstThread != null) {
			firstThread.interrupt();
		}
		if (secondThread != null) {
			secondThread.interrupt();
		}
		if (thirdThread != null) {
			thirdThread.interrupt();
		}
		if (fourthThread != null) {
			fourthThread.interrupt();
		}
	}

	@Override
	public int getLevelNumber() {
		return 15;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.cameleon_background_solution;
	}

	@Override
	public int getLayout() {
		// Uses its own layout holding the button ids, not the generic background layout.
		return R.layout.level_cameleon;
	}
}
