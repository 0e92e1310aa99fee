/*
 * Shows a fixed background picture on the generic background layout and accepts either of two code
 * strings. Its only state is the inherited count, which the constructor, restart and resetState
 * each set to 0.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class BirthdayLevel extends BaseLevel implements GameListener {

    private LinearLayout backgroundLayout;

    public BirthdayLevel(CodesViewPrincipalGame game) {
        super(game);
        resetState();
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Passes for the string getCode returns or for the fixed alternative "1307"; any other
        // text, including an empty string, fails. The answer must be non-null, because equals is
        // called on it.
        return answer.equals(getCode()) || answer.equals("1307");
    }

    @Override
    public void setupViews() {
        backgroundLayout = game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.birthday_background);
    }

    @Override
    public void restart() {
        count = 0;
    }

    @Override
    public void onStop() {
    }

    public void resetState() {
        count = 0;
    }

    @Override
    public String getCode() {
        return "0713";
    }

    @Override
    public int getLevelNumber() {
        return 12;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.birthday_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }
}
