/*
 * Sets up a level that puts one fixed picture behind the shared generic layout and accepts a
 * single fixed code as its answer. setupViews needs the layout named by getLayout to be showing,
 * because it finds the background view by id there. checkAnswer compares the player's input with
 * getCode.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class AnimalLegLevel extends BaseLevel implements Level {

    private LinearLayout background;

    public AnimalLegLevel(final CodesViewPrincipalGame game) {
        super(game);

        this.initCounter();
    }

    @Override
    public boolean checkAnswer(final String answer) {
        // This is an exact, case-sensitive match against getCode, so " 2408" with a leading space
        // fails. The answer must be non-null, because calling equals on null throws a
        // NullPointerException.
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
        // The cast needs the view with this id to be a LinearLayout. If the id is missing from the
        // current layout, findViewById returns null and the next line throws.
        this.background = (LinearLayout) game.findViewById(R.id.Level_background_generic);

        this.background.setBackgroundResource(R.drawable.animalleg_background);
    }

    @Override
    public void restart() {
        // restart and initCounter both do the same thing: they zero the inherited counter.
        super.count = 0;
    }

    public void initCounter() {
        super.count = 0;
    }

    @Override
    public String getCode() {
        return "2408";
    }

    @Override
    public int getLevelNumber() {
        return 21;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.animalleg_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }
}
