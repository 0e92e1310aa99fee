/*
 * Displays a fixed background picture in the generic layout and accepts a single literal code,
 * identical to what getCode returns. No widget on screen reacts to input. The inherited count is
 * the only state, set to 0 by both the constructor and restart.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class WordSearchLevel extends BaseLevel implements Level {

    private LinearLayout backgroundLayout;

    public WordSearchLevel(CodesViewPrincipalGame game) {

        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String code){
        // A whole-string, case-sensitive comparison: every digit must match, with no surrounding
        // spaces, and a null code throws NullPointerException.
        if (code.equals("77519218")){
            return true;
        }
        return false;
    }

    @Override
    public void setupViews() {
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.wordsearcheasy_background);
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
        return ("77519218");
    }

    @Override
    public int getLevelNumber(){
        return (30);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.wordsearcheasy_background_solution);
    }

    @Override
    public int getLayout(){
        return (R.layout.level_background_generic);
    }
}
