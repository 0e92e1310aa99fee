/*
 * Shows the fourth page of the level-select menu, covering levels 61 to 80, and routes taps and
 * swipes to other screens. onCreate reads the saved level number from AppPreferences and wires the
 * page arrows, the home button and a swipe listener on the layout. A fall-through switch then
 * unlocks every level from the saved one down to 61, highlights the saved level, and gives each
 * unlocked button a listener that opens the game screen with a fixed extra value. Each navigation
 * finishes this activity before starting the next one. A looping menu track is created in onResume
 * and released in onPause through the shared mediaPlayer field.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

public class CodesMenuLevelPage4 extends Activity implements Level{

	private Vibrator vibrator;
	/**
	 * Key of the saved level number that decides which buttons on this page are unlocked and which
	 * one is drawn as current.
	 */
	private final static String levelPreferenceKey="s_current_level_";
	/**
	 * Background menu track. It is null whenever sound is muted or after onPause has released it,
	 * so the lifecycle methods check it before use.
	 */
	private MediaPlayer mediaPlayer;
	private LinearLayout menuLayout;
	private Button menuButton;
	
	/**
	 * One button per level on this page plus the two page arrows. A level button gets a click
	 * listener only if the switch in onCreate unlocks it; otherwise it keeps its layout background
	 * and does nothing when tapped.
	 */
	private Button previousButton, nextButton, 
					level61Button,level62Button, level63Button, 
					level64Button, level65Button, level66Button, 
					level67Button, level68Button, level69Button, 
					level70Button, level71Button, level72Button, 
					level73Button, level74Button, level75Button, 
					level76Button, level77Button, level78Button, 
					level79Button, level80Button;
	
	
    /**
     * Reads the saved level before any view work and starts with current set to true. The first
     * level case the switch runs clears current, so exactly one button is drawn as current unless
     * the level is above 80.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) { int level=AppPreferences.getIntPref(levelPreferenceKey);boolean current = true;

        super.onCreate(savedInstanceState);

		// Applies the menu enter and exit animations to the transition that brought this page up.
		overridePendingTransition(R.anim.menu_in, R.anim.menu_out);
        setContentView(R.layout.menu_level_page_4);
        // Makes the hardware volume keys adjust the music stream while this page is in front,
        // which is the stream the menu track plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
		//inicia o vibrador de click (a vibracao fica desativada)
	   	vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
	   	// Discarding the service here leaves vibrator null for the rest of the activity, so each
	   	// vibrator != null check in the click handlers below is false and no tap vibrates.
	   	vibrator = null;

		//Pega uma instancia do AppPreferences.
		AppPreferences.init(this);
    	
    	//Pega as referencias dos botoes de fases.
		level61Button=(Button) findViewById(R.id.btMenu_level_061);
		level62Button= (Button) findViewById(R.id.btMenu_level_062);
		level63Button= (Button) findViewById(R.id.btMenu_level_063);
		level64Button= (Button) findViewById(R.id.btMenu_level_064);
		level65Button= (Button) findViewById(R.id.btMenu_level_065);
		level66Button= (Button) findViewById(R.id.btMenu_level_066);
		level67Button= (Button) findViewById(R.id.btMenu_level_067);
		level68Button= (Button) findViewById(R.id.btMenu_level_068);
		level69Button= (Button) findViewById(R.id.btMenu_level_069);
		level70Button= (Button) findViewById(R.id.btMenu_level_070);
		level71Button= (Button) findViewById(R.id.btMenu_level_071);
		level72Button= (Button) findViewById(R.id.btMenu_level_072);
		level73Button= (Button) findViewById(R.id.btMenu_level_073);
		level74Button= (Button) findViewById(R.id.btMenu_level_074);
		level75Button= (Button) findViewById(R.id.btMenu_level_075);
		level76Button= (Button) findViewById(R.id.btMenu_level_076);
		level77Button= (Button) findViewById(R.id.btMenu_level_077);
		level78Button= (Button) findViewById(R.id.btMenu_level_078);
		level79Button= (Button) findViewById(R.id.btMenu_level_079);
		level80Button= (Button) findViewById(R.id.btMenu_level_080);
		
		//pega a referencia dos botoes de navegacao e do layout do menu.
		menuButton = (Button)findViewById(R.id.btMenu_level_page4_menu);
		nextButton = (Button)findViewById(R.id.btMenu_level_page4_next);
		previousButton = (Button)findViewById(R.id.btMenu_level_page4_before);
		// This layout is the swipe target; its listener maps left and right flings to the same
		// pages as the next and previous arrows.
		menuLayout = (LinearLayout)findViewById(R.id.ViewMenu_level_page4);
		
      //cria um listener para receber o gesto de fling e analisar se foi para esquerda ou direita
      menuLayout.setOnTouchListener(new SwipeListener(){
    	  @Override
    	  public void onSwipeLeft(){
    		  // Calling finish before startActivity takes this page off the back stack, so Back
    		  // from the new screen does not return here. The activity is still usable as the
    		  // Intent's context until it is actually destroyed.
    		  finish();
    		  Intent intent = new Intent (CodesMenuLevelPage4.this, CodesMenuLevelPage5.class);
    		  startActivity(intent);
    	  }
    	  
    	  @Override
    	  public void onSwipeRight(){
    		  finish();
    		  Intent intent = new Intent (CodesMenuLevelPage4.this, CodesMenuLevelPage3.class);
    		  startActivity(intent);
    	  }
      });

  		menuButton.setOnClickListener(new OnClickListener() {
        	// Leaves the level menu and goes back to the main activity, finishing this page first
        	// so it is not left underneath.
        	public void onClick(View v) {
    			if (vibrator!=null){
            		vibrator.vibrate(100);
            	}
            	finish();
    			Intent intent = new Intent(CodesMenuLevelPage4.this,CodesMainActivity.class);
    			startActivity(intent);
    		}
    	});

  		menuButton.setOnTouchListener(new View.OnTouchListener() {
    		// Swaps the home icon between its pressed and normal images on DOWN and UP only.
    		public boolean onTouch(View v, MotionEvent event) {
    			if(event.getAction() == MotionEvent.ACTION_DOWN) {
    				menuButton.setBackgroundResource(R.drawable.pcpview_home_clicked);
    			} else if(event.getAction() == MotionEvent.ACTION_UP) {
    				menuButton.setBackgroundResource(R.drawable.pcpview_home);
    			}
    			// Returning false leaves the event unconsumed, so the button still sees the full
    			// press and the click listener above still fires. Returning true would swallow the
    			// tap.
    			return false;
    		}
    	});
  		
  		
  		
  		nextButton.setOnClickListener(new OnClickListener() {
  			// Moves forward to page 5, which holds the levels after 80 in the page sequence.
  			public void onClick(View v) {
  				if (vibrator!=null){
            		vibrator.vibrate(100);
            	}
  				finish();
  				Intent intent = new Intent(CodesMenuLevelPage4.this, CodesMenuLevelPage5.class);
  				startActivity(intent);
  			}
  		});
  		
  		previousButton.setOnClickListener(new OnClickListener() {
  			// Moves back to page 3, finishing this page so Back does not cycle between pages.
  			public void onClick(View v) {
  				if (vibrator!=null){
            		vibrator.vibrate(100);
            	}
  				finish();
  				Intent intent = new Intent(CodesMenuLevelPage4.this, CodesMenuLevelPage3.class);
  				startActivity(intent);
  			}
  		});
  		
  		/*
  		 * Trata os botoes para definir a opcao correta e efetuar a 
  		 * respectiva troca dos botoes para os dados correspondentes
  		 * 
  		 * onTouch para aplicar borda de escuro
  		 */
  		previousButton.setOnTouchListener(new View.OnTouchListener() {
  			public boolean onTouch(View v, MotionEvent event) {
  				if(event.getAction() == MotionEvent.ACTION_DOWN) {
  					previousButton.setBackgroundResource(R.drawable.menu_level_arrow_right_clicked);
  				} else if(event.getAction() == MotionEvent.ACTION_UP) {
  					previousButton.setBackgroundResource(R.drawable.menu_level_arrow_right);
  				}
  				// As with the home button, false lets the click listener run after the image swap.
  				return false;
  			}
  		});
  		
  		nextButton.setOnTouchListener(new View.OnTouchListener() {
  			public boolean onTouch(View v, MotionEvent event) {
  				if(event.getAction() == MotionEvent.ACTION_DOWN) {
  					nextButton.setBackgroundResource(R.drawable.menu_level_arrow_left_clicked);
  				} else if(event.getAction() == MotionEvent.ACTION_UP) {
  					nextButton.setBackgroundResource(R.drawable.menu_level_arrow_left);
  				}
  				return false;
  			}
  		});
		
    	// Example: a saved level of 95 becomes 999 with current false. Case 999 then falls through
    	// case 80 and on down to 61, so all twenty buttons are unlocked and none is highlighted.
    	if (level > 80) {/*indicador caso esteja acima do nivel ultimo: libera todas as fases sem destacar nenhuma*/
    		level = 999;
    		current = false;
    	}
    	
    	// The cases have no break statements, so execution enters at the saved level and runs
    	// every lower case down to 61. Example: level 75 enters at case 75 and unlocks 75 through
    	// 61, fifteen buttons, with 75 drawn as current. A level below 61, such as 40 or 0,
    	// matches no case, so no button on this page is unlocked or given a listener.
    	switch(level){ //libera da fase atual ate a 61, destacando a fase atual
    	case 999:
    	case 80:
    		// The unlock background is always set first. It is then replaced by the current-level
    		// background only in the first case executed, because current is cleared right after.
    		level80Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level80Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level80Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				// Finishing here means leaving the game later does not land back on this menu
    				// page through the back stack.
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				// Each level button puts its own fixed value under levelExtraKey; buttons 61
    				// to 80 pass 90061 to 90080 in the same order as their level numbers.
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90080);
    				startActivity(intent);
    			}
    		});
    	// This case is reached either directly for a saved level of 79 or by falling through from
    	// case 80 or 999. In those fall-through paths current is already false, so 79 is only
    	// unlocked, not highlighted.
    	case 79:
    		level79Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level79Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level79Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90079);
    				startActivity(intent);
    			}
    		});
    	case 78:
    		level78Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level78Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level78Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90078);
    				startActivity(intent);
    			}
    		});
    	case 77:
    		level77Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level77Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level77Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90077);
    				startActivity(intent);
    			}
    		});
    	case 76:
    		level76Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level76Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level76Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90076);
    				startActivity(intent);
    			}
    		});
    	case 75:
    		level75Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			// The highlight check is the same in every case. Only the case matching the saved
			// level finds current still true.
			if(current){
				level75Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level75Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90075);
    				startActivity(intent);
    			}
    		});
    	case 74:
    		level74Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level74Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level74Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90074);
    				startActivity(intent);
    			}
    		});
    	case 73:
    		level73Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level73Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level73Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90073);
    				startActivity(intent);
    			}
    		});
    	case 72:
    		level72Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level72Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level72Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90072);
    				startActivity(intent);
    			}
    		});
    	case 71:
    		level71Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level71Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level71Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90071);
    				startActivity(intent);
    			}
    		});
    	case 70:
    		level70Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level70Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level70Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90070);
    				startActivity(intent);
    			}
    		});
    	case 69:
    		level69Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level69Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level69Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90069);
    				startActivity(intent);
    			}
    		});
    	case 68:
    		level68Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level68Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level68Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90068);
    				startActivity(intent);
    			}
    		});
    	case 67:
    		level67Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level67Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level67Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90067);
    				startActivity(intent);
    			}
    		});
    	case 66:
    		level66Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level66Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level66Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90066);
    				startActivity(intent);
    			}
    		});
    	case 65:
    		level65Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level65Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level65Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90065);
    				startActivity(intent);
    			}
    		});
    	case 64:
    		level64Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level64Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level64Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90064);
    				startActivity(intent);
    			}
    		});
    	case 63:
    		level63Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level63Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level63Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90063);
    				startActivity(intent);
    			}
    		});
    	case 62:
    		level62Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			if(current){
				level62Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level62Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90062);
    				startActivity(intent);
    			}
    		});
    	// Last case, where every path through the switch ends. Level 61 is therefore unlocked for
    	// any saved level from 61 upward.
    	case 61:
    		level61Button.setBackgroundResource(R.drawable.menu_level_bt_unlock);
			// If the saved level is exactly 61, this is the first case run, so 61 becomes the only
			// highlighted button.
			if(current){
				level61Button.setBackgroundResource(R.drawable.menu_level_bt_current);
				current = false;
			}
			level61Button.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesViewPrincipalGame.class);
    				intent.putExtra(CodesMainActivity.levelExtraKey, 90061);
    				startActivity(intent);
    			}
    		});
    	}
		
    }
    
    /**
     * Stops the track if a player is still held. onPause normally releases the player and sets the
     * field to null first, so this usually finds null. System.gc only asks the runtime for a
     * collection and does not force one.
     */
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	//se estiver tocando, finaliza.
    	if (mediaPlayer!=null){
    		mediaPlayer.stop();
    	}
    	System.gc();
    }
    
    /*(non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the Back key gets special handling; every other key reaches the default branch of
    	// this switch, which does nothing.
    	switch(keyCode){
    	case KeyEvent.KEYCODE_BACK:
    			// A repeat count of 0 limits this to the first key-down, so holding Back starts
    			// the main activity only once.
    			if (event.getRepeatCount() == 0) {
    				finish();
    				Intent intent = new Intent(CodesMenuLevelPage4.this,CodesMainActivity.class);
    				startActivity(intent);
    			}
    		break;
    	}
    	// Returns false for every key, including a handled Back, and super.onKeyDown is never
    	// called from here.
    	return false;
	}

    /*
     * chamamos o metodo stop no onPause do Activity para ajudar na hora de por o
     * jogo para rodar em background ou sair
     */
    @Override
	public void onPause() {
		// The player is stopped, released and set to null so that onResume can build a fresh one
		// each time. Release frees the player's resources, and the null keeps onDestroy and later
		// checks from touching a released player.
		super.onPause();
		if (mediaPlayer!=null){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

    /*(non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
    	super.onResume();
    	
    	    	//verifica se a trilha deverah estar ligada e liga o som de fundo.
    	if (!AppPreferences.isSoundMuted()){
    			// A new player is created on every resume. The one from the previous resume was
    			// already stopped and released in onPause. When sound is muted no player is
    			// created, and the field stays null.
    			mediaPlayer = MediaPlayer.create(this, R.raw.sound_menu);
    			// Looping keeps the menu track playing for as long as this page is in the
    			// foreground, until onPause stops it.
    			mediaPlayer.setLooping(true);//seta para ficar em repeticao
    			mediaPlayer.start();
    	}
    }
}
