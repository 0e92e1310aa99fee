/*
 * Shows a fixed picture in the generic background layout and accepts one literal code, the one
 * getCode returns. The level number and solution image are constants. Apart from the inherited
 * count, zeroed at construction and restart, it keeps no state.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class WhoAmILevel extends BaseLevel implements Level {

    private LinearLayout backgroundLayout;

    public WhoAmILevel(CodesViewPrincipalGame game) {

        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String code){
        // Only an exact, case-sensitive match succeeds; a null code throws NullPointerException
        // instead of returning false.
        if (code.equals("29")){
            return true;
        }
        return false;
    }

    @Override
    public void setupViews() {
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.whoami_background);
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
        return ("29");
    }

    @Override
    public int getLevelNumber(){
        return (29);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.whoami_background_solution);
    }

    @Override
    public int getLayout(){
        return (R.layout.level_background_generic);
    }
}
