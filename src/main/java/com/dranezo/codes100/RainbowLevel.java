/*
 * Level 70 paints a picture on the generic background layout and accepts a single eight-character
 * code. Nothing runs in the background; restart and reset both set the inherited count to zero.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class RainbowLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public RainbowLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Exact, case-sensitive match against getCode's string; a null answer throws.
		if (answer.equals("35831108")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// Needs the shared layout already shown, since the view is found by id.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.rainbow_background);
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
		return "35831108";
	}

	@Override
	public int getLevelNumber() {
		return 70;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.rainbow_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
