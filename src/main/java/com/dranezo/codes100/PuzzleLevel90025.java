package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * Picture-only level 25. setupViews just sets the background of the shared generic layout, so no
 * state exists beyond count.
 */
public final class PuzzleLevel90025 extends BaseLevel implements Level {

    private LinearLayout backgroundLayout;

    public PuzzleLevel90025(CodesViewPrincipalGame game) {
        super(game);
    }

    @Override
    public boolean checkAnswer(String code){
        return code.equals(getCode());
    }

    @Override
    public void setupViews() {
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.level25_background);
    }

    @Override
    public String getCode(){
        return ("4817");
    }

    @Override
    public int getTimeLimit(){
        return (25);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.level25_background_solution);
    }

    @Override
    public int getLayout(){
        return (R.layout.level_background_generic);
    }
}
