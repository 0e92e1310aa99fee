/*
 * Configures level 25: its number, code and two pictures passed to the generic picture level.
 */
package com.dranezo.codes100;

/**
 * Picture-only level 25.
 */
public final class PuzzleLevel90025 extends GenericBackgroundLevel {

    public PuzzleLevel90025(CodesViewPrincipalGame game) {
        super(game, 25, "4817", R.drawable.level25_background, R.drawable.level25_background_solution);
    }
}
