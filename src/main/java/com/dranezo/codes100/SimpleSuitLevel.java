package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * A level class.
 */
public final class SimpleSuitLevel extends BaseLevel implements GameListener {

    /**
     * Set by setupViews and null before it runs. This level is one static background image, and
     * the player types the code as the answer.
     */
    private LinearLayout backgroundLayout;

    /**
     * Instantiates a new level class.
     *
     * @param game CodesViewPrincipalGame the game instance
     */
    public SimpleSuitLevel(CodesViewPrincipalGame game){
        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String potentialCode)
    {
        // Exact, case-sensitive match against getCode(). A null answer throws
        // NullPointerException, because equals is called on it.
        if(potentialCode.equals(getCode()))
            return true;
        else return false;

    }

    /**
     * Setup views of the level.
     */
    public void setupViews(){
        // The layout from getLayout() must hold a LinearLayout with this id, or the cast or the
        // next line fails.
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.simplesuit_background);
    }

    /**
     * Restart the current level. It resets internal variables.
     */
    public void restart(){
        // Only the inherited counter is reset; the background stays as setupViews left it.
        count = 0;
    }

    /**
     * Stops the level. Nothing to do here.
     */
    public void onStop(){

    }

    /**
     * Initialize the state of the level to the default values.
     */
    public void initState(){
        count = 0;
    }

    /**
     * Getter of the code.
     *
     * @return the code of the level
     */
    public String getCode(){
        return "21";
    }

    /**
     * Getter of the level number.
     *
     * @return the number of the level
     */
    public int getLevelNumber() {
        return 9;
    }

    /**
     * Getter of the solution image.
     *
     * @return the resource ID of the image containing the solution
     */
    public int getSolutionImage(){
        return R.drawable.simplesuit_background_solution;
    }

    /**
     * Getter of the layout.
     *
     * @return the resource ID of the layout of the level
     */
    public int getLayout(){
        return R.layout.level_background_generic;
    }

}//class SimpleSuitLevel
