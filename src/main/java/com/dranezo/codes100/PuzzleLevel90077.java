/*
 * Configures level 77: its number, code and two pictures passed to the generic picture level.
 */
package com.dranezo.codes100;

/**
 * Picture-only level 77.
 */
public final class PuzzleLevel90077 extends GenericBackgroundLevel {

    public PuzzleLevel90077(CodesViewPrincipalGame game) {
        super(game, 77, "2758", R.drawable.level77_background, R.drawable.level77_background_solution);
    }
}
