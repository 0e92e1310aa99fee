/*
 * Level 44 pairs a picture on the generic background layout with one accepted code; the
 * constructor's reset call and restart both set the inherited count to zero, and nothing else is
 * stored.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class LockerLevel extends BaseLevel implements Level {

	private LinearLayout backgroundLayout;

	public LockerLevel(CodesViewPrincipalGame game) {
		super(game);
		reset();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Case-sensitive exact match against getCode's string; null input throws
		// NullPointerException.
		if (answer.equals("43612")) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		// Finding the view by id requires the layout from getLayout to be shown first.
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.locker_background);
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
		return "43612";
	}

	@Override
	public int getLevelNumber() {
		return 44;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.locker_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
