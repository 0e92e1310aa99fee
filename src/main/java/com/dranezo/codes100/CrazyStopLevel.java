/*
 * A stopwatch level: the start button starts and stops a chronometer, and stopping it near a tick
 * turns the stop time into an accepted answer. setupViews wires the views and listeners and must
 * run before restart or onStop, which use the same views. state starts as "init", becomes four
 * digits of a winning stop time, and goes back to "init" only in restart. running tracks whether
 * the chronometer is going, and the touch listener uses it to pick the pressed or released button
 * image.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

public final class CrazyStopLevel extends BaseLevel implements Level {

	private Chronometer chronometer;
	private Button startButton;	
	private Button adButton;
	private Animation startAnimation, winAnimation;
	
	private String stopTime;
	private Boolean running;
	/**
	 * Holds "init" until a winning stop, then the digits that checkAnswer accepts; it also gates
	 * the start button.
	 */
	private String state = "init";
	
	private Vibrator vibrator;
	
	public CrazyStopLevel(CodesViewPrincipalGame game)
	{
		super(game);		
		initialize();
	}
	
	@Override
	public boolean checkAnswer(String answer)
	{	
		if(answer.equals(state))
			return true;
		
		if(answer.equals("89919599")) // the level's fixed code is always accepted
			return true;
		
		return false;
	}

	@Override
	public void setupViews() {

		vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE); 
		startAnimation = AnimationUtils.loadAnimation(game, R.anim.crazystop_vanish);
		winAnimation = AnimationUtils.loadAnimation(game, R.anim.crazystop_winning);
		
		startButton = (Button) game.findViewById(R.id.LevelCrazystop_button);
		adButton = (Button) game.findViewById(R.id.LevelCrazystop_button_ad);
		chronometer = (Chronometer) game.findViewById(R.id.LevelCrazystop_chronometer);
		
		running = false;

		// Sizes the start button toward a square by comparing the level's share of the screen
		// height with 70% of the width. For example, height 800, panel ratio 0.25 and width 480
		// give 300 − 336 = −36, so a margin of 18 goes on the left and right. A positive diff puts
		// the margin on the top and bottom, and a diff of exactly zero leaves the layout params
		// unchanged.
		float original_layout_height = game.getScreenHeight() * 0.5f * (1 - game.getPanelRatio());

        float diff = (float) ( original_layout_height - game.getScreenWidth() * 0.7) ;
        
        int margin = (int)Math.abs( diff / 2f );
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT , LinearLayout.LayoutParams.FILL_PARENT );
        
        if (diff > 0)
        {
            params.setMargins(0,margin,0,margin);
            startButton.setLayoutParams(params);             
        }
        else if (diff < 0)
        {
            params.setMargins(margin,0,margin,0);
            startButton.setLayoutParams(params);             
        }		
		
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				
				// After a winning stop, state is no longer "init", so the button ignores clicks
				// until restart.
				if(!state.equals("init"))
					return;
				
				if (!running) {

					running = true;
					state = "init";

					startButton.clearAnimation();
					startButton.setBackgroundResource(R.drawable.crazystop_bt_stop);
					
					chronometer.startAnimation(startAnimation);					
					chronometer.startWithAlarm(5);
					game.playSound(game.crazystopBeginSound);
				} else {

					running = false;
					chronometer.clearAnimation();
					chronometer.show();

					startButton.setBackgroundResource(R.drawable.crazystop_bt_start);
					
					chronometer.stop();
					stopTime = chronometer.getStopTime();
					
					// Only a stop close to a tick wins; otherwise state stays "init" and the
					// player can start again.
					if (chronometer.isNearTick()) {										

						startButton.startAnimation(winAnimation);		
						game.playSound(game.crazystopOkSound);

						// Drops the character at index 2 of the stop time: a stopTime such as
						// "05:17" gives "0517". The string must be at least five characters long,
						// or substring throws.
						state = stopTime.substring(0, 2) + stopTime.substring(3, 5);
						
						if ( vibrator != null ) vibrator.vibrate(900);
					}
				}
			}
		});
		
		startButton.setOnTouchListener(new View.OnTouchListener()
        {
           @Override
           public boolean onTouch(View v, MotionEvent event)
           {
              if(event.getAction()==MotionEvent.ACTION_DOWN) 
              {        	  
            	  if(running)
            		  startButton.setBackgroundResource(R.drawable.crazystop_bt_stop_clicked);
            	  else
            		  startButton.setBackgroundResource(R.drawable.crazystop_bt_start_clicked);
              }
              else if (event.getAction()==MotionEvent.ACTION_UP)
              {
                  if(running)
                	  startButton.setBackgroundResource(R.drawable.crazystop_bt_stop);
                  else
                	  startButton.setBackgroundResource(R.drawable.crazystop_bt_start);
              }
               
              // Returning false leaves the event unconsumed, so the click listener still runs
              // after the image swap.
              return false;
           }
        });
		
		adButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {				

				if ( vibrator != null ) vibrator.vibrate(300);
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				// Tries the market scheme first; if starting that intent throws, the same intent
				// is retried with the web address.
				try {
					intent.setData(Uri.parse("market://details?id=com.dranezo.crazystop"));
					game.startActivity(intent);
				} catch (Exception e) {
					intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.dranezo.crazystop"));
					game.startActivity(intent);
				}		
			}			
		});		
	}

	@Override
	public void restart() {
		count = 0;		
		state = "init";
		running = false;
		chronometer.clearAnimation();
		startButton.clearAnimation();
		chronometer.show();
		startButton.setBackgroundResource(R.drawable.crazystop_bt_start);
		chronometer.stop();
		chronometer.restart();	
		
		game.stopSound();			
	}
		
	@Override
	public void onStop()
	{		
		chronometer.stop(); 
		
		game.stopSound();			
		
		chronometer.clearAnimation();
		startButton.clearAnimation();
	}

	public void initialize() {
		count = 0;		
	}

	@Override
	public String getCode() {
		return "89919599";
	}

	@Override
	public int getLevelNumber() {
		return 24;
	}
	

	@Override
	public int getSolutionImage() {
		return R.drawable.crazystop_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_crazystop;
	}
}
