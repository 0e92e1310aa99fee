/*
 * Runs a level where tapping the area over the code steps through fifteen mirror images: every
 * third tap, up to the 45th, swaps the background, vibrates and plays a sound. stage counts the
 * taps. setupViews zeroes it and installs the tap listener, restart zeroes it and restores the
 * first image, and advanceStage increments it and picks the image. The answer is the fixed code in
 * checkAnswer and getCode, whatever the taps have done. setupViews must run before restart, which
 * uses the background view that setupViews assigns.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;

public final class LevelMirror extends BaseLevel implements Level {
   
    /**
     * Only zeroes the inherited count; the views, the vibrator and stage are set in setupViews.
     */
    public LevelMirror(CodesViewPrincipalGame game){
        super(game);
        initState();
    }

    private RelativeLayout background;
    private RelativeLayout overCodeView;
    private Vibrator vibrator;
    
    /**
     * Taps since the last reset. Only multiples of 3 from 3 to 45 change anything, and later taps
     * keep counting with no effect.
     */
    private int stage;

    /**
     * stage is zeroed here but, unlike in restart, the background image is left untouched.
     */
    public void setupViews() {
        vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
        background = (RelativeLayout)game.findViewById(R.id.LevelMirror_game_background);
        overCodeView = (RelativeLayout)game.findViewById(R.id.LevelMirror_game_overTheCode);
        stage = 0;
        // Only taps on the overlay view advance the stage; the background itself has no listener.
        overCodeView.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		advanceStage();
        	}
        });
    }
    
    /**
     * Zeroes stage and shows image 0, so the third tap after a restart shows image 1 again;
     * stopSound cuts off a mirror sound that may still be playing.
     */
    public void restart(){
        this.count = 0;
        game.stopSound();
        stage = 0;
        background.setBackgroundResource(R.drawable.mirror_background_0);
    }
    
    /**
     * Only stops sound; stage and the current image are left as they are.
     */
    public void onStop(){
    	game.stopSound();
    }

    public void initState(){
        this.count = 0;
    }

    /**
     * Accepts exactly the string getCode returns, so the two literals must change together. A null
     * answer throws NullPointerException.
     */
    public boolean checkAnswer(String answer) {
        if(answer.equals("137946")) {
            return true;
        }
        else return false;
    }

    /**
     * Must stay equal to the literal that checkAnswer compares against.
     */
    public String getCode(){
        return "137946";
    }
    @Override
    public int getLevelNumber(){
        // Constant level number 7.
        return 7;
    }
    public int getSolutionImage() {
        // The solution image is the one tap 45 shows, the last one the taps can reach.
        return R.drawable.mirror_background_15;
    }

    public int getLayout(){ return R.layout.level_mirror;}
    
    // every third tap shows the next mirror image
    private void advanceStage(){
        // stage is incremented before the switch, so the first tap makes stage 1 and the third tap
        // hits case 3; tap 7, for example, gives 7 and matches no case.
        stage++;
        switch(stage){
        // Each case vibrates for 300 ms if a vibrator was found, plays the same sound and shows
        // image number stage / 3; for example, stage 3 shows image 1.
        case 3:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_1);
            break;
        case 6:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_2);
            break;
        case 9:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_3);
            break;
        case 12:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_4);
            break;
        case 15:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_5);
            break;
        case 18:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_6);
            break;
        case 21:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_7);
            break;
        case 24:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_8);
            break;
        case 27:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_9);
            break;
        case 30:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_10);
            break;
        case 33:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_11);
            break;
        case 36:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_12);
            break;
        case 39:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_13);
            break;
        case 42:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_14);
            break;
        // From tap 46 on, stage matches no case and the background stays on image 15 until
        // restart.
        case 45:
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
            game.playSound(game.mirrorSound);
            background.setBackgroundResource(R.drawable.mirror_background_15);
            break;
    }
    
    }

}
