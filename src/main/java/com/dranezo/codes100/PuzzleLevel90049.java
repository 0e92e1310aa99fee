/*
 * Configures level 49: its number, code and two pictures passed to the generic picture level.
 */
package com.dranezo.codes100;

/**
 * Picture-only level 49.
 */
public final class PuzzleLevel90049 extends GenericBackgroundLevel {

    public PuzzleLevel90049(CodesViewPrincipalGame game) {
        super(game, 49, "1584", R.drawable.level49_background, R.drawable.level49_background_solution);
    }
}
