package com.dranezo.codes100;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * This is the On/Off level of the game.
 * In this level, an on/off interface with 20 switches (5 collumns x 4 rows) will show when it begins. 
 * The goal here is to turn on/off the switches in a way that ten of them are on and ten of them are off. 
 * When the correct combination is made, the phone vibrates and the indication LED starts blinking the code number.
 * The correct code for the top level is 13570. 
 *
 */
public final class OnOffLevel extends BaseLevel implements GameListener
{
	// Variable that determines if the puzzle is locked (turned off for interaction)
	private Boolean locked;
	
	// Button layer
	private Button cellR1C1Button;
	private Button cellR1C2Button;
	private Button cellR1C3Button;
	private Button cellR1C4Button;
	private Button cellR1C5Button;
	private Button cellR2C1Button;
	private Button cellR2C2Button;
	private Button cellR2C3Button;
	private Button cellR2C4Button;
	private Button cellR2C5Button;
	private Button cellR3C1Button;
	private Button cellR3C2Button;
	private Button cellR3C3Button;
	private Button cellR3C4Button;
	private Button cellR3C5Button;
	private Button cellR4C1Button;
	private Button cellR4C2Button;
	private Button cellR4C3Button;
	private Button cellR4C4Button;
	private Button cellR4C5Button;
	private Button indicationSwitchButton;
	
	// Booleans that control the state of the switches
	private Boolean cellR1C1On;
	private Boolean cellR1C2On;
	private Boolean cellR1C3On;
	private Boolean cellR1C4On;
	private Boolean cellR1C5On;
	private Boolean cellR2C1On;
	private Boolean cellR2C2On;
	private Boolean cellR2C3On;
	private Boolean cellR2C4On;
	private Boolean cellR2C5On;
	private Boolean cellR3C1On;
	private Boolean cellR3C2On;
	private Boolean cellR3C3On;
	private Boolean cellR3C4On;
	private Boolean cellR3C5On;
	private Boolean cellR4C1On;
	private Boolean cellR4C2On;
	private Boolean cellR4C3On;
	private Boolean cellR4C4On;
	private Boolean cellR4C5On;	
	private Boolean indicationSwitchOn;
	
	// Image layer
	private ImageView indicationImage;
	
	// Vibrator object
	private Vibrator vibrator;
	
	// Thread controlling the flashes on the indication LED
	private Thread flashThread;

	/**
	 * Sets the game where the puzzle will take place.
	 * @param game game where the puzzle takes place.
	 */
	public OnOffLevel(CodesViewPrincipalGame game) {
		super(game);
		// Sets only the counter and touches no views, which stay unassigned until setupViews runs.
		init();
	}

	/**
	 * If the correct combination of on/off switches is made,
	 * it starts a thread that makes the code blink on the indication LED.
	 */
	private void checkSolution()
	{		
		// Every switch click reaches this method, so this sound is the only click sound; the
		// listeners play none of their own. All twenty cell Booleans must be non-null, which
		// resetSwitches guarantees, or unboxing in the test below throws. The target has ten cells
		// on: three in row 1, one in row 2, two in row 3 and four in row 4. The indication switch
		// is not part of the test, so its state never decides the result.
		game.playSound(game.click4Sound);
		
		// Checks if the solution is correct
		if(cellR1C1On &&
		   !cellR1C2On &&
		   cellR1C3On &&
		   cellR1C4On &&
		   !cellR1C5On &&
		   cellR2C1On &&
		   !cellR2C2On &&
		   !cellR2C3On &&
		   !cellR2C4On &&
		   !cellR2C5On &&
		   !cellR3C1On &&
		   !cellR3C2On &&
		   !cellR3C3On &&
		   cellR3C4On &&
		   cellR3C5On &&
		   cellR4C1On &&
		   !cellR4C2On &&
		   cellR4C3On &&
		   cellR4C4On &&
		   cellR4C5On)
		{
			// Vibrates the phone and makes the code blink
			vibrateAndFlash();
			
			// Lock the puzzle
			locked = true;	
		}		
	}
	
	/**
	 * Starts the thread that flashes the code on the LED
	 */
	private void startFlashThread()
	{
		// Sequence at one-second steps: off at 1 s, on with flash sound at 2 s, off at 3 s, on at
		// 4 s, off at 5 s, on at 6 s, off at 7 s, then the code image with the code sound at 8 s.
		// That makes three flashes before the code image.
		flashThread = new Thread(){
			@Override
			public void run() {
				try{
					Thread.sleep(1000);
					// Views may only be changed on the UI thread, so every LED change is posted
					// through runOnUiThread instead of being made here.
					game.runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							indicationImage.setBackgroundColor(Color.BLACK);
						}
					});
					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							indicationImage.setBackgroundResource(R.drawable.onoff_indication);
							game.playSound(game.electricBuzzSound);
						}
					});
					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							indicationImage.setBackgroundColor(Color.BLACK);
						}
					});
					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							indicationImage.setBackgroundResource(R.drawable.onoff_indication);
							game.playSound(game.electricBuzzSound);
						}
					});
					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							indicationImage.setBackgroundColor(Color.BLACK);
						}
					});
					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							indicationImage.setBackgroundResource(R.drawable.onoff_indication);
							game.playSound(game.electricBuzzSound);
						}
					});
					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							indicationImage.setBackgroundColor(Color.BLACK);
						}
					});
					Thread.sleep(1000);
					game.runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							// The thread ends on this state and never clears it. The code image
							// stays until resetSwitches paints the LED black.
							indicationImage.setBackgroundResource(R.drawable.onoff_indication_code);
							game.playSound(game.click6Sound);
						}
					});
				} catch (InterruptedException e) {
					// An interrupt during any sleep ends the sequence at once and leaves the LED
					// in its last state. If the interrupt arrives between sleeps, the next sleep
					// throws at once because the interrupt flag is still set.
					return;
				}
			}
			
		};
		// Only the latest thread is kept in the field. A second thread cannot start while locked
		// is true, because checkSolution is reached only from unlocked clicks.
		flashThread.start();
	}
	
	/**
	 * Vibrate the phone and blink the code.
	 */
	private void vibrateAndFlash()
	{
		// Vibrate
		if(vibrator != null)
		{
			// Devices without a vibrator may give no service, hence the null check. The flash runs
			// either way.
			vibrator.vibrate(700);
		}
		// Start the flashing thread
		startFlashThread();
	}

	/** 
	 * Tests whether the right number (13570) was typed.
	 *  @param number Number input by the user.
	 */
	@Override
	public boolean checkAnswer(String number) {
		// Exact string match: surrounding spaces or leading zeros fail, and a null argument
		// throws.
		if (number.equals(getCode()))
		{
			return true;
		}
    	return false;
	}
	
	/**
	 * Sets up the layers of the puzzle.
	 */
	@Override
	public void setupViews() 
	{
		//Creates the vibrator object
		vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);

		//Indicates that the puzzle is not locked
		locked = false;
		
		// Initializes the buttons corresponding to the switches
		cellR1C1Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L1C1);
		cellR1C2Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L1C2);
		cellR1C3Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L1C3);
		cellR1C4Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L1C4);
		cellR1C5Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L1C5);
		cellR2C1Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L2C1);
		cellR2C2Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L2C2);
		cellR2C3Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L2C3);
		cellR2C4Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L2C4);
		cellR2C5Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L2C5);
		cellR3C1Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L3C1);
		cellR3C2Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L3C2);
		cellR3C3Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L3C3);
		cellR3C4Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L3C4);
		cellR3C5Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L3C5);
		cellR4C1Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L4C1);
		cellR4C2Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L4C2);
		cellR4C3Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L4C3);
		cellR4C4Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L4C4);
		cellR4C5Button = (Button)game.findViewById(R.id.LevelOnoff_game_squares_L4C5);
		indicationSwitchButton = (Button)game.findViewById(R.id.LevelOnoff_switch_indication);

		// Initializes the image corresponding to the indication LED
		indicationImage = (ImageView)game.findViewById(R.id.LevelOnoff_image_indication);
		
		// Turns the switches on/off to their fixed initial position
		resetSwitches();
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR1C1Button.setOnClickListener(new View.OnClickListener() {
			// Clicks are ignored while locked, so the solved layout and the blinking LED cannot be
			// disturbed. The other nineteen cell listeners follow this same pattern for their own
			// cell.
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						// Duration is in milliseconds. This short buzz is click feedback, and the
						// 700 ms buzz marks a solved puzzle.
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR1C1On)
					{
						// The drawable and the Boolean change together. resetSwitches and
						// checkSolution both rely on them agreeing.
						cellR1C1Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR1C1On = false;
					} 
					else 
					{
						cellR1C1Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR1C1On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR1C2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR1C2On)
					{
						cellR1C2Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR1C2On = false;
					} 
					else 
					{
						cellR1C2Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR1C2On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR1C3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR1C3On)
					{
						cellR1C3Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR1C3On = false;
					} 
					else 
					{
						cellR1C3Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR1C3On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR1C4Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR1C4On)
					{
						cellR1C4Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR1C4On = false;
					} 
					else 
					{
						cellR1C4Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR1C4On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});

		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR1C5Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR1C5On)
					{
						cellR1C5Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR1C5On = false;
					} 
					else 
					{
						cellR1C5Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR1C5On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});

		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR2C1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR2C1On)
					{
						cellR2C1Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR2C1On = false;
					} 
					else 
					{
						cellR2C1Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR2C1On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR2C2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR2C2On)
					{
						cellR2C2Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR2C2On = false;
					} 
					else 
					{
						cellR2C2Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR2C2On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR2C3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR2C3On)
					{
						cellR2C3Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR2C3On = false;
					}
					else 
					{
						cellR2C3Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR2C3On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR2C4Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR2C4On)
					{
						cellR2C4Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR2C4On = false;
					} 
					else 
					{
						cellR2C4Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR2C4On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR2C5Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR2C5On)
					{
						cellR2C5Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR2C5On = false;
					} 
					else 
					{
						cellR2C5Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR2C5On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});

		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR3C1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR3C1On)
					{
						cellR3C1Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR3C1On = false;
					} 
					else 
					{
						cellR3C1Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR3C1On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR3C2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR3C2On)
					{
						cellR3C2Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR3C2On = false;
					} 
					else 
					{
						cellR3C2Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR3C2On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR3C3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR3C3On)
					{
						cellR3C3Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR3C3On = false;
					}
					else 
					{
						cellR3C3Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR3C3On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR3C4Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR3C4On)
					{
						cellR3C4Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR3C4On = false;
					} 
					else 
					{
						cellR3C4Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR3C4On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR3C5Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR3C5On)
					{
						cellR3C5Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR3C5On = false;
					} 
					else 
					{
						cellR3C5Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR3C5On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});

		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR4C1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR4C1On)
					{
						cellR4C1Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR4C1On = false;
					} 
					else 
					{
						cellR4C1Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR4C1On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR4C2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR4C2On)
					{
						cellR4C2Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR4C2On = false;
					} 
					else 
					{
						cellR4C2Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR4C2On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR4C3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR4C3On)
					{
						cellR4C3Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR4C3On = false;
					}
					else 
					{
						cellR4C3Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR4C3On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR4C4Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR4C4On)
					{
						cellR4C4Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR4C4On = false;
					} 
					else 
					{
						cellR4C4Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR4C4On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of the switches. 
    	 * Clicking on a switch alters its on/off state.
    	 */
		cellR4C5Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of this cell and sets the cell button drawable accordingly
					if(cellR4C5On)
					{
						cellR4C5Button.setBackgroundResource(R.drawable.onoff_switch_off);						
						cellR4C5On = false;
					} 
					else 
					{
						cellR4C5Button.setBackgroundResource(R.drawable.onoff_switch_on);
						cellR4C5On = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});
		
		/*
    	 * Listener of indication switch. 
    	 * Clicking on the indication switch alters its on/off state and the indication LED's visibility.
    	 */
		indicationSwitchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// Checks if the puzzle is locked
				if(!locked)
				{
					// Vibrates the phone
					if(vibrator != null)
					{
						vibrator.vibrate(100);
					}
					// Changes the on/off state of the indication switch and sets the drawables accordingly
					if(indicationSwitchOn)
					{
						indicationImage.setBackgroundColor(Color.BLACK);
						indicationSwitchButton.setBackgroundResource(R.drawable.onoff_switch_off);						
						indicationSwitchOn = false;
					}
					else 
					{
						indicationImage.setBackgroundResource(R.drawable.onoff_indication);
						indicationSwitchButton.setBackgroundResource(R.drawable.onoff_switch_on);
						indicationSwitchOn = true;
					}											
					// Checks if the solution is correct 
					checkSolution();									
				}
			}
		});			
	}
	
	/**
	 * Resets the on/off level.
	 */
	@Override
	public void restart() 
	{
		// Resets the counter
		count = 0;
		
		// Unlocks the puzzle
		locked = false;
		
		//Disables the flash if it is alive
		if(flashThread != null)
		{
			// The thread is stopped before the switches are reset, so no further LED steps get
			// scheduled. Interrupting a thread that has already ended has no effect, so the field
			// is not nulled.
			flashThread.interrupt();
		}
		
		// Turn switches to their initial position
		resetSwitches();
		
		// Stops a code or flash sound that an interrupted sequence may already have started.
		game.stopSound();
	}

	/**
	 * Disables the flash.
	 */
	@Override
	public void onStop() {
		//Disables the flash if it is alive
		if(flashThread != null)
		{
			// Stops the sequence so it does not keep posting LED changes and sounds after the
			// level stops.
			flashThread.interrupt();
		}
		
		game.stopSound();
	}
		
	/**
	 * Returns the solution for the puzzle (13570).
	 */
	@Override
	public String getCode() {
		// Must stay equal to the number the puzzle reveals, since checkAnswer compares against
		// this string.
		return "13570";
	}	

	/** 
	 * Returns the level's number.
	 */
	@Override
	public int getLevelNumber() {
		return 48;
	}

	/**
	 * Returns the drawable resource for the solution's background image.
	 */
	@Override
	public int getSolutionImage() 
	{
		return R.drawable.onoff_background_solution;
	}
	
	/**
	 * This layout must contain every id looked up in setupViews. A missing id gives null from
	 * findViewById, and the first use of that view then throws.
	 */
	@Override
	public int getLayout()
	{
		return R.layout.level_onoff;
	}

	/**
	 * Initializes the counter.
	 */
	public void init() {
		// Called from the constructor, before any view lookups, so it must not touch views.
		count = 0;		
	}

	/**
	 * Turns all switches to their fixed initial state.
	 */
	public void resetSwitches()
	{
		// Needs setupViews to have assigned every button and indicationImage first, or the
		// background calls below throw. The start layout has twelve cells on (2, 4, 3, 3 per row).
		// It differs from the target in exactly twelve cells, three per row, so at least twelve
		// clicks are needed to solve.
		cellR1C1On = false;
		cellR1C2On = true;
		cellR1C3On = true;
		cellR1C4On = false;
		cellR1C5On = false;
		cellR2C1On = true;
		cellR2C2On = true;
		cellR2C3On = false;
		cellR2C4On = true;
		cellR2C5On = true;
		cellR3C1On = true;
		cellR3C2On = false;
		cellR3C3On = true;
		cellR3C4On = false;
		cellR3C5On = true;
		cellR4C1On = false;
		cellR4C2On = true;
		cellR4C3On = true;
		cellR4C4On = true;
		cellR4C5On = false;
		indicationSwitchOn = false;
		
		// Each drawable must match the Boolean set above, since the listeners toggle from the
		// Boolean and never read the drawable back.
		cellR1C1Button.setBackgroundResource(R.drawable.onoff_switch_off);	
		cellR1C2Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR1C3Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR1C4Button.setBackgroundResource(R.drawable.onoff_switch_off);	
		cellR1C5Button.setBackgroundResource(R.drawable.onoff_switch_off);	
		cellR2C1Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR2C2Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR2C3Button.setBackgroundResource(R.drawable.onoff_switch_off);	
		cellR2C4Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR2C5Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR3C1Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR3C2Button.setBackgroundResource(R.drawable.onoff_switch_off);	
		cellR3C3Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR3C4Button.setBackgroundResource(R.drawable.onoff_switch_off);	
		cellR3C5Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR4C1Button.setBackgroundResource(R.drawable.onoff_switch_off);	
		cellR4C2Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR4C3Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR4C4Button.setBackgroundResource(R.drawable.onoff_switch_on);	
		cellR4C5Button.setBackgroundResource(R.drawable.onoff_switch_off);	
		indicationSwitchButton.setBackgroundResource(R.drawable.onoff_switch_off);
		
		// Black is the LED's off look and matches indicationSwitchOn being false. This also clears
		// any code image left by a finished or interrupted flash.
		indicationImage.setBackgroundColor(Color.BLACK);
	}
}
