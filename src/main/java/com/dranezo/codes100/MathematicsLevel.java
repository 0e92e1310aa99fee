/*
 * Displays a fixed background image inside the generic layout and checks the typed code against
 * one literal, the same string that getCode reports. Nothing on screen is interactive. The
 * inherited count is zeroed on construction and on restart.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class MathematicsLevel extends BaseLevel implements Level {

    private LinearLayout backgroundLayout;

    public MathematicsLevel(CodesViewPrincipalGame game) {

        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String code){
        // A case-sensitive whole-string match: padding or a different number of digits fails, and
        // null input throws NullPointerException.
        if (code.equals("18")){
            return true;
        }
        return false;
    }

    @Override
    public void setupViews() {
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.mathematics_background);
    }

    @Override
    public void restart(){
        count = 0;
    }

    @Override
    public void onStop(){}

    public void initState(){
        count = 0;
    }

    @Override
    public String getCode(){
        return ("18");
    }

    @Override
    public int getLevelNumber(){
        return (81);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.mathematics_background_solution);
    }

    @Override
    public int getLayout(){
        return (R.layout.level_background_generic);
    }
}
