/*
 * Shows a fixed background picture as the puzzle, accepts only the exact string that getCode also
 * returns, and supplies a solution picture and the shared generic layout.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class AlphabetInvertLevel extends BaseLevel implements Level {

    private LinearLayout background;

    public AlphabetInvertLevel(CodesViewPrincipalGame game)
    {
        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Exact, case-sensitive match against the same literal getCode returns; a null answer
        // throws NullPointerException.
        if (answer.equals("1841715"))
        {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void setupViews() {
        // Relies on the layout from getLayout already being the content view, since the lookup and
        // the cast need that LinearLayout id to exist.
        background = ((LinearLayout) game.findViewById(R.id.Level_background_generic));
        background.setBackgroundResource(R.drawable.alphabetinvert_background);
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
        return "1841715";
    }

    @Override
    public int getLevelNumber() {
        return 71;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.alphabetinvert_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }
}
