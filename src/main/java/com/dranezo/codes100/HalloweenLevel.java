/*
 * A level that accepts only the fixed code "1031", drawn on the generic background layout with its
 * own drawable.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class HalloweenLevel extends BaseLevel implements Level {

	private LinearLayout background;

	public HalloweenLevel(CodesViewPrincipalGame game)
	{
		super(game);		
		initialize();
	}
	
	@Override
	public boolean checkAnswer(String answer)
	{	
		if(answer.equals("1031"))return true;
		return false;
	}


	@Override
	public void setupViews() {
		background = (LinearLayout)game.findViewById(R.id.Level_background_generic);
		background.setBackgroundResource(R.drawable.halloween_background);	
	}

	@Override
	public void restart() {
		count = 0;		
	}

	public void initialize() {
		count = 0;		
	}

	@Override
	public String getCode() {
		return "1031";
	}

	@Override
	public int getLevelNumber() {
		return 76;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.halloween_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
	
	@Override
	public void onStop()
	{
	}
}
