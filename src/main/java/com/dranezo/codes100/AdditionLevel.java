package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * 
 * Addition level.
 *
 */
public final class AdditionLevel extends BaseLevel implements Level {

	private LinearLayout background;
	
	/**
	 * Instantiates a new Addition level.
	 * @param game The Codes view principal game instance.
	 */
	public AdditionLevel(CodesViewPrincipalGame game) {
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
		// The generic layout is shared, so only this image distinguishes the level.
		background.setBackgroundResource(R.drawable.addition_background);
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
		// Must match exactly: "058" or "5" is rejected.
		return "58";
	}

	@Override
	public int getLevelNumber() {
		return 2;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.addition_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
