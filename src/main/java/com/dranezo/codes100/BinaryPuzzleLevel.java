/*
 * Runs a five-row by four-column toggle puzzle in which each of twenty buttons flips between a
 * white and a black background, and after every flip checkWin compares the whole grid against one
 * fixed pattern. setupViews must run before anything else, because it loads the animations, looks
 * up every view, clears the lit flags and attaches all click listeners. restart and resetBoard
 * depend on those views afterwards. The lit flags mirror the button backgrounds one to one, and
 * once the solved flag is set every square listener ignores clicks until restart. A win rotates
 * the black squares, then a chain of animation listeners shrinks the rules image away and brings
 * it back with a different banner, while two extra buttons open store pages for other apps.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

/**
 * One level of the game, built on BaseLevel, which supplies the game reference and the count field
 * used here.
 */
public final class BinaryPuzzleLevel extends BaseLevel implements Level {

	/**
	 * Set to true by checkWin on a win, and to false by setupViews and restart. While it is true,
	 * every square's click handler returns without changing anything. It is a boxed Boolean, so it
	 * stays null until setupViews assigns it.
	 */
	private Boolean solved;
	/**
	 * Grid buttons are named by line (1 to 5) and column (1 to 4), followed by the two store
	 * buttons. All of them are looked up in setupViews, so clearAnimations, resetBoard and restart
	 * need setupViews to have run first.
	 */
	private Button squareL1C1, squareL1C2, squareL1C3, squareL1C4, squareL2C1, squareL2C2, squareL2C3, squareL2C4, squareL3C1,
					squareL3C2, squareL3C3, squareL3C4, squareL4C1, squareL4C2, squareL4C3, squareL4C4, squareL5C1, squareL5C2,
					squareL5C3, squareL5C4, crazyStopAdButton, amazingTicTacToeAdButton;
	/**
	 * One flag per grid button, true while that button shows the black background. Each click
	 * handler changes a flag and its drawable together, and resetBoard sets every pair back to
	 * white, so flag and picture never disagree.
	 */
	private Boolean litL1C1, litL1C2, litL1C3, litL1C4, litL2C1, litL2C2, litL2C3, litL2C4, litL3C1, litL3C2, litL3C3, litL3C4,
					litL4C1, litL4C2, litL4C3, litL4C4, litL5C1, litL5C2, litL5C3, litL5C4;
	private Vibrator vibrator;
	/**
	 * These three animations are chained by the listeners set in setupViews: rotation end starts
	 * the vanish, and vanish end swaps the banner and starts the appear.
	 */
	private Animation rotateAnimation, vanishAnimation, appearAnimation;
	private ImageView rulesImage;
	
	public BinaryPuzzleLevel(CodesViewPrincipalGame gameView) {
		super(gameView);
		resetCounter();
	}

	@Override
	public String getCode() {
		return "56927";
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.binary_background_solution;
	}

	@Override
	public int getLevelNumber() {
		return 97;
	}

	@Override
	public int getLayout() {
		return R.layout.level_binary;
	}

	private void checkWin() {
		game.playSound(game.click5Sound);
		if (litL1C1 && litL1C2 && litL1C3 && litL1C4
				&& litL2C4
				&& litL3C1 && litL3C2 && litL3C3 && litL3C4
				&& litL4C1
				&& litL5C1 && litL5C2 && litL5C3 && litL5C4
				&& !litL2C1 && !litL2C2 && !litL2C3 && !litL4C2 && !litL4C3 && !litL4C4) {
			playWinAnimation();
			solved = true;
			// Vibrates for 700 ms when a vibrator exists. The same win sound plays again later,
			// when the vanish animation ends.
			if (vibrator != null) vibrator.vibrate(700);
			game.playSound(game.levelWin4Sound);
		}		
	}
	
	/**
	 * Rotates exactly the fourteen squares the win pattern requires to be black, so the white
	 * squares stay still. They all share one Animation instance, and the listener attached to it
	 * in setupViews is what starts the banner sequence.
	 */
	private void playWinAnimation() {
		squareL1C1.startAnimation(rotateAnimation);
		squareL1C2.startAnimation(rotateAnimation);
		squareL1C3.startAnimation(rotateAnimation);
		squareL1C4.startAnimation(rotateAnimation);
		squareL2C4.startAnimation(rotateAnimation);
		squareL3C1.startAnimation(rotateAnimation);
		squareL3C2.startAnimation(rotateAnimation);
		squareL3C3.startAnimation(rotateAnimation);
		squareL3C4.startAnimation(rotateAnimation);
		squareL4C1.startAnimation(rotateAnimation);
		squareL5C1.startAnimation(rotateAnimation);
		squareL5C2.startAnimation(rotateAnimation);
		squareL5C3.startAnimation(rotateAnimation);
		squareL5C4.startAnimation(rotateAnimation);
	}
	
	/**
	 * Stops the win rotation on the same fourteen squares and any vanish or appear animation on
	 * the rules image. The six white-pattern squares are never animated, so they are not cleared.
	 * Called from restart and onStop.
	 */
	private void clearAnimations() {
		squareL1C1.clearAnimation();
		squareL1C2.clearAnimation();
		squareL1C3.clearAnimation();
		squareL1C4.clearAnimation();
		squareL2C4.clearAnimation();
		squareL3C1.clearAnimation();
		squareL3C2.clearAnimation();
		squareL3C3.clearAnimation();
		squareL3C4.clearAnimation();
		squareL4C1.clearAnimation();
		squareL5C1.clearAnimation();
		squareL5C2.clearAnimation();
		squareL5C3.clearAnimation();
		squareL5C4.clearAnimation();
		rulesImage.clearAnimation();
	}
	
	/**
	 * Exact, case-sensitive comparison with getCode, with no trimming, so a guess with a trailing
	 * space is rejected. A null guess throws, because equals is called on it.
	 */
	@Override
	public boolean checkAnswer(String guess) {
		if (guess.equals(getCode())) 
			return true;
		return false;
	}

	@Override
	public void setupViews() {
		// getSystemService can return null, which is why every vibrate call in this class checks
		// vibrator first.
		vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// Only the flags are cleared here, while resetBoard clears the flags and the button
		// backgrounds together.
		solved = false;
		litL1C1 = false;
		litL1C2 = false;
		litL1C3 = false;
		litL1C4 = false;
		litL2C1 = false;
		litL2C2 = false;
		litL2C3 = false;
		litL2C4 = false;
		litL3C1 = false;
		litL3C2 = false;
		litL3C3 = false;
		litL3C4 = false;
		litL4C1 = false;
		litL4C2 = false;
		litL4C3 = false;
		litL4C4 = false;
		litL5C1 = false;
		litL5C2 = false;
		litL5C3 = false;
		litL5C4 = false;
		
		// The three animations are reloaded on every setupViews call, and fresh listeners are
		// attached to them below.
		rotateAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_rotation);
		
		vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_vanish);
		
		appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_appear);
		
		// First link of the win sequence: when the rotation ends, the rules image starts
		// vanishing.
		rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {			
				rulesImage.startAnimation(vanishAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
			
		});
		
		// Second link: after the rules image vanishes, the win sound plays, the image switches to
		// the code banner and it scales back in. resetBoard later restores the indication banner.
		vanishAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {			
				game.playSound(game.levelWin4Sound);
				rulesImage.setBackgroundResource(R.drawable.binary_banner_code);
				rulesImage.startAnimation(appearAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
			
		});
		
		squareL1C1 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L1C1);
		squareL1C2 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L1C2);
		squareL1C3 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L1C3);
		squareL1C4 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L1C4);
		squareL2C1 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L2C1);
		squareL2C2 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L2C2);
		squareL2C3 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L2C3);
		squareL2C4 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L2C4);
		squareL3C1 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L3C1);
		squareL3C2 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L3C2);
		squareL3C3 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L3C3);
		squareL3C4 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L3C4);
		squareL4C1 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L4C1);
		squareL4C2 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L4C2);
		squareL4C3 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L4C3);
		squareL4C4 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L4C4);
		squareL5C1 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L5C1);
		squareL5C2 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L5C2);
		squareL5C3 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L5C3);
		squareL5C4 = (Button) game.findViewById(R.id.LevelBinary_game_squares_L5C4);
		crazyStopAdButton = (Button) game.findViewById(R.id.LevelBinary_crazystop_ad);
		amazingTicTacToeAdButton = (Button) game.findViewById(R.id.LevelBinary_amazingtictactoe_ad);
		rulesImage = (ImageView) game.findViewById(R.id.LevelBinary_rules_image);
		
		// Vibrates for 300 ms, then tries to open the app's store page through the market scheme.
		// If startActivity throws, for instance because nothing handles that scheme, the same
		// intent is retried with the web address. An exception from the retry is not caught here.
		crazyStopAdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vibrator != null) vibrator.vibrate(300);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// NEW_TASK launches the store page in its own task rather than on top of the
				// game's stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					intent.setData(Uri.parse("market://details?id=com.dranezo.crazystop"));
					game.startActivity(intent);
				} catch (Exception e) {
					intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.dranezo.crazystop"));
					game.startActivity(intent);
				}
			}
		});
		
		// Same two-step launch as the first store button, market scheme first and web address on
		// failure, pointing at a different app.
		amazingTicTacToeAdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vibrator != null) vibrator.vibrate(300);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					intent.setData(Uri.parse("market://details?id=com.dranezo.amazingtictactoelite"));
					game.startActivity(intent);
				} catch (Exception e) {
					intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.dranezo.amazingtictactoelite"));
					game.startActivity(intent);
				}
			}
		});
		
		//L1C1
		squareL1C1.setOnClickListener(new View.OnClickListener() {
			// Every square handler has this shape: ignore the click once solved, vibrate for 100
			// ms, flip the flag and its drawable together, then call checkWin. For example, a
			// white square becomes black with its flag set to true, and checkWin then sees the
			// updated grid.
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL1C1) {
						squareL1C1.setBackgroundResource(R.drawable.binary_button_white);
						litL1C1 = false;
					} else {
						squareL1C1.setBackgroundResource(R.drawable.binary_button_black);
						litL1C1 = true;
					}
					checkWin();
				}
			}
		});
		
		//L1C2
		squareL1C2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL1C2) {
						squareL1C2.setBackgroundResource(R.drawable.binary_button_white);
						litL1C2 = false;
					} else {
						squareL1C2.setBackgroundResource(R.drawable.binary_button_black);
						litL1C2 = true;
					}
					checkWin();
				}
			}
		});
		
		//L1C3
		squareL1C3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL1C3) {
						squareL1C3.setBackgroundResource(R.drawable.binary_button_white);
						litL1C3 = false;
					} else {
						squareL1C3.setBackgroundResource(R.drawable.binary_button_black);
						litL1C3 = true;
					}
					checkWin();
				}
			}
		});
		
		//L1C4
		squareL1C4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL1C4) {
						squareL1C4.setBackgroundResource(R.drawable.binary_button_white);
						litL1C4 = false;
					} else {
						squareL1C4.setBackgroundResource(R.drawable.binary_button_black);
						litL1C4 = true;
					}
					checkWin();
				}
			}
		});
		
		//L2C1
		squareL2C1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// L2C1 is one of the six squares that must end white for checkWin to pass, so
				// leaving it black blocks the win.
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL2C1) {
						squareL2C1.setBackgroundResource(R.drawable.binary_button_white);
						litL2C1 = false;
					} else {
						squareL2C1.setBackgroundResource(R.drawable.binary_button_black);
						litL2C1 = true;
					}
					checkWin();
				}
			}
		});
		
		//L2C2
		squareL2C2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL2C2) {
						squareL2C2.setBackgroundResource(R.drawable.binary_button_white);
						litL2C2 = false;
					} else {
						squareL2C2.setBackgroundResource(R.drawable.binary_button_black);
						litL2C2 = true;
					}
					checkWin();
				}
			}
		});
		
		//L2C3
		squareL2C3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL2C3) {
						squareL2C3.setBackgroundResource(R.drawable.binary_button_white);
						litL2C3 = false;
					} else {
						squareL2C3.setBackgroundResource(R.drawable.binary_button_black);
						litL2C3 = true;
					}
					checkWin();
				}
			}
		});
		
		//L2C4
		squareL2C4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL2C4) {
						squareL2C4.setBackgroundResource(R.drawable.binary_button_white);
						litL2C4 = false;
					} else {
						squareL2C4.setBackgroundResource(R.drawable.binary_button_black);
						litL2C4 = true;
					}
					checkWin();
				}
			}
		});
		
		//L3C1
		squareL3C1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL3C1) {
						squareL3C1.setBackgroundResource(R.drawable.binary_button_white);
						litL3C1 = false;
					} else {
						squareL3C1.setBackgroundResource(R.drawable.binary_button_black);
						litL3C1 = true;
					}
					checkWin();
				}
			}
		});
		
		//L3C2
		squareL3C2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL3C2) {
						squareL3C2.setBackgroundResource(R.drawable.binary_button_white);
						litL3C2 = false;
					} else {
						squareL3C2.setBackgroundResource(R.drawable.binary_button_black);
						litL3C2 = true;
					}
					checkWin();
				}
			}
		});
		
		//L3C3
		squareL3C3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL3C3) {
						squareL3C3.setBackgroundResource(R.drawable.binary_button_white);
						litL3C3 = false;
					} else {
						squareL3C3.setBackgroundResource(R.drawable.binary_button_black);
						litL3C3 = true;
					}
					checkWin();
				}
			}
		});
		
		//L3C4
		squareL3C4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL3C4) {
						squareL3C4.setBackgroundResource(R.drawable.binary_button_white);
						litL3C4 = false;
					} else {
						squareL3C4.setBackgroundResource(R.drawable.binary_button_black);
						litL3C4 = true;
					}
					checkWin();
				}
			}
		});
		
		//L4C1
		squareL4C1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL4C1) {
						squareL4C1.setBackgroundResource(R.drawable.binary_button_white);
						litL4C1 = false;
					} else {
						squareL4C1.setBackgroundResource(R.drawable.binary_button_black);
						litL4C1 = true;
					}
					checkWin();
				}
			}
		});
		
		//L4C2
		squareL4C2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// L4C2, like L4C3 and L4C4, must end white, so turning it black blocks the win
				// until it is toggled back.
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL4C2) {
						squareL4C2.setBackgroundResource(R.drawable.binary_button_white);
						litL4C2 = false;
					} else {
						squareL4C2.setBackgroundResource(R.drawable.binary_button_black);
						litL4C2 = true;
					}
					checkWin();
				}
			}
		});
		
		//L4C3
		squareL4C3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL4C3) {
						squareL4C3.setBackgroundResource(R.drawable.binary_button_white);
						litL4C3 = false;
					} else {
						squareL4C3.setBackgroundResource(R.drawable.binary_button_black);
						litL4C3 = true;
					}
					checkWin();
				}
			}
		});
		
		//L4C4
		squareL4C4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL4C4) {
						squareL4C4.setBackgroundResource(R.drawable.binary_button_white);
						litL4C4 = false;
					} else {
						squareL4C4.setBackgroundResource(R.drawable.binary_button_black);
						litL4C4 = true;
					}
					checkWin();
				}
			}
		});
		
		//L5C1
		squareL5C1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL5C1) {
						squareL5C1.setBackgroundResource(R.drawable.binary_button_white);
						litL5C1 = false;
					} else {
						squareL5C1.setBackgroundResource(R.drawable.binary_button_black);
						litL5C1 = true;
					}
					checkWin();
				}
			}
		});
		
		//L5C2
		squareL5C2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL5C2) {
						squareL5C2.setBackgroundResource(R.drawable.binary_button_white);
						litL5C2 = false;
					} else {
						squareL5C2.setBackgroundResource(R.drawable.binary_button_black);
						litL5C2 = true;
					}
					checkWin();
				}
			}
		});
		
		//L5C3
		squareL5C3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL5C3) {
						squareL5C3.setBackgroundResource(R.drawable.binary_button_white);
						litL5C3 = false;
					} else {
						squareL5C3.setBackgroundResource(R.drawable.binary_button_black);
						litL5C3 = true;
					}
					checkWin();
				}
			}
		});
		
		//L5C4
		squareL5C4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Last handler, same shape as the others. Its flag is one of the fourteen that
				// must be true.
				if (!solved) {
					if (vibrator != null) vibrator.vibrate(100);
					if (litL5C4) {
						squareL5C4.setBackgroundResource(R.drawable.binary_button_white);
						litL5C4 = false;
					} else {
						squareL5C4.setBackgroundResource(R.drawable.binary_button_black);
						litL5C4 = true;
					}
					checkWin();
				}
			}
		});
	}
	
	/**
	 * Resets the inherited counter, unlocks the squares and stops the animations. It then repaints
	 * the board white with the indication banner and stops any playing sound, and like resetBoard
	 * it needs the views that setupViews found.
	 */
	@Override
	public void restart() {
		count = 0;
		solved = false;
		clearAnimations();
		resetBoard();
		game.stopSound();
	}
	
	/**
	 * Halts animations and sound but keeps the flags, the backgrounds and the solved flag, so the
	 * board is left exactly as it was.
	 */
	@Override
	public void onStop() {
		clearAnimations();
		game.stopSound();
	}
	
	/**
	 * Called from the constructor to start the inherited count at zero; restart sets count
	 * directly instead of calling this.
	 */
	public void resetCounter() {
		count = 0;
	}
	
	/**
	 * Sets all twenty flags to false and every square to the white drawable, so flags and pictures
	 * agree again. It also puts back the indication banner that the win sequence replaced. It
	 * leaves solved untouched, and restart clears that separately.
	 */
	public void resetBoard() {
		litL1C1 = false;
		litL1C2 = false;
		litL1C3 = false;
		litL1C4 = false;
		litL2C1 = false;
		litL2C2 = false;
		litL2C3 = false;
		litL2C4 = false;
		litL3C1 = false;
		litL3C2 = false;
		litL3C3 = false;
		litL3C4 = false;
		litL4C1 = false;
		litL4C2 = false;
		litL4C3 = false;
		litL4C4 = false;
		litL5C1 = false;
		litL5C2 = false;
		litL5C3 = false;
		litL5C4 = false;
		squareL1C1.setBackgroundResource(R.drawable.binary_button_white);
		squareL1C2.setBackgroundResource(R.drawable.binary_button_white);
		squareL1C3.setBackgroundResource(R.drawable.binary_button_white);
		squareL1C4.setBackgroundResource(R.drawable.binary_button_white);
		squareL2C1.setBackgroundResource(R.drawable.binary_button_white);
		squareL2C2.setBackgroundResource(R.drawable.binary_button_white);
		squareL2C3.setBackgroundResource(R.drawable.binary_button_white);
		squareL2C4.setBackgroundResource(R.drawable.binary_button_white);
		squareL3C1.setBackgroundResource(R.drawable.binary_button_white);
		squareL3C2.setBackgroundResource(R.drawable.binary_button_white);
		squareL3C3.setBackgroundResource(R.drawable.binary_button_white);
		squareL3C4.setBackgroundResource(R.drawable.binary_button_white);
		squareL4C1.setBackgroundResource(R.drawable.binary_button_white);
		squareL4C2.setBackgroundResource(R.drawable.binary_button_white);
		squareL4C3.setBackgroundResource(R.drawable.binary_button_white);
		squareL4C4.setBackgroundResource(R.drawable.binary_button_white);
		squareL5C1.setBackgroundResource(R.drawable.binary_button_white);
		squareL5C2.setBackgroundResource(R.drawable.binary_button_white);
		squareL5C3.setBackgroundResource(R.drawable.binary_button_white);
		squareL5C4.setBackgroundResource(R.drawable.binary_button_white);
		rulesImage.setBackgroundResource(R.drawable.binary_banner_indication);
	}
}
