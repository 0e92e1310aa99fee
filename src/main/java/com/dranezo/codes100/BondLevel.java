/*
 * A level that accepts only the fixed code "007", shown on the generic background layout with its
 * own drawable.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class BondLevel extends BaseLevel implements Level {

	private LinearLayout background;

	public BondLevel(CodesViewPrincipalGame game)
	{
		super(game);		
		initialize();
	}
	
	@Override
	public boolean checkAnswer(String answer)
	{	
		if(answer.equals("007"))return true;
		return false;
	}

	@Override
	public void setupViews() {
		background = (LinearLayout)game.findViewById(R.id.Level_background_generic);
		background.setBackgroundResource(R.drawable.bond_background);	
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
		return "007";
	}

	@Override
	public int getLevelNumber() {
		return 50;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.bond_background_solution;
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
