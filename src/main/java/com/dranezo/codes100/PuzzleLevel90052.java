/*
 * Configures level 52: its number, code and two pictures passed to the generic picture level.
 */
package com.dranezo.codes100;

/**
 * Picture-only level 52.
 */
public final class PuzzleLevel90052 extends GenericBackgroundLevel {

    public PuzzleLevel90052(CodesViewPrincipalGame game) {
        super(game, 52, "6031", R.drawable.level52_background, R.drawable.level52_background_solution);
    }
}
