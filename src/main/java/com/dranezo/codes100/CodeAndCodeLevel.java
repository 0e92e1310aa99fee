/*
 * Sets up a level whose whole puzzle is a picture placed on the generic background layout, with
 * one fixed code as the answer. setupViews finds the background view in the layout returned by
 * getLayout and sets the picture on it. checkAnswer accepts only input that exactly equals
 * getCode.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class CodeAndCodeLevel extends BaseLevel implements Level {

    private LinearLayout background;

    public CodeAndCodeLevel(final CodesViewPrincipalGame game) {
        super(game);

        this.initCounter();
    }

    @Override
    public boolean checkAnswer(final String answer) {
        // Matching is exact, so extra spaces or a shorter prefix of the code return false. The
        // answer must not be null, or equals throws.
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
        // This relies on getLayout's layout being shown and holding a LinearLayout under this id.
        // Otherwise the result is null or the cast fails.
        this.background = (LinearLayout) game.findViewById(R.id.Level_background_generic);

        this.background.setBackgroundResource(R.drawable.codeandcode_background);
    }

    @Override
    public void restart() {
        // Nothing else in this level holds state, so zeroing the inherited counter is all that
        // restart does.
        super.count = 0;
    }

    public void initCounter() {
        super.count = 0;
    }

    @Override
    public String getCode() {
        return "94752408";
    }

    @Override
    public int getLevelNumber() {
        return 73;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.codeandcode_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }

}
