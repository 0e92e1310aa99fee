/*
 * Reveals the code in frames while the player holds a finger on the overTheCode area. An in-bounds
 * ACTION_DOWN starts timing, and scheduleStep arms a 2500 ms Timer whose DelayTask posts a
 * StepTask. That StepTask shows the next background and calls scheduleStep again, reaching
 * clown_background_5, the solution image, after four steps or 10 seconds. Lifting the finger or
 * sliding out calls stopTimer, which goes back to background 1 and step 2.
 */
package com.dranezo.codes100;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;

public final class ClownLevel extends BaseLevel implements Level {

    RelativeLayout background;
    private RelativeLayout overTheCode;
    private boolean touched;
    private Timer timer;
    private Rect bounds;
    /**
     * Next frame StepTask will show, 2 at rest. StepTask raises it, and stopTimer, restart and a
     * refused scheduleStep set it back to 2.
     */
    int step;
    boolean timing;
    /**
     * Time of the press behind the current hold. scheduleStep refuses tasks that carry a different
     * time.
     */
    private long startTime;
    private boolean boundsSet;

    public ClownLevel(CodesViewPrincipalGame parent) {
        super(parent);
        initState();
    }

    @Override
    public String getCode() {
        return "490536";
    }

    @Override
    public int getLayout() {
        return R.layout.level_clown;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.clown_background_5;
    }

    @Override
    public boolean checkAnswer(String answer) {
        return answer.equals(this.getCode());
    }

    @Override
    public void restart() {
        // Besides what stopTimer resets, this also clears touched and shows background 0, so the
        // next touch switches to background 1 again.
        this.count = 0;
        this.step = 2;
        this.touched = false;
        this.timing = false;
        background.setBackgroundResource(R.drawable.clown_background_0);
        game.stopSound();
    }

    @Override
    public void onStop() {
        game.stopSound();
    }

    public void initState() {
        this.count = 1;
    }

    @Override
    public void setupViews() {
        background = (RelativeLayout) game.findViewById(R.id.LevelClown_game_background);
        overTheCode = (RelativeLayout) game.findViewById(R.id.LevelClown_game_overTheCode);
        step = 2;
        timing = false;
        boundsSet = false;

        background.setOnTouchListener(new RelativeLayout.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!touched) {
                    touched = true;
                    background.setBackgroundResource(R.drawable.clown_background_1);
                }
                return false;
            }
        });
        overTheCode.setOnTouchListener(new RelativeLayout.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!touched) {
                    touched = true;
                    background.setBackgroundResource(R.drawable.clown_background_1);
                }
                // Bounds are taken once, on the first touch, as the view's frame in parent
                // coordinates, and are never refreshed.
                if (!boundsSet) {
                    bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    boundsSet = true;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    stopTimer();
                    return false;
                }
                if (boundsSet) {
                    // getX/getY are relative to the view, so adding left and top moves the point
                    // into the parent coordinates of bounds. For a view at left 100, top 200, a
                    // touch at (50, 30) tests (150, 230).
                    if (bounds.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY())) {
                        if (!timing) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                timing = true;
                                startTime = System.currentTimeMillis();
                                scheduleStep(2, startTime);
                            }
                        }
                    } else {
                        stopTimer();
                    }
                }
                return false;
            }
        });
    }

    private void stopTimer() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
        timing = false;
        step = 2;
        background.setBackgroundResource(R.drawable.clown_background_1);
    }

    /**
     * Arms the next 2500 ms step only when time equals the current startTime and toStep equals
     * step. Otherwise it resets step to 2 and returns false, which ends the chain.
     */
    final boolean scheduleStep(final int toStep, final long time) {
        if (startTime == time && toStep == step) {
            Handler handler = new Handler();
            timer = new Timer();
            timer.schedule(new DelayTask(this, handler, time), 2500);
            return true;
        } else {
            step = 2;
            return false;
        }
    }

    @Override
    public int getLevelNumber() {
        return 64;
    }

}
