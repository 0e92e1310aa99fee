/*
 * Level 17 draws a picture on the generic background layout. The accepted answer is the same
 * string getCode returns, so the two must be changed together; restart and reset just zero the
 * inherited count.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class NoCodeLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public NoCodeLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Passes only when the input equals this exact string, the one getCode also returns.
		if (answer.equals("")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// The layout named by getLayout must be on screen first, or the lookup yields null.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.nocode_background);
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
		return "";
	}

	@Override
	public int getLevelNumber() {
		return 17;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.nocode_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
