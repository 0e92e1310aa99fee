/*
 * A slot-machine level: pressing the button spins three picture reels on background threads, and
 * the answer is 777. startSpinning starts one thread per reel. Each thread steps its reel's symbol
 * field through 1 to 7, first every 90 ms and then every 130 ms for a few random extra steps, and
 * posts every picture change and its final stop to the UI thread with runOnUiThread. The spinning
 * flag blocks a new spin until reel 3 reports its stop in onReelStopped, which also counts spins
 * and opens a message popup on the third one. restart and onStop interrupt the threads, and
 * restart also puts the reels back on 3, 5 and 7.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.Random;

public final class JackpotLevel extends BaseLevel implements Level {

	/**
	 * Vibrator to support the touch into the screen.
	 */
	private Vibrator vibrator;

	private ImageView reel1;
	private ImageView reel2;
	private ImageView reel3;
	private Button spinButton;

	/**
	 * One thread per reel, replaced by each new spin; restart and onStop interrupt whichever of
	 * them exist.
	 */
	private Thread spinThread1;
	private Thread spinThread2;
	private Thread spinThread3;

	/**
	 * True from the start of a spin until reel 3 stops; startSpinning ignores presses while it is
	 * set.
	 */
	private Boolean spinning;
	/**
	 * Spins that reached reel 3's stop. Only setupViews zeroes it, so restart leaves it as it is,
	 * and the third finished spin since the views were set up opens the popup.
	 */
	private int completedSpins;

	/**
	 * Current symbol per reel, 1 to 7. Each is written by its reel's thread and read on the UI
	 * thread by the posted updates; reel 3's thread also reads symbol1 and symbol2 for its final
	 * check.
	 */
	private int symbol1;
	private int symbol2;
	private int symbol3;

	private Random random;

	public JackpotLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}

	public void initState() {
		count = 0;
	}

	/**
	 * Sets the symbol fields as well as the pictures, so the next spin counts on from 3, 5 and 7;
	 * it also puts the button back on its unpressed picture.
	 */
	public void showWinningSymbols() {
		symbol1 = 3;
		symbol2 = 5;
		symbol3 = 7;
		reel1.setBackgroundResource(R.drawable.jackpot_screen_3);
		reel2.setBackgroundResource(R.drawable.jackpot_screen_5);
		reel3.setBackgroundResource(R.drawable.jackpot_screen_7);
		spinButton.setBackgroundResource(R.drawable.jackpot_button);
	}

	@Override
	public void setupViews() {
		vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		spinning = false;
		completedSpins = 0;
		random = new Random();
		reel1 = (ImageView) game.findViewById(R.id.LevelJackpot_screener_1);
		reel2 = (ImageView) game.findViewById(R.id.LevelJackpot_screener_2);
		reel3 = (ImageView) game.findViewById(R.id.LevelJackpot_screener_3);
		spinButton = (Button) game.findViewById(R.id.LevelJackpot_bt_game);
		showWinningSymbols();
		spinButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSpinning();
			}
		});
		// Returns false so the event is not consumed and the click listener above still gets the
		// tap; this handler only swaps the pressed and normal button pictures.
		spinButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					spinButton.setBackgroundResource(R.drawable.jackpot_button_clicked);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					spinButton.setBackgroundResource(R.drawable.jackpot_button);
				}
				return false;
			}
		});
	}

	/**
	 * Interrupted reel threads leave through their catch blocks without calling onReelStopped, so
	 * a cancelled spin never adds to completedSpins.
	 */
	@Override
	public void restart() {
		count = 0;
		spinning = false;
		if(spinThread1 != null) {
			spinThread1.interrupt();
		}
		if (spinThread2 != null) {
			spinThread2.interrupt();
		}
		if (spinThread3 != null) {
			spinThread3.interrupt();
		}
		game.stopSound();
		showWinningSymbols();
	}

	@Override
	public void onStop() {
		if(spinThread1 != null) {
			spinThread1.interrupt();
		}
		if (spinThread2 != null) {
			spinThread2.interrupt();
		}
		if (spinThread3 != null) {
			spinThread3.interrupt();
		}
		game.stopSound();
	}

	@Override
	public String getCode() {
		return "777";
	}

	@Override
	public int getLevelNumber() {
		return 39;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.jackpot_background_solution;
	}

	@Override
	public boolean checkAnswer(String answer) {
		if (answer.equals("777"))
			return true;
		return false;
	}

	@Override
	public int getLayout() {
		return R.layout.level_jackpot;
	}

	private void startSpinning() {
		// A press during a spin falls through here with no vibration, sound or new threads.
		if (!spinning) {
			//Vibrates the phone.
			if(vibrator != null) {
				vibrator.vibrate(900);
			}
			game.playSound(game.jackpotSound);
			spinning = true;
			spinThread1 = new Thread () {

				@Override
				public void run() {
					try {
						// delay is 0 to 2 here, 0 to 3 on reel 2 and 0 to 4 on reel 3, and adds
						// that many slow steps.
						int delay = random.nextInt(3);
						// Fast phase: j runs 0, 90, ... 1980, so 23 steps of 90 ms. By the same
						// count reel 2 takes 45 steps and reel 3 takes 67.
						for (int j = 0; j < 2000; j += 90) {
							Thread.sleep(90);
							// Wraps 7 back to 1, so after n steps a symbol s becomes ((s - 1 + n)
							// mod 7) + 1.
							if (symbol1 == 7)
								symbol1 = 1;
							else
								symbol1++;
							// Views may only be changed on the UI thread, so each picture change
							// is posted there, and the runnable reads symbol1 when it runs, not
							// when it is posted.
							game.runOnUiThread(new Runnable() {
								public void run() {
									setReelSymbol(reel1, symbol1);
								}
							});
						}
						// Slow phase: the bound 500 + delay*130 gives 4 + delay steps of 130 ms;
						// delay 2 gives a bound of 760 and j = 0, 130, 260, 390, 520, 650, six
						// steps. On a spin starting from 3, reel 1 takes 27 to 29 steps in all and
						// stops on 2, 3 or 4.
						for (int j = 0; j < 500 + delay*130; j += 130) {
							Thread.sleep(130);
							if (symbol1 == 7)
								symbol1 = 1;
							else
								symbol1++;
							game.runOnUiThread(new Runnable() {
								public void run() {
									setReelSymbol(reel1, symbol1);
								}
							});
						}
						game.runOnUiThread(new Runnable() {
							public void run() {
								onReelStopped(reel1, 101);
							}
						});
					}
					catch (InterruptedException e) {
					}
				}
			};

			spinThread2 = new Thread () {

				@Override
				public void run() {
					try {
						int delay = random.nextInt(4);
						for (int j = 0; j < 4000; j += 90) {
							Thread.sleep(90);
							if (symbol2 == 7)
								symbol2 = 1;
							else
								symbol2++;
							game.runOnUiThread(new Runnable() {
								public void run() {
									setReelSymbol(reel2, symbol2);
								}
							});
						}
						for (int j = 0; j < 500 + delay*130; j += 130) {
							Thread.sleep(130);
							if (symbol2 == 7)
								symbol2 = 1;
							else
								symbol2++;
							game.runOnUiThread(new Runnable() {
								public void run() {
									setReelSymbol(reel2, symbol2);
								}
							});
						}
						game.runOnUiThread(new Runnable() {
							public void run() {
								onReelStopped(reel2, 102);
							}
						});
					}
					catch (InterruptedException e) {
					}
				}
			};

			spinThread3 = new Thread() {

				@Override
				public void run() {
					try {
						int delay = random.nextInt(5);
						for (int j = 0; j < 6000; j += 90) {
							Thread.sleep(90);
							if (symbol3 == 7)
								symbol3 = 1;
							else
								symbol3++;
							game.runOnUiThread(new Runnable() {
								public void run() {
									setReelSymbol(reel3, symbol3);
								}
							});
						}
						for (int j = 0; j < 500 + delay*130; j += 130) {
							Thread.sleep(130);
							if (symbol3 == 7)
								symbol3 = 1;
							else
								symbol3++;
							game.runOnUiThread(new Runnable() {
								public void run() {
									setReelSymbol(reel3, symbol3);
								}
							});
						}
						//Never end with all three reels on the first symbol.
						if (symbol1 == 1 && symbol2 == 1 && symbol3 == 1) {
							// One more 130 ms pause, as long as a slow step, before reel 3 moves
							// from 1 to 2; an interrupt here prints the trace and returns before
							// the stop report.
							try {
								Thread.sleep(130);
							} catch (InterruptedException e) {
								e.printStackTrace();
								return;
							}
							symbol3 = 2;
							game.runOnUiThread(new Runnable() {
								public void run() {
									setReelSymbol(reel3, symbol3);
								}
							});
						}
						game.runOnUiThread(new Runnable() {
							public void run() {
								onReelStopped(reel3, 103);
							}
						});
					}
					catch (InterruptedException e) {
					}
				}
			};
			// The three threads run at the same time. By its sleeps alone reel 3 needs at least
			// 67*90 + 4*130 = 6550 ms, more than reel 2's longest 45*90 + 7*130 = 4960 ms, so reel
			// 3 normally stops last.
			spinThread1.start();
			spinThread2.start();
			spinThread3.start();
		}
	}

	/**
	 * Values outside 1 to 7 match no case and leave the reel's picture unchanged.
	 */
	public void setReelSymbol(ImageView reel, int symbol) {
		switch(symbol) {
		case 1:
			reel.setBackgroundResource(R.drawable.jackpot_screen_1);
			break;
		case 2:
			reel.setBackgroundResource(R.drawable.jackpot_screen_2);
			break;
		case 3:
			reel.setBackgroundResource(R.drawable.jackpot_screen_3);
			break;
		case 4:
			reel.setBackgroundResource(R.drawable.jackpot_screen_4);
			break;
		case 5:
			reel.setBackgroundResource(R.drawable.jackpot_screen_5);
			break;
		case 6:
			reel.setBackgroundResource(R.drawable.jackpot_screen_6);
			break;
		case 7:
			reel.setBackgroundResource(R.drawable.jackpot_screen_7);
			break;
		}
	}

	/**
	 * num names the reel: 101, 102 or 103. Only 103 ends the spin: it stops the spin sound, counts
	 * the spin and allows the next spin.
	 */
	private void onReelStopped(ImageView reel, int num) {
		switch (num){
		case 101:
			game.playEffect(game.click4Sound);
			spinThread1.interrupt();
			break;
		case 102:
			game.playEffect(game.click4Sound);
			spinThread2.interrupt();
			break;
		case 103:
			game.stopSound();
			game.playEffect(game.click4Sound);
			spinThread3.interrupt();
			completedSpins++;
			// Equality, not at-least: the popup opens on the third finished spin only, and not on
			// the fourth or any later one.
			if (completedSpins == 3)
				showJackpotPopup();
			spinning = false;
			break;
		}
	}

	private void showJackpotPopup() {
		View popupContent = game.getLayoutInflater().inflate(R.layout.popup_question, null);

		int h = game.getResources().getDisplayMetrics().heightPixels;
		int w = game.getResources().getDisplayMetrics().widthPixels;
		// Covers the whole screen, and the true argument makes it focusable so it takes input
		// while shown.
		final PopupWindow popup = new PopupWindow(popupContent, w, h, true);

		final AutoResizeTextView question = (AutoResizeTextView) popupContent.findViewById(R.id.popup_question_txt_question);
		final AutoResizeTextView yes = (AutoResizeTextView) popupContent.findViewById(R.id.popup_question_bt_yes);
		final AutoResizeTextView no = (AutoResizeTextView) popupContent.findViewById(R.id.popup_question_bt_no);

		LinearLayout layout = (LinearLayout) popupContent.findViewById(R.id.popup_question_layout_principal);
		final double sizeFactorWidth = 0.85;
		final double sizeFactorHeight = 0.35;
		// The inner panel gets 85% of the width and 35% of the height, cut to whole pixels: a 1080
		// x 1920 screen gives 918 x 672.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (w * sizeFactorWidth), (int) (h * sizeFactorHeight));
		layout.setLayoutParams(params);
		question.setHeightMarge(0.70f);
		question.setText(R.string.s_jackpot_message);
		yes.setText(R.string.s_ok);
		// INVISIBLE rather than GONE, so the unused second button still holds its place in the
		// layout.
		no.setVisibility(View.INVISIBLE);

		yes.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				popup.dismiss();
			}
		});

		popup.showAtLocation(popupContent, Gravity.CENTER, 0, 0);
	}
}
