/*
 * Configures level 26: its number, code and two pictures passed to the generic picture level.
 */
package com.dranezo.codes100;

/**
 * Picture-only level 26.
 */
public final class PuzzleLevel90026 extends GenericBackgroundLevel {

    public PuzzleLevel90026(CodesViewPrincipalGame game) {
        super(game, 26, "3062", R.drawable.level26_background, R.drawable.level26_background_solution);
    }
}
