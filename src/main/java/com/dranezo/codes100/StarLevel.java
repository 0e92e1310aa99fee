/*
 * Shows one fixed picture in the generic layout and accepts only 2459, the same string getCode
 * returns, compared exactly; a null answer is not allowed, since equals is called on it. The
 * inherited count, zeroed by initState and restart, is the level's only state.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class StarLevel extends BaseLevel implements Level {
	/**
	 * Image to be modified.
	 */
	private LinearLayout background;

	public StarLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}

	public void initState() {
		count = 0;
	}

	@Override
	public void onStop() {
	}

	@Override
	public void setupViews() {
		background = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		background.setBackgroundResource(R.drawable.star_background);
	}

	@Override
	public void restart() {
		count = 0;
	}

	@Override
	public String getCode() {
		return "2459";
	}

	public int getLevelNumber() {
		return 92;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.star_background_solution;
	}

	@Override
	public boolean checkAnswer(String answer) {
		if (answer.equals("2459"))
			return true;
		return false;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
