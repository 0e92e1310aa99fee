/*
 * Level 93 shows a picture on the generic background layout and accepts one eight-character code.
 * Its only state is the inherited count, zeroed by the constructor through reset and again on
 * restart; onStop does nothing since no background work exists.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class WordSearchHardLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public WordSearchHardLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Exact, case-sensitive equality with getCode's string, with no trimming.
		if (answer.equals("51977218")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// The cast assumes the shared id resolves to a LinearLayout in the layout getLayout
		// returns.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.wordsearchhard_background);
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
		return "51977218";
	}

	@Override
	public int getLevelNumber() {
		return 93;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.wordsearchhard_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
