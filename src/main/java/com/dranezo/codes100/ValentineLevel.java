/*
 * Shows one static picture on the generic background layout, set in setupViews, and accepts only
 * the exact string that getCode returns.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class ValentineLevel extends BaseLevel implements GameListener {
	
	private LinearLayout backgroundLayout;	
	
	public ValentineLevel(CodesViewPrincipalGame codesGame) {
		super(codesGame);
		initState();
	}
	
	@Override
	public boolean checkAnswer(String answer) {
		// The comparison is exact, so the leading zero is required: "214" or any padded input
		// fails, and a null answer throws.
		if (answer.equals("0214"))
			return true;
		return false;
	}

	@Override
	public void setupViews() {
		backgroundLayout = (LinearLayout)game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.valentin_background);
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
		// Keep identical to the literal in checkAnswer, including its leading zero.
		return "0214";
	}
	
	@Override
	public int getLevelNumber() {
		return 32;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.valentin_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}	
}
