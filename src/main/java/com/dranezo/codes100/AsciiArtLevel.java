/*
 * Shows a fixed background picture as the puzzle on the shared generic layout. Correctness is a
 * plain string comparison with the same literal getCode returns. The level keeps no state beyond
 * the inherited count, which both restart and initState set back to 0.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class AsciiArtLevel extends BaseLevel implements Level {

    //Variable declarations
    private LinearLayout background;

    public AsciiArtLevel(CodesViewPrincipalGame game)
    {
        super(game);
        initState();
    }

    /*
        receive an answer and see if its correct or not
     */
    @Override
    public boolean checkAnswer(String answer) {
        // Leading or trailing spaces make the match fail, and a null answer throws
        // NullPointerException.
        if (answer.equals("74631"))
        {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void setupViews() {
        // Needs the layout from getLayout to be the current content view, or this lookup finds no
        // LinearLayout.
        background = ((LinearLayout) game.findViewById(R.id.Level_background_generic));
        background.setBackgroundResource(R.drawable.asciiart_background);
    }

    @Override
    public void restart() {
        count = 0;
    }

    public void initState()
    {
        count = 0;
    }

    @Override
    public void onStop() {

    }

    @Override
    public String getCode() {
        return "74631";
    }

    @Override
    public int getLevelNumber() {
        return 45;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.asciiart_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }
}
