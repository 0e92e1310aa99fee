/*
 * Sets up a level with five coloured buttons. Each button shows a pressed image while it is held
 * and goes back to its normal image when released or when the finger slides off it. setupViews
 * finds the buttons in the level_clickbutton layout, clears one flag per button and attaches one
 * touch listener to each. Each listener records its button's rectangle on the first touch it
 * receives and reuses that rectangle for later events. The answer is judged only by an exact
 * comparison with getCode, whatever state the buttons are in.
 */
package com.dranezo.codes100;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public final class ClickButtonLevel extends BaseLevel implements Level {

    private Button redButton;
    private Button purpleButton;
    private Button blueButton;
    private Button greenButton;
    private Button yellowButton;

    /**
     * These per-button flags turn true once that button's rectangle has been captured. They are
     * boxed Booleans, so they stay null until setupViews assigns false.
     */
    private Boolean redTouched;
    private Boolean purpleTouched;
    private Boolean blueTouched;
    private Boolean greenTouched;
    private Boolean yellowTouched;

    /**
     * Each field holds one button's rectangle in its parent's coordinates, taken from getLeft,
     * getTop, getRight and getBottom at its first touch. Each stays null until that touch.
     */
    private Rect redBounds;
    private Rect purpleBounds;
    private Rect blueBounds;
    private Rect greenBounds;
    private Rect yellowBounds;

    public ClickButtonLevel(final CodesViewPrincipalGame game) {
        super(game);

        this.initCounter();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setupViews() {
        // These lookups assume the layout from getLayout is on screen. If an id is missing, the
        // lookup gives null and the setOnTouchListener call below throws.
        this.redButton = (Button) this.game.findViewById(R.id.LevelClickButton_bt_1);
        this.purpleButton = (Button) this.game.findViewById(R.id.LevelClickButton_bt_2);
        this.blueButton = (Button) this.game.findViewById(R.id.LevelClickButton_bt_3);
        this.greenButton = (Button) this.game.findViewById(R.id.LevelClickButton_bt_4);
        this.yellowButton = (Button) this.game.findViewById(R.id.LevelClickButton_bt_5);

        this.redTouched = false;
        this.purpleTouched = false;
        this.blueTouched = false;
        this.greenTouched = false;
        this.yellowTouched = false;

        // The five listeners below match each other except for the button and drawables they use,
        // so the notes on this one apply to all of them.
        this.redButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // The rectangle is read when a touch arrives, after the view has a position on
                // screen. After that it is never read again, because the flag stays true.
                if (redTouched == false) {

                    redBounds = new Rect(v.getLeft(), v.getTop(),
                            v.getRight(), v.getBottom());

                    redTouched = true;
                }

                // ACTION_DOWN shows the pressed image and ACTION_UP restores the normal one. Any
                // other action, such as a move, changes nothing here and goes on to the bounds
                // check below.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    redButton.setBackgroundResource(R.drawable.clickbutton_bt_red_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    redButton.setBackgroundResource(R.drawable.clickbutton_bt_red);
                }

                // getX and getY are relative to the button, so adding its left and top puts them
                // in the same parent coordinates as redBounds. Example: with bounds
                // (100,200,300,260) and a move at x=250, the point is 100+250=350. That is past
                // the right edge of 300, so the normal image comes back before the finger lifts.
                if ((redTouched)
                        && (!redBounds.contains(v.getLeft()
                                + (int) event.getX(),
                                v.getTop()
                                        + (int) event.getY()))) {
                    redButton.setBackgroundResource(R.drawable.clickbutton_bt_red);
                }

                // Returning false leaves the event unconsumed, so the button's own touch handling,
                // such as click detection, still runs after this listener.
                return false;
            }
        });

        // Works the same way as the red listener, using purpleBounds, purpleTouched and the purple
        // drawables.
        this.purpleButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (purpleTouched == false) {

                    purpleBounds = new Rect(v.getLeft(), v.getTop(),
                            v.getRight(), v.getBottom());

                    purpleTouched = true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    purpleButton.setBackgroundResource(R.drawable.clickbutton_bt_purple_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    purpleButton.setBackgroundResource(R.drawable.clickbutton_bt_purple);
                }

                if ((purpleTouched)
                        && (!purpleBounds.contains(v.getLeft()
                                + (int) event.getX(),
                                v.getTop()
                                        + (int) event.getY()))) {
                    purpleButton.setBackgroundResource(R.drawable.clickbutton_bt_purple);
                }

                return false;
            }
        });

        // Works the same way as the red listener, using the blue fields and drawables.
        this.blueButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (blueTouched == false) {

                    blueBounds = new Rect(v.getLeft(), v.getTop(),
                            v.getRight(), v.getBottom());

                    blueTouched = true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    blueButton.setBackgroundResource(R.drawable.clickbutton_bt_blue_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    blueButton.setBackgroundResource(R.drawable.clickbutton_bt_blue);
                }

                if ((blueTouched)
                        && (!blueBounds.contains(v.getLeft()
                                + (int) event.getX(),
                                v.getTop()
                                        + (int) event.getY()))) {
                    blueButton.setBackgroundResource(R.drawable.clickbutton_bt_blue);
                }

                return false;
            }
        });

        // Works the same way as the red listener, using the green fields and drawables.
        this.greenButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (greenTouched == false) {

                    greenBounds = new Rect(v.getLeft(), v.getTop(),
                            v.getRight(), v.getBottom());

                    greenTouched = true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    greenButton.setBackgroundResource(R.drawable.clickbutton_bt_green_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    greenButton.setBackgroundResource(R.drawable.clickbutton_bt_green);
                }

                if ((greenTouched)
                        && (!greenBounds.contains(v.getLeft()
                                + (int) event.getX(),
                                v.getTop()
                                        + (int) event.getY()))) {
                    greenButton.setBackgroundResource(R.drawable.clickbutton_bt_green);
                }

                return false;
            }
        });

        // Works the same way as the red listener, using the yellow fields and drawables.
        this.yellowButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (yellowTouched == false) {

                    yellowBounds = new Rect(v.getLeft(), v.getTop(),
                            v.getRight(), v.getBottom());

                    yellowTouched = true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yellowButton.setBackgroundResource(R.drawable.clickbutton_bt_yellow_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    yellowButton.setBackgroundResource(R.drawable.clickbutton_bt_yellow);
                }

                if ((yellowTouched)
                        && (!yellowBounds.contains(v.getLeft()
                                + (int) event.getX(),
                                v.getTop()
                                        + (int) event.getY()))) {
                    yellowButton.setBackgroundResource(R.drawable.clickbutton_bt_yellow);
                }

                return false;
            }
        });

    }

    /**
     * Only the inherited counter is reset. The touched flags, the captured rectangles and the
     * current button images stay as they are.
     */
    @Override
    public void restart() {
        super.count = 0;
    }

    public void initCounter() {
        super.count = 0;
    }

    @Override
    public boolean checkAnswer(final String answer) {
        // Exact, case-sensitive equality with getCode. Like the other levels, a null answer
        // throws.
        if (answer.equals(this.getCode())) {
            return true;
        }

        return false;
    }

    @Override
    public String getCode() {
        return "13095";
    }

    @Override
    public int getLevelNumber() {
        return 72;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.buttonclick_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_clickbutton;
    }
}
