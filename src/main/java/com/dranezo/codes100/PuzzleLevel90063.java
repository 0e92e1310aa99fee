/*
 * Runs a 3x3 grid puzzle in which each tap on a cell button steps that cell's digit, and the level
 * counts as solved once the grid is a magic square. resetState seeds the nine values, setupViews
 * looks up the views, sizes the grid and wires each button to onCellTapped with its cell number,
 * and restart and onStop clear animations and sound. restart, onStop and the tap handler use view
 * fields that only setupViews assigns, so setupViews has to run first. On a solved grid the cells
 * spin and the rules picture is swapped for the solution picture through the vanish animation's
 * listener. Typed answers are judged separately by checkAnswer, which ignores the grid.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PuzzleLevel90063 extends BaseLevel implements GameListener {

    private Button topLeftButton;
    private Button topMiddleButton;
    private Button topRightButton;
    private Button middleLeftButton;
    private Button middleButton;
    private Button middleRightButton;
    private Button bottomLeftButton;
    private Button bottomMiddleButton;
    private Button bottomRightButton;
    private ImageView rulesImage;
    private TextView arrow1;
    private TextView arrow2;
    private TextView arrow3;
    private TextView arrow4;
    private TextView arrow5;
    private TextView arrow6;
    private TextView arrow7;
    private TextView arrow8;
    private TextView arrow9;
    private TextView arrow10;
    /**
     * One shared animation, started on all nine buttons at once when the grid is solved.
     */
    private Animation rotationAnimation;
    /**
     * Its end listener, set in setupViews, replaces the rules picture with the solution picture.
     */
    private Animation vanishAnimation;
    private Animation appearAnimation;
    /**
     * The nine value fields hold the digit shown on each cell. Seeding and tapping keep them in
     * 1..9, and restart and every tap copy them into the button text.
     */
    private int topLeftValue;
    private int topMiddleValue;
    private int topRightValue;
    private int middleLeftValue;
    private int middleValue;
    private int middleRightValue;
    private int bottomLeftValue;
    private int bottomMiddleValue;
    private int bottomRightValue;
    /**
     * Set once a magic square is found. While it is true, taps are ignored; only restart or
     * resetState clears it.
     */
    private boolean solved;
    private Typeface typeface;
    /**
     * May stay null if the system returns no vibrator service, so every vibrate call checks it
     * first.
     */
    private Vibrator vibrator;

    public PuzzleLevel90063(CodesViewPrincipalGame game) {
        super(game);
        resetState();
    }

    /**
     * Compares each of the 36 unordered cell pairs once (8+7+...+1), so any repeated digit
     * anywhere returns false.
     */
    private boolean allValuesDistinct() {
        return topLeftValue != topMiddleValue
                && topLeftValue != topRightValue
                && topLeftValue != middleLeftValue
                && topLeftValue != middleValue
                && topLeftValue != middleRightValue
                && topLeftValue != bottomLeftValue
                && topLeftValue != bottomMiddleValue
                && topLeftValue != bottomRightValue
                && topMiddleValue != topRightValue
                && topMiddleValue != middleLeftValue
                && topMiddleValue != middleValue
                && topMiddleValue != middleRightValue
                && topMiddleValue != bottomLeftValue
                && topMiddleValue != bottomMiddleValue
                && topMiddleValue != bottomRightValue
                && topRightValue != middleLeftValue
                && topRightValue != middleValue
                && topRightValue != middleRightValue
                && topRightValue != bottomLeftValue
                && topRightValue != bottomMiddleValue
                && topRightValue != bottomRightValue
                && middleLeftValue != middleValue
                && middleLeftValue != middleRightValue
                && middleLeftValue != bottomLeftValue
                && middleLeftValue != bottomMiddleValue
                && middleLeftValue != bottomRightValue
                && middleValue != middleRightValue
                && middleValue != bottomLeftValue
                && middleValue != bottomMiddleValue
                && middleValue != bottomRightValue
                && middleRightValue != bottomLeftValue
                && middleRightValue != bottomMiddleValue
                && middleRightValue != bottomRightValue
                && bottomLeftValue != bottomMiddleValue
                && bottomLeftValue != bottomRightValue
                && bottomMiddleValue != bottomRightValue;
    }

    /**
     * Needs all nine digits distinct and every row, column and both diagonals summing to 15. For
     * example, 2 7 6 / 9 5 1 / 4 3 8 passes, while the seeded grid fails because its middle row is
     * 6+1+9=16.
     */
    private boolean isMagicSquare() {
        // Distinctness is checked first. With digits held in 1..9, distinct values mean each digit
        // appears once, which rules out repeated-digit grids whose lines happen to sum to 15.
        if (!allValuesDistinct()) return false;

        return (topLeftValue + topMiddleValue + topRightValue == 15)
                && (middleLeftValue + middleValue + middleRightValue == 15)
                && (bottomLeftValue + bottomMiddleValue + bottomRightValue == 15)
                && (middleLeftValue + topLeftValue + bottomLeftValue == 15)
                && (topMiddleValue + middleValue + bottomMiddleValue == 15)
                && (topRightValue + middleRightValue + bottomRightValue == 15)
                && (topLeftValue + middleValue + bottomRightValue == 15)
                && (topRightValue + middleValue + bottomLeftValue == 15);
    }

    @Override
    public void setupViews() {
        // Looked up on each setup. A null result disables vibration instead of failing.
        vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);

        LinearLayout gameLayout;
        gameLayout = game.findViewById(R.id.LevelSquare15_game_squares);
        // Height left over once a square grid as wide as the screen is taken out of 85% of the
        // non-panel height. For example, height 1920, panel ratio 0.3 and width 1080 give
        // 1920*0.85*0.7 - 1065 = 77.4.
        float spareHeight = (game.getScreenHeight() * 0.85f) * (1 - game.getPanelRatio()) - (game.getScreenWidth() - 15);

        LinearLayout.LayoutParams params;
        // Zero height with weight 0.85, so the parent sizes the grid by weight and the margins
        // below only trim it.
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                0.85F);
        // When spareHeight is exactly 0, neither branch runs and the grid keeps the layout params
        // it already had.
        if (spareHeight > 0) {
            // The cast happens before the division, so 77.4 becomes 77, half is 38, and the
            // margins are 38 on top and 43 at the bottom.
            params.setMargins(10, (int) spareHeight / 2, 10, ((int) spareHeight / 2) + 5);
            gameLayout.setLayoutParams(params);
        } else if (spareHeight < 0) {
            // spareHeight is negative here, so subtracting half of it widens the side margins. For
            // example, -101.7 casts to -101, halves to -50, and gives 10 + 50 = 60 on each side.
            params.setMargins(10 - ((int) spareHeight / 2), 0, 10 - ((int) spareHeight / 2), 5);
            gameLayout.setLayoutParams(params);
        }

        // The order of these nine buttons matches the cell numbers 1 to 9 that their click
        // listeners pass to onCellTapped.
        topLeftButton = game.findViewById(R.id.LevelSquare15_game_squares_L1C1);
        topMiddleButton = game.findViewById(R.id.LevelSquare15_game_squares_L1C2);
        topRightButton = game.findViewById(R.id.LevelSquare15_game_squares_L1C3);
        middleLeftButton = game.findViewById(R.id.LevelSquare15_game_squares_L2C1);
        middleButton = game.findViewById(R.id.LevelSquare15_game_squares_L2C2);
        middleRightButton = game.findViewById(R.id.LevelSquare15_game_squares_L2C3);
        bottomLeftButton = game.findViewById(R.id.LevelSquare15_game_squares_L3C1);
        bottomMiddleButton = game.findViewById(R.id.LevelSquare15_game_squares_L3C2);
        bottomRightButton = game.findViewById(R.id.LevelSquare15_game_squares_L3C3);
        // arrow6 to arrow10 take the indication ids ending 12 to 16. Their order only matters for
        // which rotation each arrow gets below.
        arrow1 = game.findViewById(R.id.LevelSquare15_game_indication1);
        arrow2 = game.findViewById(R.id.LevelSquare15_game_indication2);
        arrow3 = game.findViewById(R.id.LevelSquare15_game_indication3);
        arrow4 = game.findViewById(R.id.LevelSquare15_game_indication4);
        arrow5 = game.findViewById(R.id.LevelSquare15_game_indication5);
        arrow6 = game.findViewById(R.id.LevelSquare15_game_indication12);
        arrow7 = game.findViewById(R.id.LevelSquare15_game_indication13);
        arrow8 = game.findViewById(R.id.LevelSquare15_game_indication14);
        arrow9 = game.findViewById(R.id.LevelSquare15_game_indication15);
        arrow10 = game.findViewById(R.id.LevelSquare15_game_indication16);
        rulesImage = game.findViewById(R.id.LevelSquare15_game_rules_image);

        // The font applies to the nine cell buttons only; the arrows keep their own.
        typeface = Typeface.createFromAsset(game.getAssets(), "radioactivity.ttf");
        topLeftButton.setTypeface(typeface);
        topMiddleButton.setTypeface(typeface);
        topRightButton.setTypeface(typeface);
        middleLeftButton.setTypeface(typeface);
        middleButton.setTypeface(typeface);
        middleRightButton.setTypeface(typeface);
        bottomLeftButton.setTypeface(typeface);
        bottomMiddleButton.setTypeface(typeface);
        bottomRightButton.setTypeface(typeface);

        RotateAnimation ra1;
        RotateAnimation ra2;
        RotateAnimation ra3;
        // All three rotations pivot on the view's centre, turning it by -90, -135 or -45 degrees.
        ra1 = new RotateAnimation(0, -90,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra2 = new RotateAnimation(0, -135,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra3 = new RotateAnimation(0, -45,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Zero duration plus fill-after sets each arrow's angle at once and keeps it there,
        // instead of animating a turn.
        ra1.setFillAfter(true);
        ra1.setDuration(0);
        ra2.setFillAfter(true);
        ra2.setDuration(0);
        ra3.setFillAfter(true);
        ra3.setDuration(0);
        // One rotation object is shared by several arrows, so changing a duration or angle here
        // changes every arrow that uses it.
        arrow1.startAnimation(ra2);
        arrow2.startAnimation(ra1);
        arrow3.startAnimation(ra1);
        arrow4.startAnimation(ra1);
        arrow5.startAnimation(ra3);
        arrow6.startAnimation(ra3);
        arrow7.startAnimation(ra1);
        arrow8.startAnimation(ra1);
        arrow9.startAnimation(ra1);
        arrow10.startAnimation(ra2);

        // Loaded from resources on each setup. The appear animation is not started here; the
        // vanish listener attaches it later.
        rotationAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_rotation);
        vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_vanish);
        appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_appear);
        // Only the end event matters. It runs once the rules image has finished vanishing after a
        // solve.
        vanishAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The finished vanish is cleared before the picture changes, so the appear
                // animation can replace it.
                rulesImage.clearAnimation();
                rulesImage.setBackgroundResource(R.drawable.square15_solution);
                // setAnimation attaches appearAnimation to the image rather than starting it
                // through startAnimation.
                rulesImage.setAnimation(appearAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Each listener only forwards a fixed cell number. All state changes and the solve check
        // happen in onCellTapped.
        topLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellTapped(1);
            }
        });
        topMiddleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellTapped(2);
            }
        });
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellTapped(3);
            }
        });
        middleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellTapped(4);
            }
        });
        middleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellTapped(5);
            }
        });
        middleRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellTapped(6);
            }
        });
        bottomLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellTapped(7);
            }
        });
        bottomMiddleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellTapped(8);
            }
        });
        bottomRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCellTapped(9);
            }
        });
    }

    @Override
    public void restart() {
        // Rebuilds the starting grid on screen without looking the views up again, so setupViews
        // must already have run.
        count = 0;

        // Stops the solve rotation on every cell so the reset digits show upright.
        topLeftButton.clearAnimation();
        topMiddleButton.clearAnimation();
        topRightButton.clearAnimation();
        middleLeftButton.clearAnimation();
        middleButton.clearAnimation();
        middleRightButton.clearAnimation();
        bottomLeftButton.clearAnimation();
        bottomMiddleButton.clearAnimation();
        bottomRightButton.clearAnimation();
        rulesImage.clearAnimation();
        // Set after the clear, whose vanish end would put the solution picture back.
        rulesImage.setBackgroundResource(R.drawable.square15_rules);

        // Same seed grid as resetState; the two must be changed together. The seed is a non-magic
        // arrangement of 1..9, so the player has to make at least one tap.
        solved = false;
        topLeftValue = 4;
        topMiddleValue = 3;
        topRightValue = 8;
        middleLeftValue = 6;
        middleValue = 1;
        middleRightValue = 9;
        bottomLeftValue = 2;
        bottomMiddleValue = 5;
        bottomRightValue = 7;

        // Writes the values to the buttons, since resetState changes only the fields.
        topLeftButton.setText("" + topLeftValue);
        topMiddleButton.setText("" + topMiddleValue);
        topRightButton.setText("" + topRightValue);
        middleLeftButton.setText("" + middleLeftValue);
        middleButton.setText("" + middleValue);
        middleRightButton.setText("" + middleRightValue);
        bottomLeftButton.setText("" + bottomLeftValue);
        bottomMiddleButton.setText("" + bottomMiddleValue);
        bottomRightButton.setText("" + bottomRightValue);
        // Silences any effect still playing, such as the win sound.
        game.stopSound();
    }

    @Override
    public void onStop() {
        // Stops running animations and sound but keeps the digits and the solved flag, so the grid
        // state is unchanged.
        topLeftButton.clearAnimation();
        topMiddleButton.clearAnimation();
        topRightButton.clearAnimation();
        middleLeftButton.clearAnimation();
        middleButton.clearAnimation();
        middleRightButton.clearAnimation();
        bottomLeftButton.clearAnimation();
        bottomMiddleButton.clearAnimation();
        bottomRightButton.clearAnimation();
        rulesImage.clearAnimation();
        game.stopSound();
    }

    public void resetState() {
        // Touches no views, which lets the constructor call it before setupViews has found any.
        count = 0;
        solved = false;
        topLeftValue = 4;
        topMiddleValue = 3;
        topRightValue = 8;
        middleLeftValue = 6;
        middleValue = 1;
        middleRightValue = 9;
        bottomLeftValue = 2;
        bottomMiddleValue = 5;
        bottomRightValue = 7;
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Only the exact getCode string passes. A solved grid does not make any answer pass, and
        // the answer must be non-null because equals is called on it.
        if (answer.equals(getCode())) {
            return true;
        }
        return false;
    }

    /**
     * Steps the tapped cell, refreshes its text, then checks the whole grid. A cell number outside
     * 1..9 changes nothing but still runs the check.
     */
    private void onCellTapped(int cellNumber) {
        // Freezes the grid after a solve so extra taps cannot break the finished square or replay
        // the win effects.
        if (solved) return;
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
        // Feedback runs before the value changes, on every tap that gets past the solved check.
        game.playEffect(game.click2Sound);
        // each tap cycles the cell value through 1..9
        switch (cellNumber) {
            case 1:
                // Wraps 9 to 1 and otherwise adds one, so 4 becomes 5 and 9 becomes 1. A value
                // below 1 jumps straight to 1.
                if (topLeftValue >= 9) {
                    topLeftValue = 1;
                } else if (topLeftValue >= 1) {
                    topLeftValue++;
                } else {
                    topLeftValue = 1;
                }
                topLeftButton.setText("" + topLeftValue);
                break;
            case 2:
                if (topMiddleValue >= 9) {
                    topMiddleValue = 1;
                } else if (topMiddleValue >= 1) {
                    topMiddleValue++;
                } else {
                    topMiddleValue = 1;
                }
                topMiddleButton.setText("" + topMiddleValue);
                break;
            case 3:
                if (topRightValue >= 9) {
                    topRightValue = 1;
                } else if (topRightValue >= 1) {
                    topRightValue++;
                } else {
                    topRightValue = 1;
                }
                topRightButton.setText("" + topRightValue);
                break;
            case 4:
                if (middleLeftValue >= 9) {
                    middleLeftValue = 1;
                } else if (middleLeftValue >= 1) {
                    middleLeftValue++;
                } else {
                    middleLeftValue = 1;
                }
                middleLeftButton.setText("" + middleLeftValue);
                break;
            case 5:
                if (middleValue >= 9) {
                    middleValue = 1;
                } else if (middleValue >= 1) {
                    middleValue++;
                } else {
                    middleValue = 1;
                }
                middleButton.setText("" + middleValue);
                break;
            case 6:
                if (middleRightValue >= 9) {
                    middleRightValue = 1;
                } else if (middleRightValue >= 1) {
                    middleRightValue++;
                } else {
                    middleRightValue = 1;
                }
                middleRightButton.setText("" + middleRightValue);
                break;
            case 7:
                if (bottomLeftValue >= 9) {
                    bottomLeftValue = 1;
                } else if (bottomLeftValue >= 1) {
                    bottomLeftValue++;
                } else {
                    bottomLeftValue = 1;
                }
                bottomLeftButton.setText("" + bottomLeftValue);
                break;
            case 8:
                if (bottomMiddleValue >= 9) {
                    bottomMiddleValue = 1;
                } else if (bottomMiddleValue >= 1) {
                    bottomMiddleValue++;
                } else {
                    bottomMiddleValue = 1;
                }
                bottomMiddleButton.setText("" + bottomMiddleValue);
                break;
            case 9:
                if (bottomRightValue >= 9) {
                    bottomRightValue = 1;
                } else if (bottomRightValue >= 1) {
                    bottomRightValue++;
                } else {
                    bottomRightValue = 1;
                }
                bottomRightButton.setText("" + bottomRightValue);
                break;
        }
        // Checked after every tap, so the square is detected on the very tap that completes it.
        if (isMagicSquare()) {
            // Set before the effects start so that taps arriving during the animations are already
            // ignored.
            solved = true;
            if (vibrator != null) {
                vibrator.vibrate(700L);
            }
            game.playEffect(game.levelWin1Sound);
            // The same Animation instance runs on all nine buttons, so they spin together.
            topLeftButton.startAnimation(rotationAnimation);
            topMiddleButton.startAnimation(rotationAnimation);
            topRightButton.startAnimation(rotationAnimation);
            middleLeftButton.startAnimation(rotationAnimation);
            middleButton.startAnimation(rotationAnimation);
            middleRightButton.startAnimation(rotationAnimation);
            bottomLeftButton.startAnimation(rotationAnimation);
            bottomMiddleButton.startAnimation(rotationAnimation);
            bottomRightButton.startAnimation(rotationAnimation);
            // The vanish animation's end listener then puts the solution picture on this image.
            rulesImage.startAnimation(vanishAnimation);
        }
    }

    @Override
    public String getCode() {
        // The only string checkAnswer accepts for this level.
        return "9159";
    }

    @Override
    public int getLevelNumber() {
        return 63;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.square15_background_solution;
    }

    @Override
    public int getLayout() {
        // Layout whose ids setupViews looks up; the grid, arrows and rules image must all exist in
        // it.
        return R.layout.level_squares15;
    }

}
