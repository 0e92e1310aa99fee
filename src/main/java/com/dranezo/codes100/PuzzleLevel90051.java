/*
 * Configures level 51: its number, code and two pictures passed to the generic picture level.
 */
package com.dranezo.codes100;

/**
 * Picture-only level 51.
 */
public final class PuzzleLevel90051 extends GenericBackgroundLevel {

    public PuzzleLevel90051(CodesViewPrincipalGame game) {
        super(game, 51, "9246", R.drawable.level51_background, R.drawable.level51_background_solution);
    }
}
