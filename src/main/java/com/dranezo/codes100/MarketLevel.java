/*
 * Level 43 shows a picture on the generic background layout and accepts one fixed code. No
 * background work is started, so onStop is empty, and restart matches reset by zeroing the
 * inherited count.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class MarketLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public MarketLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Passes only on an exact match with getCode's string; no trimming is done.
		if (answer.equals("1305")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// The cast assumes the shared id names a LinearLayout in the layout getLayout returns.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.market_background);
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
		return "1305";
	}

	@Override
	public int getLevelNumber() {
		return 43;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.market_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
