/*
 * Shows one fixed picture as the background of the generic layout and accepts "4" as the answer,
 * the same string getCode returns, compared exactly and case-sensitively. The level keeps no state
 * of its own beyond the inherited count, which initState and restart set to zero, and onStop has
 * nothing to stop.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class DistanceLetterLevel extends BaseLevel implements Level {
	/**
	 * Image to be modified.
	 */
	private LinearLayout background;

	public DistanceLetterLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}

	@Override
	public boolean checkAnswer(String answer) {
		if (answer.equals("4"))
			return true;
		return false;
	}

	@Override
	public void setupViews() {
		background = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		background.setBackgroundResource(R.drawable.distanceletter_background);
	}

	@Override
	public void restart() {
		count = 0;
	}

	public void initState() {
		count = 0;
	}

	@Override
	public String getCode() {
		return "4";
	}

	@Override
	public int getLevelNumber() {
		return 66;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.distanceletter_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}

	@Override
	public void onStop() {
	}
}
