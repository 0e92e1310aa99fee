/*
 * Puzzle level that paints its own picture onto the shared generic background layout and accepts a
 * single answer string, the same one getCode exposes; restart and reset both just zero the
 * inherited count.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class AngleLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public AngleLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Exact, case-sensitive match, so surrounding spaces fail; a null answer throws
		// NullPointerException instead of returning false.
		if (answer.equals("3646")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// The view from getLayout must already be on screen, or findViewById yields null and the
		// next line throws.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.angle_background);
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
		return "3646";
	}

	@Override
	public int getLevelNumber() {
		return 42;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.angle_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
