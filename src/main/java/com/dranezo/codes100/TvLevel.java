/*
 * Runs a level of five channel counters, each with plus and minus buttons, a text view and a lamp
 * image. Every counter cycles through 1 to 99 and has one target channel: 59, 1, 24, 97 and 4 for
 * counters one to five. Landing on its target sets the lamp's on drawable and plays a win sound;
 * leaving the target sets the off drawable and plays a lose sound. setupViews must run first,
 * because resetChannels and restart write to the views it looks up. The accepted answer is the
 * five targets written one after another.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class TvLevel extends BaseLevel implements GameListener {

	private Vibrator vibrator;
	private Button minusButton1;
	private Button plusButton1;
	private Button minusButton2;
	private Button plusButton2;
	private Button minusButton3;
	private Button plusButton3;
	private Button minusButton4;
	private Button plusButton4;
	private Button minusButton5;
	private Button plusButton5;
	private ImageView lampImage1;
	private ImageView lampImage2;
	private ImageView lampImage3;
	private ImageView lampImage4;
	private ImageView lampImage5;
	private TextView channelText1;
	private TextView channelText2;
	private TextView channelText3;
	private TextView channelText4;
	private TextView channelText5;
	/**
	 * Current channel of each counter, kept within 1 to 99 by the wrap-around in the click
	 * handlers and shown by the matching channelText view.
	 */
	private int channel1Value;
	private int channel2Value;
	private int channel3Value;
	private int channel4Value;
	private int channel5Value;

	public TvLevel(CodesViewPrincipalGame codesGame) {
		super(codesGame);
		initState();
	}
	
	/**
	 * Puts every counter back to its starting channel and every lamp to off. None of the starting
	 * values 1, 11, 73, 42 and 24 equals its own counter's target, so lamps that are off agree
	 * with the values. The text is set from literals, so a changed start value must also be
	 * changed in the matching setText call.
	 */
	private void resetChannels() {
		lampImage1.setBackgroundResource(R.drawable.tv_tv_age_1_off);
		lampImage2.setBackgroundResource(R.drawable.tv_tv_age_2_off);
		lampImage3.setBackgroundResource(R.drawable.tv_tv_age_3_off);
		lampImage4.setBackgroundResource(R.drawable.tv_tv_age_4_off);
		lampImage5.setBackgroundResource(R.drawable.tv_tv_age_5_off);
		
		channel1Value = 1;
		channel2Value = 11;
		channel3Value = 73;
		channel4Value = 42;
		channel5Value = 24;
		
		channelText1.setText("1");
		channelText2.setText("11");
		channelText3.setText("73");
		channelText4.setText("42");
		channelText5.setText("24");
	}

	@Override
	public void setupViews() {
		// Every handler checks this field for null before vibrating, so a device without a
		// vibrator still works.
		vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
		
		plusButton1 = (Button) game.findViewById(R.id.LevelTv_tvOld_plus_1);
		plusButton2 = (Button) game.findViewById(R.id.LevelTv_tvOld_plus_2);
		plusButton3 = (Button) game.findViewById(R.id.LevelTv_tvOld_plus_3);
		plusButton4 = (Button) game.findViewById(R.id.LevelTv_tvOld_plus_4);
		plusButton5 = (Button) game.findViewById(R.id.LevelTv_tvOld_plus_5);
		minusButton1 = (Button) game.findViewById(R.id.LevelTv_tvOld_minus_1);
		minusButton2 = (Button) game.findViewById(R.id.LevelTv_tvOld_minus_2);
		minusButton3 = (Button) game.findViewById(R.id.LevelTv_tvOld_minus_3);
		minusButton4 = (Button) game.findViewById(R.id.LevelTv_tvOld_minus_4);
		minusButton5 = (Button) game.findViewById(R.id.LevelTv_tvOld_minus_5);
		channelText1 = (TextView) game.findViewById(R.id.LevelTv_tvOld_channel_1);
		channelText2 = (TextView) game.findViewById(R.id.LevelTv_tvOld_channel_2);
		channelText3 = (TextView) game.findViewById(R.id.LevelTv_tvOld_channel_3);
		channelText4 = (TextView) game.findViewById(R.id.LevelTv_tvOld_channel_4);
		channelText5 = (TextView) game.findViewById(R.id.LevelTv_tvOld_channel_5);
		lampImage1 = (ImageView) game.findViewById(R.id.LevelTv_tvOld_im_1);
		lampImage2 = (ImageView) game.findViewById(R.id.LevelTv_tvOld_im_2);
		lampImage3 = (ImageView) game.findViewById(R.id.LevelTv_tvOld_im_3);
		lampImage4 = (ImageView) game.findViewById(R.id.LevelTv_tvOld_im_4);
		lampImage5 = (ImageView) game.findViewById(R.id.LevelTv_tvOld_im_5);
		
		// Runs after all the lookups because it writes to the lamp and text views, and before the
		// listeners are attached, so no tap ever sees the fields at their default zero.
		resetChannels();		
		
		// Each handler tests the target before and after the step. The first test turns the lamp
		// off when leaving the target, and the second turns it on when arriving; one step changes
		// the value, so a tap causes at most one of the two. For example, plus at 58 gives 59 with
		// the lamp on and a win sound; plus again at 59 turns the lamp off with a lose sound and
		// shows 60.
		plusButton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				if((channel1Value == 59))
				{
					lampImage1.setBackgroundResource(R.drawable.tv_tv_age_1_off);
					game.playSound(game.levelLose3Sound);
				}
					
				// Wraps from 99 back to 1 instead of going past the range. From the starting
				// channel 1, reaching 59 takes 58 plus taps.
				if (channel1Value == 99)
					channel1Value = 1;
				else
					channel1Value++;
				
				if((channel1Value == 59))
				{
					lampImage1.setBackgroundResource(R.drawable.tv_tv_age_1_on);
					game.playSound(game.levelWin6Sound);
				}
					
				// Concatenating with an empty string turns the int into its decimal text for
				// display.
				channelText1.setText(""+channel1Value);
			}
		});
		plusButton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				// Going up, target 1 is reached only through the wrap: plus at 99 gives 1 and
				// lights the lamp, and plus at 1 moves to 2 and turns it off.
				if((channel2Value == 1))
				{
					lampImage2.setBackgroundResource(R.drawable.tv_tv_age_2_off);
					game.playSound(game.levelLose3Sound);
				}
					
				if (channel2Value == 99)
					channel2Value = 1;
				else
					channel2Value++;
				
				if((channel2Value == 1))
				{
					lampImage2.setBackgroundResource(R.drawable.tv_tv_age_2_on);
					game.playSound(game.levelWin6Sound);
				}
					
				channelText2.setText(""+channel2Value);
			}
		});
		plusButton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				// Counter five also starts at 24, but each handler compares only its own counter,
				// so only lamp three reacts here.
				if((channel3Value == 24))
				{
					lampImage3.setBackgroundResource(R.drawable.tv_tv_age_3_off);
					game.playSound(game.levelLose3Sound);
				}
					
				if (channel3Value == 99)
					channel3Value = 1;
				else
					channel3Value++;
				
				if((channel3Value == 24))
				{
					lampImage3.setBackgroundResource(R.drawable.tv_tv_age_3_on);
					game.playSound(game.levelWin6Sound);
				}
					
				channelText3.setText(""+channel3Value);
			}
		});
		plusButton4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				// Target 97: plus at 96 lights lamp four, and plus at 97 moves to 98 and turns it
				// off.
				if((channel4Value == 97))
				{
					lampImage4.setBackgroundResource(R.drawable.tv_tv_age_4_off);
					game.playSound(game.levelLose3Sound);
				}
					
				if (channel4Value == 99)
					channel4Value = 1;
				else
					channel4Value++;
				
				if((channel4Value == 97))
				{
					lampImage4.setBackgroundResource(R.drawable.tv_tv_age_4_on);
					game.playSound(game.levelWin6Sound);
				}
					
				channelText4.setText(""+channel4Value);
			}
		});
		plusButton5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				// Target 4: from the start at 24, it takes 75 taps to reach 99, one to wrap to 1
				// and three more, so 79 plus taps in all.
				if((channel5Value == 4))
				{
					lampImage5.setBackgroundResource(R.drawable.tv_tv_age_5_off);
					game.playSound(game.levelLose3Sound);
				}
					
				if (channel5Value == 99)
					channel5Value = 1;
				else
					channel5Value++;
				
				if((channel5Value == 4))
				{
					lampImage5.setBackgroundResource(R.drawable.tv_tv_age_5_on);
					game.playSound(game.levelWin6Sound);
				}
					
				channelText5.setText(""+channel5Value);
			}
		});
		
		// The minus handlers mirror the plus ones with the step reversed: 1 wraps to 99, and the
		// same before-and-after tests set the lamp. For example, minus at 60 gives 59 and lights
		// lamp one, and from the start at 1 it takes 41 minus taps.
		minusButton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				if((channel1Value == 59))
				{
					lampImage1.setBackgroundResource(R.drawable.tv_tv_age_1_off);
					game.playSound(game.levelLose3Sound);
				}
					
				if (channel1Value == 1)
					channel1Value = 99;
				else
					channel1Value--;
				
				if((channel1Value == 59))
				{
					lampImage1.setBackgroundResource(R.drawable.tv_tv_age_1_on);
					game.playSound(game.levelWin6Sound);
				}
					
				channelText1.setText(""+channel1Value);
			}
		});
		minusButton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				if((channel2Value == 1))
				{
					lampImage2.setBackgroundResource(R.drawable.tv_tv_age_2_off);
					game.playSound(game.levelLose3Sound);
				}
					
				// Here the wrap case is the target itself: minus at 1 first turns the lamp off
				// with a lose sound and then wraps to 99.
				if (channel2Value == 1)
					channel2Value = 99;
				else
					channel2Value--;
				
				// Going down, target 1 is reached from 2.
				if((channel2Value == 1))
				{
					lampImage2.setBackgroundResource(R.drawable.tv_tv_age_2_on);
					game.playSound(game.levelWin6Sound);
				}
					
				channelText2.setText(""+channel2Value);
			}
		});
		minusButton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				if((channel3Value == 24))
				{
					lampImage3.setBackgroundResource(R.drawable.tv_tv_age_3_off);
					game.playSound(game.levelLose3Sound);
				}
					
				if (channel3Value == 1)
					channel3Value = 99;
				else
					channel3Value--;
				
				if((channel3Value == 24))
				{
					lampImage3.setBackgroundResource(R.drawable.tv_tv_age_3_on);
					game.playSound(game.levelWin6Sound);
				}
					
				channelText3.setText(""+channel3Value);
			}
		});
		minusButton4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				if((channel4Value == 97))
				{
					lampImage4.setBackgroundResource(R.drawable.tv_tv_age_4_off);
					game.playSound(game.levelLose3Sound);
				}
					
				if (channel4Value == 1)
					channel4Value = 99;
				else
					channel4Value--;
				
				if((channel4Value == 97))
				{
					lampImage4.setBackgroundResource(R.drawable.tv_tv_age_4_on);
					game.playSound(game.levelWin6Sound);
				}
					
				channelText4.setText(""+channel4Value);
			}
		});
		minusButton5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (TvLevel.this.vibrator != null) {
					TvLevel.this.vibrator.vibrate(100);
				}
				TvLevel.this.game.playSound(TvLevel.this.game.click3Sound);
				if((channel5Value == 4))
				{
					lampImage5.setBackgroundResource(R.drawable.tv_tv_age_5_off);
					game.playSound(game.levelLose3Sound);
				}
					
				// From the start at 24, twenty minus taps reach target 4, far fewer than going up.
				if (channel5Value == 1)
					channel5Value = 99;
				else
					channel5Value--;
				
				if((channel5Value == 4))
				{
					lampImage5.setBackgroundResource(R.drawable.tv_tv_age_5_on);
					game.playSound(game.levelWin6Sound);
				}
					
				channelText5.setText(""+channel5Value);
			}
		});		
	}

	@Override
	public void restart() {
		// resetChannels writes to views found in setupViews, so restart must not run before
		// setupViews.
		count = 0;
		resetChannels();
		game.stopSound();
	}	

	@Override
	public void onStop() {
		game.stopSound();
	}

	public void initState() {
		count = 0;
	}
	
	@Override
	public boolean checkAnswer(String answer) {
		// Accepted only when the string is exactly 59, 1, 24, 97 and 4 written in order. The check
		// reads none of the counters or lamps, and a null answer throws.
		if (answer.equals("59124974"))
			return true;
		return false;
	}
	
	@Override
	public String getCode() {
		// Must stay equal to the literal checked in checkAnswer.
		return "59124974";
	}
	
	@Override
	public int getLevelNumber() {
		return 57;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.tv_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_tv;
	}	
}
