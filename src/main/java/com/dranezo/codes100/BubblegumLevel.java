/*
 * A six-button toggle puzzle that reveals a code image. setupViews binds the views, resets the six
 * flags and attaches one click listener per button; each click flips that button between red and
 * green and then calls checkSolved. When buttons 1, 4 and 5 are green and 2, 3 and 6 are red,
 * checkSolved shows the code image and sets solved, which makes the listeners ignore clicks.
 * restart puts the colors and flags back and clears the latch. setupViews must run before restart
 * or any click, because both use the view fields and the flags it fills in.
 */
package com.dranezo.codes100;

import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * 
 * Bubblegum level.
 *
 */
public final class BubblegumLevel extends BaseLevel implements Level {

	/**
	 * Looked up in setupViews. checkSolved skips vibration when the lookup gave null.
	 */
	Vibrator vibrator;
	private Button bubblegumButton1;
	private Button bubblegumButton2;
	private Button bubblegumButton3;
	private Button bubblegumButton4;
	private Button bubblegumButton5;
	private Button bubblegumButton6;
	private ImageView bubblegumCode;
	/**
	 * True means the button shows green. These flags stay null until setupViews or restart assigns
	 * them, and the comparisons in checkSolved unbox them.
	 */
	private Boolean button1Green;
	private Boolean button2Green;
	private Boolean button3Green;
	private Boolean button4Green;
	private Boolean button5Green;
	private Boolean button6Green;
	/**
	 * Latch set once the pattern matches. While it is true, every button listener returns without
	 * toggling, until restart clears it.
	 */
	private Boolean solved;
	
	/**
	 * Instantiates a new Bubblegum level.
	 * @param game The Codes view principal game instance.
	 */
	public BubblegumLevel(CodesViewPrincipalGame game) {
		super(game);
		initState();
	}
	
	/**
	 * Called after every toggle, so feedback plays even on wrong moves. For example, from all red,
	 * pressing 1, 4 and 5 gives the state true,false,false,true,true,false, which matches on the
	 * third press and plays the win sound.
	 */
	private void checkSolved() {
		
		//after every button press a sound and a vibration is played
		game.playSound(game.click5Sound);
		if (vibrator!=null)
			vibrator.vibrate(200);
		
		//if the correct combination of buttons are pressed, the code is revealed
		if(button1Green == true && button2Green == false && button3Green == false && button4Green == true && button5Green == true && button6Green == false)	
		{
			game.playSound(game.levelWin6Sound);
			solved = true;
			// The winning press also triggers the ordinary click sound first, so both sounds are
			// requested one after the other.
			bubblegumCode.setBackgroundResource(R.drawable.bubblegum_code);
		}
	}
	
	@Override
	public void setupViews() {
		
		// Must come before any click, since checkSolved reads this field.
		this.vibrator=(Vibrator)game.getSystemService(game.VIBRATOR_SERVICE);
		//findViewById all level specific objects
		bubblegumButton1 = (Button)game.findViewById(R.id.LevelBubblegum_bt_1);
		bubblegumButton2 = (Button)game.findViewById(R.id.LevelBubblegum_bt_2);
		bubblegumButton3 = (Button)game.findViewById(R.id.LevelBubblegum_bt_3);
		bubblegumButton4 = (Button)game.findViewById(R.id.LevelBubblegum_bt_4);
		bubblegumButton5 = (Button)game.findViewById(R.id.LevelBubblegum_bt_5);
		bubblegumButton6 = (Button)game.findViewById(R.id.LevelBubblegum_bt_6);
		bubblegumCode = (ImageView)game.findViewById(R.id.LevelBubblegum_code);
		
		// start all buttons as "off"
		button1Green = false;
		button2Green = false;
		button3Green = false;
		button4Green = false;
		button5Green = false;
		button6Green = false;
		solved = false;
		
		// All six listeners follow the same pattern and differ only in which button and flag they
		// touch.
		bubblegumButton1.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				// Once solved, the revealed image and the button colors stay as they are, because
				// later presses change nothing.
				if(solved == false)
				{
					if(button1Green == true)
					{
						bubblegumButton1.setBackgroundResource(R.drawable.bubblegum_bt_red);
						button1Green = false;	
					}
					else
					{
						bubblegumButton1.setBackgroundResource(R.drawable.bubblegum_bt_green);	
						button1Green = true;	
					}
					checkSolved();
				}
			}
		});	
		bubblegumButton2.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				if(solved == false)
				{
					if(button2Green == true)
					{
						bubblegumButton2.setBackgroundResource(R.drawable.bubblegum_bt_red);
						button2Green = false;	
					}
					else
					{
						bubblegumButton2.setBackgroundResource(R.drawable.bubblegum_bt_green);	
						button2Green = true;	
					}
					checkSolved();
				}
			}
		});	
		bubblegumButton3.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				if(solved == false)
				{
					if(button3Green == true)
					{
						bubblegumButton3.setBackgroundResource(R.drawable.bubblegum_bt_red);
						button3Green = false;	
					}
					else
					{
						bubblegumButton3.setBackgroundResource(R.drawable.bubblegum_bt_green);	
						button3Green = true;	
					}
					checkSolved();
				}
			}
		});	
		bubblegumButton4.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				if(solved == false)
				{
					if(button4Green == true)
					{
						bubblegumButton4.setBackgroundResource(R.drawable.bubblegum_bt_red);
						button4Green = false;	
					}
					else
					{
						bubblegumButton4.setBackgroundResource(R.drawable.bubblegum_bt_green);	
						button4Green = true;	
					}
					checkSolved();
				}
			}
		});	
		bubblegumButton5.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				if(solved == false)
				{
					if(button5Green == true)
					{
						bubblegumButton5.setBackgroundResource(R.drawable.bubblegum_bt_red);
						button5Green = false;	
					}
					else
					{
						bubblegumButton5.setBackgroundResource(R.drawable.bubblegum_bt_green);	
						button5Green = true;	
					}
					checkSolved();
				}
			}
		});	
		bubblegumButton6.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				if(solved == false)
				{
					if(button6Green == true)
					{
						bubblegumButton6.setBackgroundResource(R.drawable.bubblegum_bt_red);
						button6Green = false;	
					}
					else
					{
						bubblegumButton6.setBackgroundResource(R.drawable.bubblegum_bt_green);	
						button6Green = true;	
					}
					checkSolved();
				}
			}
		});	
	}
	
	@Override
	public void restart() {
		count = 0;
		solved = false;
		// Replaces the revealed code image with plain black, so the code is hidden again after a
		// restart.
		bubblegumCode.setBackgroundColor(Color.BLACK);
		bubblegumButton1.setBackgroundResource(R.drawable.bubblegum_bt_red);
		bubblegumButton2.setBackgroundResource(R.drawable.bubblegum_bt_red);
		bubblegumButton3.setBackgroundResource(R.drawable.bubblegum_bt_red);
		bubblegumButton4.setBackgroundResource(R.drawable.bubblegum_bt_red);
		bubblegumButton5.setBackgroundResource(R.drawable.bubblegum_bt_red);
		bubblegumButton6.setBackgroundResource(R.drawable.bubblegum_bt_red);
		button1Green = false;
		button2Green = false;
		button3Green = false;
		button4Green = false;
		button5Green = false;
		button6Green = false;
		// Stops any click or win sound still playing from the previous attempt.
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
	public boolean checkAnswer(String buttonText) {
		if (buttonText.equals(getCode())){		
			return true;
		}else{
			return false;
		}
	}

	@Override
	public String getCode() {
		return "64017";
	}

	@Override
	public int getLevelNumber() {
		return 78;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.bubblegum_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_bubblegum;
	}
}
