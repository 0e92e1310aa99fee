package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * 
 * Life level.
 *
 */
public final class LifeLevel extends BaseLevel implements Level {

	private LinearLayout background;
	
	/**
	 * Instantiates a new Life level.
	 * @param game The Codes view principal game instance.
	 */
	public LifeLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}
	
	@Override
	public boolean checkAnswer(String buttonText) {
		// Exact, case-sensitive string match. A null buttonText throws.
		if (buttonText.equals(getCode())){		
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void setupViews() {
		
		//findViewById all level specific objects and pass the needed image
		background = (LinearLayout)game.findViewById(R.id.Level_background_generic);
		// The generic layout is reused, so this line alone gives the level its image.
		background.setBackgroundResource(R.drawable.life_background);
	}
	
	@Override
	public void restart() {
		// Only the counter needs resetting here.
		count = 0;
	}

	@Override
	public void onStop() {
	}
	
	/**
	 * Same effect as restart. Called from the constructor.
	 */
	public void initState(){
		count = 0;
	}

	@Override
	public String getCode() {
		// Compared whole, so "0538" or "53" is rejected.
		return "538";
	}

	@Override
	public int getLevelNumber() {
		return 79;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.life_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
