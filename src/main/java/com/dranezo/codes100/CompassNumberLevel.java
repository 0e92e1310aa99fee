/*
 * Level 95 sets a picture on the generic background layout and accepts one fixed code. restart and
 * reset are identical, both zeroing the inherited count, and onStop has no threads or listeners to
 * release.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class CompassNumberLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public CompassNumberLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Exact string equality with getCode's value; a null answer throws.
		if (answer.equals("86310")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// Picture is applied anew on every setupViews call, after the shared layout has been
		// shown.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.compassnumber_background);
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
		return "86310";
	}

	@Override
	public int getLevelNumber() {
		return 95;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.compassnumber_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
