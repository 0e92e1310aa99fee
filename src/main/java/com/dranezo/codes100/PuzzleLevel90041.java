/*
 * Configures level 41: its number, code and two pictures passed to the generic picture level.
 */
package com.dranezo.codes100;

/**
 * Picture-only level 41.
 */
public final class PuzzleLevel90041 extends GenericBackgroundLevel {

    public PuzzleLevel90041(CodesViewPrincipalGame game) {
        super(game, 41, "7395", R.drawable.level41_background, R.drawable.level41_background_solution);
    }
}
