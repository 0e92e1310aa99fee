/*
 * Runs a tap puzzle of twelve square buttons, each cycling through five symbol images, and swaps
 * in a different banner image when the squares show one fixed arrangement. setupViews must run
 * first: it looks up the views, loads and chains the animations, puts the board in its start
 * layout and wires each button to tapSquare with an id from 101 to 112. tapSquare advances that
 * square's counter, redraws it and calls checkSolved. On a match, checkSolved vibrates, plays a
 * sound, starts the rotation-then-banner animation chain and sets solved so further taps are
 * ignored. restart and onStop clear running animations and sound, and restart also returns the
 * board to its start layout; the typed answer is checked separately by checkAnswer against
 * getCode.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

/**
 * A level class.
 */
public final class SevenLevel extends BaseLevel implements GameListener {

    private Button square1Button;           //square
    private Button square2Button;           //square
    private Button square3Button;           //square
    private Button square4Button;           //square
    private Button square5Button;           //square
    private Button square6Button;           //square
    private Button square7Button;           //square
    private Button square8Button;           //square
    private Button square9Button;           //square
    private Button square10Button;           //square
    private Button square11Button;           //square
    private Button square12Button;           //square
    /**
     * Each counter holds the symbol of its square, from 1 to 5 once resetBoard has run: 1 seven, 2
     * division, 3 minus, 4 opening parenthesis, 5 closing parenthesis, the same mapping tapSquare
     * uses to pick the image.
     */
    private int counter1;           //button square counter
    private int counter2;           //button square counter
    private int counter3;           //button square counter
    private int counter4;           //button square counter
    private int counter5;           //button square counter
    private int counter6;           //button square counter
    private int counter7;           //button square counter
    private int counter8;           //button square counter
    private int counter9;           //button square counter
    private int counter10;           //button square counter
    private int counter11;           //button square counter
    private int counter12;           //button square counter
    private ImageView rulesBanner;
    private Vibrator vibrator;
    /**
     * Boxed flag that stays null until setupViews sets it to false, which happens before any click
     * listener that reads it is attached.
     */
    private Boolean solved;
    /**
     * Loaded on each setupViews and linked by listeners into one chain: rotate the squares, then
     * vanish the banner, then make it appear again.
     */
    private Animation rotateAnimation;
    private Animation vanishAnimation;
    private Animation appearAnimation;

    /**
     * Instantiates a new level class.
     *
     * @param game CodesViewPrincipalGame the game instance
     */
    public SevenLevel(CodesViewPrincipalGame game){
        super(game);
        initState();
    }

    /**
     * The target reads, square by square: opening parenthesis, four sevens, minus, three sevens,
     * closing parenthesis, division, seven. From the start board the fewest taps are 15: square 1
     * needs three, square 6 two, square 9 four (2 to 3 to 4 to 5 to 1), square 10 two, square 11
     * three, and square 12 one (5 wraps to 1).
     */
    private void checkSolved(){
        if (counter1==4 && counter2==1 && counter3==1 && counter4==1 && counter5==1 && counter6==3
            && counter7==1 && counter8==1 && counter9==1 && counter10==5 && counter11==2 && counter12==1) {
            // Vibrates for 500 ms; the null check covers the case where getSystemService returned
            // no vibrator.
            if (vibrator!=null) vibrator.vibrate(500);
            game.playSound(game.levelWin3Sound);
            startSolvedAnimation();
            // Set after the animation starts; from here every click handler skips tapSquare until
            // restart clears the flag.
            solved = true;
        }
    }

    /**
     * Starts the same Animation object on all twelve squares; its end listener, attached in
     * setupViews, continues the chain on the banner.
     */
    private void startSolvedAnimation(){
        square1Button.startAnimation(rotateAnimation);
        square2Button.startAnimation(rotateAnimation);
        square3Button.startAnimation(rotateAnimation);
        square4Button.startAnimation(rotateAnimation);
        square5Button.startAnimation(rotateAnimation);
        square6Button.startAnimation(rotateAnimation);
        square7Button.startAnimation(rotateAnimation);
        square8Button.startAnimation(rotateAnimation);
        square9Button.startAnimation(rotateAnimation);
        square10Button.startAnimation(rotateAnimation);
        square11Button.startAnimation(rotateAnimation);
        square12Button.startAnimation(rotateAnimation);
    }

    /**
     * Accepts only an exact, case-sensitive match with getCode; a null argument throws
     * NullPointerException because equals is called on it.
     */
    @Override
    public boolean checkAnswer(String potentialCode)
    {
        if(potentialCode.equals(getCode()))
            return true;
        else return false;

    }

    /**
     * Dereferences every view field, so it needs setupViews to have run; it stops the squares'
     * rotation and the banner's vanish or appear animation.
     */
    private void clearAnimations(){
        square1Button.clearAnimation();
        square2Button.clearAnimation();
        square3Button.clearAnimation();
        square4Button.clearAnimation();
        square5Button.clearAnimation();
        square6Button.clearAnimation();
        square7Button.clearAnimation();
        square8Button.clearAnimation();
        square9Button.clearAnimation();
        square10Button.clearAnimation();
        square11Button.clearAnimation();
        square12Button.clearAnimation();
        rulesBanner.clearAnimation();
    }

    /**
     * Setup views of the level.
     */
    public void setupViews(){
        // May be null, which is why both vibrate calls check it first.
        vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
        // Cleared before the listeners below are attached, so their !solved check never unboxes a
        // null Boolean.
        solved = false;

        rotateAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_rotation);
        vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_vanish);
        appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_appear);

        // When the squares finish rotating, the banner starts to vanish.
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                rulesBanner.startAnimation(vanishAnimation);
            }
        });

        // The banner image is swapped only once it has vanished, then scaled back in, so the new
        // image appears through the animation rather than as a sudden switch.
        vanishAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                rulesBanner.setBackgroundResource(R.drawable.seven_banner_code);
                rulesBanner.startAnimation(appearAnimation);
            }
        });

        // These ids, and LevelSeven_rules below, must exist in the layout returned by getLayout;
        // findViewById returns null otherwise and resetBoard would then throw.
        square1Button = (Button) game.findViewById(R.id.LevelSeven_square_1);
        square2Button = (Button) game.findViewById(R.id.LevelSeven_square_2);
        square3Button = (Button) game.findViewById(R.id.LevelSeven_square_3);
        square4Button = (Button) game.findViewById(R.id.LevelSeven_square_4);
        square5Button = (Button) game.findViewById(R.id.LevelSeven_square_5);
        square6Button = (Button) game.findViewById(R.id.LevelSeven_square_6);
        square7Button = (Button) game.findViewById(R.id.LevelSeven_square_7);
        square8Button = (Button) game.findViewById(R.id.LevelSeven_square_8);
        square9Button = (Button) game.findViewById(R.id.LevelSeven_square_9);
        square10Button = (Button) game.findViewById(R.id.LevelSeven_square_10);
        square11Button = (Button) game.findViewById(R.id.LevelSeven_square_11);
        square12Button = (Button) game.findViewById(R.id.LevelSeven_square_12);

        rulesBanner = (ImageView) game.findViewById(R.id.LevelSeven_rules);

        // Must follow the lookups, since resetBoard sets the background of every square and of the
        // banner.
        resetBoard();

        // Each square passes its own id, 101 to 112, which tapSquare maps back to the matching
        // button and counter.
        square1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(101);
            }
        });

        square2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(102);
            }
        });

        square3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(103);
            }
        });

        square4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(104);
            }
        });

        square5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(105);
            }
        });

        square6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(106);
            }
        });

        square7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(107);
            }
        });

        square8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(108);
            }
        });

        square9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(109);
            }
        });

        square10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(110);
            }
        });

        square11Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(111);
            }
        });

        square12Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!solved) tapSquare(112);
            }
        });

    }

    /**
     * Restart the current level. It resets internal variables.
     */
    public void restart(){
        count = 0;
        // Clearing solved re-enables taps; resetBoard then restores the start symbols and the
        // starting banner, replacing the banner image shown after a win.
        solved = false;
        clearAnimations();
        resetBoard();
        game.stopSound();
    }

    /**
     * Stops the running animations of the level.
     */
    public void onStop(){
        // The sound is stopped as well so a win sound does not keep playing after the level stops.
        clearAnimations();
        game.stopSound();
    }

    /**
     * Initialize the state of the level to the default values.
     */
    public void initState(){
        count = 0;
    }

    /**
     * Start layout: squares 1 to 8 show seven, 9 division, 10 minus, 11 opening parenthesis, 12
     * closing parenthesis, and each counter matches its image so the first tap moves to the next
     * symbol. It dereferences the views, so setupViews must run first.
     */
    public void resetBoard(){
        counter1 = 1;
        counter2 = 1;
        counter3 = 1;
        counter4 = 1;
        counter5 = 1;
        counter6 = 1;
        counter7 = 1;
        counter8 = 1;
        counter9 = 2;
        counter10 = 3;
        counter11 = 4;
        counter12 = 5;
        square1Button.setBackgroundResource(R.drawable.seven_button_7);
        square2Button.setBackgroundResource(R.drawable.seven_button_7);
        square3Button.setBackgroundResource(R.drawable.seven_button_7);
        square4Button.setBackgroundResource(R.drawable.seven_button_7);
        square5Button.setBackgroundResource(R.drawable.seven_button_7);
        square6Button.setBackgroundResource(R.drawable.seven_button_7);
        square7Button.setBackgroundResource(R.drawable.seven_button_7);
        square8Button.setBackgroundResource(R.drawable.seven_button_7);
        square9Button.setBackgroundResource(R.drawable.seven_button_division);
        square10Button.setBackgroundResource(R.drawable.seven_button_minus);
        square11Button.setBackgroundResource(R.drawable.seven_button_parenthese_open);
        square12Button.setBackgroundResource(R.drawable.seven_button_parenthese_close);
        rulesBanner.setBackgroundResource(R.drawable.seven_banner_up);
    }

    /**
     * Every accepted tap gives a 150 ms vibration and a click sound before any state changes.
     */
    private void tapSquare(int which){

        if(vibrator!=null) vibrator.vibrate(150);
        game.playSound(game.click3Sound);

        // symbol stays 0 for an id outside 101 to 112; the second switch then matches no case, so
        // the null tappedSquare is never dereferenced.
        Button tappedSquare = null;
        int symbol = 0;

        switch (which){
            case 101:
                tappedSquare = square1Button;
                // Counters cycle from 1 to 5 and wrap: a counter at 5 goes back to 1 and any other
                // goes up by one, so 3 becomes 4.
                if(counter1==5) counter1 = 1;
                else counter1++;
                symbol = counter1;
                break;

            case 102:
                tappedSquare = square2Button;
                if(counter2==5) counter2 = 1;
                else counter2++;
                symbol = counter2;
                break;

            case 103:
                tappedSquare = square3Button;
                if(counter3==5) counter3 = 1;
                else counter3++;
                symbol = counter3;
                break;

            case 104:
                tappedSquare = square4Button;
                if(counter4==5) counter4 = 1;
                else counter4++;
                symbol = counter4;
                break;

            case 105:
                tappedSquare = square5Button;
                if(counter5==5) counter5 = 1;
                else counter5++;
                symbol = counter5;
                break;

            case 106:
                tappedSquare = square6Button;
                if(counter6==5) counter6 = 1;
                else counter6++;
                symbol = counter6;
                break;

            case 107:
                tappedSquare = square7Button;
                if(counter7==5) counter7 = 1;
                else counter7++;
                symbol = counter7;
                break;

            case 108:
                tappedSquare = square8Button;
                if(counter8==5) counter8 = 1;
                else counter8++;
                symbol = counter8;
                break;

            case 109:
                tappedSquare = square9Button;
                if(counter9==5) counter9 = 1;
                else counter9++;
                symbol = counter9;
                break;

            case 110:
                tappedSquare = square10Button;
                if(counter10==5) counter10 = 1;
                else counter10++;
                symbol = counter10;
                break;

            case 111:
                tappedSquare = square11Button;
                if(counter11==5) counter11 = 1;
                else counter11++;
                symbol = counter11;
                break;

            case 112:
                tappedSquare = square12Button;
                if(counter12==5) counter12 = 1;
                else counter12++;
                symbol = counter12;
                break;
        }

        // Maps the new counter value to its image, using the same order that resetBoard and
        // checkSolved rely on.
        switch(symbol){
            case 1:
                tappedSquare.setBackgroundResource(R.drawable.seven_button_7);
                break;
            case 2:
                tappedSquare.setBackgroundResource(R.drawable.seven_button_division);
                break;
            case 3:
                tappedSquare.setBackgroundResource(R.drawable.seven_button_minus);
                break;
            case 4:
                tappedSquare.setBackgroundResource(R.drawable.seven_button_parenthese_open);
                break;
            case 5:
                tappedSquare.setBackgroundResource(R.drawable.seven_button_parenthese_close);
                break;
        }

        // Runs after every tap, so the win fires on the tap that completes the arrangement.
        checkSolved();
    }

    /**
     * Getter of the code.
     *
     * @return the code of the level
     */
    public String getCode(){
        // The board never compares against this string; only checkAnswer does.
        return "17779";
    }

    /**
     * Getter of the level number.
     *
     * @return the number of the level
     */
    public int getLevelNumber(){
        return 88;
    }

    /**
     * Getter of the solution image.
     *
     * @return the resource ID of the image containing the solution
     */
    public int getSolutionImage(){
        return R.drawable.seven_background_solution;
    }

    /**
     * Getter of the layout.
     *
     * @return the resource ID of the layout of the level
     */
    public int getLayout(){
        // Must contain the LevelSeven view ids that setupViews looks up.
        return R.layout.level_seven;
    }

}//class SevenLevel
