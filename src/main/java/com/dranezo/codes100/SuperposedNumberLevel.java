/*
 * A level that only sets a fixed background image on the shared generic layout, leaving the player
 * to read the code from it. checkAnswer accepts only an exact match of the same string that
 * getCode returns.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class SuperposedNumberLevel extends BaseLevel implements
		GameListener {
	

	
	private LinearLayout backgroundLayout;
	

	public SuperposedNumberLevel(CodesViewPrincipalGame nGame) {
		super(nGame);
		initState();
	}


	@Override
	public boolean checkAnswer(String aReponse) {
		boolean right_answer = false;
		
		// aReponse must not be null, since equals is called on it; any extra character, such as a
		// trailing space, makes the answer wrong.
		if (aReponse.equals("34268"))
		{
			right_answer = true;
		}
		return right_answer;
	}

	@Override
	public void setupViews() {
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.superposednumber_background);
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
		return "34268";
	}

    @Override
    public int getLevelNumber(){ return 82;}

	@Override
	public int getSolutionImage() {
		return R.drawable.superposednumber_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
