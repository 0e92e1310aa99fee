/*
 * Level 94 puts a picture on the generic background layout and checks typed answers against one
 * short fixed code. Both restart and reset only zero the inherited count, and onStop is empty
 * because nothing runs in the background.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class FormColorLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public FormColorLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Only an exact match passes; longer input that merely contains the code fails.
		if (answer.equals("65")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		// Runs after the generic layout is on screen, so the lookup by id succeeds.
		backgroundLayout.setBackgroundResource(R.drawable.formcolor_background);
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
		return "65";
	}

	@Override
	public int getLevelNumber() {
		return 94;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.formcolor_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
