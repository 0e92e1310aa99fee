/*
 * Shows a single static picture for this level: setupViews paints the shared generic layout's
 * background with this level's drawable. The entered string is accepted only when it exactly
 * equals the code that getCode returns.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class EquationHardLevel extends BaseLevel implements GameListener {
	
	private LinearLayout backgroundLayout;
	
	public EquationHardLevel(CodesViewPrincipalGame codesGame) {
		super(codesGame);
		initState();
	}
	
	@Override
	public boolean checkAnswer(String answer) {
		// Exact, case-sensitive match only: surrounding spaces or extra characters fail, and a
		// null answer throws.
		if (answer.equals("51660"))
			return true;
		return false;
	}

	@Override
	public void setupViews() {
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.equationhard_background);
	}

	@Override
	public void restart() {
		count = 0;
	}
	
	@Override
	public void onStop() {
	}

	public void initState() {
		count = 0;
	}
	
	@Override
	public String getCode() {
		// Must stay identical to the string checkAnswer accepts.
		return "51660";
	}
	
	@Override
	public int getLevelNumber() {
		return 83;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.equationhard_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}	
}
