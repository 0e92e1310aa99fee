/*
 * Shows a fixed background picture and accepts its code "0212" only when that entry is armed.
 * toggleState holds the arming: a first "0212" entry or any call to getCode sets it to 1, and the
 * next "0212" then passes and disarms it. setupViews and restart disarm it, while resetState and
 * the constructor leave it untouched.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class RepeatBackgroundLevel extends BaseLevel implements GameListener {

    private LinearLayout backgroundLayout;

    /**
     * 0 means the next "0212" only arms, and 1 means the next "0212" passes. Only these two values
     * are ever assigned.
     */
    private int toggleState;

    public RepeatBackgroundLevel(CodesViewPrincipalGame game) {
        super(game);
        resetState();
    }

    private void acceptNextEntry() {
        this.toggleState = 1;
    }

    // The code is accepted on the second consecutive entry, or on the first entry after getCode().
    @Override
    public boolean checkAnswer(String answer) {
        // Trace: "0212" returns false and arms, a second "0212" returns true and disarms, and a
        // third returns false again. Any other text, including empty, returns false and disarms,
        // so the two matching entries must come back to back.
        if (answer.equals("0212")) {
            if (toggleState == 0) {
                toggleState = 1;
                return false;
            } else if (toggleState == 1) {
                toggleState = 0;
                return true;
            } else {
                toggleState = 0;
                return false;
            }
        } else {
            toggleState = 0;
            return false;
        }
    }

    @Override
    public String getCode() {
        // Arms acceptance on every call, so the returned code passes on its very next entry.
        acceptNextEntry();
        return "0212";
    }

    @Override
    public void setupViews() {
        backgroundLayout = game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(R.drawable.repeat_background);
        // Each new setup starts disarmed, so an earlier entry does not carry over.
        this.toggleState = 0;
    }

    @Override
    public void restart() {
        count = 0;
        this.toggleState = 0;
    }

    @Override
    public void onStop(){
    }

    public void resetState() {
        count = 0;
    }

    @Override
    public int getLevelNumber() {
        return 89;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.repeat_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }
}
