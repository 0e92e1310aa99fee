/*
 * Runs the play screen of a puzzle game in which each level is answered by typing a numeric code
 * on an on-screen keypad, with a display for the typed digits and a container that holds one
 * level's layout at a time. The keypad and control buttons post event codes to a GameScreen, and
 * onGameEvent handles the codes this activity listens for: it appends or erases digits in
 * currentInput, restarts, fails, solves, starts or leaves a level. startLevel builds the BaseLevel
 * for an id on a worker thread, loading any sounds that level needs into the shared SoundPool, and
 * then inflates its layout on the UI thread. When a level is solved, its number is stored in
 * AppPreferences, currentLevelId is advanced and then posted onward, sometimes after an evaluation
 * popup or an interstitial ad. Banner, interstitial and rewarded-video ads are created only when
 * the "s_buy_solution" preference is false; otherwise those fields stay null and the solution
 * button reveals the answer directly.
 */
package com.dranezo.codes100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the state that every level shares: currentInput, the SoundPool and its sample-id fields,
 * the ad objects and the state of the solution button. Each level object is built with this
 * activity as its constructor argument.
 */
public class CodesViewPrincipalGame extends Activity implements GameScreen.GameContext, Level {

    /**
     * Grows the solution button from 73% back to full size over 1100 ms. It is the second half of
     * a pulse loop with pulseOutAnimation, and each animation's end listener starts the other.
     */
    ScaleAnimation pulseInAnimation;
    /**
     * Root view of the current level's inflated layout. It is replaced on every startLevel and
     * darkened when the level is solved.
     */
    private View levelView;
    /**
     * Display height and width in pixels, read once in onCreate and exposed through
     * getScreenHeight and getScreenWidth.
     */
    private int screenHeight;
    private int screenWidth;
    //layouts
    private LinearLayout loadingOverlay;
    /**
     * Host for the current level's layout. startLevel empties it before it adds the next level's
     * view.
     */
    private RelativeLayout riddleContainer;
    /**
     * Shows the current level's solution image. The solution button or a granted reward makes it
     * visible, and a new level or a refresh hides it again.
     */
    private RelativeLayout solutionContainer;
    /**
     * Each digit button posts a code in the 300s to gameScreen, from 300 for digit 0 to 309 for
     * digit 9.
     */
    private Button digitButton0;
    private Button digitButton1;
    private Button digitButton2;
    private Button digitButton3;
    private Button digitButton4;
    private Button digitButton5;
    private Button digitButton6;
    private Button digitButton7;
    private Button digitButton8;
    private Button digitButton9;
    /**
     * The clear button posts 320, refresh posts 321, check posts 310 with the typed code, and home
     * leaves the screen.
     */
    private Button clearButton;
    private Button refreshButton;
    private Button checkButton;
    private Button homeButton;
    private Button solutionButton;
    /**
     * Shows the current level number, or "F", over a locked or unlocked background that reflects
     * the solved state stored in AppPreferences.
     */
    private Button lockButton;
    /**
     * Always mirrors currentInput. Every path that changes currentInput calls setText right after.
     */
    private TextView screenText;
    //sons
    private AudioManager audioManager;
    /**
     * Shared pool for every sound effect. Samples are loaded in onCreate and in startLevel, and
     * the pool is released both in onDestroy and on the exit event 831.
     */
    private SoundPool soundPool;
    /**
     * Stream id returned by the last playSound call. It is the only stream that stopSound and the
     * next playSound can stop.
     */
    private int currentStreamId;
    /**
     * Sample ids returned by SoundPool.load. They stay 0 until the loading thread started in
     * onCreate assigns them.
     */
    public int codeOkSound;
    public int codeKoSound;

    /**
     * Stream volume of the music channel, read again on every play call and passed as both the
     * left and the right volume.
     */
    private float volume;
    /**
     * Layout weight of the keypad panel. The riddle area receives 1 minus this value.
     */
    private float panelRatio;
    private Vibrator vibrator;
    /**
     * Shrinks a button to 89% around its centre at once. Because fillAfter is set, the button
     * keeps its pressed look until clearAnimation runs on touch-up.
     */
    private Animation pressDownAnimation;
    /**
     * Same pressed effect for the check button, but at 95%.
     */
    private Animation checkPressAnimation;
    ScaleAnimation pulseOutAnimation;

    //ads
    private AdView bannerAd;
    /**
     * Null when the solution is purchased. After it is closed it reloads itself, unless the user
     * is leaving, in which case it posts 331 instead.
     */
    private InterstitialAd interstitialAd;
    private LinearLayout adContainer;
    /**
     * Null when the solution is purchased. Every use outside onCreate sits behind a false purchase
     * check or a null check, so it is only touched when it exists.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * True while the solution can be offered. Both pulse listeners check it, so setting it to
     * false ends the pulse loop after the current animation.
     */
    private boolean solutionReady;
    /**
     * Zooms the display from 35% to full size over 1100 ms, after a 300 ms delay. It runs when the
     * code has been revealed.
     */
    ScaleAnimation revealAnimation;
    /**
     * Set in onRewarded and cleared whenever a new rewarded video loads. When the video closes, it
     * decides between playing the reveal animation and loading a new video.
     */
    private boolean rewardGranted;
    /**
     * Becomes true once the user heads back to the menu. From then on, closing the interstitial
     * posts 331 instead of loading a new interstitial.
     */
    private boolean leaving;
    /**
     * Number of reload attempts still allowed after a rewarded video fails to load. startLevel
     * resets it to 3 for every level.
     */
    private int rewardRetries = 3;

    private FirebaseAnalytics analytics;

    //gameloop
    private GameScreen gameScreen;
    /**
     * The same object as this. It is stored so that anonymous listeners and worker threads can
     * pass the activity as a Context or to level constructors.
     */
    private CodesViewPrincipalGame activity;
    /**
     * The level that is currently shown. It is null until the first startLevel thread assigns it,
     * which is why the reward and exit paths check for null.
     */
    private BaseLevel level;
    /**
     * Id of the level on screen, in the 90001–90101 range. Case 810 increments it so that it names
     * the next level before it is posted.
     */
    private int currentLevelId;
    /**
     * Digits the player has typed so far, as a string. appendDigit adds to it, case 820 trims it
     * and clearInput empties it.
     */
    private String currentInput;

    public int click2Sound;//level 63,80
    public int click3Sound;//level 13,38,57,88
    public int click4Sound;//level 39,48,64,80
    public int click5Sound;//level 51,78,97
    public int click6Sound;//level 48
    public int levelWin1Sound;//level 13,63,96
    public int levelWin2Sound;//level 5
    public int levelWin3Sound;//level 38,88
    public int levelWin4Sound;//level 97
    public int levelWin5Sound;//level 49,51,64
    public int levelWin6Sound;//level 57,78,91
    public int levelLose3Sound;//level 57
    public int levelLose5Sound;//level 13

    /**
     * These sample ids are loaded by the startLevel cases that need them, so most of them stay 0
     * unless the matching level has been started.
     */
    public int consecutiveOkSound;
    public int consecutiveKoSound;
    public int clickCodeSound;
    public int clickEraseSound;
    public int clickRefreshSound;
    public int crazystopBeginSound;
    public int crazystopOkSound;
    public int doorSound;
    public int mirrorSound;
    public int puzzleSound;
    public int jackpotSound;
    public int bookSound;
    public int electricBuzzSound;
    public int bombExplosionSound;
    public int bombPoudreSound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter and exit animations for the transition into this screen. The call sits
        // right after super.onCreate, before the content view is set.
        overridePendingTransition(R.anim.menu_in_level, R.anim.menu_out);
        setContentView(R.layout.view_principal_game);
        activity = this;

        // Preferences must be set up before any getBooleanPref or getIntPref call, including the
        // purchase checks just below.
        AppPreferences.init(this);

        analytics = FirebaseAnalytics.getInstance(this);

        leaving = false;

        // The "s_buy_solution" flag decides once, here, whether any ad objects exist. Later code
        // reads the same flag again to choose between direct reveal and the rewarded video.
        if (!AppPreferences.getBooleanPref("s_buy_solution")) {
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            bannerAd.setAdSize(AdSize.BANNER);

            adContainer = (LinearLayout) this.findViewById(R.id.adView);
            adContainer.addView(bannerAd);

            bannerAd.loadAd(new AdRequest.Builder().build());
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            // Keeps an interstitial ready for the next show. If the ad was shown while leaving,
            // closing it finishes the exit by posting 331 to gameScreen; gameScreen is assigned
            // later in onCreate, but this callback only runs after an ad is shown.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (!leaving) {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    } else {
                        gameScreen.post(331, null);
                    }
                }
            });

            // First interstitial load; showInterstitialIfReady only shows the ad after isLoaded
            // reports true.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // The hardware volume keys then adjust the music stream, which is the same stream that the
        // SoundPool plays on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Allows up to 10 sounds at once on the music stream; srcQuality 0 is the default value.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        // soundLoaded turns true on the first completed load of any sample, whatever its status.
        // playSound and playEffect stay silent until then.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                soundLoaded = true;
            }
        });

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // vibration is disabled
        vibrator = null;

        // Raw display size in pixels, used for the panel ratio below and exposed through getters.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        RelativeLayout layoutEnigme = (RelativeLayout) findViewById(R.id.layoutEnigme);
        LinearLayout layoutPrincipalView = (LinearLayout) findViewById(R.id.layoutPrincipalView);

        // weight of the principal view, sized from the screen width; the riddle gets the rest
        panelRatio = (float) ((screenWidth*1.6d/3.0d+60f)/screenHeight);

        // Both panels get height 0, so LinearLayout splits the height by weight. For example, at
        // 1080 by 1920 the ratio is (1080*1.6/3 + 60)/1920 = 636/1920 ≈ 0.331, which leaves about
        // 0.669 for the riddle.
        LinearLayout.LayoutParams layoutPrincipalViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, panelRatio);
        LinearLayout.LayoutParams layoutEnigmeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (1-panelRatio));

        layoutEnigme.setLayoutParams(layoutEnigmeParams);
        layoutPrincipalView.setLayoutParams(layoutPrincipalViewParams);

        // Zero duration with fillAfter makes the scale a static pressed state and not a visible
        // animation.
        pressDownAnimation = new ScaleAnimation(
                1.0f, 0.89f,  // Start and end values for the X axis scaling
                1f, 0.89f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f);
        pressDownAnimation.setDuration(0);
        pressDownAnimation.setFillAfter(true);

        checkPressAnimation = new ScaleAnimation(
                1.0f, 0.95f,  // Start and end values for the X axis scaling
                1f, 0.95f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f);
        checkPressAnimation.setDuration(0);
        checkPressAnimation.setFillAfter(true);

        // All sixteen controls come from view_principal_game, which setContentView must have
        // loaded first.
        digitButton0 = (Button) findViewById(R.id.btCodeNumber0);
        digitButton1 = (Button) findViewById(R.id.btCodeNumber1);
        digitButton2 = (Button) findViewById(R.id.btCodeNumber2);
        digitButton3 = (Button) findViewById(R.id.btCodeNumber3);
        digitButton4 = (Button) findViewById(R.id.btCodeNumber4);
        digitButton5 = (Button) findViewById(R.id.btCodeNumber5);
        digitButton6 = (Button) findViewById(R.id.btCodeNumber6);
        digitButton7 = (Button) findViewById(R.id.btCodeNumber7);
        digitButton8 = (Button) findViewById(R.id.btCodeNumber8);
        digitButton9 = (Button) findViewById(R.id.btCodeNumber9);
        clearButton = (Button) findViewById(R.id.btCodeNumberClear);
        refreshButton = (Button) findViewById(R.id.btCodeNumberRefresh);
        checkButton = (Button) findViewById(R.id.btCodeCheck);
        homeButton = (Button) findViewById(R.id.btCodeHome);
        solutionButton = (Button) findViewById(R.id.btCodeSolution);
        lockButton = (Button) findViewById(R.id.btCodeLock);

        screenText = (TextView) findViewById(R.id.ImCodePrincipalViewScreen);

        solutionContainer = (RelativeLayout) findViewById(R.id.layoutRiddleSolution);

        riddleContainer = (RelativeLayout) findViewById(R.id.layoutRiddle);

        // Posting to the container delays the rules popup until after the view hierarchy is
        // attached, which PopupWindow.showAtLocation needs.
        riddleContainer.post(new Runnable() {
            @Override
            public void run() {

                showRulesPopup();
            }
        });

        // Loading overlay: shown when leaving or after a solve, and hidden once the next level's
        // view is attached.
        loadingOverlay = (LinearLayout) findViewById(R.id.layoutEnigme_loading);

        // Starts the level named by the launching intent. Its view work is queued to the UI
        // thread, so it runs only after onCreate returns and gameScreen exists.
        handleIntent(getIntent());

        gameScreen = new GameScreen(this);
        // The activity registers itself and then listens for each event code that onGameEvent
        // switches on: 800–811, 820, 821, 830 and 831.
        gameScreen.register(this);
        gameScreen.listen(this, 800);
        gameScreen.listen(this, 801);
        gameScreen.listen(this, 802);
        gameScreen.listen(this, 803);
        gameScreen.listen(this, 804);
        gameScreen.listen(this, 805);
        gameScreen.listen(this, 806);
        gameScreen.listen(this, 807);
        gameScreen.listen(this, 808);
        gameScreen.listen(this, 809);
        gameScreen.listen(this, 810);
        gameScreen.listen(this, 811);

        gameScreen.listen(this, 820);
        gameScreen.listen(this, 830);
        gameScreen.listen(this, 831);
        gameScreen.listen(this, 821);

        if (!AppPreferences.getBooleanPref("s_buy_solution")) {
            // Rewarded videos are the way to get the solution when it has not been bought. The
            // listener drives solutionReady, rewardGranted and the solution button.
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    // A loaded video makes the solution button visible and starts the pulse loop.
                    // It also clears any reward left over from an earlier video.
                    solutionReady = true;

                    rewardGranted = false;

                    solutionButton.setVisibility(View.VISIBLE);
                    solutionButton.startAnimation(pulseOutAnimation);
                }

                @Override
                public void onRewardedVideoAdOpened() {

                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // If the reward was granted, the code is already on screen and only the reveal
                    // animation plays. If the player closed the video early, a new video is
                    // requested so that the button can come back.
                    if (rewardGranted) {
                        screenText.startAnimation(revealAnimation);
                    } else {
                        prepareRewardedVideo(true);
                    }
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {

                    // The reward copies the level's code into currentInput and the display and
                    // shows the solution image. Guarding on level avoids dereferencing it before
                    // the first startLevel thread has run.
                    if (level != null) {
                        rewardGranted = true;

                        currentInput = level.getCode();

                        screenText.setText(currentInput);

                        solutionContainer.setBackgroundResource(level.getSolutionImage());

                        solutionContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    // Retries the load at most rewardRetries times. With the starting value of 3,
                    // a level gets at most three reloads after the first failure.
                    if (rewardRetries > 0) {
                        rewardRetries--;
                        prepareRewardedVideo(true);
                    }
                }

                @Override
                public void onRewardedVideoCompleted() {

                }
            });

        }

        // The reveal animation starts from 35% and ends at full size, centred on the display.
        revealAnimation = new ScaleAnimation(
                0.35f, 1.0f,  // Start and end values for the X axis scaling
                0.35f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f);
        revealAnimation.setDuration(1100);
        revealAnimation.setStartOffset(300);
        // pulseOut shrinks to 73% and pulseIn grows back to 100%, each over 1100 ms. The end
        // listeners below chain them into a loop.
        pulseOutAnimation = new ScaleAnimation(
                1.0f, 0.73f,  // Start and end values for the X axis scaling
                1.0f, 0.73f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulseOutAnimation.setDuration(1100);

        pulseInAnimation = new ScaleAnimation(
                0.73f, 1.0f,  // Start and end values for the X axis scaling
                0.73f, 1.0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulseInAnimation.setDuration(1100);

        pulseOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The loop continues only while a solution is available, through purchase or a
                // loaded video, and solutionReady is still true. The purchase check comes first,
                // so rewardedVideoAd is never read when it was not created.
                if (AppPreferences.getBooleanPref("s_buy_solution") || rewardedVideoAd.isLoaded()) {
                    if (solutionReady) {
                        solutionButton.startAnimation(pulseInAnimation);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        pulseInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (AppPreferences.getBooleanPref("s_buy_solution") || rewardedVideoAd.isLoaded()) {
                    if (solutionReady) {
                        solutionButton.startAnimation(pulseOutAnimation);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // A purchase reveals the code at once. Otherwise the rewarded video is shown, and the
        // button is hidden and marked not ready until the next video loads; the code itself is
        // filled in by onRewarded.
        solutionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (AppPreferences.getBooleanPref("s_buy_solution")) {
                    // Same reveal steps as onRewarded, plus the reveal animation, because no ad
                    // close callback will run on this path.
                    if (level != null) {

                        currentInput = level.getCode();

                        screenText.setText(currentInput);

                        solutionContainer.setBackgroundResource(level.getSolutionImage());

                        solutionContainer.setVisibility(View.VISIBLE);

                        screenText.startAnimation(revealAnimation);
                    }
                } else {
                    if (rewardedVideoAd.isLoaded()) {
                        solutionReady = false;
                        rewardedVideoAd.show();
                        solutionButton.clearAnimation();
                        solutionButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        digitButton0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Digit presses only post an event. Updating the input is left to the handler of
                // the matching event code.
                gameScreen.post(300, null);
            }
        });

        // Returning false leaves the event unconsumed, so the click listener still fires after
        // this listener swaps the pressed colour, background and scale. The same pattern repeats
        // for every keypad button below.
        digitButton0.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton0.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton0.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton0.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton0.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton0.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton0.clearAnimation();

                    digitButton0.invalidate();
                }

                return false;
            }
        });

        digitButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(301, null);
            }
        });

        digitButton1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton1.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton1.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton1.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton1.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton1.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton1.clearAnimation();

                    digitButton1.invalidate();
                }

                return false;
            }
        });

        digitButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(302, null);
            }
        });

        digitButton2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton2.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton2.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton2.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton2.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton2.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton2.clearAnimation();

                    digitButton2.invalidate();
                }

                return false;
            }
        });

        digitButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(303, null);
            }
        });

        digitButton3.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton3.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton3.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton3.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton3.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton3.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton3.clearAnimation();

                    digitButton3.invalidate();
                }

                return false;
            }
        });

        digitButton4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(304, null);
            }
        });

        digitButton4.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton4.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton4.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton4.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton4.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton4.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton4.clearAnimation();

                    digitButton4.invalidate();
                }

                return false;
            }
        });

        digitButton5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(305, null);
            }
        });

        digitButton5.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton5.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton5.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton5.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton5.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton5.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton5.clearAnimation();

                    digitButton5.invalidate();
                }

                return false;
            }
        });

        digitButton6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(306, null);
            }
        });

        digitButton6.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton6.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton6.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton6.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton6.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton6.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton6.clearAnimation();

                    digitButton6.invalidate();
                }

                return false;
            }
        });

        digitButton7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(307, null);
            }
        });

        digitButton7.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton7.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton7.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton7.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton7.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton7.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton7.clearAnimation();

                    digitButton7.invalidate();
                }

                return false;
            }
        });

        digitButton8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(308, null);
            }
        });

        digitButton8.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton8.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton8.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton8.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton8.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton8.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton8.clearAnimation();

                    digitButton8.invalidate();
                }

                return false;
            }
        });

        digitButton9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(309, null);
            }
        });

        digitButton9.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    digitButton9.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    digitButton9.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    digitButton9.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    digitButton9.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    digitButton9.setBackgroundResource(R.drawable.pcpview_numbers);
                    digitButton9.clearAnimation();

                    digitButton9.invalidate();
                }

                return false;
            }
        });

        // Clear posts 320; onGameEvent's case 820 removes one trailing digit.
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(320, null);
            }
        });

        clearButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clearButton.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    clearButton.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    clearButton.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    clearButton.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    clearButton.setBackgroundResource(R.drawable.pcpview_numbers);
                    clearButton.clearAnimation();

                    clearButton.invalidate();
                }

                return false;
            }
        });

        // Refresh posts 321; case 821 restarts the current level and empties the input.
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                gameScreen.post(321, null);
            }
        });

        refreshButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    refreshButton.setTextColor(getResources().getColor(R.color.s_pcpview_bt_clicked_color));
                    refreshButton.setBackgroundResource(R.drawable.pcpview_numbers_clicked);
                    refreshButton.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    refreshButton.setTextColor(getResources().getColor(R.color.s_pcpview_bt_color));
                    refreshButton.setBackgroundResource(R.drawable.pcpview_numbers);
                    refreshButton.clearAnimation();

                    refreshButton.invalidate();
                }

                return false;
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The typed string travels with the event. Checking it against the level's answer
                // is not done in this activity.
                gameScreen.post(310, currentInput);
            }
        });

        // The check button has its own drawables and the milder 95% press scale.
        checkButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    checkButton.setBackgroundResource(R.drawable.pcpview_check_clicked);
                    checkButton.startAnimation(checkPressAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    checkButton.setBackgroundResource(R.drawable.pcpview_check);
                    checkButton.clearAnimation();

                    checkButton.invalidate();
                }

                return false;
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The overlay covers the screen while an interstitial or the exit runs.
                loadingOverlay.setVisibility(View.VISIBLE);

                if (vibrator != null)
                    vibrator.vibrate(100);

                // The home button calls setExitSolved(true) when the level with id 90087 is
                // showing; the back-key path does not make this call.
                if(currentLevelId == 90087)
                    AppPreferences.setExitSolved(true);

                leaving = true;

                // With an ad shown, the exit waits for the ad's close callback, which sees leaving
                // as true and posts 331. Without an ad, the exit is posted at once.
                if (!showInterstitialIfReady()) {
                    gameScreen.post(331, null);
                }
            }
        });

        homeButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    homeButton.setBackgroundResource(R.drawable.pcpview_home_clicked);
                    homeButton.startAnimation(pressDownAnimation);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    homeButton.setBackgroundResource(R.drawable.pcpview_home);
                    homeButton.clearAnimation();

                    homeButton.invalidate();
                }

                return false;
            }
        });

        // Loads the six sounds used on every level off the UI thread. Level-specific sounds are
        // loaded later, inside startLevel.
        Thread loadingThread = new Thread(new Runnable() {

            @Override
            public void run() {

                codeKoSound = soundPool.load(activity,
                        R.raw.code_ko, 1);
                clickCodeSound = soundPool.load(activity,
                        R.raw.click_code, 1);
                clickEraseSound = soundPool.load(activity,
                        R.raw.click_erase, 1);
                clickRefreshSound = soundPool.load(activity,
                        R.raw.click_refresh, 1);
                codeOkSound = soundPool.load(activity,
                        R.raw.code_ok, 1);
                bombPoudreSound = soundPool.load(activity,
                        R.raw.bomb_poudre, 1);
            }
        });

        loadingThread.start();
    }

    //region Destruction de l'activite
    @Override
    public void onDestroy()
    {
        // Frees the ad views and the SoundPool with the activity. The banner and the rewarded ad
        // are null-checked because neither exists when the solution is purchased.
        super.onDestroy();

        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }

        soundPool.release();

        System.gc();
    }

    //endregion

    //region Navigation

    // Nous allons gérer le fait que l'on peut gérer le "touche" retour
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Si la touche pressée est la touche retour
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0)
        {
            // Handles only the first back event of a press, because repeats are filtered above. It
            // follows the same exit path as the home button; the method returns false for every
            // key.
            leaving = true;

            loadingOverlay.setVisibility(View.VISIBLE);
            if (!showInterstitialIfReady()) {
                gameScreen.post(331, null);
            }
        }


        return false;
    }

    @Override
    public void onPause() {
        // Forwards pause and resume to the banner and the rewarded ad, both null-checked for the
        // purchased case.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();

        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }

        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Clearing solutionReady ends the pulse loop. The button stays idle until
        // prepareRewardedVideo or a video load starts the loop again.
        solutionReady = false;
        solutionButton.clearAnimation();
    }
    //endregion

    private void showEvaluationPopup() {

        // The popup covers the whole screen, while its inner panel is 85% wide and 35% high; on a
        // 1080 by 1920 screen that is 918 by 672 pixels.
        View popUpView = activity.getLayoutInflater().inflate(R.layout.popup_question, null); // inflating popup layout
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        final android.widget.PopupWindow popUp = new android.widget.PopupWindow(popUpView, width, height, true); // Creation of popup

        final AutoResizeTextView textView = (AutoResizeTextView) popUpView.findViewById(R.id.popup_question_txt_question);
        TextView yesTextView = (AutoResizeTextView) popUpView.findViewById(R.id.popup_question_bt_yes);
        TextView noTextView = (AutoResizeTextView) popUpView.findViewById(R.id.popup_question_bt_no);
        LinearLayout layout = (LinearLayout) popUpView.findViewById(R.id.popup_question_layout_principal);

        layout.setLayoutParams(new RelativeLayout.LayoutParams((int) (width * 0.85), (int) (height * 0.35)));
        textView.setHeightMarge(0.9f);

        textView.setText(R.string.s_evalution_popup);
        yesTextView.setText(R.string.s_yes);
        noTextView.setText(R.string.s_no);

        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both answers post 330 with currentLevelId, so the next level is still sent on
                // whichever button is chosen. The yes answer also opens the store listing.
                gameScreen.post(330, currentLevelId);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The market: scheme is tried first. If no activity can handle it, the same
                // listing is opened with an http URL.
                try {
                    intent.setData(Uri.parse("market://details?id=" + "com.example.codes100"));
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.example.codes100"));
                    activity.startActivity(intent);
                }
                popUp.dismiss();
            }
        });
        // The no answer only continues the level flow and closes the popup.
        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameScreen.post(330, currentLevelId);
                popUp.dismiss();
            }
        });
        // Displaying popup on the screen
        popUp.showAtLocation(popUpView, Gravity.CENTER, 0, 0);
    }

    private void showRulesPopup() {

        // The rules are shown only while the stored current level is 1 or lower. Once case 810 has
        // raised it above 1, this returns at once.
        if(AppPreferences.getIntPref("s_current_level_") > 1)
            return;

        View popUpView = activity.getLayoutInflater().inflate(R.layout.popup_question, null); // inflating popup layout
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        final android.widget.PopupWindow popUp = new android.widget.PopupWindow(popUpView, width, height, true); // Creation of popup

        final AutoResizeTextView textView = (AutoResizeTextView) popUpView.findViewById(R.id.popup_question_txt_question);
        TextView yesTextView = (AutoResizeTextView) popUpView.findViewById(R.id.popup_question_bt_yes);
        TextView noTextView = (AutoResizeTextView) popUpView.findViewById(R.id.popup_question_bt_no);
        LinearLayout layout = (LinearLayout) popUpView.findViewById(R.id.popup_question_layout_principal);

        layout.setLayoutParams(new RelativeLayout.LayoutParams((int) (width * 0.85), (int) (height * 0.35)));
        textView.setHeightMarge(0.9f);

        textView.setText(R.string.s_rules_text);
        yesTextView.setText(R.string.s_ok);
        // The question layout is reused with a single OK button, so the no button is hidden.
        noTextView.setVisibility(View.INVISIBLE);

        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popUp.dismiss();
            }
        });

        // Displaying popup on the screen
        popUp.showAtLocation(popUpView, Gravity.CENTER, 0, 0);
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Shared by the SoundPool listener and both play methods; see the note on the load listener in
     * onCreate.
     */
    boolean soundLoaded = false;

    /**
     * Stops only the stream from the last playSound call; effects started by playEffect are not
     * tracked and keep playing.
     */
    public void stopSound() {

        if (!AppPreferences.isSoundMuted() && soundLoaded) {
            soundPool.stop(currentStreamId);
        }
    }

    public BaseLevel getLevel() {
        return level;
    }

    public float getPanelRatio() {
        return panelRatio;
    }

    /**
     * Returns true only when an interstitial was actually shown. Callers then wait for the ad's
     * close callback instead of acting at once, and a purchase always yields false.
     */
    public boolean showInterstitialIfReady() {
        if (AppPreferences.getBooleanPref("s_buy_solution")) {
            return false;
        }

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }

        return false;
    }

    /**
     * Stops the previous tracked stream first, so at most one playSound stream runs at a time. The
     * new stream plays once at priority 1 and normal rate.
     */
    public void playSound(int soundId) {

        if (!AppPreferences.isSoundMuted()) {
            soundPool.stop(currentStreamId);

            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (soundLoaded) {
                currentStreamId = soundPool.play(soundId, volume, volume,
                        1, 0, 1f);
            }
        }
    }

    /**
     * Fire-and-forget sound: the stream id is discarded, so overlapping key clicks do not cut each
     * other off and stopSound cannot stop them.
     */
    public void playEffect(int soundId) {

        if (!AppPreferences.isSoundMuted()) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (soundLoaded) {
                soundPool.play(soundId, volume, volume,
                        1, 0, 1f);
            }
        }
    }

    /**
     * Returns true when a load was started. In that case the solution button waits for
     * onRewardedVideoAdLoaded. If a video is already loaded, the button is shown and the pulse
     * loop starts at once.
     */
    private boolean prepareRewardedVideo(boolean initialise) {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().build());
            return true;
        } else {
            solutionReady = true;

            solutionButton.setVisibility(View.VISIBLE);
            solutionButton.startAnimation(pulseOutAnimation);
            return false;
        }
    }

    //region Lancement des niveaux

    public void startLevel(final int levelId) {
        // Level objects and sound loads are set up off the UI thread. Only view changes are handed
        // back through runOnUiThread at the end.
        Thread levelThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Each new level gets a fresh budget of three rewarded-video reload retries.
                rewardRetries = 3;

                if (vibrator != null)
                    vibrator.vibrate(100);

                // Each case sets currentLevelId to its own case value and builds the matching
                // level. Any other id, such as the 0 that handleIntent passes when the extra is
                // missing, falls to the default case and starts level 90001.
                switch (levelId) {
                    case 90001:
                        currentLevelId = 90001;
                        level = new ExplanationLevel(activity);
                        break;
                    case 90002:
                        currentLevelId = 90002;
                        level = new AdditionLevel(activity);
                        break;
                    case 90003:

                        // Level-specific sounds are loaded before the level object is built, so
                        // the public sample-id fields are set by then. Loading a resource again in
                        // a later level adds a new sample to the pool and overwrites the field.
                        doorSound = soundPool
                                .load(activity, R.raw.door, 1);

                        currentLevelId = 90003;
                        level = new DoorLevel(activity);
                        break;
                    case 90004:
                        currentLevelId = 90004;
                        level = new BovinLevel(activity);
                        break;
                    case 90005:

                        consecutiveOkSound = soundPool
                                .load(activity,
                                        R.raw.consecutivebutton_ok, 1);
                        consecutiveKoSound = soundPool.load(activity,
                                R.raw.consecutivebutton_ko, 1);
                        levelWin2Sound = soundPool.load(activity,
                                R.raw.level_win_2, 1);

                        currentLevelId = 90005;
                        level = new ConsecutiveButtonLevel(activity);
                        break;
                    case 90006:
                        currentLevelId = 90006;
                        level = new TopSecretLevel(activity);
                        break;
                    case 90007:

                        mirrorSound = soundPool
                                .load(activity, R.raw.mirror, 1);

                        currentLevelId = 90007;
                        level = new LevelMirror(activity);
                        break;
                    case 90008:
                        currentLevelId = 90008;
                        level = new LevelHand(activity);
                        break;
                    case 90009:
                        currentLevelId = 90009;
                        level = new SimpleSuitLevel(activity);
                        break;
                    case 90010:
                        currentLevelId = 90010;
                        level = new AdditionFigureLevel(activity);
                        break;
                    case 90011:
                        currentLevelId = 90011;
                        level = new AlphabetLevel(activity);
                        break;
                    case 90012:
                        currentLevelId = 90012;
                        level = new BirthdayLevel(activity);
                        break;
                    case 90013:

                        levelWin1Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_1, 1);
                        click3Sound = soundPool
                                .load(activity,
                                        R.raw.click_3, 1);
                        levelLose5Sound = soundPool
                                .load(activity,
                                        R.raw.level_lose_5, 1);

                        currentLevelId = 90013;
                        level = new TicTacToeLevel(activity);
                        break;
                    case 90014:
                        currentLevelId = 90014;
                        level = new MaskLevel(activity);
                        break;
                    case 90015:
                        currentLevelId = 90015;
                        level = new CameleonLevel(activity);
                        break;
                    case 90016:
                        currentLevelId = 90016;
                        level = new CompassLevel(activity);
                        break;
                    case 90017:
                        currentLevelId = 90017;
                        level = new NoCodeLevel(activity);
                        break;
                    case 90018:
                        currentLevelId = 90018;
                        level = new ClockLevel(activity);
                        break;
                    case 90019:
                        currentLevelId = 90019;
                        level = new BarcodeLevel(activity);
                        break;
                    case 90020:
                        currentLevelId = 90020;
                        level = new MazeLevel(activity);
                        break;
                    case 90021:
                        currentLevelId = 90021;
                        level = new AnimalLegLevel(activity);
                        break;
                    case 90022:
                        currentLevelId = 90022;
                        level = new LandLevel(activity);
                        break;
                    case 90023:
                        currentLevelId = 90023;
                        level = new CupLevel(activity);
                        break;
                    case 90024:

                        crazystopBeginSound = soundPool.load(activity,
                                R.raw.crazystop_begin, 1);
                        crazystopOkSound = soundPool.load(activity,
                                R.raw.crazystop_ok, 1);

                        currentLevelId = 90024;
                        level = new CrazyStopLevel(activity);
                        break;
                    case 90025:
                        currentLevelId = 90025;
                        level = new PuzzleLevel90025(activity);
                        break;
                    case 90026:
                        currentLevelId = 90026;
                        level = new PuzzleLevel90026(activity);
                        break;
                    case 90027:
                        currentLevelId = 90027;
                        level = new EquationEasyLevel(activity);
                        break;
                    case 90028:
                        currentLevelId = 90028;
                        level = new DominoesEasyLevel(activity);
                        break;
                    case 90029:
                        currentLevelId = 90029;
                        level = new WhoAmILevel(activity);
                        break;
                    case 90030:
                        currentLevelId = 90030;
                        level = new WordSearchLevel(activity);
                        break;
                    case 90031:
                        currentLevelId = 90031;
                        level = new KeypadLevel(activity);
                        break;
                    case 90032:
                        currentLevelId = 90032;
                        level = new ValentineLevel(activity);
                        break;
                    case 90033:
                        currentLevelId = 90033;
                        level = new LevelPalm(activity);
                        break;
                    case 90034:
                        currentLevelId = 90034;
                        level = new LevelPhone(activity);
                        break;
                    case 90035:
                        currentLevelId = 90035;
                        level = new SosLevel(activity);
                        break;
                    case 90036:
                        currentLevelId = 90036;
                        level = new NumberInverseLevel(activity);
                        break;
                    case 90037:
                        currentLevelId = 90037;
                        level = new CelebritiesLevel(activity);
                        break;
                    case 90038:

                        levelWin3Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_3, 1);
                        click3Sound = soundPool
                                .load(activity,
                                        R.raw.click_3, 1);

                        currentLevelId = 90038;
                        level = new NewsLevel(activity);
                        break;
                    case 90039:

                        jackpotSound = soundPool
                                .load(activity, R.raw.jackpot, 1);
                        click4Sound = soundPool
                                .load(activity,
                                        R.raw.click_4, 1);

                        currentLevelId = 90039;
                        level = new JackpotLevel(activity);
                        break;
                    case 90040:

                        bookSound = soundPool
                                .load(activity, R.raw.book, 1);

                        currentLevelId = 90040;
                        level = new BookLevel(activity);
                        break;
                    case 90041:
                        currentLevelId = 90041;
                        level = new PuzzleLevel90041(activity);
                        break;
                    case 90042:
                        currentLevelId = 90042;
                        level = new AngleLevel(activity);
                        break;
                    case 90043:
                        currentLevelId = 90043;
                        level = new MarketLevel(activity);
                        break;
                    case 90044:
                        currentLevelId = 90044;
                        level = new LockerLevel(activity);
                        break;
                    case 90045:
                        currentLevelId = 90045;
                        level = new AsciiArtLevel(activity);
                        break;
                    case 90046:
                        currentLevelId = 90046;
                        level = new SandLevel(activity);
                        break;
                    case 90047:
                        currentLevelId = 90047;
                        level = new FractionLevel(activity);
                        break;
                    case 90048:

                        electricBuzzSound = soundPool
                                .load(activity,
                                        R.raw.electic_buzz, 1);
                        click4Sound = soundPool
                                .load(activity,
                                        R.raw.click_4, 1);
                        click6Sound = soundPool
                                .load(activity,
                                        R.raw.click_6, 1);

                        currentLevelId = 90048;
                        level = new OnOffLevel(activity);
                        break;
                    case 90049:

                        puzzleSound = soundPool
                                .load(activity, R.raw.puzzle, 1);
                        levelWin5Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_5, 1);

                        currentLevelId = 90049;
                        level = new PuzzleLevel90049(activity);
                        break;
                    case 90050:
                        currentLevelId = 90050;
                        level = new BondLevel(activity);
                        break;
                    case 90051:

                        click5Sound = soundPool
                                .load(activity,
                                        R.raw.click_5, 1);
                        levelWin5Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_5, 1);

                        currentLevelId = 90051;
                        level = new PuzzleLevel90051(activity);
                        break;
                    case 90052:
                        currentLevelId = 90052;
                        level = new PuzzleLevel90052(activity);
                        break;
                    case 90053:
                        currentLevelId = 90053;
                        level = new PyramideLevel(activity);
                        break;
                    case 90054:
                        currentLevelId = 90054;
                        level = new BrainLevel(activity);
                        break;
                    case 90055:
                        currentLevelId = 90055;
                        level = new BlackAndWhiteLevel(activity);
                        break;
                    case 90056:
                        currentLevelId = 90056;
                        level = new AllumetteLevel(activity);
                        break;
                    case 90057:

                        click3Sound = soundPool
                                .load(activity,
                                        R.raw.click_3, 1);
                        levelWin6Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_6, 1);
                        levelLose3Sound = soundPool
                                .load(activity,
                                        R.raw.level_lose_3, 1);

                        currentLevelId = 90057;
                        level = new TvLevel(activity);
                        break;
                    case 90058:
                        currentLevelId = 90058;
                        level = new SymbolLevel(activity);
                        break;
                    case 90059:

                        bombExplosionSound = soundPool
                                .load(activity,
                                        R.raw.bomb_explosion, 1);

                        currentLevelId = 90059;
                        level = new LevelBomb(activity);
                        break;
                    case 90060:
                        currentLevelId = 90060;
                        level = new LevelChess(activity);
                        break;
                    case 90061:
                        currentLevelId = 90061;
                        level = new TripleSuitLevel(activity);
                        break;
                    case 90062:
                        currentLevelId = 90062;
                        level = new TennisLevel(activity);
                        break;
                    case 90063:

                        click2Sound = soundPool
                                .load(activity,
                                        R.raw.click_2, 1);
                        levelWin1Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_1, 1);

                        currentLevelId = 90063;
                        level = new PuzzleLevel90063(activity);
                        break;
                    case 90064:

                        click4Sound = soundPool
                                .load(activity,
                                        R.raw.click_4, 1);
                        levelWin5Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_5, 1);

                        currentLevelId = 90064;
                        level = new ClownLevel(activity);
                        break;
                    case 90065:
                        currentLevelId = 90065;
                        level = new LinenumberLevel(activity);
                        break;
                    case 90066:
                        currentLevelId = 90066;
                        level = new DistanceLetterLevel(activity);
                        break;
                    case 90067:
                        currentLevelId = 90067;
                        level = new RulerLevel(activity);
                        break;
                    case 90068:
                        currentLevelId = 90068;
                        level = new TriangleLevel(activity);
                        break;
                    case 90069:
                        currentLevelId = 90069;
                        level = new BeforeNowAfterLevel(activity);
                        break;
                    case 90070:
                        currentLevelId = 90070;
                        level = new RainbowLevel(activity);
                        break;
                    case 90071:
                        currentLevelId = 90071;
                        level = new AlphabetInvertLevel(activity);
                        break;
                    case 90072:
                        currentLevelId = 90072;
                        level = new ClickButtonLevel(activity);
                        break;
                    case 90073:
                        currentLevelId = 90073;
                        level = new CodeAndCodeLevel(activity);
                        break;
                    case 90074:
                        currentLevelId = 90074;
                        level = new MatrixEquationLevel(activity);
                        break;
                    case 90075:
                        currentLevelId = 90075;
                        level = new SymmetricNumberLevel(activity);
                        break;
                    case 90076:
                        currentLevelId = 90076;
                        level = new HalloweenLevel(activity);
                        break;
                    case 90077:
                        currentLevelId = 90077;
                        level = new PuzzleLevel90077(activity);
                        break;
                    case 90078:

                        click5Sound = soundPool
                                .load(activity,
                                        R.raw.click_5, 1);
                        levelWin6Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_6, 1);

                        currentLevelId = 90078;
                        level = new BubblegumLevel(activity);
                        break;
                    case 90079:
                        currentLevelId = 90079;
                        level = new LifeLevel(activity);
                        break;
                    case 90080:

                        click2Sound = soundPool
                                .load(activity,
                                        R.raw.click_2, 1);
                        click4Sound = soundPool
                                .load(activity,
                                        R.raw.click_4, 1);

                        currentLevelId = 90080;
                        level = new BulbLevel(activity);
                        break;
                    case 90081:
                        currentLevelId = 90081;
                        level = new MathematicsLevel(activity);
                        break;
                    case 90082:
                        currentLevelId = 90082;
                        level = new SuperposedNumberLevel(activity);
                        break;
                    case 90083:
                        currentLevelId = 90083;
                        level = new EquationHardLevel(activity);
                        break;
                    case 90084:
                        currentLevelId = 90084;
                        level = new TransportLevel(activity);
                        break;
                    case 90085:
                        currentLevelId = 90085;
                        level = new LevelConstruction(activity);
                        break;
                    case 90086:
                        currentLevelId = 90086;
                        level = new LevelDomino(activity);
                        break;
                    case 90087:

                        electricBuzzSound = soundPool
                                .load(activity,
                                        R.raw.electic_buzz, 1);

                        currentLevelId = 90087;
                        level = new ExitLevel(activity);
                        break;
                    case 90088:

                        click3Sound = soundPool
                                .load(activity,
                                        R.raw.click_3, 1);
                        levelWin3Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_3, 1);

                        currentLevelId = 90088;
                        level = new SevenLevel(activity);
                        break;
                    case 90089:
                        currentLevelId = 90089;
                        level = new RepeatBackgroundLevel(activity);
                        break;
                    case 90090:
                        currentLevelId = 90090;
                        level = new NumberFormsLevel(activity);
                        break;
                    case 90091:

                        levelWin6Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_6, 1);

                        currentLevelId = 90091;
                        level = new WaitLevel(activity);
                        break;
                    case 90092:
                        currentLevelId = 90092;
                        level = new StarLevel(activity);
                        break;
                    case 90093:
                        currentLevelId = 90093;
                        level = new WordSearchHardLevel(activity);
                        break;
                    case 90094:
                        currentLevelId = 90094;
                        level = new FormColorLevel(activity);
                        break;
                    case 90095:
                        currentLevelId = 90095;
                        level = new CompassNumberLevel(activity);
                        break;
                    case 90096:

                        puzzleSound = soundPool
                                .load(activity, R.raw.puzzle, 1);
                        levelWin1Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_1, 1);

                        currentLevelId = 90096;
                        level = new PuzzleTurnLevel(activity);
                        break;
                    case 90097:

                        click5Sound = soundPool
                                .load(activity,
                                        R.raw.click_5, 1);
                        levelWin4Sound = soundPool
                                .load(activity,
                                        R.raw.level_win_4, 1);

                        currentLevelId = 90097;
                        level = new BinaryPuzzleLevel(activity);
                        break;
                    case 90098:
                        currentLevelId = 90098;
                        level = new TrainLevel(activity);
                        break;
                    case 90099:
                        currentLevelId = 90099;
                        level = new PyramidNumberLevel(activity);
                        break;
                    case 90100:
                        currentLevelId = 90100;
                        level = new PadInverseLevel(activity);
                        break;
                    case 90101:
                        currentLevelId = 90101;
                        level = new FinishLevel(activity);
                        break;
                    default:

                        currentLevelId = 90001;
                        level = new ExplanationLevel(activity);
                        break;
                }

                // The level's layout, the display and the solution button can only be changed on
                // the UI thread, after level and currentLevelId have been assigned above.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Each new level starts with an empty code and no solution image.
                        clearInput();

                        solutionContainer.setVisibility(View.GONE);

                        // A level number above 100 shows "F" and an open lock. Otherwise the button
                        // shows the number and is open only if the level with that number is already
                        // solved.
                        if (level.getLevelNumber() > 100) {

                            lockButton.setText("F");
                            lockButton.setBackgroundResource(R.drawable.pcpview_lock_unlocked);
                        } else {
                            lockButton.setText(level.getLevelNumber() + "");

                            if (AppPreferences.isLevelSolved(level.getLevelNumber())) {

                                lockButton.setBackgroundResource(R.drawable.pcpview_lock_unlocked);
                            } else {

                                lockButton.setBackgroundResource(R.drawable.pcpview_lock_locked);
                            }
                        }

                        // Removes the previous level's views before the new layout is added, so
                        // only one level is ever inside the container.
                        riddleContainer.removeAllViews();

                        System.gc();

                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        // The layout is inflated with no parent; the container layout params below
                        // set its size, full width and height pinned to the top.
                        levelView = inflater.inflate(level.getLayout(), null);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        riddleContainer.addView(levelView, lp);

                        // The overlay is hidden only once the new level's view is in place.
                        loadingOverlay.setVisibility(View.GONE);

                        // setupViews runs after the layout has been added to the container, so the
                        // inflated views are attached when it runs.
                        level.setupViews();

                        // The solution button comes back for every level: at once when purchased,
                        // otherwise through prepareRewardedVideo.
                        if (AppPreferences.getBooleanPref("s_buy_solution")) {

                            solutionReady = true;

                            solutionButton.setVisibility(View.VISIBLE);
                            solutionButton.startAnimation(pulseOutAnimation);
                        } else {
                            prepareRewardedVideo(true);
                        }
                    }
                });
            }
        });

        levelThread.start();
    }

    /**
     * A missing level extra reads as 0, which startLevel's default case maps to level 90001. A
     * null intent closes this screen and returns to the main activity.
     */
    public void handleIntent(Intent intent) {

        if (intent != null) {
            startLevel(intent.getIntExtra(CodesMainActivity.levelExtraKey, 0));
        } else {

            finish();
            startActivity(new Intent(this,
                    CodesMainActivity.class));
        }
    }

    //endregion

    //region Saisie

    @Override
    public void onGameEvent(BaseLevel source, int code, int info) {

        // Events 800–809 append digits 0–9, 820 erases, 821 restarts, 810 and 811 handle a right
        // and a wrong code, 830 starts a level and 831 leaves.
        switch (code) {
            case 800:
                appendDigit(0);
                break;
            case 801:
                appendDigit(1);
                break;
            case 802:
                appendDigit(2);
                break;
            case 803:
                appendDigit(3);
                break;
            case 804:
                appendDigit(4);
                break;
            case 805:
                appendDigit(5);
                break;
            case 806:
                appendDigit(6);
                break;
            case 807:
                appendDigit(7);
                break;
            case 808:
                appendDigit(8);
                break;
            case 809:
                appendDigit(9);
                break;
            case 820:
                // Erases one trailing digit, so "123" becomes "12". An empty input is left alone
                // and plays no sound.
                if (currentInput.length() > 0) {
                    playEffect(clickEraseSound);
                    currentInput = currentInput.substring(0, currentInput.length() - 1);
                    screenText.setText(currentInput);
                }
                break;

            case 821:
                playSound(clickRefreshSound);

                solutionContainer.setVisibility(View.GONE);

                // The level's count is reset and then the level is restarted before the input is
                // cleared. The solution image is hidden as well, so a refreshed level starts as if
                // it were new.
                getLevel().resetCount();

                getLevel().restart();

                clearInput();
                break;

            // level solved
            case 810:
                // The overlay and the darker background hide the solved level while the next one
                // is prepared.
                loadingOverlay.setVisibility(View.VISIBLE);

                levelView.setBackgroundColor(Color.parseColor("#111111"));

                // The level number is the key of the solved-level store, and the
                // lock button code below reads it back the same way.
                AppPreferences.setLevelSolved(level.getLevelNumber(), true);

                // The stored current level advances only when the solved level is that level. For
                // example, solving level 5 while it is stored as 5 raises it to 6 and logs an
                // analytics event with the value 6, while replaying level 3 changes nothing.
                if (level.getLevelNumber() == AppPreferences.getIntPref("s_current_level_")) {
                    AppPreferences.setIntPref("s_current_level_", level.getLevelNumber() + 1);

                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Level_not_solved");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Level_not_solved");
                    bundle.putInt(FirebaseAnalytics.Param.ITEM_VARIANT, level.getLevelNumber() + 1);
                    analytics.logEvent("Level_not_solved", bundle);
                }

                // The lock shows open right away, as the level has just been stored as solved.
                lockButton.setBackgroundResource(R.drawable.pcpview_lock_unlocked);

                // currentLevelId now names the next level, for example 90005 becomes 90006, and
                // the checks below and the post to 330 use that new id.
                currentLevelId++;

                clearInput();

                // The solved level gets onStop before the next level is started.
                level.onStop();

                playSound(codeOkSound);

                // Reaching ids 90021, 90041, 90061 or 90081 shows the rating popup, whose buttons
                // post 330 themselves. Every other id posts 330 here.
                if (currentLevelId == 90021 || currentLevelId == 90041 || currentLevelId == 90061 || currentLevelId == 90081) {
                    showEvaluationPopup();
                } else {
                    // Ads run on every id divisible by 4. For example, solving 90003 gives 90004,
                    // which is 4 × 22501, so an interstitial is shown if one is loaded; if none
                    // is, a load is started for a later turn.
                    if (currentLevelId % 4 == 0) {
                        if (!showInterstitialIfReady()) {
                            // This null check matters because interstitialAd is never created when
                            // the solution is purchased, and showInterstitialIfReady returns false
                            // in that case.
                            if (interstitialAd != null) {
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                            }
                        }
                    }

                    gameScreen.post(330, currentLevelId);
                }
                break;

            // wrong code
            case 811:

                // A wrong code plays the error sound and empties the input, so the player starts
                // the code again from nothing.
                playEffect(codeKoSound);

                clearInput();
                break;

            case 830:
                // startLevel returns before the level is built. The display update here shows the
                // current input at once, and the queued UI work clears it afterwards.
                startLevel(info);

                screenText.setText(currentInput);
                break;

            case 831:

                // Stops the current level and releases the sound pool before returning to the main
                // activity.
                if (level != null) {
                    level.onStop();
                }

                soundPool.release();

                finish();

                startActivity(new Intent(this,
                        CodesMainActivity.class));
                break;
        }
    }

    /**
     * Adds the digit's decimal text to the end, so "12" plus 3 gives "123"; this method sets no
     * length limit.
     */
    public void appendDigit(int digit){

        playEffect(clickCodeSound);

        currentInput += digit;

        screenText.setText(currentInput);
    }

    /**
     * Used when a level starts, on refresh, after a solve and after a wrong code.
     */
    public void clearInput(){

        currentInput = "";

        screenText.setText(currentInput);
    }

    //endregion
}
