/*
 * A level that only paints a fixed image onto the generic layout's background. The player finds
 * the code in that picture, and checkAnswer accepts only exactly the string that getCode also
 * returns.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class KeypadLevel extends BaseLevel implements
		GameListener {
	

	
	private LinearLayout backgroundLayout;
	

	public KeypadLevel(CodesViewPrincipalGame nGame) {
		super(nGame);
		initState();
	}


	@Override
	public boolean checkAnswer(String aReponse) {
		boolean right_answer = false;
		
		// The comparison is exact and case-sensitive, and aReponse must not be null because equals
		// is called on it.
		if (aReponse.equals("0517"))
		{
			right_answer = true;
		}
		return right_answer;
	}

	@Override
	public void setupViews() {
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.keypad_background);
	}

	@Override
	public void restart() {
		count = 0;
	}

	public void initState() {
		count = 0;
	}

	@Override
	public void onStop() {
	}

	@Override
	public String getCode() {
		return "0517";
	}

    @Override
    public int getLevelNumber(){ return 31;}

	@Override
	public int getSolutionImage() {
		return R.drawable.keypad_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
