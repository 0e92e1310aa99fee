package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * Picture-only level 49. setupViews just sets the background of the shared generic layout, so no
 * state exists beyond count.
 */
public final class PuzzleLevel90049 extends BaseLevel implements Level {

    private LinearLayout backgroundLayout;

    public PuzzleLevel90049(CodesViewPrincipalGame game) {
        super(game);
    }

    @Override
    public boolean checkAnswer(String code){
        return code.equals(getCode());
    }

    @Override
    public void setupViews() {
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.level49_background);
    }

    @Override
    public String getCode(){
        return ("1584");
    }

    @Override
    public int getTimeLimit(){
        return (49);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.level49_background_solution);
    }

    @Override
    public int getLayout(){
        return (R.layout.level_background_generic);
    }
}
