package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * 
 * Pyramide level.
 *
 */
public final class PyramideLevel extends BaseLevel implements Level {

	private LinearLayout background;
	
	/**
	 * Instantiates a new Pyramide level.
	 * @param game The Codes view principal game instance.
	 */
	public PyramideLevel(CodesViewPrincipalGame game) {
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
		// The layout is generic, so this level is identified only by this background image.
		background.setBackgroundResource(R.drawable.pyramide13_background);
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
		// The whole string must match, so "011" or "1" is rejected.
		return "11";
	}

	@Override
	public int getLevelNumber() {
		return 53;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.pyramide13_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
