/*
 * Sets up a level that shows one picture on the shared generic layout and checks the player's
 * input against a fixed code. setupViews needs that layout to be on screen so the background view
 * can be found by id. checkAnswer succeeds only on an exact match with getCode.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class FractionLevel extends BaseLevel implements Level {

    private LinearLayout background;

    public FractionLevel(final CodesViewPrincipalGame game) {
        super(game);

        this.initCounter();
    }

    @Override
    public boolean checkAnswer(final String answer) {
        // String equality, so the input must be character-for-character the same as getCode. A
        // null answer throws a NullPointerException.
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
        // If the current layout is not the one from getLayout, this lookup returns null and the
        // next line throws.
        this.background = (LinearLayout) game.findViewById(R.id.Level_background_generic);

        this.background.setBackgroundResource(R.drawable.fraction_background);
    }

    @Override
    public void restart() {
        // The inherited counter is the only state reset. The background picture is set again only
        // when setupViews runs.
        super.count = 0;
    }

    public void initCounter() {
        super.count = 0;
    }

    @Override
    public String getCode() {
        return "360";
    }

    @Override
    public int getLevelNumber() {
        return 47;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.fraction_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }
}
