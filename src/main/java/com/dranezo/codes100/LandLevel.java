/*
 * Sets up a level made of a single picture on the generic background layout, answered by one fixed
 * code. setupViews finds the layout's background view by id and sets the picture on it.
 * checkAnswer then compares the input exactly with getCode.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class LandLevel extends BaseLevel implements Level {

    private LinearLayout background;

    public LandLevel(final CodesViewPrincipalGame game) {
        super(game);

        this.initCounter();
    }

    @Override
    public boolean checkAnswer(final String answer) {
        // The answer must be non-null and match getCode exactly, so a code with trailing spaces
        // returns false.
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
        // The LinearLayout cast and the lookup both depend on the layout from getLayout being the
        // one on screen.
        this.background = (LinearLayout) game.findViewById(R.id.Level_background_generic);

        this.background.setBackgroundResource(R.drawable.land_background);
    }

    @Override
    public void restart() {
        // Only the inherited counter goes back to zero. No view is touched.
        super.count = 0;
    }

    public void initCounter() {
        super.count = 0;
    }

    @Override
    public String getCode() {
        return "259";
    }

    @Override
    public int getLevelNumber() {
        return 22;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.land_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }

}
