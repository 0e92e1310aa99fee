/*
 * Level 68 pairs a picture on the generic background layout with one eight-character code. No
 * threads or listeners are set up, so onStop is empty, and restart and reset both zero the
 * inherited count.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class TriangleLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public TriangleLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Only the exact string getCode returns passes; a null answer throws NullPointerException.
		if (answer.equals("46211282")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// The layout from getLayout must be shown before this lookup by id.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.triangle_background);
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
		return "46211282";
	}

	@Override
	public int getLevelNumber() {
		return 68;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.triangle_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
