/*
 * Shows the fifth page of a level-select grid, levels 81 to 100, and unlocks its buttons from the
 * saved current level. onCreate reads that level from AppPreferences, binds the twenty level
 * buttons and three navigation buttons, and runs a switch with fall-through that enters at the
 * current level and unlocks every lower level on the page, marking the entry level as current when
 * it is 100 or below. Unlocked buttons start CodesViewPrincipalGame with a level extra. Navigation
 * buttons and swipes open page 4, page 1 or CodesMainActivity, and each one finishes this activity
 * first. A looping menu sound is created in onResume and released in onPause.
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
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Keeps no state beyond its view references, the player and the vibrator, so every creation
 * rebuilds the unlock display from the stored level.
 */
public class CodesMenuLevelPage5 extends Activity implements Level {
	
    /**
     * Buttons for levels 81 to 100, bound in onCreate; a button gets a new background and a click
     * listener only when the switch in onCreate reaches its case, so buttons above the current
     * level keep the layout's look and this code gives them no listener.
     */
    private Button level81Button;
    private Button level82Button;
    private Button level83Button;
    private Button level84Button;
    private Button level85Button;
    private Button level86Button;
    private Button level87Button;
    private Button level88Button;
    private Button level89Button;
    private Button level90Button;
    private Button level91Button;
    private Button level92Button;
    private Button level93Button;
    private Button level94Button;
    private Button level95Button;
    private Button level96Button;
    private Button level97Button;
    private Button level98Button;
    private Button level99Button;
    private Button level100Button;
    /**
     * Navigation buttons: menu opens CodesMainActivity, before opens page 4 and next wraps around
     * to page 1.
     */
    private Button page5MenuButton;
    private Button page5BeforeButton;
    private Button page5NextButton;
    /**
     * Root layout of the page; it carries the swipe listener, so swipes on the page act like the
     * before and next buttons.
     */
    private LinearLayout levelPageLayout;
    /**
     * Menu sound player, created in onResume only when sound is not muted, then stopped, released
     * and set to null in onPause; null means there is nothing to stop.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set to null right after its lookup in onCreate, so every null-guarded vibrate call in the
     * navigation listeners is skipped on this page.
     */
    private Vibrator vibrator;
    
    /**
     * Builds the whole page in one pass: animation, layout, view lookups, navigation listeners and
     * then the unlock switch driven by the level read at the top.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	// Nivel atual salvo nas preferencias
    	int currentLevel = AppPreferences.getIntPref("s_current_level_");
    	// The saved level is held in a local and not in a field, so the unlock display shows the
    	// value read at creation and onResume does not refresh it.
    	super.onCreate(savedInstanceState);
    	
    	
    	
    	// Animando as Grades
    	this.overridePendingTransition(R.anim.menu_in, R.anim.menu_out);
    	
        // Must come before the findViewById calls below; until a content view is set, those
        // lookups find nothing and return null.
        setContentView(R.layout.menu_level_page_5);
        // Makes the hardware volume keys adjust the music stream, rather than the ringer, while
        // this page is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Obtem o servico de vibracao.
        this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        
        // A vibracao fica sempre desligada nesta tela.
        vibrator = null;
        
        // Inicializa as preferencias padroes.
        AppPreferences.init(this);
                
        // Each id must exist in the menu_level_page_5 layout; a missing id gives null here and a
        // NullPointerException at the first call made on that button further down.
        this.level81Button = (Button) findViewById(R.id.btMenu_level_081);
        this.level82Button = (Button) findViewById(R.id.btMenu_level_082);
        this.level83Button = (Button) findViewById(R.id.btMenu_level_083);
        this.level84Button = (Button) findViewById(R.id.btMenu_level_084);
        this.level85Button = (Button) findViewById(R.id.btMenu_level_085);
        this.level86Button = (Button) findViewById(R.id.btMenu_level_086);
        this.level87Button = (Button) findViewById(R.id.btMenu_level_087);
        this.level88Button = (Button) findViewById(R.id.btMenu_level_088);
        this.level89Button = (Button) findViewById(R.id.btMenu_level_089);
        this.level90Button = (Button) findViewById(R.id.btMenu_level_090);
        this.level91Button = (Button) findViewById(R.id.btMenu_level_091);
        this.level92Button = (Button) findViewById(R.id.btMenu_level_092);
        this.level93Button = (Button) findViewById(R.id.btMenu_level_093);
        this.level94Button = (Button) findViewById(R.id.btMenu_level_094);
        this.level95Button = (Button) findViewById(R.id.btMenu_level_095);
        this.level96Button = (Button) findViewById(R.id.btMenu_level_096);
        this.level97Button = (Button) findViewById(R.id.btMenu_level_097);
        this.level98Button = (Button) findViewById(R.id.btMenu_level_098);
        this.level99Button = (Button) findViewById(R.id.btMenu_level_099);
        this.level100Button = (Button) findViewById(R.id.btMenu_level_100);
        this.page5MenuButton = (Button) findViewById(R.id.btMenu_level_page5_menu);
        this.page5BeforeButton = (Button) findViewById(R.id.btMenu_level_page5_before);
        this.page5NextButton = (Button) findViewById(R.id.btMenu_level_page5_next);
        // Fetched only so the swipe listener below can be attached to the full page area.
        this.levelPageLayout = (LinearLayout) findViewById(R.id.ViewMenu_level_page5);
        
        // SwipeListener supplies the gesture detection; only the two direction callbacks are
        // overridden, with the same targets as the navigation buttons: right goes back to page 4,
        // left wraps forward to page 1.
        levelPageLayout.setOnTouchListener(new SwipeListener() {
        	@Override
        	public void onSwipeRight() {
        		// finish() before startActivity takes this page off the back stack; the activity
        		// stays usable for building the intent until it is actually destroyed.
        		finish();
				Intent intent = new Intent(CodesMenuLevelPage5.this, CodesMenuLevelPage4.class);
				startActivity(intent);
			}
        	@Override
        	public void onSwipeLeft() {
        		finish();
				Intent intent = new Intent(CodesMenuLevelPage5.this, CodesMenuLevelPage1.class);
				startActivity(intent);
        	}
		});
        
        // Returns to the main activity, the same target the device back key reaches through
        // onKeyDown.
        page5MenuButton.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				// Always false on this page because onCreate nulls the vibrator, so no vibration
				// happens and the guard keeps the call from throwing.
				if (vibrator != null){
					vibrator.vibrate(100);
				}
				finish();
				Intent intent = new Intent(CodesMenuLevelPage5.this, CodesMainActivity.class);
				startActivity(intent);
				
			}
		});
        
        // Swaps the background for a pressed image on ACTION_DOWN and restores it on ACTION_UP;
        // any other action leaves the current image in place.
        page5MenuButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The pressed image stays shown only while the finger is down; the matching
					// restore happens on the up event below.
					page5MenuButton.setBackgroundResource(R.drawable.pcpview_home_clicked);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					page5MenuButton.setBackgroundResource(R.drawable.pcpview_home);
				}
				// Returning false leaves the touch unconsumed, so the button's normal click
				// handling still runs and the click listener above fires.
				return false;
			}
		});
        
        // Moves back one page to page 4, the same target as a right swipe on the layout.
        page5BeforeButton.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				
				if (vibrator != null){
					vibrator.vibrate(100);
				}
				finish();
				Intent intent = new Intent(CodesMenuLevelPage5.this, CodesMenuLevelPage4.class);
				startActivity(intent);
			}
		});
        
        // Pressed-image swap for the before button, with the same down and up pattern as the menu
        // button.
        page5BeforeButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					page5BeforeButton.setBackgroundResource(R.drawable.menu_level_arrow_right_clicked);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					page5BeforeButton.setBackgroundResource(R.drawable.menu_level_arrow_right);
				}
				// False again, so this touch handler never blocks the before button's click
				// listener.
				return false;
			}
		});
        
        // Page 5 is the last page, so next wraps around to page 1, the same target as a left
        // swipe.
        page5NextButton.setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				
				if (vibrator != null){
					vibrator.vibrate(100);
				}
				
				finish();
				Intent intent = new Intent(CodesMenuLevelPage5.this, CodesMenuLevelPage1.class);
				startActivity(intent);
			}
		});
        
        // Pressed-image swap for the next button; returning false lets the click reach the
        // listener above.
        page5NextButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					page5NextButton.setBackgroundResource(R.drawable.menu_level_arrow_left_clicked);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					page5NextButton.setBackgroundResource(R.drawable.menu_level_arrow_left);
				}
				return false;
			}
		});
        
        // Desbloqueia as fases desta pagina ate o nivel atual, que recebe o
        // destaque de nivel atual; acima de 100 todas ficam desbloqueadas sem destaque
        
        boolean canBeModifyCurrent = true;
        
        // Any level above 100 means this whole page is done: the value is forced to 999 so the
        // switch enters at its top case, and the flag is cleared so no button is marked current.
        // For example a stored 130 becomes 999, and all twenty buttons get the plain unlocked
        // image and a listener.
        if(currentLevel > 100){
        	
        	currentLevel = 999;
        	
        	canBeModifyCurrent = false;
        }
        
        // Zero and negative values skip the switch, so every button on this page keeps its layout
        // background and gets no listener.
        if (currentLevel >= 1){

        		// No case before 81 ends in a break, so control enters at the case for
        		// currentLevel and falls through every lower case down to 81. For example a stored
        		// 93 enters case 93, marks button 93 current and clears the flag, then unlocks 92
        		// down to 81 with the plain image; 94 to 100 stay untouched. Values 1 to 80 match
        		// no case and change nothing here.
        		switch (currentLevel) {
                // 999 comes only from the check above and shares the code of case 100.
                case 999:
                case 100:
                	// Desbloqueando o botao
                {
                	// The unlock image is always set first; while the flag is still set, the next
                	// call replaces it with the current-level image.
                	this.level100Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level100Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		// Clearing the flag here means only the entry case, the one for
                		// currentLevel itself, gets the current image; every case it falls into
                		// sees false.
                		canBeModifyCurrent = false;
                		
                	}
                	
                	// Each unlocked button starts the game activity with its own value under
                	// CodesMainActivity.levelExtraKey; the values follow the pattern 90000 plus
                	// the level, here 90100.
                	this.level100Button.setOnClickListener(new View.OnClickListener() {

					@Override
					
					// Avisa que o botao foi clicado
	                    public void onClick(View v) {
	                    
	                    // Level buttons skip the vibration guard used by the navigation buttons
	                    // and go straight to finish and launch.
	                    finish();
	                    
	                    // Iniciando a outra atividade
	                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
	                    
	                    // Delimitando a historia
	                    intent.putExtra(CodesMainActivity.levelExtraKey, 90100);
	                    
	                    startActivity(intent);
	                }
	                });	
                	
                }
                // Reached either directly for a stored 99 or by falling out of the block above,
                // since that block ends without a break.
                case 99:
                	this.level99Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level99Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level99Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90099);

		                    
		                    startActivity(intent);
		                }
		                });
		           
                // Every case from here down to 82 repeats the same three steps for its own button:
                // unlock image, current image with the flag cleared when the flag is still set,
                // and a click listener that carries that button's value.
                case 98:
                	this.level98Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level98Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level98Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90098);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                // Button 97 gets the current image only for a stored 97; for 98 or higher it
                // arrives with the flag already cleared and keeps the plain unlock image.
                case 97:
                	this.level97Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level97Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level97Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90097);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 96:
                	this.level96Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level96Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level96Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90096);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 95:
                	this.level95Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level95Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level95Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90095);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 94:
                	this.level94Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level94Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level94Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90094);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 93:
                	this.level93Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level93Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level93Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90093);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                // For a stored 100 the chain arrives here after marking 100 current; buttons 99
                // down to 93 already have plain unlock images and listeners.
                case 92:
                	this.level92Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level92Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level92Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90092);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 91:
                	this.level91Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level91Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level91Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90091);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                // For a stored 90 this is the entry case: button 90 is marked current, and buttons
                // 89 down to 81 are then unlocked with the plain image.
                case 90:
                	this.level90Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                		
                		this.level90Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                	
                		
                	}
                	this.level90Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90090);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 89:
                	this.level89Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level89Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level89Button.setOnClickListener(new View.OnClickListener() {
                	
						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90089);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                // Same pattern again; this button's listener sends 90088, 90000 plus its level.
                case 88:
                 	this.level88Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                 	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                 	
                 		this.level88Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                 		canBeModifyCurrent = false;
                 		
                 	}
                 	this.level88Button.setOnClickListener(new View.OnClickListener() {

 						@Override
 						
 						// Avisa que o botao foi clicado
 		                    public void onClick(View v) {
 		                    
 		                    finish();
 		                    
 		                    // Iniciando a outra atividade
 		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
 		                    
 		                    // Delimitando a historia
 		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90088);

 		                    
 		                    startActivity(intent);
 		                }
 		                });
 		           
                case 87:
                	this.level87Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level87Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level87Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90087);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 86:
                	this.level86Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level86Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level86Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90086);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 85:
                	this.level85Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level85Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level85Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90085);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 84:
                	this.level84Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level84Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level84Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90084);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                case 83:
                	this.level83Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level83Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level83Button.setOnClickListener(new View.OnClickListener() {

						@Override
						
						// Avisa que o botao foi clicado
		                    public void onClick(View v) {
		                    
		                    finish();
		                    
		                    // Iniciando a outra atividade
		                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
		                    
		                    // Delimitando a historia
		                    intent.putExtra(CodesMainActivity.levelExtraKey, 90083);

		                    
		                    startActivity(intent);
		                }
		                });
		                
                // Reached for any stored value from 82 to 100, or for 999, so button 82 is
                // unlocked on every path except a stored 81.
                case 82:
                	this.level82Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level82Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		canBeModifyCurrent = false;
                		
                	}
                	this.level82Button.setOnClickListener(new View.OnClickListener() {

					@Override
					
					// Avisa que o botao foi clicado
	                    public void onClick(View v) {
	                    
	                    finish();
	                    
	                    // Iniciando a outra atividade
	                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
	                    
	                    // Delimitando a historia
	                    intent.putExtra(CodesMainActivity.levelExtraKey, 90082);

	                    
	                    startActivity(intent);
	                }
	                });
                // Last case: it does not clear the flag because no case follows it, so a stored 81
                // marks only this button current and leaves the rest of the page locked.
                case 81:
                	this.level81Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
                	// Setando o botao para representar o nivel atual
                	if (canBeModifyCurrent == true){
                	
                		this.level81Button.setBackgroundResource(R.drawable.menu_level_bt_current);
                		
                	}
                	this.level81Button.setOnClickListener(new View.OnClickListener() {

					@Override
					
					// Avisa que o botao foi clicado
	                    public void onClick(View v) {
	                    
	                    finish();
	                    
	                    // Iniciando a outra atividade
	                    Intent intent = new Intent(CodesMenuLevelPage5.this, CodesViewPrincipalGame.class);
	                    
	                    // Delimitando a historia
	                    intent.putExtra(CodesMainActivity.levelExtraKey, 90081);

	                    
	                    startActivity(intent);
	                }
	                });	
                	
                	// The only break in the switch; it ends the fall-through chain after button 81
                	// has been handled.
                	break;
        		}
        	
        }
    }
    

    @Override
	public void onDestroy() {

		// A partir daqui, esta parte da atividade ficara morta.
		super.onDestroy();
		// onPause has already stopped, released and nulled the player by the time the activity is
		// destroyed, so this check normally finds null and does nothing.
		if (this.mediaPlayer != null) {
			this.mediaPlayer.stop();
		}

		// Forcar o Garbage Collector
		System.gc();
	}
    
    /**
     * Acts only on the first back-key event; holding the key produces repeats with a repeat count
     * above zero, which are ignored so only one main activity is started.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Tecla voltar do aparelho tratada

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			// Same path as the menu button: finish this page, then open the main activity.
			finish();
			Intent intent = new Intent(CodesMenuLevelPage5.this, CodesMainActivity.class);
			startActivity(intent);

		}

		// Returning false for every key, the handled back key included, reports each event as not
		// consumed by this method.
		return false;
	}
    
    /**
     * Releasing, not only stopping, frees the player's resources each time the page leaves the
     * foreground.
     */
    @Override
    public void onPause() {
		super.onPause();
		if (this.mediaPlayer != null) {
			this.mediaPlayer.stop();
			this.mediaPlayer.release();
			// Nulling the field marks the player as gone, so onDestroy skips it and onResume
			// builds a fresh one.
			this.mediaPlayer = null;
		}
	}
    
	/**
	 * A new player is created on every resume because onPause stops and releases the previous one.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// When sound is muted no player is created and the field stays null, so onPause and
		// onDestroy skip their cleanup.
		if (AppPreferences.isSoundMuted() == false){
    	this.mediaPlayer = MediaPlayer.create(CodesMenuLevelPage5.this, R.raw.sound_menu);
		// Looping keeps the menu sound repeating until onPause stops and releases it.
		this.mediaPlayer.setLooping(true);
		this.mediaPlayer.start();
		}
	}
}
