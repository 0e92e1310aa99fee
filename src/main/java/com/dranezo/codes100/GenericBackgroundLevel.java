/*
 * Base for levels whose whole content is one background picture. A subclass supplies its number,
 * code, picture and solution picture, and this class answers the level queries from them.
 * setupViews applies the picture to the generic layout that getLayout names, so that layout must
 * already be shown.
 */
package com.dranezo.codes100;

import android.widget.LinearLayout;

/**
 * Picture-only level on the shared generic layout: it shows its background and takes its code.
 * No state exists beyond count.
 */
public abstract class GenericBackgroundLevel extends BaseLevel implements Level {

    private final int number;
    private final String code;
    private final int background;
    private final int solution;

    protected GenericBackgroundLevel(CodesViewPrincipalGame game, int number, String code, int background, int solution) {
        super(game);
        this.number = number;
        this.code = code;
        this.background = background;
        this.solution = solution;
    }

    @Override
    public boolean checkAnswer(String answer){
        // Exact string match through getCode, so leading zeros count; a null answer throws.
        return answer.equals(getCode());
    }

    @Override
    public void setupViews() {
        LinearLayout backgroundLayout = (LinearLayout) game.findViewById(R.id.Level_background_generic);
        backgroundLayout.setBackgroundResource(background);
    }

    @Override
    public String getCode(){
        return code;
    }

    @Override
    public int getLevelNumber(){
        return number;
    }

    @Override
    public int getSolutionImage(){
        return solution;
    }

    @Override
    public int getLayout(){
        return R.layout.level_background_generic;
    }
}
