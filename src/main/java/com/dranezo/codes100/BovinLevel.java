/*
 * Shows a fixed picture as the background of the generic layout and checks the typed answer
 * against a single literal code. The answer does not depend on anything the player does on screen.
 * The inherited count is the only state, and it is zeroed both on construction and on restart.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class BovinLevel extends BaseLevel implements Level {

    private LinearLayout backgroundLayout;

    public BovinLevel(CodesViewPrincipalGame game) {

        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String code){
        if (code.equals("63180")){
            return true;
        }
        return false;
    }

    @Override
    public void setupViews() {
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.bovin_background);
    }

    @Override
    public void restart(){
        count = 0;
    }

    @Override
    public void onStop() {}

    public void initState(){
        count = 0;
    }

    @Override
    public String getCode(){
        return ("63180");
    }

    @Override
    public int getLevelNumber(){
        return (4);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.bovin_background_solution);
    }

    @Override
    public int getLayout(){
        return (R.layout.level_background_generic);
    }
}
