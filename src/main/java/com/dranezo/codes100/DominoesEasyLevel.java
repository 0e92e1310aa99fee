package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * 
 * DominoesEasy level.
 *
 */
public final class DominoesEasyLevel extends BaseLevel implements Level {

	private LinearLayout background;
	
	/**
	 * Instantiates a new DominoesEasy level.
	 * @param game The Codes view principal game instance.
	 */
	public DominoesEasyLevel(CodesViewPrincipalGame game) {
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
		// The layout is shared with other levels, so the image is set on every setup.
		background.setBackgroundResource(R.drawable.dominoseasy_background);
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
		// Compared whole, so "064" or "6" is rejected.
		return "64";
	}

	@Override
	public int getLevelNumber() {
		return 28;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.dominoseasy_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
