package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * Picture-only level 41. setupViews just sets the background of the shared generic layout, so no
 * state exists beyond count.
 */
public final class PuzzleLevel90041 extends BaseLevel implements Level {

    private LinearLayout backgroundLayout;

    public PuzzleLevel90041(CodesViewPrincipalGame game) {
        super(game);
    }

    @Override
    public boolean checkAnswer(String code){
        return code.equals(getCode());
    }

    @Override
    public void setupViews() {
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.level41_background);
    }

    @Override
    public String getCode(){
        return ("7395");
    }

    @Override
    public int getTimeLimit(){
        return (41);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.level41_background_solution);
    }

    @Override
    public int getLayout(){
        return (R.layout.level_background_generic);
    }
}
