/*
 * Runs a level with a single button that toggles between an open and a closed door image,
 * vibrating and playing a door sound on every press. The answer check is a fixed-string comparison
 * that ignores the door state. setupViews must run before restart, because restart uses the button
 * and the flag that setupViews assigns.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

public final class DoorLevel extends BaseLevel implements Level {

    private Boolean doorOpen;
    private Button doorButton;
    private Vibrator vibrator;

    public DoorLevel(CodesViewPrincipalGame game) {

        super(game);
        initState();
    }

    @Override
    public void setupViews() {
        doorOpen = false;
        vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);

        doorButton =  (Button)game.findViewById(R.id.LevelDoor_bt_door);
        // The click listener is attached inside a post call, so it is registered only when the
        // button's message queue runs that runnable; a tap before then has no listener.
        doorButton.post(new Runnable() {
            @Override
            public void run() {
                doorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (!doorOpen) {
                            doorOpen = true;
                            doorButton.setBackgroundResource(R.drawable.door_door_open);
                        } else {
                            doorOpen = false;
                            doorButton.setBackgroundResource(R.drawable.door_door_close);
                        }

                        if (vibrator != null) {
                            vibrator.vibrate(500);
                        }

                        game.playSound(game.doorSound);
                    }

                });
            }
        });
    }

    @Override
    public void restart(){
        // Puts the door back to its closed flag and image, so the next press opens it again.
        count = 0;
        doorOpen = false;
        game.stopSound();
        doorButton.setBackgroundResource(R.drawable.door_door_close);
    }

    @Override
    public void onStop(){
        game.stopSound();
    }

    public void initState(){
        count = 0;
    }

    @Override
    public boolean checkAnswer(String code){
        if (code.equals("9111")){
            return true;
        }
        return false;
    }

    @Override
    public String getCode(){
        return ("9111");
    }

    @Override
    public int getLevelNumber(){
        return (3);
    }

    @Override
    public int getSolutionImage(){
        return (R.drawable.door_background_solution);
    }

    @Override
    public int getLayout(){
        return (R.layout.level_door);
    }
}
