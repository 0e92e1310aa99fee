/*
 * Shows a phone picture on the shared generic layout, and the level is solved only by entering
 * "42633". No listener, thread or sound is involved, so the constructor, restart and initState
 * only reset the inherited count and onStop is empty.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class LevelPhone extends BaseLevel implements Level {
   
    public LevelPhone(CodesViewPrincipalGame game){
        super(game);
        initState();
    }

    private LinearLayout background;

    public void setupViews() {
        // setupViews must run after the generic layout is inflated, or findViewById returns null
        // and setBackgroundResource throws.
        background = (LinearLayout)game.findViewById(R.id.Level_background_generic);
        background.setBackgroundResource(R.drawable.phone_background);
    }
    
    public void restart(){
        this.count = 0;
    }
    
    public void onStop(){}

    public void initState(){
        this.count = 0;
    }

    /**
     * Must stay equal to the getCode literal. Matching is exact and case-sensitive, and a null
     * answer throws NullPointerException.
     */
    public boolean checkAnswer(String answer) {
        if(answer.equals("42633")) {
            return true;
        }
        else return false;
    }

    public String getCode(){
        return "42633";
    }
    @Override
    public int getLevelNumber(){
        // Constant level number 34.
        return 34;
    }
    public int getSolutionImage() {
        return R.drawable.phone_background_solution;
    }

    public int getLayout(){ return R.layout.level_background_generic;}

}
