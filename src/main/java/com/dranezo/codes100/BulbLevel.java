/*
 * Runs a level of six bulb buttons in a room that starts dark. A press in a dark room lights the
 * room and that bulb, a press in a lit room toggles the bulb, and turning off the last lit bulb
 * darkens the room again. Each unlocked press also feeds two hidden press-sequence trackers.
 * Completing either one locks input and starts a blinking animation on a background thread. When
 * that thread finishes, it unlocks input, sets the code tracker back to 0 and marks the room dark.
 * setupViews must run before restart or clearBulbs, because they use the views it finds.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class BulbLevel extends BaseLevel implements Level {

    /**
     * Banner area: it shows the indication banner while the room is lit, a code banner during on
     * phases of a blink, and black otherwise.
     */
    private LinearLayout rulesLayout;
    /**
     * Area behind the bulbs; it is painted the lit colour or black together with the banner.
     */
    private LinearLayout gameLayout;
    /**
     * These Boolean fields, and roomDark and locked, stay null until setupViews or restart
     * assigns them. Unboxing them earlier throws NullPointerException.
     */
    private Boolean     litBulb1;
    private Boolean     litBulb2;
    private Boolean     litBulb3;
    private Boolean     litBulb4;
    private Boolean     litBulb5;
    private Boolean     litBulb6;
    /**
     * Bulb buttons 1 to 6; their listeners report presses to onBulbPressed as 101 to 106 in the
     * same order.
     */
    private Button bulb1;
    private Button bulb2;
    private Button bulb3;
    private Button bulb4;
    private Button bulb5;
    private Button bulb6;
    /**
     * sequenceStep counts matched presses of the code sequence, 0 to 10. bonusStep counts the bonus
     * sequence, 0 to 12. Once at 12 it stays there until restart, so the bonus plays at most once
     * per restart.
     */
    private volatile int sequenceStep;
    private int bonusStep;
    /**
     * True while the room is dark and no bulb is lit. setRoomLit(true) sets it false when the
     * room lights up, and setRoomLit(false) sets it back to true.
     */
    private volatile Boolean roomDark;
    /**
     * Set true when either sequence completes, and every bulb listener ignores presses while it is
     * true. The blink thread writes it, while listeners read it on the UI thread.
     */
    private volatile Boolean locked;
    /**
     * Each use checks for null before calling vibrate.
     */
    private Vibrator vibrator;
    /**
     * The most recent blink thread, kept so restart and onStop can interrupt it.
     */
    private Thread blinkThread;
    /**
     * Phase flag that the blink thread flips before each posted update; the posted runnable reads
     * it when it runs on the UI thread.
     */
    private Boolean blinkOn;

    public BulbLevel(CodesViewPrincipalGame game) {

        super(game);
        initState();
    }

    /**
     * Called after a bulb is switched off, to decide whether the room goes dark again.
     */
    private Boolean allBulbsOff(){
        if ( (!litBulb1) && (!litBulb2) && (!litBulb3) && (!litBulb4) && (!litBulb5) && (!litBulb6) )
            return true;
        return false;
    }

    /**
     * Ten ticks of 500 ms give five on phases and five off phases. The first tick is on and the
     * last is off, so the room ends black, matching roomDark being true afterwards.
     */
    private void startCodeBlink(){
        // The sleeps run off the UI thread so input keeps being handled, and every view change is
        // posted back with runOnUiThread because Android views may only be touched on the UI
        // thread.
        blinkThread = new Thread() {
            @Override
            public void run() {
                try {
                    int time = 0;
                    // Starting at false makes the first flip produce an on phase.
                    blinkOn = false;
                    while(time < 5000) {
                        Thread.sleep(500); // Wait half a second
                        time +=500;
                        if (blinkOn){
                            blinkOn = false;
                        }else{
                            blinkOn = true;
                        }

                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On phases vibrate, click and draw every bulb on under the code
                                // banner; off phases paint all views black.
                                if(blinkOn){
                                    if (vibrator != null){
                                        vibrator.vibrate(500);
                                    }
                                    game.playSound(game.click4Sound);
                                    rulesLayout.setBackgroundResource(R.drawable.bulb_banner_code);
                                    gameLayout.setBackgroundColor(Color.parseColor("#5c5c5c"));
                                    bulb1.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb2.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb3.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb4.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb5.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb6.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    }else{
                                    bulb1.setBackgroundColor(Color.BLACK);
                                    bulb2.setBackgroundColor(Color.BLACK);
                                    bulb3.setBackgroundColor(Color.BLACK);
                                    bulb4.setBackgroundColor(Color.BLACK);
                                    bulb5.setBackgroundColor(Color.BLACK);
                                    bulb6.setBackgroundColor(Color.BLACK);
                                    rulesLayout.setBackgroundColor(Color.BLACK);
                                    gameLayout.setBackgroundColor(Color.BLACK);
                                }
                            }
                        });
                    }
                    // Reached only if no sleep was interrupted; an interruption lands in the empty
                    // catch and skips these resets, which restart performs itself. bonusStep and
                    // the litBulb flags are left unchanged.
                    locked = false;
                    sequenceStep = 0;
                    roomDark = true;
                } catch(InterruptedException e) {
                }
            };
        };
        blinkThread.start();
    }

    private void startBonusBlink(){
        // Follows the same pattern as startCodeBlink but runs 7000 ms, so 14 ticks (seven on,
        // seven off, ending off), with the bonus banner in on phases.
        blinkThread = new Thread() {
            @Override
            public void run() {
                try {
                    int time = 0;
                    blinkOn = false;
                    while(time < 7000) {
                        Thread.sleep(500); // Wait half a second
                        time +=500;
                        if (blinkOn){
                            blinkOn = false;
                        }else{
                            blinkOn = true;
                        }

                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(blinkOn){
                                    if (vibrator != null){
                                        vibrator.vibrate(500);
                                    }

                                    game.playSound(game.click4Sound);

                                    rulesLayout.setBackgroundResource(R.drawable.bulb_banner_code_bonus);
                                    gameLayout.setBackgroundColor(Color.parseColor("#5c5c5c"));
                                    bulb1.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb2.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb3.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb4.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb5.setBackgroundResource(R.drawable.bulb_bulb_on);
                                    bulb6.setBackgroundResource(R.drawable.bulb_bulb_on);
                                } else{
                                    bulb1.setBackgroundColor(Color.BLACK);
                                    bulb2.setBackgroundColor(Color.BLACK);
                                    bulb3.setBackgroundColor(Color.BLACK);
                                    bulb4.setBackgroundColor(Color.BLACK);
                                    bulb5.setBackgroundColor(Color.BLACK);
                                    bulb6.setBackgroundColor(Color.BLACK);
                                    rulesLayout.setBackgroundColor(Color.BLACK);
                                    gameLayout.setBackgroundColor(Color.BLACK);
                                }
                            }
                        });
                    }
                    // bonusStep is not reset here, so the bonus sequence cannot fire again before
                    // restart.
                    locked = false;
                    sequenceStep = 0;
                    roomDark = true;
                } catch(InterruptedException e){
                }
            };
        };
        blinkThread.start();
    }

    @Override
    public void restart(){
        // Interrupts any blink first, then resets the state that the blink would otherwise reset
        // at its end. Setting bonusStep back to 0 here is the only way the bonus sequence can fire
        // again.
        count = 0;
        // Interrupting makes the blink loop's next Thread.sleep throw InterruptedException, ending
        // run without its final resets.
        if (blinkThread != null)
            blinkThread.interrupt();
        locked = false;
        sequenceStep = 0;
        bonusStep = 0;
        roomDark = true;
        clearBulbs();
        game.stopSound();
    }

    @Override
    public void onStop(){
        // Interrupts any blink so it stops posting view updates; unlike restart, no game state is
        // reset.
        if (blinkThread != null)
            blinkThread.interrupt();
        game.stopSound();
    }

    public void initState(){
        count = 0;
    }

    /**
     * Turns every bulb flag off and blacks out the whole room. Callers set roomDark
     * themselves.
     */
    public void clearBulbs(){
        // Because setupViews calls this before any listener is attached, these assignments are
        // what first give the flags non-null values.
        litBulb1 = false;
        litBulb2 = false;
        litBulb3 = false;
        litBulb4 = false;
        litBulb5 = false;
        litBulb6 = false;
        bulb1.setBackgroundColor(Color.BLACK);
        bulb2.setBackgroundColor(Color.BLACK);
        bulb3.setBackgroundColor(Color.BLACK);
        bulb4.setBackgroundColor(Color.BLACK);
        bulb5.setBackgroundColor(Color.BLACK);
        bulb6.setBackgroundColor(Color.BLACK);
        rulesLayout.setBackgroundColor(Color.BLACK);
        gameLayout.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void setupViews() {
        vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
        // Same resets as restart, so a freshly shown level starts dark and unlocked, with both
        // trackers at 0.
        locked = false;
        sequenceStep = 0;
        bonusStep = 0;
        roomDark = true;
        bulb1 =  (Button)game.findViewById(R.id.LevelBulb_button_1);
        bulb2 =  (Button)game.findViewById(R.id.LevelBulb_button_2);
        bulb3 =  (Button)game.findViewById(R.id.LevelBulb_button_3);
        bulb4 =  (Button)game.findViewById(R.id.LevelBulb_button_4);
        bulb5 =  (Button)game.findViewById(R.id.LevelBulb_button_5);
        bulb6 =  (Button)game.findViewById(R.id.LevelBulb_button_6);
        rulesLayout = (LinearLayout) game.findViewById(R.id.LevelBulb_rules);
        gameLayout = (LinearLayout) game.findViewById(R.id.LevelBulb_game);
        // Must come after the findViewById calls, since clearBulbs paints the views just found.
        clearBulbs();

        // Every bulb listener follows this pattern. onBulbPressed runs before the toggle, so both
        // trackers see roomDark as it was before this press. Moving it after
        // setRoomLit(true) would stop any sequence from ever starting. The first press in a
        // dark room lights the room and this bulb, and later presses toggle the bulb.
        bulb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A press while locked is ignored entirely, so it neither advances nor resets
                // either tracker.
                if (!locked){
                    onBulbPressed(101);
                    if (roomDark){
                        setRoomLit(true);
                        bulb1.setBackgroundResource(R.drawable.bulb_bulb_on);
                        litBulb1 = true;
                    }else{
                        if (litBulb1){
                            bulb1.setBackgroundResource(R.drawable.bulb_bulb_off);
                            litBulb1 = false;
                            // Switching off the last lit bulb darkens the room and sets
                            // roomDark true again. That is the only state in which either
                            // sequence can start.
                            if (allBulbsOff()){
                                setRoomLit(false);
                            }
                        }else{
                            bulb1.setBackgroundResource(R.drawable.bulb_bulb_on);
                            litBulb1 = true;
                        }
                    }
                }
            }
        });

        bulb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!locked){
                    // The other five listeners differ from this one only in the button, its flag
                    // and the number reported.
                    onBulbPressed(102);
                    if (roomDark){
                        setRoomLit(true);
                        bulb2.setBackgroundResource(R.drawable.bulb_bulb_on);
                        litBulb2 = true;
                    }else{
                        if (litBulb2){
                            bulb2.setBackgroundResource(R.drawable.bulb_bulb_off);
                            litBulb2 = false;
                            if (allBulbsOff()){
                                setRoomLit(false);
                            }
                        }else{
                            bulb2.setBackgroundResource(R.drawable.bulb_bulb_on);
                            litBulb2 = true;
                        }
                    }
                }
            }
        });

        bulb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!locked){
                    onBulbPressed(103);
                    if (roomDark){
                        setRoomLit(true);
                        bulb3.setBackgroundResource(R.drawable.bulb_bulb_on);
                        litBulb3 = true;
                    }else{
                        if (litBulb3){
                            bulb3.setBackgroundResource(R.drawable.bulb_bulb_off);
                            litBulb3 = false;
                            if (allBulbsOff()){
                                setRoomLit(false);
                            }
                        }else{
                            bulb3.setBackgroundResource(R.drawable.bulb_bulb_on);
                            litBulb3 = true;
                        }
                    }
                }
            }
        });

        bulb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!locked){
                    onBulbPressed(104);
                    if (roomDark){
                        setRoomLit(true);
                        bulb4.setBackgroundResource(R.drawable.bulb_bulb_on);
                        litBulb4 = true;
                    }else{
                        if (litBulb4){
                            bulb4.setBackgroundResource(R.drawable.bulb_bulb_off);
                            litBulb4 = false;
                            if (allBulbsOff()){
                                setRoomLit(false);
                            }
                        }else{
                            bulb4.setBackgroundResource(R.drawable.bulb_bulb_on);
                            litBulb4 = true;
                        }
                    }
                }
            }
        });

        bulb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!locked) {
                    onBulbPressed(105);
                    if (roomDark){
                        setRoomLit(true);
                        bulb5.setBackgroundResource(R.drawable.bulb_bulb_on);
                        litBulb5 = true;
                    }else{
                        if (litBulb5){
                            bulb5.setBackgroundResource(R.drawable.bulb_bulb_off);
                            litBulb5 = false;
                            if (allBulbsOff()){
                                setRoomLit(false);
                            }
                        }else{
                            bulb5.setBackgroundResource(R.drawable.bulb_bulb_on);
                            litBulb5 = true;
                        }
                    }
                }
            }
        });

        bulb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!locked) {
                    onBulbPressed(106);
                    if (roomDark){
                        setRoomLit(true);
                        bulb6.setBackgroundResource(R.drawable.bulb_bulb_on);
                        litBulb6 = true;
                    }else{
                        if (litBulb6){
                            bulb6.setBackgroundResource(R.drawable.bulb_bulb_off);
                            litBulb6 = false;
                            if (allBulbsOff()){
                                setRoomLit(false);
                            }
                        }else{
                            bulb6.setBackgroundResource(R.drawable.bulb_bulb_on);
                            litBulb6 = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * The full bonus sequence is 104 (room dark), 104, 103, 105, 106, 103, 106, 105, 102, 101,
     * 102, 101. Each match increments bonusStep and any miss sets it to 0. A miss resets to 0 even
     * when the press would start the sequence: at step 5, pressing 104 gives 0, not 1.
     */
    private void trackBonusStep(int bulb){
        switch (bonusStep){
            case 0:
                // The first step counts only if the room was dark before this press. The break
                // inside the if leaves the switch and skips the reset below.
                if (bulb == 104){
                    if (roomDark){
                        bonusStep++;
                        break;
                    }
                }
                bonusStep = 0;
                break;
            case 1:
                if (bulb == 104){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 2:
                if (bulb == 103){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 3:
                if (bulb == 105){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 4:
                if (bulb == 106){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 5:
                if (bulb == 103){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 6:
                if (bulb == 106){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 7:
                if (bulb == 105){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 8:
                if (bulb == 102){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 9:
                if (bulb == 101){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 10:
                if (bulb == 102){
                    bonusStep++;
                }else{
                    bonusStep = 0;
                }
                break;
            case 11:
                if (bulb == 101){
                    bonusStep++;
                    // Locking first means no later press reaches either tracker until the blink
                    // ends or restart runs.
                    locked = true;
                    startBonusBlink();
                }else{
                    bonusStep = 0;
                }
                break;
            // Reached while bonusStep is 12, so further presses leave it at 12.
            default:
                break;
        }
    }

    @Override
    public boolean checkAnswer(String code){
        // Independent of the bulb sequences: a fixed-string comparison against the literal getCode
        // returns.
        if (code.equals("1879")){
            return true;
        }
        return false;
    }

    @Override
    public String getCode(){
        return ("1879");
    }

    @Override
    public int getLevelNumber(){
        return (80);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.bulb_background_solution);
    }

    @Override
    public int getLayout(){
        // This layout must contain the LevelBulb ids that setupViews looks up.
        return (R.layout.level_bulb);
    }

    /**
     * true shows the lit room (grey, indication banner, every bulb drawn off) and sets roomDark
     * false. false blacks everything out and sets it true. The litBulb flags are left as they are.
     */
    private void setRoomLit (Boolean lit){
        if (!lit){
            roomDark = true;
            bulb1.setBackgroundColor(Color.BLACK);
            bulb2.setBackgroundColor(Color.BLACK);
            bulb3.setBackgroundColor(Color.BLACK);
            bulb4.setBackgroundColor(Color.BLACK);
            bulb5.setBackgroundColor(Color.BLACK);
            bulb6.setBackgroundColor(Color.BLACK);
            rulesLayout.setBackgroundColor(Color.BLACK);
            gameLayout.setBackgroundColor(Color.BLACK);
        }else {
            roomDark = false;
            rulesLayout.setBackgroundResource(R.drawable.bulb_banner_indication);
            gameLayout.setBackgroundColor(Color.parseColor("#5c5c5c"));
            bulb1.setBackgroundResource(R.drawable.bulb_bulb_off);
            bulb2.setBackgroundResource(R.drawable.bulb_bulb_off);
            bulb3.setBackgroundResource(R.drawable.bulb_bulb_off);
            bulb4.setBackgroundResource(R.drawable.bulb_bulb_off);
            bulb5.setBackgroundResource(R.drawable.bulb_bulb_off);
            bulb6.setBackgroundResource(R.drawable.bulb_bulb_off);
        }
    }

    /**
     * Every listener calls this before it changes roomDark, so case 0 of both trackers sees the
     * room state from before the press. The code sequence is 101 (room dark), 103, 105, 103, 105,
     * 106, 101, 106, 102, 102. Each match increments sequenceStep and any miss sets it to 0. Trace
     * from a dark room: 101 gives 1, 103 gives 2, then 101 instead of 105 gives 0.
     */
    private void onBulbPressed(final int bulb){
        if (vibrator != null){
            vibrator.vibrate(500);
        }
        game.playSound(game.click2Sound);
        // Both trackers see the same press. If this press completes the bonus, the code tracker
        // and the rest of the listener still process it, because locked is checked only on entry.
        trackBonusStep(bulb);

        switch (sequenceStep) {

            case 0:
                if (bulb == 101){
                    // The break inside this if leaves the switch, so a matching first press in a
                    // dark room skips the reset.
                    if (roomDark){
                        sequenceStep++;
                        break;
                    }
                }
                sequenceStep = 0;
                break;
            case 1:
                if (bulb == 103){
                    sequenceStep++;
                }else{
                    sequenceStep = 0;
                }
                break;
            case 2:
                if (bulb == 105){
                    sequenceStep++;
                }else{
                    sequenceStep = 0;
                }
                break;
            case 3:
                if (bulb == 103){
                    sequenceStep++;
                }else{
                    sequenceStep = 0;
                }
                break;
            case 4:
                if (bulb == 105){
                    sequenceStep++;
                }else{
                    sequenceStep = 0;
                }
                break;
            case 5:
                if (bulb == 106){
                    sequenceStep++;
                }else{
                    sequenceStep = 0;
                }
                break;
            case 6:
                if (bulb == 101){
                    sequenceStep++;
                }else{
                    sequenceStep = 0;
                }
                break;
            case 7:
                if (bulb == 106){
                    sequenceStep++;
                }else{
                    sequenceStep = 0;
                }
                break;
            case 8:
                if (bulb == 102){
                    sequenceStep++;
                }else{
                    sequenceStep = 0;
                }
                break;
            case 9:
                if (bulb == 102){
                    sequenceStep++;
                    // Locks input before starting the blink, which is what later sets sequenceStep
                    // back from 10 to 0.
                    locked = true;
                    startCodeBlink();
                }else{
                    sequenceStep = 0;
                }
                break;
            default:
                // Covers sequenceStep 10, which a press leaves unchanged.
                break;
        }
    }
}
