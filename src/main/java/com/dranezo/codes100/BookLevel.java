/*
 * A picture level whose background changes as the player taps one of four areas, and whose answer
 * is the string 8207. setupViews looks up the views and gives each area a click handler. A handler
 * toggles its own flag only while the other three are clear, so at most one area is selected and
 * the background shows that area's picture or the plain one. restart clears the flags and the
 * picture and stops the sound, and onStop stops the sound alone.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class BookLevel extends BaseLevel implements Level {
	private LinearLayout background;
	private LinearLayout button1;
	private LinearLayout button2;
	private LinearLayout button3;
	private LinearLayout button4;
	/**
	 * One flag per area, all false after setupViews and after restart; the handlers below keep at
	 * most one of them true.
	 */
	private Boolean selected1;
	private Boolean selected2;
	private Boolean selected3;
	private Boolean selected4;
	/**
	 * Vibrator to support the touch into the screen.
	 */
	private Vibrator vibrator;

	public BookLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}

	public void initState() {
		count = 0;
	}

	@Override
	public void onStop() {
		game.stopSound();
	}

	@Override
	public void setupViews() {
		// May be null; every handler checks it before vibrating, so the level still works on a
		// device without a vibrator.
		vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		background = (LinearLayout) game.findViewById(R.id.LevelBook_game_background);
		button1 = (LinearLayout) game.findViewById(R.id.LevelBook_game_bt_1);
		button2 = (LinearLayout) game.findViewById(R.id.LevelBook_game_bt_2);
		button3 = (LinearLayout) game.findViewById(R.id.LevelBook_game_bt_3);
		button4 = (LinearLayout) game.findViewById(R.id.LevelBook_game_bt_4);
		selected1 = false;
		selected2 = false;
		selected3 = false;
		selected4 = false;
		background.setBackgroundResource(R.drawable.book_background);
		button1.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Locked out while another area is selected: with area 3 chosen, a tap here gives
				// no vibration, sound or picture change until area 3 is tapped again to clear it.
				if (!(selected2 || selected3 || selected4)) {
					if(vibrator != null) {
						vibrator.vibrate(300);
					}
					game.playSound(game.bookSound);
					// A second tap on the selected area clears it and brings back the plain
					// picture.
					if (selected1) {
						selected1 = false;
						background.setBackgroundResource(R.drawable.book_background);
					} else {
						selected1 = true;
						background.setBackgroundResource(R.drawable.book_background_1);
					}
				}
			}
		});
		button2.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(selected1 || selected3 || selected4)) {
					if(vibrator != null) {
						vibrator.vibrate(300);
					}
					game.playSound(game.bookSound);
					if (selected2) {
						selected2 = false;
						background.setBackgroundResource(R.drawable.book_background);
					} else {
						selected2 = true;
						background.setBackgroundResource(R.drawable.book_background_2);
					}
				}
			}
		});
		button3.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(selected1 || selected2 || selected4)) {
					if(vibrator != null) {
						vibrator.vibrate(300);
					}
					game.playSound(game.bookSound);
					if (selected3) {
						selected3 = false;
						background.setBackgroundResource(R.drawable.book_background);
					} else {
						selected3 = true;
						background.setBackgroundResource(R.drawable.book_background_3);
					}
				}
			}
		});
		button4.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!(selected1 || selected2 || selected3)) {
					if(vibrator != null) {
						vibrator.vibrate(300);
					}
					game.playSound(game.bookSound);
					if (selected4) {
						selected4 = false;
						background.setBackgroundResource(R.drawable.book_background);
					} else {
						selected4 = true;
						background.setBackgroundResource(R.drawable.book_background_4);
					}
				}
			}
		});
	}

	@Override
	public void restart() {
		// Uses the background view found in setupViews, so setupViews must have run before the
		// first restart.
		count = 0;
		selected1 = false;
		selected2 = false;
		selected3 = false;
		selected4 = false;
		background.setBackgroundResource(R.drawable.book_background);
		game.stopSound();
	}

	@Override
	public String getCode() {
		return "8207";
	}

	public int getLevelNumber() {
		return 40;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.book_background_solution;
	}

	@Override
	public boolean checkAnswer(String answer) {
		if (answer.equals("8207"))
			return true;
		return false;
	}

	@Override
	public int getLayout() {
		return R.layout.level_book;
	}
}
