/*
 * Shows the third page of the level menu, which covers levels 41 to 60. From it the player can
 * open one of those levels, move to the neighbouring pages or return to the main menu. On creation
 * it reads the saved current level from AppPreferences and wires navigation through buttons and
 * horizontal swipes. It then unlocks buttons from that level down to 41 with a switch whose cases
 * fall through, and marks the first one it reaches as current. Each unlocked button finishes this
 * page and starts CodesViewPrincipalGame with a level extra, while looping menu music is created
 * in onResume and released in onPause, so the player field is non-null only while the page is in
 * front.
 */
package com.dranezo.codes100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Activity for the level-menu page holding levels 41 to 60. Every way out of it calls finish()
 * before starting the next activity, so the menu pages replace one another instead of piling up on
 * the back stack.
 */
public class CodesMenuLevelPage3 extends Activity implements Level {
    /**
     * Looping menu music. It is set in onResume when sound is not muted and cleared to null in
     * onPause after release, so a null value means there is no player to stop.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Read only behind null checks before vibrate(100). onCreate overwrites it with null, so those
     * vibrations do not run while that assignment stays.
     */
    private Vibrator vibrator;

    /**
     * Root layout of the page; it carries the swipe listener that switches to page 2 or page 4.
     */
    private LinearLayout menuLayout;
    /**
     * Level buttons for levels 41 to 60. A button gets the unlock background and a click listener
     * here only when the switch in onCreate reaches its case; otherwise it keeps the look given by
     * the layout and gets no listener from this class.
     */
    private Button level41Button;
    private Button level42Button;
    private Button level43Button;
    private Button level44Button;
    private Button level45Button;
    private Button level46Button;
    private Button level47Button;
    private Button level48Button;
    private Button level49Button;
    private Button level50Button;
    private Button level51Button;
    private Button level52Button;
    private Button level53Button;
    private Button level54Button;
    private Button level55Button;
    private Button level56Button;
    private Button level57Button;
    private Button level58Button;
    private Button level59Button;
    private Button level60Button;
    /**
     * Returns to the main menu; its touch listener swaps between the home and home_clicked
     * backgrounds while pressed.
     */
    private Button menuButton;
    /**
     * Opens page 2, the same target as a right swipe on the page.
     */
    private Button previousButton;
    /**
     * Opens page 4, the same target as a left swipe on the page.
     */
    private Button nextButton;

    /**
     * Builds the page in four steps: read the saved level, inflate the layout, bind the navigation
     * listeners, then unlock the reachable levels. currentLevel is read at the top and used only
     * by the unlock switch at the end of the method.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Saco el nivel actual
        int currentLevel = AppPreferences.getIntPref("s_current_level_");

        // Everything after this needs the initialised Activity, since the window and resources are
        // not ready before super.onCreate.
        super.onCreate(bundle);

        // Animation
        overridePendingTransition(R.anim.menu_in, R.anim.menu_out);
        // The layout must be set before any findViewById below; without it every lookup returns
        // null and the first listener call on a button throws.
        setContentView(R.layout.menu_level_page_3);
        // Routes the volume keys to the music stream while this page is shown, which matches the
        // menu music started in onResume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Vibro
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Overwrites the service just fetched, so every vibrate guard in the click listeners below
        // sees null and skips the call.
        vibrator = null; // No vibro

        // Cargamos las preferencias
        AppPreferences.init(this);

        // Boton de cada Nivel
        level41Button = (Button) findViewById(R.id.btMenu_level_041);
        // Button ids run 041 to 060 and pair one to one with the fields; a wrong id here would
        // wire the wrong level in the switch below.
        level42Button = (Button) findViewById(R.id.btMenu_level_042);
        level43Button = (Button) findViewById(R.id.btMenu_level_043);
        level44Button = (Button) findViewById(R.id.btMenu_level_044);
        level45Button = (Button) findViewById(R.id.btMenu_level_045);
        level46Button = (Button) findViewById(R.id.btMenu_level_046);
        level47Button = (Button) findViewById(R.id.btMenu_level_047);
        level48Button = (Button) findViewById(R.id.btMenu_level_048);
        level49Button = (Button) findViewById(R.id.btMenu_level_049);
        level50Button = (Button) findViewById(R.id.btMenu_level_050);

        level51Button = (Button) findViewById(R.id.btMenu_level_051);
        level52Button = (Button) findViewById(R.id.btMenu_level_052);
        level53Button = (Button) findViewById(R.id.btMenu_level_053);
        level54Button = (Button) findViewById(R.id.btMenu_level_054);
        level55Button = (Button) findViewById(R.id.btMenu_level_055);
        level56Button = (Button) findViewById(R.id.btMenu_level_056);
        level57Button = (Button) findViewById(R.id.btMenu_level_057);
        level58Button = (Button) findViewById(R.id.btMenu_level_058);
        level59Button = (Button) findViewById(R.id.btMenu_level_059);
        level60Button = (Button) findViewById(R.id.btMenu_level_060);

        // Home, next and previous use this page's own ids, so each menu page layout must define
        // them.
        menuButton = (Button) findViewById(R.id.btMenu_level_page3_menu);
        nextButton = (Button) findViewById(R.id.btMenu_level_page3_next);
        previousButton = (Button) findViewById(R.id.btMenu_level_page3_before);

        // The swipe listener goes on the background layout, so swipes that start on the page area
        // rather than on a button switch pages.
        menuLayout = (LinearLayout) findViewById(R.id.ViewMenu_level_page3);
        // A right swipe opens page 2 and a left swipe opens page 4, mirroring the previous and
        // next buttons.
        menuLayout.setOnTouchListener(new SwipeListener() {
            @Override
            public void onSwipeRight() {
                // Destruimos la Activity
                finish();
                
                // Cargamos la pagina anterior
                Intent intent = new Intent(CodesMenuLevelPage3.this,
                        CodesMenuLevelPage2.class);
                // finish() was called first, so page 2 takes this page's place instead of stacking
                // on top of it.
                startActivity(intent);
            }

            @Override
            public void onSwipeLeft() {
                // Destruimos la Activity
                finish();
                
                // Cargamos la pagina siguiente
                Intent intent = new Intent(CodesMenuLevelPage3.this,
                        CodesMenuLevelPage4.class);
                // Same replace-then-start order as the right swipe, here towards page 4.
                startActivity(intent);
            }
        });

        // Home button: optional vibration, then this page closes and the main menu starts in its
        // place.
        menuButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Always false after onCreate nulls the field, so no vibration happens here.
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                // Destruimos la Activity
                finish();

                // Cargamos el menu principal
                Intent intent = new Intent(CodesMenuLevelPage3.this,
                        CodesMainActivity.class);
                startActivity(intent);
            }

        });

        // Gives pressed feedback by swapping the background on finger down and restoring it on
        // finger up.
        menuButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    menuButton
                            .setBackgroundResource(R.drawable.pcpview_home_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    menuButton
                            .setBackgroundResource(R.drawable.pcpview_home);
                }
                // Returning false leaves the touch unconsumed, so the button's normal handling
                // still runs and the click listener above fires on release.
                return false;
            }

        });

        // Next button: closes this page and opens page 4, the same as a left swipe.
        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }

                // Destruimos la Activity
                finish();

                // Cargamos la pagina siguiente
                Intent intent = new Intent(CodesMenuLevelPage3.this,
                        CodesMenuLevelPage4.class);
                startActivity(intent);
            }

        });

        // Previous button: closes this page and opens page 2, the same as a right swipe.
        previousButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                
                // Destruimos la Activity
                finish();
                
                // Cargamos la pagina anterior
                Intent intent = new Intent(CodesMenuLevelPage3.this,
                        CodesMenuLevelPage2.class);
                startActivity(intent);
            }

        });

        // Swaps the previous button between its normal and clicked arrow drawables. Returning
        // false keeps its click listener working.
        previousButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    previousButton
                            .setBackgroundResource(R.drawable.menu_level_arrow_right_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    previousButton
                            .setBackgroundResource(R.drawable.menu_level_arrow_right);
                }
                return false;
            }
        });

        // Same pressed feedback for the next button with its own pair of arrow drawables.
        // Returning false lets the click go through.
        nextButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    nextButton
                            .setBackgroundResource(R.drawable.menu_level_arrow_left_clicked);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    nextButton
                            .setBackgroundResource(R.drawable.menu_level_arrow_left);
                }
                return false;
            }

        });

        // Marks that the current-level highlight has not been given yet. The first case the switch
        // enters takes it and clears the flag, so at most one button shows as current.
        boolean isFirst = true;

        // Niveles de esta pagina superados: se desbloquean todos sin marcar el actual
        if (currentLevel > 60) {
            // Any level past 60 means this whole page is done. 999 routes into the top case, and
            // clearing isFirst means no button is highlighted; for example, a saved level of 73
            // becomes 999 and unlocks 60 down to 41, all with the plain unlock background.
            currentLevel = 999;
            isFirst = false;
        }

        // Levels below 1 skip the switch, and levels 1 to 40 match no case. In both cases every
        // level button on this page stays locked.
        if (currentLevel >= 1) {
            // The cases have no break and run from 60 down to 41, so entering at the saved level
            // unlocks that level and each lower one on this page. For example, currentLevel 55
            // enters at case 55, highlights 55 as current, then unlocks 54 through 41.
            switch (currentLevel) {
                // 999 shares the entry with 60, so a finished page walks through all twenty cases.
                case 999:
                case 60:
                    // Sets the unlock background first; the current background set just after
                    // replaces it when this is the first button reached.
                    level60Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level60Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    // Clicking an unlocked level closes this page and opens the game screen with
                    // that level's id in the extra.
                    level60Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            // The extra is 90000 plus the level number, 90060 here; each case
                            // below follows the same pattern down to 90041.
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90060);
                            startActivity(intent);
                        }

                    });
                // Same steps as case 60 for level 59, sending extra 90059. A saved level of 59
                // enters here and highlights this button.
                case 59:
                    level59Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level59Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level59Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90059);
                            startActivity(intent);
                        }

                    });
                // Level 58, extra 90058; it is reached either directly or by falling through from
                // 59 and above.
                case 58:
                    level58Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level58Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level58Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90058);
                            startActivity(intent);
                        }

                    });
                case 57:
                    level57Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level57Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level57Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90057);
                            startActivity(intent);
                        }

                    });
                case 56:
                    level56Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level56Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level56Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90056);
                            startActivity(intent);
                        }

                    });
                // A saved level of 55 enters here, so cases 60 to 56 are skipped and their buttons
                // stay locked.
                case 55:
                    level55Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level55Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level55Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90055);
                            startActivity(intent);
                        }

                    });
                case 54:
                    level54Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level54Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level54Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90054);
                            startActivity(intent);
                        }

                    });
                case 53:
                    level53Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level53Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level53Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90053);
                            startActivity(intent);
                        }

                    });
                case 52:
                    level52Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level52Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level52Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90052);
                            startActivity(intent);
                        }

                    });
                // Level 51, extra 90051; after this the fall-through continues into the lower half
                // of the page.
                case 51:
                    level51Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level51Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level51Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90051);
                            startActivity(intent);
                        }

                    });

                // Level 50, extra 90050. From here the cases repeat the same unlock, highlight and
                // click steps for each lower level.
                case 50:
                    level50Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level50Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level50Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90050);
                            startActivity(intent);
                        }

                    });

                case 49:
                    level49Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level49Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level49Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90049);
                            startActivity(intent);
                        }

                    });

                case 48:
                    level48Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level48Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level48Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90048);
                            startActivity(intent);
                        }

                    });

                case 47:
                    level47Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level47Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level47Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90047);
                            startActivity(intent);
                        }

                    });

                case 46:
                    // Reached for any saved level from 46 up, or 999; only a saved level of
                    // exactly 46 highlights it.
                    level46Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level46Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level46Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90046);
                            startActivity(intent);
                        }

                    });

                case 45:
                    level45Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level45Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level45Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90045);
                            startActivity(intent);
                        }

                    });

                case 44:
                    level44Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level44Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level44Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90044);
                            startActivity(intent);
                        }

                    });

                case 43:
                    level43Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level43Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level43Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90043);
                            startActivity(intent);
                        }

                    });

                case 42:
                    level42Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level42Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level42Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90042);
                            startActivity(intent);
                        }

                    });

                // Last case, reached from every entry point between 999 and 41. With currentLevel
                // 41 only this button unlocks, and it is highlighted as current.
                case 41:
                    level41Button
                            .setBackgroundResource(R.drawable.menu_level_bt_unlock);
                    if (isFirst) {
                        level41Button
                                .setBackgroundResource(R.drawable.menu_level_bt_current);
                        isFirst = false;
                    }

                    level41Button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // Destruimos la Activity
                            finish();

                            // Cargamos el juego con el ID del nivel a jugar
                            Intent intent = new Intent(
                                    CodesMenuLevelPage3.this,
                                    CodesViewPrincipalGame.class);
                            // Extra 90041, the lowest level id this page can send to the game
                            // screen.
                            intent.putExtra(CodesMainActivity.levelExtraKey, 90041);
                            startActivity(intent);
                        }

                    });
            }
        }
    }

    /**
     * Stops and releases the music whenever the page leaves the front, whether through navigation
     * or another app, so each onResume starts with no player held.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field lets onResume create a fresh player and makes the null check in
            // onDestroy skip the released one.
            mediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new looping player is created on each resume while sound is on, and onPause stops and
        // releases it when the page leaves the front.
        if (!AppPreferences.isSoundMuted()) {
            mediaPlayer = MediaPlayer
                    .create(CodesMenuLevelPage3.this, R.raw.sound_menu);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    /**
     * Android runs onPause before onDestroy, so mediaPlayer is normally already null here and the
     * stop runs only if a player is still held.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        // Forzamos la llamada al Garbage Collector de Java
        System.gc();
    }

    /**
     * Back key: the page closes and the main menu opens, like the home button but without the
     * vibration check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of zero makes only the first event of a held key act, so
        // holding back does not launch the main menu repeatedly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Destruimos la actividad e iniciamos el Menu
            finish();
            startActivity(new Intent(this, CodesMainActivity.class));
        }

        // Returns false for every key, including the back press handled above.
        return false;
    }

}
