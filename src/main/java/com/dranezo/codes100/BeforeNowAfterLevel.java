/*
 * Level 69 shows a static picture on the generic background layout and accepts one fixed code; it
 * keeps no state beyond the inherited count, which restart and reset both set to zero.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class BeforeNowAfterLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public BeforeNowAfterLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Only the exact string getCode returns passes, with no trimming or case folding.
		if (answer.equals("686970")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// The cast assumes this id resolves to a LinearLayout inside the layout that getLayout
		// names.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.beforenowafter_background);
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
		return "686970";
	}

	@Override
	public int getLevelNumber() {
		return 69;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.beforenowafter_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
