/*
 * Shows the level-selection page for levels 21 to 40 and opens the game at a chosen level.
 * onCreate reads the stored progress, looks up the buttons and wires navigation. A fall-through
 * switch then unlocks every button from the reached level down to 21, marks the reached one as
 * current and gives each unlocked button a listener that starts CodesViewPrincipalGame. Arrows and
 * swipes move to the neighbouring pages, while the home button and back key return to
 * CodesMainActivity; each of these exits finishes this activity first. Looping menu music exists
 * only between onResume and onPause.
 */
package com.dranezo.codes100;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The activity keeps no progress of its own: each time it is created, it rebuilds the button
 * states from the stored value, so unlocking depends on what AppPreferences returns at creation
 * time.
 */
public class CodesMenuLevelPage2 extends Activity implements Level {
    /**
     * There is one field per level button, 21 to 40, declared in no particular order and assigned
     * in onCreate. Buttons above the reached level keep their layout background and never get a
     * click listener.
     */
    private Button levelButton38;
    private Button levelButton37;
    private Button levelButton33;
    private Button levelButton36;
    private Button levelButton34;
    private Button levelButton31;
    private Button levelButton32;
    private Button levelButton30;
    private Button levelButton29;
    private Button levelButton39;
    private Button levelButton35;
    private Button levelButton24;
    private Button levelButton25;
    private Button levelButton21;
    private Button levelButton22;
    private Button levelButton23;
    private Button levelButton26;
    private Button levelButton40;
    private Button levelButton28;
    private Button levelButton27;
    /**
     * previousButton leads to page 1, nextButton to page 3 and menuButton to CodesMainActivity.
     * Each one also has a touch listener that swaps its pressed image.
     */
    private Button previousButton;
    private Button menuButton;
    private Button nextButton;
    /**
     * menuLayout is the page's root layout; it receives the swipe gestures that change page.
     */
    private LinearLayout menuLayout;
    /**
     * After onCreate this is always null, so every vibrate call guarded by a null check below is
     * skipped.
     */
    private Vibrator vibrator;
    /**
     * mediaPlayer is non-null only from onResume, when sound is not muted, until onPause releases
     * it and sets it back to null.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The progress value is read into a local before anything else in onCreate. Values above
        // 40 are treated below as every level on this page being passed, and values below 21
        // unlock nothing here.
        int lastLevel = AppPreferences.getIntPref("s_current_level_");
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.menu_in, R.anim.menu_out);
        setContentView(R.layout.menu_level_page_2);
        // While this screen is in front, the hardware volume keys adjust the music stream, which
        // is the stream the looping menu music uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Vibration is switched off on this screen
        vibrator = null;
        // Preferences are initialised with this activity's context before onResume, which is
        // called later in the lifecycle and reads the sound setting.
        AppPreferences.init(this);

        // Each id carries the same level number as its field. The casts require that the matching
        // views in menu_level_page_2 are Buttons.
        levelButton21 = (Button) findViewById(R.id.btMenu_level_021);
        levelButton22 = (Button) findViewById(R.id.btMenu_level_022);
        levelButton23 = (Button) findViewById(R.id.btMenu_level_023);
        levelButton24 = (Button) findViewById(R.id.btMenu_level_024);
        levelButton25 = (Button) findViewById(R.id.btMenu_level_025);
        levelButton26 = (Button) findViewById(R.id.btMenu_level_026);
        levelButton27 = (Button) findViewById(R.id.btMenu_level_027);
        levelButton28 = (Button) findViewById(R.id.btMenu_level_028);
        levelButton29 = (Button) findViewById(R.id.btMenu_level_029);
        levelButton30 = (Button) findViewById(R.id.btMenu_level_030);
        levelButton31 = (Button) findViewById(R.id.btMenu_level_031);
        levelButton32 = (Button) findViewById(R.id.btMenu_level_032);
        levelButton33 = (Button) findViewById(R.id.btMenu_level_033);
        levelButton34 = (Button) findViewById(R.id.btMenu_level_034);
        levelButton35 = (Button) findViewById(R.id.btMenu_level_035);
        levelButton36 = (Button) findViewById(R.id.btMenu_level_036);
        levelButton37 = (Button) findViewById(R.id.btMenu_level_037);
        levelButton38 = (Button) findViewById(R.id.btMenu_level_038);
        levelButton39 = (Button) findViewById(R.id.btMenu_level_039);
        levelButton40 = (Button) findViewById(R.id.btMenu_level_040);
        //Back and menu

        previousButton = (Button) findViewById(R.id.btMenu_level_page2_before);
        menuButton = (Button) findViewById(R.id.btMenu_level_page2_menu);
        nextButton = (Button) findViewById(R.id.btMenu_level_page2_next);
        // Swipes are detected on this container rather than on the individual buttons.
        menuLayout = (LinearLayout) findViewById(R.id.ViewMenu_level_page2);

        // The swipe directions mirror the arrow buttons: right returns to page 1 and left advances
        // to page 3. Because finish() runs before startActivity, this page leaves the back stack,
        // so paging back and forth does not pile up activities.
        menuLayout.setOnTouchListener(new SwipeListener() {
            @Override
            public void onSwipeRight() {
                finish();
                Intent intent = new Intent(CodesMenuLevelPage2.this, CodesMenuLevelPage1.class);
                startActivity(intent);
            }

            @Override
            public void onSwipeLeft() {
                finish();
                Intent intent = new Intent(CodesMenuLevelPage2.this, CodesMenuLevelPage3.class);
                startActivity(intent);
            }
        });

        // This handler returns to the main screen. Its vibrate branch never runs, because vibrator
        // was set to null in onCreate.
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                finish();
                Intent intent = new Intent(CodesMenuLevelPage2.this, CodesMainActivity.class);
                startActivity(intent);
            }
        });

        // The touch listener only swaps the home image between its pressed and normal states.
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs and the click listener above still fires on release.
        menuButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    menuButton.setBackgroundResource(R.drawable.pcpview_home_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    menuButton.setBackgroundResource(R.drawable.pcpview_home);
                }

                return false;
            }
        });

        // The previous button does the same as a right swipe: it finishes this page and opens page
        // 1.
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                finish();
                Intent intent = new Intent(CodesMenuLevelPage2.this, CodesMenuLevelPage1.class);
                startActivity(intent);
            }
        });

        // The next button does the same as a left swipe: it finishes this page and opens page 3.
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                finish();
                Intent intent = new Intent(CodesMenuLevelPage2.this, CodesMenuLevelPage3.class);
                startActivity(intent);
            }
        });

        // The image swaps on touch-down and touch-up. Returning false lets the click listener
        // registered above still receive the tap.
        previousButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    previousButton.setBackgroundResource(R.drawable.menu_level_arrow_right_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    previousButton.setBackgroundResource(R.drawable.menu_level_arrow_right);
                }

                return false;
            }
        });

        // This works like the previous button's listener, with its own pair of drawables;
        // returning false keeps the click handler working.
        nextButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    nextButton.setBackgroundResource(R.drawable.menu_level_arrow_left_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    nextButton.setBackgroundResource(R.drawable.menu_level_arrow_left);
                }
                return false;
            }
        });

        // isFirst is true while the reached level's button is still waiting for the current
        // background. The first case body that runs clears it.
        boolean isFirst = true;

        // Any progress beyond this page is collapsed to 999 with isFirst already false. For
        // example, a stored 47 becomes 999, enters at case 999, falls through all twenty levels
        // and unlocks each one, but marks none as current.
        if (lastLevel > 40) {
            isFirst = false;
            lastLevel = 999;
        }

        // Unlock every level from the reached one down to 21; the reached one is marked current
        if (lastLevel >= 21) {
            // No case has a break until the lowest one, so execution enters at the reached level
            // and falls through every lower case. For example, lastLevel 25 enters case 25 and
            // marks 25 as current, then unlocks 24, 23, 22 and 21 with the plain look. Buttons 26
            // to 40 stay untouched and unclickable.
            switch (lastLevel) {
                // 999 shares case 40's body, so every button from 40 down to 21 is unlocked.
                case 999:
                case 40:
                    // The unlocked background is set first on every pass, and only the entry case
                    // then overwrites it with the current one.
                    levelButton40.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    // isFirst is true only for the first case that runs, so only the reached
                    // level gets the current background. The cases after it see false and keep the
                    // plain unlocked look.
                    if (isFirst) {
                        levelButton40.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    // Each level listener finishes this page and starts the game with a level
                    // extra equal to 90000 plus the button's level number, here 90040. The extra
                    // is stored under CodesMainActivity.levelExtraKey.
                    levelButton40.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90040);
                            startActivity(intent);
                        }
                    });
                // A stored 39 enters here, so button 39 becomes current while 40 stays locked with
                // no listener.
                case 39:
                    levelButton39.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton39.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton39.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            // The extra follows the same 90000 + level pattern: level 39 gives
                            // 90039.
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90039);
                            startActivity(intent);
                        }
                    });

                case 38:
                    levelButton38.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton38.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton38.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90038);
                            startActivity(intent);
                        }
                    });

                case 37:
                    levelButton37.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton37.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton37.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90037);
                            startActivity(intent);
                        }
                    });

                // Entering at 36 unlocks 36 through 21, sixteen buttons in all, with 36 shown as
                // current.
                case 36:
                    levelButton36.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton36.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton36.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90036);
                            startActivity(intent);
                        }
                    });

                case 35:
                    levelButton35.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton35.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton35.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90035);
                            startActivity(intent);
                        }
                    });

                // A stored 34 starts here: button 34 gets the current look, and buttons 33 to 21
                // fall through to the plain unlocked look.
                case 34:
                    levelButton34.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton34.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton34.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90034);
                            startActivity(intent);
                        }
                    });

                // Each case runs the same three steps: set the unlocked background, mark it as
                // current when it is the entry case, and attach the game-launching listener.
                case 33:
                    levelButton33.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton33.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton33.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90033);
                            startActivity(intent);
                        }
                    });

                case 32:
                    levelButton32.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton32.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton32.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90032);
                            startActivity(intent);
                        }
                    });

                case 31:
                    levelButton31.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton31.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton31.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90031);
                            startActivity(intent);
                        }
                    });

                // At 30 this is the entry case, so isFirst is still true and button 30 becomes
                // current. Coming from any higher case, isFirst is already false here.
                case 30:
                    levelButton30.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton30.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton30.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90030);
                            startActivity(intent);
                        }
                    });

                case 29:
                    levelButton29.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton29.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton29.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90029);
                            startActivity(intent);
                        }
                    });

                // Entering at 28 leaves buttons 29 to 40 with their layout background and no
                // listener.
                case 28:
                    levelButton28.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton28.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton28.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90028);
                            startActivity(intent);
                        }
                    });

                case 27:
                    levelButton27.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton27.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton27.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90027);
                            startActivity(intent);
                        }
                    });

                // Level 26 launches the game with 90026, following the same 90000 + level rule as
                // the other cases.
                case 26:
                    levelButton26.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton26.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton26.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90026);
                            startActivity(intent);
                        }
                    });

                case 25:
                    levelButton25.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton25.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton25.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90025);
                            startActivity(intent);
                        }
                    });

                // Entering at 24 unlocks only four buttons, 24 down to 21, and marks 24 as
                // current.
                case 24:
                    levelButton24.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton24.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton24.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90024);
                            startActivity(intent);
                        }
                    });

                case 23:
                    levelButton23.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton23.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton23.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90023);
                            startActivity(intent);
                        }
                    });

                // Level 22 is the last case that clears isFirst, so that 21 keeps the plain look
                // whenever a higher case ran first.
                case 22:
                    levelButton22.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton22.setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    levelButton22.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90022);
                            startActivity(intent);
                        }
                    });

                // This is the last case, so isFirst is not cleared here. Nothing later reads
                // it.
                case 21:
                    levelButton21.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        levelButton21.setBackgroundResource(R.drawable.menu_level_bt_current);
                    }

                    // Level 21 is unlocked for every lastLevel value that reaches the switch, so
                    // its listener, with extra 90021, is always attached in that case.
                    levelButton21.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                            Intent intent = new Intent(CodesMenuLevelPage2.this, CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90021);
                            startActivity(intent);
                        }
                    });

                    // This is the only exit from the switch; every higher case reaches it by
                    // falling through.
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // onPause runs before onDestroy in the normal lifecycle and has already released and
        // cleared the player, so mediaPlayer is usually null by now.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // System.gc() only requests a collection; the runtime decides whether and when one runs.
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first down event of a held back key acts, so holding
        // the key does not start several main activities.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            startActivity(new Intent(CodesMenuLevelPage2.this, CodesMainActivity.class));
        }

        // This returns false for every key, including the back key handled above, so no key event
        // is reported as consumed.
        return false;
    }

    @Override
    public void onPause() {
        // Stopping, releasing and then clearing the reference frees the player each time the
        // screen leaves the foreground. It also lets the null checks in onResume and onDestroy
        // tell whether a player still exists.
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * A new player is created on every resume, because onPause stops and releases the previous
     * one. With sound disabled, no player is created and mediaPlayer stays null.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The mute setting is read on every resume, so a change made on another screen takes
        // effect when the user returns to this page.
        if (!AppPreferences.isSoundMuted()) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sound_menu);
            // Looping keeps the menu track playing until onPause stops and releases the player.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }


}
