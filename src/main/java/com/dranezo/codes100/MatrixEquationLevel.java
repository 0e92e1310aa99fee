package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * This is the Matrix Equation level of the game.
 * In this level, a background matrix equation interface will show when it begins. 
 * The correct code for the top level is 137511. 
 *
 */
public final class MatrixEquationLevel extends BaseLevel implements GameListener
{
	// Background
	private LinearLayout background;
	
	/**
	 * Sets the game where the puzzle will take place.
	 * @param game game where the puzzle takes place.
	 */
	public MatrixEquationLevel(CodesViewPrincipalGame game)
	{
		super(game);
		init();
	}
	
	/** 
	 * Tests whether the right number (137511) was typed.
	 *  @param numbers Number input by the user.
	 */
	@Override
	public boolean checkAnswer(String numbers) 
	{
		// Exact string comparison: a null argument throws, and extra characters fail.
		if ( numbers.equals(getCode()) ) {
			return true;
		}
    	return false;
	}

	/**
	 * Sets up the background of the puzzle.
	 */
	@Override
	public void setupViews() 
	{
		// The id must exist in the layout returned by getLayout. If it is missing, findViewById
		// gives null and the next line throws.
		background = (LinearLayout) game.findViewById(R.id.Level_background_generic);
		background.setBackgroundResource(R.drawable.matrixequation_background);
	}
	
	/**
	 * Resets the Matrix Equation level.
	 */
	@Override
	public void restart() 
	{
		// Resets the counter
		count=0;
	}
	
	/**
	 * Does nothing.
	 */
	@Override
	public void onStop() 
	{
	}
	
	/**
	 * Returns the code (137511).
	 */
	@Override
	public String getCode() {		
		// Must match the answer the background image leads to, because checkAnswer compares
		// against this string.
		return "137511";
	}
	
	/**
	 * Returns the level's number (74).
	 */
	@Override
	public int getLevelNumber()
	{
		return 74;
	}
	
	/**
	 * Returns the drawable resource for the solution's background image.
	 */
	@Override
	public int getSolutionImage() 
	{
		return R.drawable.matrixequation_background_solution;
	}
	
	/**
	 * Returns the resource id for the layout entitled "level_background_generic".
	 */
	@Override
	public int getLayout()
	{
		return R.layout.level_background_generic;
	}
	
	/**
	 * Initializes the counter.
	 */
	public void init() 
	{
		count=0;		
	}
}
