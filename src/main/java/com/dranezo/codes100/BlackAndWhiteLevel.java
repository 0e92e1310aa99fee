/*
 * Shows one fixed background image in the generic background layout and accepts exactly one code,
 * the same literal that getCode returns. The only state is the inherited count, which the
 * constructor and restart both set to 0.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class BlackAndWhiteLevel extends BaseLevel implements Level {

    private LinearLayout backgroundLayout;

    public BlackAndWhiteLevel(CodesViewPrincipalGame game) {

        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String code){
        if (code.equals("82173904")){
            return true;
        }
        return false;
    }

    @Override
    public void setupViews() {
        // The generic layout from getLayout must already be inflated, because the lookup uses its
        // id.
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.blackandwhite_background);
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
        return ("82173904");
    }

    @Override
    public int getLevelNumber(){
        return (55);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.blackandwhite_background_solution);
    }

    @Override
    public int getLayout(){
        return (R.layout.level_background_generic);
    }
}
