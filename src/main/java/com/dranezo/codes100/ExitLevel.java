package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * A level class.
 */
public final class ExitLevel extends BaseLevel implements GameListener {

    private LinearLayout backgroundLayout;
    /**
     * Background thread that hides the code after a delay. It is null until the code has been
     * shown once.
     */
    private Thread timerThread;

    /**
     * Instantiates a new level class.
     *
     * @param game CodesViewPrincipalGame the game instance
     */
    public ExitLevel(CodesViewPrincipalGame game){
        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String potentialCode)
    {
        if(potentialCode.equals(getCode()))
            return true;
        else return false;

    }

    /**
     * Setup views of the level.
     */
    public void setupViews(){
        backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);

        // The code image appears only while the stored exit-solved flag is set.
        if(AppPreferences.isExitSolved()) {     //show the code for three seconds, then hide it
            backgroundLayout.setBackgroundResource(R.drawable.exit_background_code);

            timerThread = (new Thread() {
                @Override
                public void run() {
                    try {
                        // A 3000 ms delay. An interrupt here from restart or onStop ends the
                        // thread without hiding the code or clearing the flag.
                        Thread.sleep(3000);
                        // View changes are posted back to the UI thread, since Android views may
                        // only be changed there.
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                game.playSound(game.electricBuzzSound);
                                backgroundLayout.setBackgroundResource(R.drawable.exit_background);
                                // Clearing the flag makes the code show only once each time the
                                // flag gets set.
                                AppPreferences.setExitSolved(false);
                            }
                        });
                    } catch (InterruptedException e) {
                    }
                }
            });

            timerThread.start();

        }else backgroundLayout.setBackgroundResource(R.drawable.exit_background);
    }

    /**
     * Restart the current level. It resets internal variables.
     */
    public void restart(){
        count = 0;
        // The flag and background are reset directly, so the pending hide step is not needed.
        // Requires setupViews to have run, because backgroundLayout is used.
        AppPreferences.setExitSolved(false);
        backgroundLayout.setBackgroundResource(R.drawable.exit_background);
        if(timerThread!=null) {
            // This stops only the sleep; a hide step already posted to the UI thread still runs.
            timerThread.interrupt();
        }
        game.stopSound();
    }

    /**
     * Stops the running timer of the level.
     */
    public void onStop(){
        if(timerThread!=null) {
            timerThread.interrupt();
        }
        game.stopSound();
    }

    /**
     * Initialize the state of the level to the default values.
     */
    public void initState(){
        count = 0;

    }

    /**
     * Getter of the code.
     *
     * @return the code of the level
     */
    public String getCode(){
        return "9438";
    }

    /**
     * Getter of the level number.
     *
     * @return the number of the level
     */
    public int getLevelNumber() {
        return 87;
    }

    /**
     * Getter of the solution image.
     *
     * @return the resource ID of the image containing the solution
     */
    public int getSolutionImage(){
        return R.drawable.exit_background_solution;
    }

    /**
     * Getter of the layout.
     *
     * @return the resource ID of the layout of the level
     */
    public int getLayout(){
        return R.layout.level_background_generic;
    }

}//class ExitLevel
