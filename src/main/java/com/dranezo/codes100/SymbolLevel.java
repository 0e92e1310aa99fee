/*
 * Displays one fixed image as this level's puzzle: setupViews sets the generic layout's
 * background. The only accepted answer is the same string getCode reports, compared exactly.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class SymbolLevel extends BaseLevel implements GameListener {
	
	private LinearLayout backgroundLayout;
	
	public SymbolLevel(CodesViewPrincipalGame codesGame) {
		super(codesGame);
		initState();
	}
	
	@Override
	public boolean checkAnswer(String answer) {
		// Exact, case-sensitive match only: spaces or extra digits fail, and a null answer throws.
		if (answer.equals("16089"))
			return true;
		return false;
	}

	@Override
	public void setupViews() {
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.symbol_background);		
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
		// Must be changed together with the literal in checkAnswer.
		return "16089";
	}
	
	@Override
	public int getLevelNumber() {
		return 58;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.symbol_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}	
}
