/*
 * Builds a level-selection page: twenty level buttons whose look and click behaviour depend on the
 * stored current level, plus home, previous and next controls and a horizontal swipe on the page
 * layout. onCreate wires all navigation first, then enters a fall-through switch at the current
 * level, so that button is marked current and each lower one is unlocked and launches
 * CodesViewPrincipalGame with a numeric level extra. Every navigation path calls finish() before
 * starting the next activity, so menu pages replace each other instead of piling up on the back
 * stack. onResume and onPause share one looping music player that exists only while the page is in
 * the foreground and sound is not muted.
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

public class CodesMenuLevelPage1 extends Activity implements Level{

	/**
	 * One button per level slot, bound in order to btMenu_level_001 through btMenu_level_020. Only
	 * the slots at or below the current level get a click listener, so the rest stay inert with
	 * their layout background.
	 */
	private Button levelButton1, levelButton2, levelButton3, levelButton4, levelButton5, levelButton6, levelButton7, levelButton8, levelButton9, levelButton10, levelButton11, levelButton12, levelButton13, levelButton14, levelButton15, 
		levelButton16, levelButton17, levelButton18, levelButton19, levelButton20, menuButton, previousPageButton, nextPageButton;
	/**
	 * Root layout of the page; it receives the swipe gestures that switch pages.
	 */
	private LinearLayout menuLayout;
	
	private Vibrator vibrator;

	/**
	 * Created in onResume and released and nulled in onPause, so it is null whenever the page is
	 * paused or sound is muted.
	 */
	private MediaPlayer musicPlayer;
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// currentLevel comes from preferences and chooses where the switch below starts. levelFree
		// and currentLevelPage are never reassigned, because every level listener captures them to
		// build its extra. With levelFree 1 and currentLevelPage 0, button n sends 90000 + n.
		int levelFree = 1, currentLevel = AppPreferences.getIntPref("s_current_level_"), currentLevelPage = 0;
		
		// Stays true until the first switch case runs, so only the highest unlocked button on this
		// page gets the current-level background.
		boolean isCurrent = true;
		
		// Sets the enter and exit animations for the transition into this page.
		overridePendingTransition(R.anim.menu_in, R.anim.menu_out);
		
		setContentView(R.layout.menu_level_page_1);
		
		// Makes the hardware volume keys change the music stream while this page is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator = null;
		
		// Runs before onResume, which asks AppPreferences.isSoundMuted() to decide whether to
		// start the music.
		AppPreferences.init(this);
		
		levelButton1 = (Button) findViewById(R.id.btMenu_level_001);
		levelButton2 = (Button) findViewById(R.id.btMenu_level_002);
		levelButton3 = (Button) findViewById(R.id.btMenu_level_003);
		levelButton4 = (Button) findViewById(R.id.btMenu_level_004);
		levelButton5 = (Button) findViewById(R.id.btMenu_level_005);
		levelButton6 = (Button) findViewById(R.id.btMenu_level_006);
		levelButton7 = (Button) findViewById(R.id.btMenu_level_007);
		levelButton8 = (Button) findViewById(R.id.btMenu_level_008);
		levelButton9 = (Button) findViewById(R.id.btMenu_level_009);
		levelButton10 = (Button) findViewById(R.id.btMenu_level_010);
		levelButton11 = (Button) findViewById(R.id.btMenu_level_011);
		levelButton12 = (Button) findViewById(R.id.btMenu_level_012);
		levelButton13 = (Button) findViewById(R.id.btMenu_level_013);
		levelButton14 = (Button) findViewById(R.id.btMenu_level_014);
		levelButton15 = (Button) findViewById(R.id.btMenu_level_015);
		levelButton16 = (Button) findViewById(R.id.btMenu_level_016);
		levelButton17 = (Button) findViewById(R.id.btMenu_level_017);
		levelButton18 = (Button) findViewById(R.id.btMenu_level_018);
		levelButton19 = (Button) findViewById(R.id.btMenu_level_019);
		levelButton20 = (Button) findViewById(R.id.btMenu_level_020);
		
		menuButton = (Button) findViewById(R.id.btMenu_level_page1_menu);
		previousPageButton = (Button) findViewById(R.id.btMenu_level_page1_before);
		nextPageButton = (Button) findViewById(R.id.btMenu_level_page1_next);
		
		menuLayout = (LinearLayout) findViewById(R.id.ViewMenu_level_page1);
		
		// Swipes move to neighbouring pages in the same directions as the arrow buttons: right
		// goes to CodesMenuLevelPage5, which is also the previous page, and left goes to
		// CodesMenuLevelPage2.
		menuLayout.setOnTouchListener(new SwipeListener() {
			
			@Override
			public void onSwipeRight() {
				
				// Finishing before starting the next page keeps a single menu page alive. Back
				// then never returns to a page the user swiped away from.
				finish();
				
				Intent intent = new Intent(CodesMenuLevelPage1.this, CodesMenuLevelPage5.class);
				startActivity(intent);
			}
			
			@Override
			public void onSwipeLeft() {
				
				finish();
				
				Intent intent = new Intent(CodesMenuLevelPage1.this, CodesMenuLevelPage2.class);
				startActivity(intent);
			}
		});
		
		// The home button leaves the level menu for CodesMainActivity, and this page finishes
		// first.
		menuButton.setOnClickListener(new Button.OnClickListener() {
			
			public void onClick(View v) {

				if(vibrator != null)
					vibrator.vibrate(100);
				
				finish();
				
				Intent intent = new Intent(CodesMenuLevelPage1.this, CodesMainActivity.class);
				startActivity(intent);
			}
		});
		
		// Returning false leaves the event unconsumed, so the click listener above still fires.
		// This handler only swaps the pressed and normal backgrounds on down and up.
		menuButton.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_DOWN)
                	menuButton.setBackgroundResource(R.drawable.pcpview_home_clicked);
                
                else if(event.getAction() == MotionEvent.ACTION_UP)
                	menuButton.setBackgroundResource(R.drawable.pcpview_home);
				
				return false;
			}
		});
		
		// The previous page of this one is CodesMenuLevelPage5, the same target as a right swipe.
		previousPageButton.setOnClickListener(new Button.OnClickListener() {
			
			public void onClick(View v) {

				if(vibrator != null)
					vibrator.vibrate(100);
				
				finish();
				
				Intent intent = new Intent(CodesMenuLevelPage1.this, CodesMenuLevelPage5.class);
				startActivity(intent);
			}
		});
		
		// Swaps the previous button's background on press and release, and returns false so its
		// click still goes through.
		previousPageButton.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_DOWN)
                	previousPageButton.setBackgroundResource(R.drawable.menu_level_arrow_right_clicked);
                
                else if(event.getAction() == MotionEvent.ACTION_UP)
                	previousPageButton.setBackgroundResource(R.drawable.menu_level_arrow_right);
				
				return false;
			}
		});
		
		// The next page is CodesMenuLevelPage2, the same target as a left swipe.
		nextPageButton.setOnClickListener(new Button.OnClickListener() {
			
			public void onClick(View v) {

				if(vibrator != null)
					vibrator.vibrate(100);
				
				finish();
				
				Intent intent = new Intent(CodesMenuLevelPage1.this, CodesMenuLevelPage2.class);
				startActivity(intent);
			}
		});
		
		// Swaps the next button's background on press and release, and returns false so its click
		// still goes through.
		nextPageButton.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_DOWN)
                	nextPageButton.setBackgroundResource(R.drawable.menu_level_arrow_left_clicked);
                
                else if(event.getAction() == MotionEvent.ACTION_UP)
                	nextPageButton.setBackgroundResource(R.drawable.menu_level_arrow_left);
				
				return false;
			}
		});
		
		// Past this page: every level here is unlocked and none is the current one
		if(currentLevel > 20) {
			
			// 999 matches the combined case with 20, so the fall-through unlocks all twenty
			// buttons. For example, a stored level of 35 lands here and shows every slot unlocked,
			// with none marked current.
			currentLevel = 999;
			isCurrent = false;
		}
		
		// A stored level below 1, such as 0, leaves all twenty buttons locked and without click
		// listeners. The page, home and swipe navigation wired above still work because the return
		// comes after it.
		if(currentLevel < levelFree)
			return;
		
		// Falls through to unlock every level up to the current one
		switch(currentLevel) {
		
			// Entry at n runs cases n, n-1 and so on down to 1 with no break. For example,
			// currentLevel 3 marks button 3 current and gives buttons 2 and 1 the unlocked look,
			// while buttons 4 to 20 keep the layout's look.
			case 999:
			case 20:
				levelButton20.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				// isCurrent is true only in the first case reached, and clearing it here keeps the
				// lower buttons on the plain unlocked background.
				if(isCurrent) {
					
					levelButton20.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				// Each level listener finishes the menu and opens the game screen for its slot.
				// The extra here is 1 * 90000 + 20 + 0 = 90020.
				levelButton20.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 20 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 19:
				levelButton19.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton19.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton19.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 19 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 18:
				levelButton18.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton18.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton18.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 18 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 17:
				levelButton17.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton17.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton17.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 17 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 16:
				levelButton16.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton16.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton16.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 16 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 15:
				levelButton15.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton15.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton15.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 15 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 14:
				levelButton14.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton14.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton14.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 14 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 13:
				levelButton13.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton13.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
					
					levelButton13.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 13 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 12:
				levelButton12.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton12.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton12.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 12 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 11:
				levelButton11.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton11.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton11.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 11 + currentLevelPage);
						startActivity(intent);
					}
				});
			// Entering at 10, for a stored level of 10, starts here: button 10 gets the current
			// background, and cases 9 to 1 follow with isCurrent already false.
			case 10:
				levelButton10.setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton10.setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton10.setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 10 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 9:
				// The space before setBackgroundResource is legal Java and calls the same method
				// on levelButton9.
				levelButton9. setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton9. setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton9. setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        // For slot 9 the extra is 90000 + 9 + 0 = 90009. This follows the same
				        // pattern as every slot, so a change to the formula has to be made in all
				        // twenty listeners.
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 9 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 8:
				levelButton8. setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton8. setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton8. setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 8 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 7:
				levelButton7. setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton7. setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton7. setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 7 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 6:
				levelButton6. setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton6. setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton6. setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 6 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 5:
				levelButton5. setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton5. setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton5. setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 5 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 4:
				levelButton4. setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton4. setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton4. setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 4 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 3:
				levelButton3. setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton3. setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton3. setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 3 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 2:
				levelButton2. setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				if(isCurrent) {
					
					levelButton2. setBackgroundResource(R.drawable.menu_level_bt_current);
					isCurrent = false;
				}
				
				levelButton2. setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 2 + currentLevelPage);
						startActivity(intent);
					}
				});
			
			case 1:
				levelButton1. setBackgroundResource(R.drawable.menu_level_bt_unlock);
				
				// isCurrent is not cleared here because no later case reads it. With a stored
				// level of 1, only this button is unlocked, and it shows the current background.
				if(isCurrent)
					levelButton1. setBackgroundResource(R.drawable.menu_level_bt_current);
					
				levelButton1. setOnClickListener(new Button.OnClickListener() {
					
					public void onClick(View v) {
						
						finish();
						
						Intent intent = new Intent(CodesMenuLevelPage1.this, CodesViewPrincipalGame.class);
				        // Slot 1 sends 90001, the lowest extra this page produces.
				        intent.putExtra(CodesMainActivity.levelExtraKey, levelFree * 90000 + 1 + currentLevelPage);
						startActivity(intent);
					}
				});
			
				// Ends the fall-through chain after the lowest slot, so every entry point finishes
				// at button 1.
				break;
			default:
				break;
		}
	}
	
	/**
	 * Stops the player only if it is still set. onPause runs before onDestroy and nulls the field
	 * after releasing it, so in the usual lifecycle this finds null.
	 */
	public void onDestroy() {
		super.onDestroy();
				
		if(musicPlayer != null)
			musicPlayer.stop();
		
		// Only asks the runtime for a garbage collection; the Java runtime decides whether and
		// when one runs.
		System.gc();
	}
	
	/**
	 * Handles a back press by finishing this page and opening CodesMainActivity, the same
	 * destination as the home button.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
		// A repeat count of 0 lets only the initial press of a held back key navigate.
		// Auto-repeated events are ignored, so no duplicate main screens are started.
		if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			
			finish();
			
			startActivity(new Intent(CodesMenuLevelPage1.this, CodesMainActivity.class));
		}
	    
	    // Every key, back included, is reported as unhandled, and super.onKeyDown is not called.
	    return false;
	}
	
	public void onPause() {
		super.onPause();
				
		// Stops the menu music whenever this screen leaves the foreground, including the finish()
		// on every navigation path, and releases the player.
		if(musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}
	
	public void onResume() {
		super.onResume();
		
		// Menu music starts only when AppPreferences.isSoundMuted() returns false. A new looping player is
		// created on every resume, because onPause stops and releases the previous one.
		if(!AppPreferences.isSoundMuted()) {
			
			// The player is created with this activity as its context and the raw sound_menu
			// resource. Looping is set before start, so the track repeats until onPause stops and
			// releases it.
			musicPlayer = MediaPlayer.create(CodesMenuLevelPage1.this, R.raw.sound_menu);
			musicPlayer.setLooping(true);

			musicPlayer.start();
		}
	}
}
