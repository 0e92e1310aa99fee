package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * Instructions/explanation level.
 *
 */
public final class ExplanationLevel extends BaseLevel implements Level {

	private LinearLayout background;
	
	/**
	 * Instantiates a new Explanation level.
	 * @param game The Codes view principal game instance.
	 */
	public ExplanationLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}

	/**
	 * Exact, case-sensitive match against getCode. A null buttonText throws.
	 */
	@Override
	public boolean checkAnswer(String buttonText) {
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
		// The generic layout is shared by several levels, so this image must be set on every
		// setup.
		background.setBackgroundResource(R.drawable.explanation_background);
	}
	
	@Override
	public void restart() {
		// Only the counter exists to reset; this level keeps no other state.
		count = 0;
	}
	
	@Override
	public void onStop() {
	}
	
	/**
	 * Does the same as restart's reset. The constructor calls it.
	 */
	public void initState(){
		count = 0;
	}

	@Override
	public String getCode() {
		// Compared whole, so "12345" and "1234567" are both rejected.
		return "123456";
	}

	@Override
	public int getLevelNumber() {
		return 1;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.explanation_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
