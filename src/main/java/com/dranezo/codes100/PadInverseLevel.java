/*
 * Describes the level numbered 100: it paints the shared generic background layout with its own
 * picture and accepts one fixed code. The getters tell the game which layout and solution image to
 * use.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class PadInverseLevel extends BaseLevel implements Level {

	private LinearLayout background;

	public PadInverseLevel(CodesViewPrincipalGame game) {
		super(game);
		initialize();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Exact, case-sensitive match; a null answer throws.
		if (answer.equals(getCode())) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// The layout named by getLayout must already be shown, or no view is found here.
		background = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		background.setBackgroundResource(R.drawable.padinverse_background);
	}

	@Override
	public void restart() {
		count = 0;
	}

	public void initialize() {
		count = 0;
	}

	@Override
	public void onStop() {
		/* Empty */
	}

	@Override
	public String getCode() {
		return "71349";
	}

	@Override
	public int getLevelNumber() {
		return 100;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.padinverse_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
