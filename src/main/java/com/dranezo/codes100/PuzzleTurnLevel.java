/*
 * Runs a 4x4 rotation puzzle in which each tile holds a quarter-turn count from 0 to 3. resetTiles
 * scrambles the counts, and each tap advances one count modulo 4, redraws that tile turned to
 * match and re-tests the board. When every count is 0, the solved flag locks out taps, the tiles
 * switch to their upright full pictures, and the rules image fades out and comes back as the code
 * picture. setupViews must run before anything else, since it looks up every view, loads the
 * animations and wires the listeners that restart, onStop and the tap handlers use later. The
 * typed answer is checked on its own by checkAnswer, against the literal that getCode returns.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class PuzzleTurnLevel extends BaseLevel implements Level {

    //variable declarations
    private Vibrator vibrator;
    /**
     * Set once the board is completed. Every tap handler tests it first, so a finished board
     * cannot be turned further; only setupViews and restart clear it.
     */
    private boolean solved;
    /**
     * Loaded in setupViews; the same instance is started on all 16 tiles when the board is solved.
     */
    private Animation rotateAnimation;
    /**
     * Played on the rules image at solve time; its end listener swaps in the code picture and
     * chains appearAnimation.
     */
    private Animation vanishAnimation;
    private Animation appearAnimation;
    /**
     * One view per grid cell, looked up by id in setupViews. Each is paired with the rotation
     * field and the drawable that share its suffix.
     */
    private ImageView tileL1C1;
    private ImageView tileL1C2;
    private ImageView tileL1C3;
    private ImageView tileL1C4;
    private ImageView tileL2C1;
    private ImageView tileL2C2;
    private ImageView tileL2C3;
    private ImageView tileL2C4;
    private ImageView tileL3C1;
    private ImageView tileL3C2;
    private ImageView tileL3C3;
    private ImageView tileL3C4;
    private ImageView tileL4C1;
    private ImageView tileL4C2;
    private ImageView tileL4C3;
    private ImageView tileL4C4;
    private ImageView rulesImage;
    /**
     * Rebuilt on every tap in rotateTile, so it only refers to the most recently tapped tile's
     * animation.
     */
    private RotateAnimation tileRotation;

    //variables which saves the actual position of each square
    private int rotationL1C1;
    /**
     * These counts run 0 to 3 and wrap from 3 to 0 on a tap. 0 is the solved orientation, and
     * rotateTile draws count r as the picture turned r quarter turns clockwise from upright.
     */
    private int rotationL1C2;
    private int rotationL1C3;
    private int rotationL1C4;
    private int rotationL2C1;
    private int rotationL2C2;
    private int rotationL2C3;
    private int rotationL2C4;
    private int rotationL3C1;
    private int rotationL3C2;
    private int rotationL3C3;
    private int rotationL3C4;
    private int rotationL4C1;
    private int rotationL4C2;
    private int rotationL4C3;
    private int rotationL4C4;

    /**
     * Only zeroes count; no view is touched until setupViews runs.
     */
    public PuzzleTurnLevel(CodesViewPrincipalGame game)
    {
        super(game);
        initState();
    }

    /*
        check if it is solved. If it is, change the background showing the code and
        start the animation that shows it.
        All squares are in the correct position when all rotation values are equals to 0
     */
    private void checkSolved() {
        // Each row flag is true only when all four counts in that row are 0; the four flags
        // together cover all 16 tiles.
        boolean row1 = rotationL1C1 == 0 && rotationL1C2 == 0 && rotationL1C3 == 0 && rotationL1C4 == 0;
        boolean row2 = rotationL2C1 == 0 && rotationL2C2 == 0 && rotationL2C3 == 0 && rotationL2C4 == 0;
        boolean row3 = rotationL3C1 == 0 && rotationL3C2 == 0 && rotationL3C3 == 0 && rotationL3C4 == 0;
        boolean row4 = rotationL4C1 == 0 && rotationL4C2 == 0 && rotationL4C3 == 0 && rotationL4C4 == 0;
        if (row1 && row2 && row3 && row4) {
            // The vibrator lookup in setupViews may give null, in which case the buzz is skipped.
            if (vibrator != null) {
                vibrator.vibrate(500);
            }
            solved = true;
            game.playSound(game.levelWin1Sound);
            // The rotated bitmap is removed first so the upright background picture set below is
            // visible; an image drawable is drawn on top of the background and would hide it.
            tileL1C1.setImageDrawable(null);
            tileL1C2.setImageDrawable(null);
            tileL1C3.setImageDrawable(null);
            tileL1C4.setImageDrawable(null);
            tileL2C1.setImageDrawable(null);
            tileL2C2.setImageDrawable(null);
            tileL2C3.setImageDrawable(null);
            tileL2C4.setImageDrawable(null);
            tileL3C1.setImageDrawable(null);
            tileL3C2.setImageDrawable(null);
            tileL3C3.setImageDrawable(null);
            tileL3C4.setImageDrawable(null);
            tileL4C1.setImageDrawable(null);
            tileL4C2.setImageDrawable(null);
            tileL4C3.setImageDrawable(null);
            tileL4C4.setImageDrawable(null);
            tileL1C1.setBackgroundResource(R.drawable.puzzleturn_square_l1c1);
            tileL1C2.setBackgroundResource(R.drawable.puzzleturn_square_l1c2);
            tileL1C3.setBackgroundResource(R.drawable.puzzleturn_square_l1c3);
            tileL1C4.setBackgroundResource(R.drawable.puzzleturn_square_l1c4);
            tileL2C1.setBackgroundResource(R.drawable.puzzleturn_square_l2c1);
            tileL2C2.setBackgroundResource(R.drawable.puzzleturn_square_l2c2);
            tileL2C3.setBackgroundResource(R.drawable.puzzleturn_square_l2c3);
            tileL2C4.setBackgroundResource(R.drawable.puzzleturn_square_l2c4);
            tileL3C1.setBackgroundResource(R.drawable.puzzleturn_square_l3c1);
            tileL3C2.setBackgroundResource(R.drawable.puzzleturn_square_l3c2);
            tileL3C3.setBackgroundResource(R.drawable.puzzleturn_square_l3c3);
            tileL3C4.setBackgroundResource(R.drawable.puzzleturn_square_l3c4);
            tileL4C1.setBackgroundResource(R.drawable.puzzleturn_square_l4c1);
            tileL4C2.setBackgroundResource(R.drawable.puzzleturn_square_l4c2);
            tileL4C3.setBackgroundResource(R.drawable.puzzleturn_square_l4c3);
            tileL4C4.setBackgroundResource(R.drawable.puzzleturn_square_l4c4);
            // Starting the shared rotateAnimation replaces each tile's fill-after tileRotation, so
            // the 90-degree turn kept from the last tap stops applying.
            tileL1C1.startAnimation(rotateAnimation);
            tileL1C2.startAnimation(rotateAnimation);
            tileL1C3.startAnimation(rotateAnimation);
            tileL1C4.startAnimation(rotateAnimation);
            tileL2C1.startAnimation(rotateAnimation);
            tileL2C2.startAnimation(rotateAnimation);
            tileL2C3.startAnimation(rotateAnimation);
            tileL2C4.startAnimation(rotateAnimation);
            tileL3C1.startAnimation(rotateAnimation);
            tileL3C2.startAnimation(rotateAnimation);
            tileL3C3.startAnimation(rotateAnimation);
            tileL3C4.startAnimation(rotateAnimation);
            tileL4C1.startAnimation(rotateAnimation);
            tileL4C2.startAnimation(rotateAnimation);
            tileL4C3.startAnimation(rotateAnimation);
            tileL4C4.startAnimation(rotateAnimation);
            // When this fade ends, the listener from setupViews puts in the code picture and fades
            // it back in.
            rulesImage.startAnimation(vanishAnimation);
        }
    }

    /*
        clear all tile images and backgrounds, reset the board to show the rules
        Initialize the values for rotation to a pre-defined one
     */
    private void resetTiles() {
        // Puts the rules picture back, since a solved board left the code picture on this view.
        rulesImage.setBackgroundResource(R.drawable.puzzleturn_indication);
        // Clears the bitmaps drawn by earlier taps, so after a reset each tile draws nothing of
        // its own until it is tapped.
        tileL1C1.setImageDrawable(null);
        tileL1C2.setImageDrawable(null);
        tileL1C3.setImageDrawable(null);
        tileL1C4.setImageDrawable(null);
        tileL2C1.setImageDrawable(null);
        tileL2C2.setImageDrawable(null);
        tileL2C3.setImageDrawable(null);
        tileL2C4.setImageDrawable(null);
        tileL3C1.setImageDrawable(null);
        tileL3C2.setImageDrawable(null);
        tileL3C3.setImageDrawable(null);
        tileL3C4.setImageDrawable(null);
        tileL4C1.setImageDrawable(null);
        tileL4C2.setImageDrawable(null);
        tileL4C3.setImageDrawable(null);
        tileL4C4.setImageDrawable(null);
        // Removes the upright solution pictures that checkSolved set as backgrounds.
        tileL1C1.setBackgroundColor(Color.TRANSPARENT);
        tileL1C2.setBackgroundColor(Color.TRANSPARENT);
        tileL1C3.setBackgroundColor(Color.TRANSPARENT);
        tileL1C4.setBackgroundColor(Color.TRANSPARENT);
        tileL2C1.setBackgroundColor(Color.TRANSPARENT);
        tileL2C2.setBackgroundColor(Color.TRANSPARENT);
        tileL2C3.setBackgroundColor(Color.TRANSPARENT);
        tileL2C4.setBackgroundColor(Color.TRANSPARENT);
        tileL3C1.setBackgroundColor(Color.TRANSPARENT);
        tileL3C2.setBackgroundColor(Color.TRANSPARENT);
        tileL3C3.setBackgroundColor(Color.TRANSPARENT);
        tileL3C4.setBackgroundColor(Color.TRANSPARENT);
        tileL4C1.setBackgroundColor(Color.TRANSPARENT);
        tileL4C2.setBackgroundColor(Color.TRANSPARENT);
        tileL4C3.setBackgroundColor(Color.TRANSPARENT);
        tileL4C4.setBackgroundColor(Color.TRANSPARENT);
        // Fixed scramble. The taps needed per tile are (4 - count) mod 4: 6 in rows 1, 2 and 4 and
        // 8 in row 3, 26 in all. The four tiles starting at 0 are already correct, and solving is
        // only tested after a tap, so a reset board is never judged solved.
        rotationL1C1 = 2;
        rotationL1C2 = 1;
        rotationL1C3 = 3;
        rotationL1C4 = 0;
        rotationL2C1 = 1;
        rotationL2C2 = 2;
        rotationL2C3 = 0;
        rotationL2C4 = 3;
        rotationL3C1 = 0;
        rotationL3C2 = 2;
        rotationL3C3 = 1;
        rotationL3C4 = 1;
        rotationL4C1 = 3;
        rotationL4C2 = 0;
        rotationL4C3 = 1;
        rotationL4C4 = 2;
    }
    //clear the animations that have not ended yet.
    private void clearAnimations() {
        // Removing a finished fill-after animation also drops its lasting transform, so each tile
        // goes back to drawing without the extra 90 degrees.
        tileL1C1.clearAnimation();
        tileL1C2.clearAnimation();
        tileL1C3.clearAnimation();
        tileL1C4.clearAnimation();
        tileL2C1.clearAnimation();
        tileL2C2.clearAnimation();
        tileL2C3.clearAnimation();
        tileL2C4.clearAnimation();
        tileL3C1.clearAnimation();
        tileL3C2.clearAnimation();
        tileL3C3.clearAnimation();
        tileL3C4.clearAnimation();
        tileL4C1.clearAnimation();
        tileL4C2.clearAnimation();
        tileL4C3.clearAnimation();
        tileL4C4.clearAnimation();
        // Also stops a vanish or appear animation still running on the rules image.
        rulesImage.clearAnimation();
    }

    /*
        Initialize animations and its listeners, setup tiles
        and rotations for these tiles and add listeners to then
     */
    @Override
    public void setupViews() {
        // Looked up on each setup; rotateTile and checkSolved test it for null before vibrating.
        vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // Each setup starts unsolved, even if an earlier board was finished.
        solved = false;
        // Loaded anew from the game context on every setup, replacing any earlier instances.
        rotateAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_rotation);
        vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_vanish);
        appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_appear);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Chains the reveal: when the rules image finishes fading out, it gets the code picture
        // and fades back in with appearAnimation.
        vanishAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rulesImage.setBackgroundResource(R.drawable.puzzleturn_code);
                rulesImage.startAnimation(appearAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //fit the square grid into the space left on screen by adjusting its margins
        LinearLayout linearLayout = ((LinearLayout) game.findViewById(R.id.LevelPuzzleturn_game_squares));
        // Estimated height for the grid: 80% of the screen height, then reduced by the panel ratio
        // on the next line.
        float resizeby = (game.getScreenHeight() * 0.8f);
        resizeby = resizeby * (1 - game.getPanelRatio());
        // Subtracting the width left after two 10-px side margins gives how far the estimated
        // height exceeds (positive) or falls short of (negative) that width.
        resizeby -= (game.getScreenWidth() - 20);
        // The cast binds to resizeby before the division, so 161.7 becomes 161 and then 80; -80.0
        // becomes -40.
        int fatorResize = (int) resizeby / 2;
        // Zero height with weight 0.8 lets the parent's weight share set the grid height before
        // the margins are applied.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.8f);
        // Example: height 1000, ratio 0.2 and width 500 give 640 - 480 = 160, so fatorResize is 80
        // and the margins are 10, 80, 10, 85. With ratio 0.5, 400 - 480 = -80 gives fatorResize
        // -40 and side margins of 50 each. At exactly 0 neither branch runs and the layout's own
        // params stay.
        if (resizeby > 0) {
            layoutParams.setMargins(10, fatorResize, 10, fatorResize + 5);
            linearLayout.setLayoutParams(layoutParams);
        } else if (resizeby < 0) {
            layoutParams.setMargins(10 - fatorResize, 0, 10 - fatorResize, 5);
            linearLayout.setLayoutParams(layoutParams);
        }
        // Position codes are row times 100 plus column. Each tap handler passes its own code to
        // rotateTile, whose switch maps it back to the matching count field and drawable.
        final int posL1C1 = 101;
        final int posL1C2 = 102;
        final int posL1C3 = 103;
        final int posL1C4 = 104;
        final int posL2C1 = 201;
        final int posL2C2 = 202;
        final int posL2C3 = 203;
        final int posL2C4 = 204;
        final int posL3C1 = 301;
        final int posL3C2 = 302;
        final int posL3C3 = 303;
        final int posL3C4 = 304;
        final int posL4C1 = 401;
        final int posL4C2 = 402;
        final int posL4C3 = 403;
        final int posL4C4 = 404;
        // These ids come from the layout returned by getLayout, which has to be the content view
        // already or the lookups return null.
        tileL1C1 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L1C1);
        tileL1C2 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L1C2);
        tileL1C3 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L1C3);
        tileL1C4 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L1C4);
        tileL2C1 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L2C1);
        tileL2C2 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L2C2);
        tileL2C3 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L2C3);
        tileL2C4 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L2C4);
        tileL3C1 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L3C1);
        tileL3C2 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L3C2);
        tileL3C3 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L3C3);
        tileL3C4 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L3C4);
        tileL4C1 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L4C1);
        tileL4C2 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L4C2);
        tileL4C3 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L4C3);
        tileL4C4 = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_squares_L4C4);
        rulesImage = (ImageView) game.findViewById(R.id.LevelPuzzleturn_game_rules_image);
        // resetTiles uses every view assigned above, so it can only run after all the lookups.
        resetTiles();
        // Every tap handler follows one pattern: ignore the tap once solved, advance this tile's
        // count with a wrap from 3 to 0, then let rotateTile redraw and re-test. For this tile,
        // the start count 2 becomes 3 on the first tap and 0 on the second.
        tileL1C1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL1C1 == 3) {
                        rotationL1C1 = 0;
                    } else {
                        rotationL1C1++;
                    }
                    rotateTile(tileL1C1, posL1C1);
                }
            }
        });

        // Same pattern; this tile starts at 1 and needs three taps, going through 2 and 3 to reach
        // 0.
        tileL1C2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL1C2 == 3) {
                        rotationL1C2 = 0;
                    } else {
                        rotationL1C2++;
                    }
                    rotateTile(tileL1C2, posL1C2);
                }
            }
        });

        tileL1C3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL1C3 == 3) {
                        rotationL1C3 = 0;
                    } else {
                        rotationL1C3++;
                    }
                    rotateTile(tileL1C3, posL1C3);
                }
            }
        });

        // This tile starts at 0, so a tap here turns it away from correct and three more taps are
        // then needed.
        tileL1C4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL1C4 == 3) {
                        rotationL1C4 = 0;
                    } else {
                        rotationL1C4++;
                    }
                    rotateTile(tileL1C4, posL1C4);
                }
            }
        });

        tileL2C1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL2C1 == 3) {
                        rotationL2C1 = 0;
                    } else {
                        rotationL2C1++;
                    }
                    rotateTile(tileL2C1, posL2C1);
                }
            }
        });

        tileL2C2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL2C2 == 3) {
                        rotationL2C2 = 0;
                    } else {
                        rotationL2C2++;
                    }
                    rotateTile(tileL2C2, posL2C2);
                }
            }
        });

        tileL2C3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL2C3 == 3) {
                        rotationL2C3 = 0;
                    } else {
                        rotationL2C3++;
                    }
                    rotateTile(tileL2C3, posL2C3);
                }
            }
        });

        tileL2C4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL2C4 == 3) {
                        rotationL2C4 = 0;
                    } else {
                        rotationL2C4++;
                    }
                    rotateTile(tileL2C4, posL2C4);
                }
            }
        });
        // Starts at 0 like the top-right tile, so any tap here costs four taps in total to come
        // back.
        tileL3C1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL3C1 == 3) {
                        rotationL3C1 = 0;
                    } else {
                        rotationL3C1++;
                    }
                    rotateTile(tileL3C1, posL3C1);
                }
            }
        });

        tileL3C2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL3C2 == 3) {
                        rotationL3C2 = 0;
                    } else {
                        rotationL3C2++;
                    }
                    rotateTile(tileL3C2, posL3C2);
                }
            }
        });

        tileL3C3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL3C3 == 3) {
                        rotationL3C3 = 0;
                    } else {
                        rotationL3C3++;
                    }
                    rotateTile(tileL3C3, posL3C3);
                }
            }
        });

        tileL3C4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL3C4 == 3) {
                        rotationL3C4 = 0;
                    } else {
                        rotationL3C4++;
                    }
                    rotateTile(tileL3C4, posL3C4);
                }
            }
        });

        tileL4C1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL4C1 == 3) {
                        rotationL4C1 = 0;
                    } else {
                        rotationL4C1++;
                    }
                    rotateTile(tileL4C1, posL4C1);
                }
            }
        });

        tileL4C2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL4C2 == 3) {
                        rotationL4C2 = 0;
                    } else {
                        rotationL4C2++;
                    }
                    rotateTile(tileL4C2, posL4C2);
                }
            }
        });

        tileL4C3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL4C3 == 3) {
                        rotationL4C3 = 0;
                    } else {
                        rotationL4C3++;
                    }
                    rotateTile(tileL4C3, posL4C3);
                }
            }
        });

        // Last handler. Apart from resetTiles, these handlers are the only code that changes the
        // rotation counts.
        tileL4C4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!solved) {
                    if (rotationL4C4 == 3) {
                        rotationL4C4 = 0;
                    } else {
                        rotationL4C4++;
                    }
                    rotateTile(tileL4C4, posL4C4);
                }
            }
        });
    }
    /*
        on restart, clear animations reset the tiles.
     */
    @Override
    public void restart() {
        count = 0;
        // Lets taps through again for the fresh board.
        solved = false;
        // Animations are cleared before resetTiles so that leftover fill-after turns and the
        // reveal chain do not act on the reset board.
        clearAnimations();
        resetTiles();
        // Ends with the game's stopSound, as onStop also does.
        game.stopSound();
    }

    @Override
    public void onStop() {
        // Requires setupViews to have run, since clearAnimations uses the tile fields it assigns.
        clearAnimations();
        game.stopSound();
    }

    public void initState()
    {
        count = 0;
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Exact comparison with the literal getCode returns; it does not depend on the board being
        // solved, and a null answer throws NullPointerException.
        if (answer.equals("52088"))
        {
            return true;
        }
        else {
            return false;
        }
    }

    //make a vibration, sound effect, rotate the tile and checks if puzzle is solved
    private void rotateTile(ImageView tile, int pos) {
        // The caller has already advanced the count, so the value read back through pos is the
        // tile's new orientation.
        int rotation = 0;
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
        // A sound and a short 100 ms buzz on every accepted tap, separate from the 500 ms buzz on
        // solving.
        game.playSound(game.puzzleSound);
        int tileDrawableResource = 0;
        // Maps the position code to the tile's new count and its source picture.
        switch (pos) {
            case 101:
                rotation = rotationL1C1;
                tileDrawableResource = R.drawable.puzzleturn_square_l1c1;
                break;
            case 102:
                rotation = rotationL1C2;
                tileDrawableResource = R.drawable.puzzleturn_square_l1c2;
                break;
            case 103:
                rotation = rotationL1C3;
                tileDrawableResource = R.drawable.puzzleturn_square_l1c3;
                break;
            case 104:
                rotation = rotationL1C4;
                tileDrawableResource = R.drawable.puzzleturn_square_l1c4;
                break;
            case 201:
                rotation = rotationL2C1;
                tileDrawableResource = R.drawable.puzzleturn_square_l2c1;
                break;
            case 202:
                rotation = rotationL2C2;
                tileDrawableResource = R.drawable.puzzleturn_square_l2c2;
                break;
            case 203:
                rotation = rotationL2C3;
                tileDrawableResource = R.drawable.puzzleturn_square_l2c3;
                break;
            case 204:
                rotation = rotationL2C4;
                tileDrawableResource = R.drawable.puzzleturn_square_l2c4;
                break;
            case 301:
                rotation = rotationL3C1;
                tileDrawableResource = R.drawable.puzzleturn_square_l3c1;
                break;
            case 302:
                rotation = rotationL3C2;
                tileDrawableResource = R.drawable.puzzleturn_square_l3c2;
                break;
            case 303:
                rotation = rotationL3C3;
                tileDrawableResource = R.drawable.puzzleturn_square_l3c3;
                break;
            case 304:
                rotation = rotationL3C4;
                tileDrawableResource = R.drawable.puzzleturn_square_l3c4;
                break;
            case 401:
                rotation = rotationL4C1;
                tileDrawableResource = R.drawable.puzzleturn_square_l4c1;
                break;
            case 402:
                rotation = rotationL4C2;
                tileDrawableResource = R.drawable.puzzleturn_square_l4c2;
                break;
            case 403:
                rotation = rotationL4C3;
                tileDrawableResource = R.drawable.puzzleturn_square_l4c3;
                break;
            case 404:
                rotation = rotationL4C4;
                tileDrawableResource = R.drawable.puzzleturn_square_l4c4;
                break;
        }

        // The bitmap is drawn one quarter turn short of the target, because the 0-to-90 animation
        // below, held by fill-after, adds the last quarter. Count 0 gives 270 + 90 = 360, which is
        // upright; count 2 gives 90 + 90 = 180.
        int degrees;
        switch (rotation) {
            case 0:
                degrees = 270;
                break;
            case 1:
                degrees = 0;
                break;
            case 2:
                degrees = 90;
                break;
            case 3:
                degrees = 180;
                break;
            // Counts stay within 0 to 3 because resetTiles and the wrapping handlers are the only
            // writers, so taps never reach this branch.
            default:
                degrees = 0;
                break;
        }

        // The picture is decoded from the resource on each tap, so turns do not pile up; the angle
        // comes only from the count.
        Bitmap bmap = BitmapFactory.decodeResource(game.getResources(), tileDrawableResource);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Builds a new rotated bitmap from the full source, with filtering on (last argument) to
        // smooth the turned pixels.
        bmap = Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(), bmap.getHeight(), matrix, true);
        tile.setImageBitmap(bmap);

        // Pivots at the view's centre (0.5, 0.5 relative to itself) so the tile turns in place.
        tileRotation = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the view at the 90-degree end; without it the tile would snap back to
        // the bitmap's own angle, one quarter turn short.
        tileRotation.setFillAfter(true);
        tileRotation.setFillEnabled(true);
        // Each tap's turn lasts 300 ms.
        tileRotation.setDuration(300);
        tile.startAnimation(tileRotation);
        // Tested after the redraw; a solve at once replaces this tile's animation with the shared
        // rotateAnimation.
        checkSolved();
    }

    @Override
    public String getCode() {
        return "52088";
    }

    @Override
    public int getLevelNumber() {
        return 96;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.puzzleturn_background_solution;
    }

    @Override
    public int getLayout() {
        // The id lookups in setupViews depend on this layout being the one shown.
        return R.layout.level_puzzleturn;
    }
}
