/*
 * Runs a level in which a bomb shows a random number as its fuse burns, then explodes and blanks
 * it; the level accepts either that number or a fixed code. setupViews binds the views, makes a
 * tap on the bomb call restart and starts the first burn. restart interrupts the current burn
 * thread, restores the bomb and locker images and starts a new burn, while onStop interrupts it
 * and stops sound. The burn runs on its own thread and posts every view change through
 * runOnUiThread, and it shares expectedCode with checkAnswer. setupViews must run before restart,
 * because restart uses the views and the Random that setupViews assigns.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public final class LevelBomb extends BaseLevel implements Level {
   
    /**
     * Views and the Random stay null until setupViews runs; initState here only zeroes the count
     * inherited from BaseLevel.
     */
    public LevelBomb(CodesViewPrincipalGame game){
        super(game);
        initState();
    }

    private LinearLayout bombView;
    private LinearLayout filView;
    private LinearLayout lockerView;
    private TextView codeText;
    private Vibrator vibrator;
    
    /**
     * Code the current burn accepts. It holds "init" before the first burn, while restart is
     * resetting and after an explosion, and each burn writes a new number at its start.
     */
    private String expectedCode = "init";
    
    /**
     * Only the most recently started burn thread is kept, so restart and onStop can interrupt it.
     * Interruption only takes effect at one of its sleeps.
     */
    private Thread animThread;
    /**
     * Created in setupViews, and startAnimation dereferences it, so startAnimation must not be
     * reached before setupViews.
     */
    private Random random;

    // the fuse burns in 100 ms steps, then the bomb explodes
    private void startAnimation(){
    	// nextInt(87530865) yields 0 to 87530864, so adding 12345 gives 12345 to 87543209, a 5- to
    	// 8-digit string. For example, a draw of 500000 gives "512345". The code is set before the
    	// thread starts, so checkAnswer accepts it even before it is drawn.
    	expectedCode = ((random.nextInt(87530865) + 12345) + "");
        // Android views may only be touched on the UI thread, so the worker only sleeps and posts
        // each frame with runOnUiThread. Before the explosion it sleeps 42 times (after each of
        // the 41 fuse frames and after the last bomb frame), about 4.2 seconds in all.
        animThread = new Thread() {
	    	@Override
	    	public void run() {
				try {
					// The first frame plays the fuse sound, reveals the fuse and prints the code,
					// so the number is readable for the whole burn.
					game.runOnUiThread( new Runnable() {
						public void run()	{
				            game.playSound(game.bombPoudreSound);
				            filView.setVisibility(View.VISIBLE);
					    	filView.setBackgroundResource(R.drawable.bomb_fil1);
						    codeText.setText(expectedCode);
						}
					});
					// Each sleep is where an interrupt from restart or onStop lands: it throws
					// InterruptedException and ends the thread before the next frame is posted.
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil2);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil3);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil4);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil5);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil6);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil7);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil8);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil9);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil10);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil11);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil12);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil13);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil14);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil15);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil16);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil17);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil18);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil19);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil20);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil21);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil22);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil23);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil24);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil25);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil26);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil27);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil28);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil29);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil30);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil31);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil32);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil33);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil34);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil35);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil36);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil37);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil38);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil39);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil40);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							filView.setBackgroundResource(R.drawable.bomb_fil41);
						}
		            });
					Thread.sleep(100);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
							// After frame 41 the fuse is hidden and the bomb switches to its final
							// image for one more 100 ms step.
							bombView.setBackgroundResource(R.drawable.bomb_bomb_last);
				            filView.setVisibility(View.INVISIBLE);
						}
		            });
					Thread.sleep(100);
		            
		            // The explosion sound is requested directly from the worker thread rather than
		            // from a posted Runnable.
		            game.playSound(game.bombExplosionSound);
		            game.runOnUiThread( new Runnable() {
						public void run()	{
				            // The explosion swaps both the bomb and locker images and blanks the
				            // code; only restart puts the normal images back.
				            bombView.setBackgroundResource(R.drawable.bomb_bomb_boom);
				            lockerView.setBackgroundResource(R.drawable.bomb_lock_boom);
							filView.setVisibility(View.INVISIBLE);
				            codeText.setText("");
						}
		            });
		            
		            // The vibrator fetched in setupViews may be null, and then the 900 ms buzz is
		            // skipped.
		            if (vibrator != null) {
		                vibrator.vibrate(900);
		            }
		            // Once the bomb has exploded, only the fixed getCode value matches until the
		            // next burn writes a new number. No sleep follows the last one, so an
		            // interrupt arriving after it cannot stop the explosion.
		            expectedCode = "init";
				} catch (InterruptedException e) {
					// interrupted by restart or stop
				}

			}
		};
        animThread.start();
    }
    
    /**
     * The Random and every view are assigned before startAnimation runs, since the burn thread and
     * its Runnables dereference them.
     */
    public void setupViews() {
        vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
        random = new Random();
        lockerView = (LinearLayout)game.findViewById(R.id.LevelBomb_locker);
        bombView = (LinearLayout)game.findViewById(R.id.LevelBomb_bomb);
        filView = (LinearLayout) game.findViewById(R.id.LevelBomb_fil);
		codeText = (TextView) game.findViewById(R.id.LevelBomb_code);
        // Tapping the bomb restarts at any point, mid-burn or after the explosion, and each
        // restart draws a new code.
        bombView.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		restart();
        	}
        });
        startAnimation();
    }

    /**
     * Resets the count and the code, stops the old burn, restores the images an explosion may have
     * replaced, silences sound, then starts a fresh burn with a new number.
     */
    public void restart(){
        this.count = 0;
        this.expectedCode = "init";
        this.codeText.setText("");
        // animThread is null only before the first burn has started; interrupting a thread that
        // has already finished has no effect.
        if(animThread != null){
            animThread.interrupt();
        }
        bombView.setBackgroundResource(R.drawable.bomb_bomb);
        lockerView.setBackgroundResource(R.drawable.bomb_lock);

        game.stopSound();
        startAnimation();
    }
    
    /**
     * Interrupting halts the burn at its next sleep without resetting expectedCode, so a code
     * already shown stays accepted.
     */
    public void onStop(){
    	if(animThread != null){
    		animThread.interrupt();
    	}
    	game.stopSound();
    }

    public void initState(){
        this.count = 0;
    }

    /**
     * Accepts the random code currently on screen or the fixed code returned by getCode. A null
     * answer throws NullPointerException.
     */
    public boolean checkAnswer(String answer) {
    	// Both comparisons use exact equals, so leading zeros, spaces or extra characters make an
    	// answer fail.
    	if(answer.equals(expectedCode)) {
            return true;
        }
        else if(answer.equals("546285")) {
        	return true;
        }
        else return false;
    }

    /**
     * Fixed code that checkAnswer also accepts, whatever the state of the burn; it must stay equal
     * to the literal there.
     */
    public String getCode(){ return "546285";}
    @Override
    public int getLevelNumber(){
        // Constant level number 59.
        return 59;
    }
    public int getSolutionImage() {
        return R.drawable.bomb_background_solution;
    }

    /**
     * The inflated layout must contain the LevelBomb ids that setupViews looks up with
     * findViewById.
     */
    public int getLayout(){ return R.layout.level_bomb;}

}
