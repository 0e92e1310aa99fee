/*
 * A level whose only view work is painting a fixed image onto the generic layout's background. The
 * player reads the code from that image, and checkAnswer accepts only an exact, case-sensitive
 * match of the string that getCode also returns.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class AllumetteLevel extends BaseLevel implements
		GameListener {
	

	
	private LinearLayout backgroundLayout;
	

	public AllumetteLevel(CodesViewPrincipalGame nGame) {
		super(nGame);
		initState();
	}


	@Override
	public boolean checkAnswer(String aReponse) {
		boolean right_answer = false;
		
		// aReponse must not be null, since equals is called on it; surrounding spaces or any other
		// difference make the answer wrong.
		if (aReponse.equals("5983"))
		{
			right_answer = true;
		}
		return right_answer;
	}

	@Override
	public void setupViews() {
		backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		backgroundLayout.setBackgroundResource(R.drawable.allumette_background);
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
		return "5983";
	}

    @Override
    public int getLevelNumber(){ return 56;}

	@Override
	public int getSolutionImage() {
		return R.drawable.allumette_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
