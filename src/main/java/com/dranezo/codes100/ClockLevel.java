/*
 * Level 18 only sets a picture on the generic background layout and compares typed answers with
 * one fixed code; it starts no threads, so onStop has nothing to release.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class ClockLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public ClockLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Exact comparison; a null answer throws NullPointerException rather than returning false.
		if (answer.equals("1035")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// Needs the generic layout already shown, since the lookup is by id in the current screen.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.clock_background);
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
		return "1035";
	}

	@Override
	public int getLevelNumber() {
		return 18;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.clock_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
