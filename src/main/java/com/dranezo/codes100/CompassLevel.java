/*
 * Level 16 draws a static picture over the generic background layout and accepts one code. The
 * constructor calls reset after super, so count starts at zero, and restart does the same reset.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class CompassLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public CompassLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Accepted only when identical, character for character, to getCode's string.
		if (answer.equals("7296")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		// Every level sharing this layout sets its own picture here, so this must run after the
		// layout is on screen.
		backgroundLayout.setBackgroundResource(R.drawable.compass_background);
	}

	@Override
	public void restart() {
		count = 0;
	}

	public void reset() {
		count = 0;
	}

	@Override
	public void onStop() {
	}

	@Override
	public String getCode() {
		return "7296";
	}

	@Override
	public int getLevelNumber() {
		return 16;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.compass_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
