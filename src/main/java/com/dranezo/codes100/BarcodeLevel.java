/*
 * Displays a fixed background picture on the shared generic layout and checks typed answers
 * against one literal, which getCode also reports. Its only state is the inherited count, zeroed
 * on construction and on restart.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

public final class BarcodeLevel extends BaseLevel implements Level {

    /*
        this class implements the methods defined
        on the level interface, and extends the base
        level class
     */
    private LinearLayout background;

    public BarcodeLevel(CodesViewPrincipalGame game)
    {
        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String answer) {
        // Any difference in spacing or case fails, and passing null throws NullPointerException
        // instead of returning false.
        if (answer.equals("60439256"))
        {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void setupViews() {
        // Runs after the generic layout is shown, because the view with this id comes from that
        // layout.
        background = ((LinearLayout) game.findViewById(R.id.Level_background_generic));
        background.setBackgroundResource(R.drawable.barcode_background);
    }

    @Override
    public void restart() {
        count = 0;
    }

    public void initState()
    {
        count = 0;
    }

    @Override
    public void onStop() {

    }

    @Override
    public String getCode() {
        return "60439256";
    }

    @Override
    public int getLevelNumber() {
        return 19;
    }

    @Override
    public int getSolutionImage() {
        return R.drawable.barcode_background_solution;
    }

    @Override
    public int getLayout() {
        return R.layout.level_background_generic;
    }
}
