package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * A level class.
 */
public final class SosLevel extends BaseLevel implements GameListener {

    /**
     * Set by setupViews and null before it runs. The puzzle is shown only as a background image.
     */
    private LinearLayout backgroundLayout;

    /**
     * Instantiates a new level class.
     *
     * @param game CodesViewPrincipalGame the game instance
     */
    public SosLevel(CodesViewPrincipalGame game){
        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String potentialCode)
    {
        // Exact, case-sensitive match against getCode(). A null answer throws
        // NullPointerException.
        if(potentialCode.equals(getCode()))
            return true;
        // A second accepted answer: the digits of getCode() in reverse order. It is also an exact
        // string match.
        if(potentialCode.equals("5101"))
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
        backgroundLayout.setBackgroundResource(R.drawable.sos_background);
    }

    /**
     * Restart the current level. It resets internal variables.
     */
    public void restart(){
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
        return "1015";
    }

    /**
     * Getter of the level number.
     *
     * @return the number of the level
     */
    public int getLevelNumber() {
        return 35;
    }

    /**
     * Getter of the solution image.
     *
     * @return the resource ID of the image containing the solution
     */
    public int getSolutionImage(){
        return R.drawable.sos_background_solution;
    }

    /**
     * Getter of the layout.
     *
     * @return the resource ID of the layout of the level
     */
    public int getLayout(){
        return R.layout.level_background_generic;
    }

}//class SosLevel
