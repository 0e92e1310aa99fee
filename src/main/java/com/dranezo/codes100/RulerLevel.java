/*
 * Level 67 shows a picture on the generic background layout and accepts either of two codes, only
 * the first of which getCode reports. restart and reset both zero the inherited count, and onStop
 * has nothing to stop.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class RulerLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public RulerLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Two distinct strings are accepted; each must match exactly, with no trimming.
		if (answer.equals("27589")) {
			return true;
		}
		if (answer.equals("27689")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.ruler_background);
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
		// Returns only the first accepted answer, not the alternative.
		return "27589";
	}

	@Override
	public int getLevelNumber() {
		return 67;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.ruler_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
