/*
 * Sets up a level that shows a single picture on the generic background layout and accepts one
 * fixed code. setupViews finds the background view in the layout from getLayout and sets the
 * picture on it. checkAnswer compares the input with getCode and nothing else.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class TrainLevel extends BaseLevel implements Level {

    private LinearLayout background;

    public TrainLevel(final CodesViewPrincipalGame game) {
        super(game);

        this.initCounter();
    }

    @Override
    public boolean checkAnswer(final String answer) {
        // Returns true only when the input exactly matches getCode. A null answer makes equals
        // throw a NullPointerException.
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
        // If the id is not in the layout currently shown, the result is null and
        // setBackgroundResource throws on the next line.
        this.background = (LinearLayout) this.game.findViewById(R.id.Level_background_generic);

        this.background.setBackgroundResource(R.drawable.train_background);

    }

    @Override
    public void restart() {
        // Zeroes the inherited counter. No other field of this level changes after setup.
        super.count = 0;
    }

    public void initCounter() {
        super.count = 0;
    }

    @Override
    public String getCode() {
        return "69529652";
    }

    @Override
    public int getLevelNumber() {
        return 98;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.train_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }

}
