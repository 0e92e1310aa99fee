/*
 * Sets up a level where dragging across an overlay layout counts steps. At fixed step counts the
 * overlay turns transparent and the background underneath moves through a series of pictures.
 * setupViews finds both layouts, resets the step state and attaches the touch listener that feeds
 * advanceSand. restart puts the counters and both images back to their starting state. checkAnswer
 * accepts only an exact match with getCode.
 */
package com.dranezo.codes100;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class SandLevel extends BaseLevel implements Level {

    private RelativeLayout background;
    private RelativeLayout overlay;
    /**
     * The overlay's rectangle in parent coordinates, captured on the first touch. touchAreaSet
     * records whether it has been taken yet.
     */
    private Rect touchArea;
    private boolean touchAreaSet;
    /**
     * Counts accepted move events since setupViews or restart. advanceSand uses it to choose the
     * picture.
     */
    private int stepCount;

    public SandLevel(final CodesViewPrincipalGame game) {
        super(game);

        this.initCounter();
    }

    // Each drag step over the overlay uncovers more of the sand picture.
    @SuppressLint("ResourceAsColor")
    private void advanceSand() {

        // The count goes up before the switch, so the first accepted move makes it 1. A picture
        // changes only when the count hits one of the listed values exactly. Example: move 60 sets
        // sand_background_2, moves 61 to 99 change nothing, and move 100 sets sand_background_3.
        // After 300 the count keeps rising, but no case matches.
        this.stepCount++;

        switch (stepCount) {
        case 30:
            // At 30 steps the overlay becomes fully transparent.
            this.overlay.setBackgroundColor(Color.TRANSPARENT);
            break;

        case 60:
            this.background.setBackgroundResource(R.drawable.sand_background_2);
            break;

        case 100:
            this.background.setBackgroundResource(R.drawable.sand_background_3);
            break;

        case 130:
            this.background.setBackgroundResource(R.drawable.sand_background_4);
            break;

        case 160:
            this.background.setBackgroundResource(R.drawable.sand_background_5);
            break;

        case 200:
            this.background.setBackgroundResource(R.drawable.sand_background_6);
            break;

        case 250:
            this.background.setBackgroundResource(R.drawable.sand_background_7);
            break;

        case 300:
            this.background.setBackgroundResource(R.drawable.sand_background_8);
            break;

        default:
            break;
        }
    }

    @Override
    public void setupViews() {

        this.background = (RelativeLayout) game.findViewById(R.id.LevelSand_game_background);
        this.overlay = (RelativeLayout) game.findViewById(R.id.LevelSand_game_overTheCode);

        this.touchAreaSet = false;
        this.stepCount = 0;

        this.overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (touchAreaSet == false) {
                    touchArea = new Rect(v.getLeft(), v.getTop(),
                            v.getRight(), v.getBottom());

                    touchAreaSet = true;
                }

                // Only ACTION_MOVE events inside the overlay count, so down and up events never
                // add a step. Adding the view's left and top turns the event's view-relative x and
                // y into the parent coordinates used by touchArea. Each move event adds one step,
                // so the pace depends on how many move events arrive.
                if ((event.getAction() == MotionEvent.ACTION_MOVE)
                        && (touchAreaSet)
                        && (touchArea.contains(v.getLeft()
                                + (int) event.getX(),
                                v.getTop()
                                        + (int) event.getY()))) {
                    advanceSand();
                }

                // Returns false, leaving the event unconsumed.
                return false;
            }
        });
    }

    @Override
    public void restart() {
        // Clearing touchAreaSet makes the next touch capture the overlay rectangle again. The two
        // image resets undo what advanceSand changed, including the overlay that case 30 made
        // transparent.
        super.count = 0;
        this.touchAreaSet = false;
        this.stepCount = 0;

        this.background.setBackgroundResource(R.drawable.sand_background_1);
        this.overlay.setBackgroundResource(R.drawable.sand_tool);
    }

    public void initCounter() {
        super.count = 0;
    }

    @Override
    public boolean checkAnswer(final String answer) {
        // Exact, case-sensitive comparison with getCode. A null answer throws.
        if (answer.equals(this.getCode())) {
            return true;
        }

        return false;
    }

    @Override
    public String getCode() {
        return "2401";
    }

    @Override
    public int getLevelNumber() {
        return 46;
    }

    @Override
    public int getSolutionImage() {
        // The last picture in the sequence is also the solution image, the same one shown after
        // 300 steps.
        return R.drawable.sand_background_8;
    }

    @Override
    public int getLayout() {
        return R.layout.level_sand;
    }

    @Override
    public void onStop() {

    }

}
