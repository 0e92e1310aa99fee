/*
 * Sets up a level that displays one picture on the generic background layout and takes one fixed
 * code as its answer. setupViews finds the background view inside the layout from getLayout and
 * sets the picture on it. checkAnswer compares the input with getCode for exact equality.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class MazeLevel extends BaseLevel implements Level {

    private LinearLayout background;

    public MazeLevel(final CodesViewPrincipalGame game) {
        super(game);

        this.initCounter();
    }

    @Override
    public boolean checkAnswer(final String answer) {
        // Exact equality with getCode. Any other string returns false, and a null answer throws
        // before the comparison happens.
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
        // This needs the generic layout to be on screen. A missing id gives null, and
        // setBackgroundResource then throws.
        this.background = (LinearLayout) game.findViewById(R.id.Level_background_generic);

        this.background.setBackgroundResource(R.drawable.maze_background);
    }

    @Override
    public void restart() {
        // Resets only the inherited counter. The picture stays as setupViews left it.
        super.count = 0;
    }

    public void initCounter() {
        super.count = 0;
    }

    @Override
    public String getCode() {
        return "1505947";
    }

    @Override
    public int getLevelNumber() {
        return 20;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.maze_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }
}
