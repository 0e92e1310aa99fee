/*
 * Describes one puzzle level: it styles the generic background layout with its own picture and
 * accepts a single fixed code. The getters report its number, layout and solution image, and
 * restart and initialize both zero the inherited count.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class CupLevel extends BaseLevel implements Level {

	private LinearLayout background;

	public CupLevel(CodesViewPrincipalGame game) {
		super(game);
		initialize();
	}

	@Override
	public boolean checkAnswer(String answer) {
		// Exact, case-sensitive match against getCode; a null answer throws here.
		if (answer.equals(getCode())) {
			return true;
		}
		return false;
	}

	@Override
	public void setupViews() {
		background = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		background.setBackgroundResource(R.drawable.cup_background);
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
		return "4610";
	}

	@Override
	public int getLevelNumber() {
		return 23;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.cup_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
