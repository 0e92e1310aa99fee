package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * 
 * Equation Easy level.
 *
 */
public final class EquationEasyLevel extends BaseLevel implements Level {

	private LinearLayout background;
	
	/**
	 * Instantiates a new Equation level.
	 * @param game The Codes view principal game instance.
	 */
	public EquationEasyLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}
	
	@Override
	public boolean checkAnswer(String buttonText) {
		// Exact, case-sensitive match against getCode. A null buttonText throws.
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
		// The background is shared generic layout, so the image is set each time the views are
		// built.
		background.setBackgroundResource(R.drawable.equationeasy_background);
	}
	
	@Override
	public void restart() {
		// Only the counter exists to reset for this level.
		count = 0;
	}

	@Override
	public void onStop() {
	}
	
	/**
	 * Same effect as restart. Used by the constructor.
	 */
	public void initState(){
		count = 0;
	}

	@Override
	public String getCode() {
		// Must match exactly: "0852" or "85" is rejected.
		return "852";
	}

	@Override
	public int getLevelNumber() {
		return 27;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.equationeasy_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
}
