/*
 * Sets up a level that shows one picture behind the generic layout and checks the input against
 * one fixed code. setupViews finds the background view by id in the layout from getLayout and sets
 * the picture on it. checkAnswer returns true only for a string exactly equal to getCode.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class PyramidNumberLevel extends BaseLevel implements Level {

    private LinearLayout background;

    public PyramidNumberLevel(final CodesViewPrincipalGame game) {
        super(game);

        this.initCounter();
    }

    @Override
    public boolean checkAnswer(final String answer) {
        // Exact, case-sensitive comparison, so a partly typed code returns false. Passing null
        // throws instead of returning false.
        if (answer.equals(this.getCode())) {
            return true;
        }

        return false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setupViews() {
        // The lookup searches the views that are currently shown, so it needs getLayout's layout
        // to be on screen, with a LinearLayout under this id.
        this.background = (LinearLayout) game.findViewById(R.id.Level_background_generic);

        this.background.setBackgroundResource(R.drawable.pyramidenumber_background);
    }

    @Override
    public void restart() {
        // The only state that goes back to its start value is the inherited counter.
        super.count = 0;
    }

    public void initCounter() {
        super.count = 0;
    }

    @Override
    public String getCode() {
        return "131221";
    }

    @Override
    public int getLevelNumber() {
        return 99;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.pyramidenumber_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }

}
