/*
 * Puts a single fixed picture behind the generic layout and takes 45876, the string getCode also
 * returns, as the only correct answer, matched exactly. The inherited count is the only state,
 * zeroed by initState and restart, and onStop is empty because nothing runs in the background.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class MaskLevel extends BaseLevel implements Level {
	/**
	 * Image to be modified.
	 */
	private LinearLayout background;

	public MaskLevel(CodesViewPrincipalGame game) {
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
		background.setBackgroundResource(R.drawable.mask_background);
	}

	@Override
	public void restart() {
		count = 0;
	}

	@Override
	public String getCode() {
		return "45876";
	}

	public int getLevelNumber() {
		return 14;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.mask_background_solution;
	}

	@Override
	public boolean checkAnswer(String answer) {
		if (answer.equals("45876"))
			return true;
		return false;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
