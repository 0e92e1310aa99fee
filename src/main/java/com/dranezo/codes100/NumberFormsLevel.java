/*
 * Level with no interaction: setupViews only puts numberforms_background on the generic background
 * layout, and checkAnswer compares the answer with the fixed code.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class NumberFormsLevel extends BaseLevel implements Level {
    private LinearLayout background;

    public NumberFormsLevel(CodesViewPrincipalGame parent) {
        super(parent);
        initState();
    }

    @Override
    public String getCode() {
        return "52128";
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.numberforms_background_solution;
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Uses String.equals, so a difference in whitespace or case fails, and a null answer
        // throws NullPointerException.
        return answer.equals(this.getCode());
    }

    @Override
    public void setupViews() {
        background = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        background.setBackgroundResource(R.drawable.numberforms_background);
    }

    @Override
    public void restart() {
        // There is no view state to reset; only count changes.
        this.count = 0;
    }

    @Override
    public void onStop() {

    }

    public void initState() {
        this.count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 90;
    }

}
