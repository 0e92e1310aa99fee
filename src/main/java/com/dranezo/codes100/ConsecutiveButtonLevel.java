/*
 * A level where six buttons must be pressed in one fixed order to reveal three code views, after
 * which the typed answer is checked against a fixed string. setupViews looks up the views and
 * wires six click listeners that share the step field. Each listener advances step only when step
 * holds that button's own position; otherwise resetButtons sends every button back to red and step
 * back to 0. The final press sets step to 99, and all listeners ignore clicks until restart.
 * setupViews must run before restart or resetButtons, because both dereference the view fields.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public final class ConsecutiveButtonLevel extends BaseLevel implements
		GameListener {
	
	/**
	 * The solving order is button 4, 6, 2, 1, 5, 3, matching step values 0 through 5.
	 */
	private Button button1, button2, button3, button4, button5, button6;
	private TextView code1View, code2View, code3View;
    /**
     * Stays null until setupViews, and every listener skips vibration while it is null.
     */
    private Vibrator vibrator = null;
	// Index of the next expected button in the sequence; 99 once solved
	private int step;
	
	public ConsecutiveButtonLevel(CodesViewPrincipalGame nGame) {
		super(nGame);
		initState();
	}

	/**
	 * Runs after a wrong press has already played the success sound. It plays the failure sound,
	 * reds all six buttons and restarts at step 0, so the wrong button does not count as a new
	 * first press.
	 */
	private void resetButtons() {
        game.playSound(game.consecutiveKoSound);
		button1.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button2.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button3.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button4.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button5.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button6.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		step = 0;
	}
	
	@Override
	public boolean checkAnswer(String aReponse) {
		boolean right_answer = false;
		
		// aReponse must not be null, since equals is called on it.
		if (aReponse.equals("816"))
		{
			right_answer = true;
		}
		return right_answer;
	}

	@Override
	public void setupViews() {
        vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);

		button1 = (Button) game.findViewById(R.id.LevelConsecutivebutton_bt_1);
		button2 = (Button) game.findViewById(R.id.LevelConsecutivebutton_bt_2);
		button3 = (Button) game.findViewById(R.id.LevelConsecutivebutton_bt_3);
		button4 = (Button) game.findViewById(R.id.LevelConsecutivebutton_bt_4);
		button5 = (Button) game.findViewById(R.id.LevelConsecutivebutton_bt_5);
		button6 = (Button) game.findViewById(R.id.LevelConsecutivebutton_bt_6);

		code1View = (TextView) game.findViewById(R.id.LevelConsecutivebutton_code_1);
		code2View = (TextView) game.findViewById(R.id.LevelConsecutivebutton_code_2);
		code3View = (TextView) game.findViewById(R.id.LevelConsecutivebutton_code_3);
		// Each setup restarts the sequence, whatever step was left from before.
		ConsecutiveButtonLevel.this.step = 0;
        // Button 1 is accepted only at step 3, after 4, 6 and 2. Every press first vibrates, plays
        // the success sound and turns the button green, and a wrong press then reds it again. For
        // example, pressing 4, 6, then 1 reaches this check with step at 2, so it resets.
        button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step!=99) {
                    if (vibrator != null) vibrator.vibrate(100);
                    game.playSound(game.consecutiveOkSound);
                    button1.setBackgroundResource(R.drawable.consecutivebutton_bt_green);
                    if (step == 3) step++;
                    else if (step != 99) resetButtons();
                }
            }
        });
        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step!=99) {
                    if (vibrator != null) vibrator.vibrate(100);
                    game.playSound(game.consecutiveOkSound);
                    button2.setBackgroundResource(R.drawable.consecutivebutton_bt_green);
                    if (step == 2) step++;
                    else if (step != 99) resetButtons();
                }
            }
        });

        // Pressing button 3 at any step below 5 resets the sequence like any other wrong press.
        button3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step!=99) {
                    if (vibrator != null) vibrator.vibrate(100);
                    game.playSound(game.consecutiveOkSound);
                    button3.setBackgroundResource(R.drawable.consecutivebutton_bt_green);
                    // Button 3 is last. Solving sets the sentinel 99 and shows the codes.
                    if (step == 5) {
                        step = 99;
                        setCodeVisibility(View.VISIBLE);
                        game.playSound(game.levelWin2Sound);
                    } else if (step != 99) resetButtons();
                }
            }
        });
        // Button 4 opens the sequence and is accepted only at step 0, so pressing it twice resets.
        button4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step!=99) {
                    if (vibrator != null) vibrator.vibrate(100);
                    game.playSound(game.consecutiveOkSound);
                    button4.setBackgroundResource(R.drawable.consecutivebutton_bt_green);
                    if (step == 0) step++;
                    else if (step != 99) resetButtons();
                }
            }
        });
        button5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step!=99) {
                    if (vibrator != null) vibrator.vibrate(100);
                    game.playSound(game.consecutiveOkSound);
                    button5.setBackgroundResource(R.drawable.consecutivebutton_bt_green);
                    if (step == 4) step++;
                    else if (step != 99) resetButtons();
                }
            }
        });
        // Button 6 is accepted only at step 1. Because the outer check already excludes 99, the
        // plain else resets in the same cases as the other listeners.
        button6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step!=99) {
                    if (vibrator != null) vibrator.vibrate(100);
                    game.playSound(game.consecutiveOkSound);
                    button6.setBackgroundResource(R.drawable.consecutivebutton_bt_green);
                    if (step == 1) step++;
                    else resetButtons();
                }
            }
        });
	}

	/**
	 * Sets the same red buttons and step 0 as resetButtons, but stops any playing sound instead of
	 * playing the failure sound.
	 */
	@Override
	public void restart() {
		count = 0;
		game.stopSound();
		button1.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button2.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button3.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button4.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button5.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		button6.setBackgroundResource(R.drawable.consecutivebutton_bt_red);
		step = 0;
		// INVISIBLE hides the codes but keeps their layout space.
		setCodeVisibility(View.INVISIBLE);
	}

	public void initState() {
		count = 0;
	}

	/**
	 * Only stops sound; step, button colours and code visibility are kept.
	 */
	@Override
	public void onStop() {
		game.stopSound();
	}
	
	/**
	 * Shows or hides the three code views together: VISIBLE on solving, INVISIBLE on restart.
	 */
	private void setCodeVisibility(int visibility) {
		code1View.setVisibility(visibility);
		code2View.setVisibility(visibility);
		code3View.setVisibility(visibility);
	}

	@Override
	public String getCode() {
		return "816";
	}

    @Override
    public int getLevelNumber(){ return 5;}

	@Override
	public int getSolutionImage() {
		return R.drawable.consecutivebutton_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_consecutivebutton;
	}
}
