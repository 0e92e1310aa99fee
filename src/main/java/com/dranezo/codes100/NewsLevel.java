/*
 * Checks that the four flag buttons are tapped in the order UK, Japan, US, South Africa, then runs
 * a chain of animations that gives each button its code drawable. While stage is 0,
 * onButtonPressed records progress in four flags, and a wrong press clears them all. The fourth
 * correct press calls finishSequence, which sets stage 2 and starts the vanish animation on Japan.
 * The two Animation objects are shared, and each has one listener that picks the button by stage.
 * So stage both selects the animating button and, once non-zero, blocks further input; the reveal
 * order is Japan, South Africa, US, UK.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public final class NewsLevel extends BaseLevel implements Level {

    private Button ukButton;
    private Button japanButton;
    private Button usButton;
    private Button southAfricaButton;
    /**
     * Shared by all four buttons; only one button animates at a time, and stage says which.
     */
    private Animation vanishAnimation;
    private Animation appearAnimation;
    /**
     * The true flags always form a prefix of UK, Japan, US, South Africa, because each later flag
     * is set only when exactly the earlier ones are set.
     */
    private boolean clickedUk;
    private boolean clickedJapan;
    private boolean clickedUs;
    private boolean clickedSouthAfrica;
    private Vibrator vibrator;
    /**
     * 0 while taking input. During the reveal, 2, 4, 3 and 1 name the button being revealed
     * (Japan, South Africa, US, UK). It stays non-zero after the last reveal until restart.
     */
    private int stage;

    public NewsLevel(CodesViewPrincipalGame parent) {
        super(parent);
        initState();
    }

    @Override
    public String getCode() {
        return "3914";
    }

    @Override
    public int getLayout() {
        return R.layout.level_news;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.news_background_solution;
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Exact, case-sensitive match; a null answer throws NullPointerException.
        return answer.equals(this.getCode());
    }

    /**
     * Reached only from the fourth correct press, when all four flags are set. It vibrates for 753
     * ms, plays the win sound and starts the reveal chain with Japan.
     */
    private void finishSequence() {
        if (clickedUk && clickedJapan && clickedUs && clickedSouthAfrica) {
            if (vibrator != null) {
                vibrator.vibrate(753);
            }
            // Stage must be set before the animation starts, because the vanish listener reads it
            // when Japan's animation ends, and any non-zero value also makes onButtonPressed
            // return early.
            stage = 2;
            game.playSound(game.levelWin3Sound);
            japanButton.startAnimation(vanishAnimation);
        }
    }

    @Override
    public void setupViews() {
        // getSystemService can return null on a device without a vibrator service, hence the null
        // checks before each vibrate.
        vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // Flags and stage are reset again here, so a level whose views are set up anew starts in
        // the input phase.
        clickedUk = false;
        clickedJapan = false;
        clickedUs = false;
        clickedSouthAfrica = false;
        stage = 0;

        ukButton = (Button) game.findViewById(R.id.LevelNews_bt_uk);
        japanButton = (Button) game.findViewById(R.id.LevelNews_bt_japan);
        usButton = (Button) game.findViewById(R.id.LevelNews_bt_us);
        southAfricaButton = (Button) game.findViewById(R.id.LevelNews_bt_southafrica);

        vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_vanish);
        appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_appear);

        // Ids passed to onButtonPressed: 1 UK, 2 Japan, 3 US, 4 South Africa.
        ukButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonPressed(1);
            }
        });
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs and fires the click listener. In stage 0 the button shows its pressed art while
        // down. Once stage is non-zero, pressing shows the plain art and releasing shows the code
        // art; the other three listeners follow the same pattern.
        ukButton.setOnTouchListener(new Button.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (stage == 0) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        ukButton.setBackgroundResource(R.drawable.news_uk_bt_clicked);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        ukButton.setBackgroundResource(R.drawable.news_uk_bt);
                    }
                    return false;
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        ukButton.setBackgroundResource(R.drawable.news_uk_bt);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        ukButton.setBackgroundResource(R.drawable.news_code_uk);
                    }
                    return false;
                }
            }
        });
        japanButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonPressed(2);
            }
        });
        japanButton.setOnTouchListener(new Button.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (stage == 0) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        japanButton.setBackgroundResource(R.drawable.news_japan_bt_clicked);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        japanButton.setBackgroundResource(R.drawable.news_japan_bt);
                    }
                    return false;
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        japanButton.setBackgroundResource(R.drawable.news_japan_bt);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        japanButton.setBackgroundResource(R.drawable.news_code_japan);
                    }
                    return false;
                }
            }
        });
        usButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonPressed(3);
            }
        });
        usButton.setOnTouchListener(new Button.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (stage == 0) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        usButton.setBackgroundResource(R.drawable.news_us_bt_clicked);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        usButton.setBackgroundResource(R.drawable.news_us_bt);
                    }
                    return false;
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        usButton.setBackgroundResource(R.drawable.news_us_bt);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        usButton.setBackgroundResource(R.drawable.news_code_us);
                    }
                    return false;
                }
            }
        });
        southAfricaButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
                onButtonPressed(4);
            }
        });
        southAfricaButton.setOnTouchListener(new Button.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (stage == 0) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        southAfricaButton.setBackgroundResource(R.drawable.news_southafrica_bt_clicked);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        southAfricaButton.setBackgroundResource(R.drawable.news_southafrica_bt);
                    }
                    return false;
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        southAfricaButton.setBackgroundResource(R.drawable.news_southafrica_bt);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        southAfricaButton.setBackgroundResource(R.drawable.news_code_southafrica);
                    }

                    return false;
                }
            }
        });
        // When a button's appear animation ends, the stage moves to the next button and that
        // button's vanish starts: 2 (Japan) goes to 4 (South Africa), 4 to 3 (US), 3 to 1 (UK).
        // Case 1 only clears UK, ending the chain. Each hand-off plays the win sound again.
        appearAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                switch (stage) {
                    // Last reveal; stage stays 1, so input stays blocked until restart.
                    case 1:
                        ukButton.clearAnimation();
                        break;
                    case 2:
                        japanButton.clearAnimation();
                        game.playSound(game.levelWin3Sound);
                        // setStage runs before startAnimation so that the vanish listener, reading
                        // stage at the end, acts on South Africa.
                        setStage(4);
                        southAfricaButton.startAnimation(vanishAnimation);
                        break;
                    case 3:
                        usButton.clearAnimation();
                        game.playSound(game.levelWin3Sound);
                        setStage(1);
                        ukButton.startAnimation(vanishAnimation);
                        break;
                    case 4:
                        southAfricaButton.clearAnimation();
                        game.playSound(game.levelWin3Sound);
                        setStage(3);
                        usButton.startAnimation(vanishAnimation);
                        break;
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        // At the end of a vanish, the same button, chosen by stage, gets its code drawable and
        // then runs the shared appear animation.
        vanishAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                switch (stage) {
                    case 1:
                        // Removes the finished vanish animation from this view before the shared
                        // appear animation is started on it.
                        ukButton.clearAnimation();
                        ukButton.setBackgroundResource(R.drawable.news_code_uk);
                        ukButton.startAnimation(appearAnimation);
                        break;
                    case 2:
                        japanButton.clearAnimation();
                        japanButton.setBackgroundResource(R.drawable.news_code_japan);
                        japanButton.startAnimation(appearAnimation);
                        break;
                    case 3:
                        usButton.clearAnimation();
                        usButton.setBackgroundResource(R.drawable.news_code_us);
                        usButton.startAnimation(appearAnimation);
                        break;
                    case 4:
                        southAfricaButton.clearAnimation();
                        southAfricaButton.setBackgroundResource(R.drawable.news_code_southafrica);
                        southAfricaButton.startAnimation(appearAnimation);
                        break;
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Returns every button to its plain art and the input phase. After stage is 0, neither
     * listener's switch matches a case, so any later end callback changes nothing.
     */
    @Override
    public void restart() {
        count = 0;
        clickedUk = false;
        clickedJapan = false;
        clickedUs = false;
        clickedSouthAfrica = false;
        ukButton.clearAnimation();
        japanButton.clearAnimation();
        usButton.clearAnimation();
        southAfricaButton.clearAnimation();
        ukButton.setBackgroundResource(R.drawable.news_uk_bt);
        japanButton.setBackgroundResource(R.drawable.news_japan_bt);
        usButton.setBackgroundResource(R.drawable.news_us_bt);
        southAfricaButton.setBackgroundResource(R.drawable.news_southafrica_bt);
        stage = 0;
        game.stopSound();
    }

    @Override
    public void onStop() {
        // Clears every button's animation and stops sound; flags and stage are left as they are.
        ukButton.clearAnimation();
        japanButton.clearAnimation();
        usButton.clearAnimation();
        southAfricaButton.clearAnimation();
        game.stopSound();
    }

    /**
     * Touches no views, only count, flags and stage, so the constructor can call it.
     */
    public void initState() {
        this.count = 0;
        clickedUk = false;
        clickedJapan = false;
        clickedUs = false;
        clickedSouthAfrica = false;
        stage = 0;
    }

    /**
     * Ignored outside stage 0. Every accepted press vibrates for 150 ms and clicks, whether or not
     * it is correct. UK only sets its own flag; every other button is accepted only when exactly
     * the flags before it are set. Example: UK, Japan, Japan clears everything on the second
     * Japan, while UK, Japan, UK, US still counts because the repeated UK changes nothing.
     */
    private void onButtonPressed(int button) {
        if (stage != 0) {
            return;
        }
        if (vibrator != null) {
            vibrator.vibrate(150);
        }
        game.playSound(game.click3Sound);
        switch (button) {
            case 1:
                clickedUk = true;
                break;
            case 2:
                if (clickedUk && !clickedJapan && !clickedUs && !clickedSouthAfrica) {
                    clickedJapan = true;
                } else {
                    clickedUk = false;
                    clickedJapan = false;
                    clickedUs = false;
                    clickedSouthAfrica = false;
                }
                break;
            case 3:
                if (clickedUk && clickedJapan && !clickedUs && !clickedSouthAfrica) {
                    clickedUs = true;
                } else {
                    clickedUk = false;
                    clickedJapan = false;
                    clickedUs = false;
                    clickedSouthAfrica = false;
                }
                break;
            case 4:
                if (clickedUk && clickedJapan && clickedUs && !clickedSouthAfrica) {
                    clickedSouthAfrica = true;
                    finishSequence();
                } else {
                    clickedUk = false;
                    clickedJapan = false;
                    clickedUs = false;
                    clickedSouthAfrica = false;
                }
                break;
            // Any id other than 1 to 4 clears all progress.
            default:
                clickedUk = false;
                clickedJapan = false;
                clickedUs = false;
                clickedSouthAfrica = false;
                break;
        }
    }

    void setStage(int newStage) {
        this.stage = newStage;
    }

    @Override
    public int getLevelNumber() {
        return 38;
    }
}
