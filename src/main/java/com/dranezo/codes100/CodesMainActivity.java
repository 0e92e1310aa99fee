/*
 * Runs the main menu screen: it restores saved progress and sound settings from AppPreferences,
 * wires each menu button to an action, and keeps looping menu music in step with the activity
 * lifecycle. Continue and the level button close this screen and start the game or the level list,
 * while the buy button opens a popup that launches an in-app purchase through a BillingClient.
 * Purchase results arrive later at a single PurchasesUpdatedListener, which uses pendingProductId,
 * set just before each billing flow, to tell which product an already-owned response refers to.
 * Purchases already owned are applied again at every start, writing the same preferences a new
 * purchase writes.
 */
package com.dranezo.codes100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class CodesMainActivity extends Activity implements Level {

	/**
	 * Intent extra name under which the continue button passes the level number to the game
	 * activity; it is public static so the receiving side can read the same key.
	 */
	public static String levelExtraKey = "s_level_to_play";
	/**
	 * Stays true in every shown path; onPause and onResume check it before stopping or recreating
	 * the music, and onResume sets it back to true.
	 */
	private boolean resumeMusic = true;
	private BillingClient billingClient;
	private FirebaseAnalytics analytics;
	/**
	 * Product string of the billing flow last launched from the buy popup; the purchase listener
	 * reads it only for already-owned responses and sets it back to null after every result.
	 */
	private String pendingProductId = null;
	
	private Activity activity;
	private Button continueButton;
	private Button levelButton;
	private Button buyButton;
	private Button shareButton;
	private Button facebookButton;
	private Button soundButton;
	private Button lockerButton;
	/**
	 * Level read from preferences: 1 means no progress, so the play graphics are shown instead of
	 * continue, and any value above 100 shows the unlocked locker.
	 */
	private int currentLevel;
	/**
	 * Built once in onCreate and shared by every button's touch listener.
	 */
	private Animation clickAnimation;
	private Vibrator vibrator;
	/**
	 * Looping menu music; null while paused, while muted or after onPause has released it.
	 */
	private MediaPlayer mediaPlayer;
	
 	/**
 	 * Builds the menu in a fixed order: AppPreferences is initialised before the launch counter,
 	 * level and mute flag are read, buttons are bound before their backgrounds are set, and the
 	 * billing client is built before queryPurchases runs or any buy button can launch a flow.
 	 */
 	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.menu_in, R.anim.menu_out);
		
		//Crear interfaz gráfica
		setContentView(R.layout.menu);
		
		//Inicializar estaditicas
		AppPreferences.init(this);
		
		//Guardar referencia a la activity actual
		activity = this;

		//Inicializar Analytics
		analytics = FirebaseAnalytics.getInstance(this);

		//Gestión de las veces que se ejecuta la applicacion
		int launchCount = AppPreferences.getLaunchCount();
		// The counter only alternates: a stored 0 becomes 1 and is saved, and a stored 1 becomes 2
		// and is reset to 0, so after this step the stored value is always 0 or 1.
		launchCount++;
		if (launchCount == 2) {
			AppPreferences.setLaunchCount(0);
		} else {
			AppPreferences.setLaunchCount(launchCount);
		}

		//Activar el control del volumen
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		//Inicializar vibración
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); 
		vibrator = null;
		
		//Preparar animación de los botones
		clickAnimation = new ScaleAnimation(1, 0.91f, 1, 0.91f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Zero duration with fill-after applies the scale to 91% around the button's centre at
		// once and holds it until clearAnimation runs on release.
		clickAnimation.setDuration(0);
		clickAnimation.setFillAfter(true);
		
		//Enlazar botones con la interfaz
		continueButton = (Button)findViewById(R.id.btMenuContinue);
		levelButton = (Button)findViewById(R.id.btMenuLevel);
		buyButton = (Button)findViewById(R.id.btMenuBuy);
		shareButton = (Button)findViewById(R.id.btShare);
		facebookButton = (Button)findViewById(R.id.btMenuFacebook);
		soundButton = (Button)findViewById(R.id.btMenuMute);
		lockerButton = (Button)findViewById(R.id.btMenuLocker);
		
		//Configurar formato según el nivel actual
		currentLevel = AppPreferences.getIntPref("s_current_level_");
		// Level 1 gets the play background rather than continue; the touch listener below makes
		// the same choice for its pressed and released images.
		if (currentLevel == 1) continueButton.setBackgroundResource(R.drawable.menu_button_play);

		// Evento new_user no Firebase Analytics
		if (currentLevel == 1) {
			// The same bundle is reused, so the second event overwrites item id and name and adds
			// variant 1, leaving nothing of the first event's values in it.
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "new_user");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "new_user");
			analytics.logEvent("new_user", bundle);

			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Level_not_solved");
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Level_not_solved");
			bundle.putInt(FirebaseAnalytics.Param.ITEM_VARIANT, 1);
			analytics.logEvent("Level_not_solved", bundle);
		}
		// unlockAllLevels writes 101, so any stored level above 100 shows the unlocked locker here
		// as well.
		if (currentLevel > 100) {
			lockerButton.setBackgroundResource(R.drawable.menu_locker_unlock);
		}

		if (AppPreferences.isSoundMuted()) {
			soundButton.setBackgroundResource(R.drawable.menu_button_sound_no);
		} else {
			soundButton.setBackgroundResource(R.drawable.menu_button_sound_yes);
		}
		
		//Listener para activar y desactivar el sonido
		soundButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unmuting creates a fresh player, because a stopped MediaPlayer cannot be started
				// again without being prepared; the old one is released first. Muting only stops
				// it, and onPause then releases it.
				if (AppPreferences.isSoundMuted()) {
					AppPreferences.setSoundMuted(false);
					soundButton.setBackgroundResource(R.drawable.menu_button_sound_yes);
					if (mediaPlayer != null) mediaPlayer.release();
					mediaPlayer = MediaPlayer.create(activity, R.raw.sound_menu);
					mediaPlayer.setLooping(true);
					mediaPlayer.start();
				} else {
					AppPreferences.setSoundMuted(true);
					soundButton.setBackgroundResource(R.drawable.menu_button_sound_no);
					if (mediaPlayer != null) mediaPlayer.stop();
				}
			}
			
		});
		
		//Listener para CONTINUE
		continueButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The level goes out offset by 90000, so level 5 is sent as 90005. This screen
				// finishes before the game starts, so it is not left on the back stack.
				int levelToPlay = currentLevel + 90000;
				CodesMainActivity.this.finish();
				Intent mainGameIntent = new Intent(CodesMainActivity.this, CodesViewPrincipalGame.class);
				mainGameIntent.putExtra(levelExtraKey, levelToPlay);
				CodesMainActivity.this.startActivity(mainGameIntent);
			}
		});
		
		//Listener para el evento OnTouch
		continueButton.setOnTouchListener(new Button.OnTouchListener(){
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        // On press the pressed image and the 91% scale are shown, and on release both are
		        // restored; returning false lets the event go on, so the click listener still
		        // fires.
		        if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (currentLevel == 1) continueButton.setBackgroundResource(R.drawable.menu_button_play_clicked);
					else continueButton.setBackgroundResource(R.drawable.menu_button_continue_clicked);
					continueButton.startAnimation(clickAnimation);
		        } else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (currentLevel == 1) continueButton.setBackgroundResource(R.drawable.menu_button_play);
					else continueButton.setBackgroundResource(R.drawable.menu_button_continue);
					continueButton.clearAnimation();
		            continueButton.invalidate();
		        }
		        return false;
		    }
        });

		//Listener para el botón de los 100 LEVELS
		levelButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Vibración
				if(vibrator != null) {
					vibrator.vibrate(100L);					
				}
				
				//Ir a la activity de los níveis
				CodesMainActivity.this.finish();

				// This menu has already finished, so leaving the level list does not come back to
				// this instance.
				Intent levelMenuIntent = new Intent(CodesMainActivity.this, CodesMenuLevelPage1.class);
				CodesMainActivity.this.startActivity(levelMenuIntent);
			}
		});
		
		//Listener para el evento OnTouch
		levelButton.setOnTouchListener(new Button.OnTouchListener(){
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_DOWN) {
		    		levelButton.setBackgroundResource(R.drawable.menu_button_level_clicked);
		    		levelButton.startAnimation(clickAnimation);
		        } else if (event.getAction() == MotionEvent.ACTION_UP) {
		    		levelButton.setBackgroundResource(R.drawable.menu_button_level);
		    		levelButton.clearAnimation();
		            levelButton.invalidate();
		        }
		        return false;
		    }
        });

		// One listener handles the results of every billing flow; each branch shows a popup,
		// applies the product where one is granted and logs an analytics event.
		PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

				// With OK and a non-empty list, each purchase's d() is compared with both product
				// strings, ignoring case, so one callback can grant both products. OK with a null
				// or empty list falls through to the final else.
				if (responseCode == BillingClient.BillingResponse.OK && purchases != null && !purchases.isEmpty()) {
					for (Purchase purchase : purchases) {
						if (purchase.d().equalsIgnoreCase("id_buy_solution_100_codes_kero_innovation")){
							showMessagePopup(R.string.s_bought_text_success_remove_ads);
							markSolutionBought();
							// Evento buy done remove ads no Firebase Analytics
							Bundle bundle = new Bundle();
							bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Buy_done_remove_ads");
							bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Buy_done_remove_ads");
							analytics.logEvent("Buy_done_remove_ads", bundle);
						}
						if (purchase.d().equalsIgnoreCase("id_buy_all_level_codes_kero_innovation")){
							showMessagePopup(R.string.s_bought_text_success_all_level);
							unlockAllLevels();

							// Evento buy done all levels no Firebase Analytics
							Bundle bundle = new Bundle();
							bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Buy_done_all_levels");
							bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Buy_done_all_levels");
							analytics.logEvent("Buy_done_all_levels", bundle);
						}
					}
				} else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
					// A cancel only shows a message and logs; no preference is written.
					showMessagePopup(R.string.s_bought_text_cancel);
					// Evento buy Canceled no Firebase Analytics
					Bundle bundle = new Bundle();
					bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Buy_canceled");
					bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Buy_canceled");
					analytics.logEvent("Buy_canceled", bundle);
				} else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
					// For an already-owned response the purchase list is not read;
					// pendingProductId alone decides which product to grant, and if it is null
					// nothing is shown or written.
					if (pendingProductId != null) {
						if (pendingProductId.equalsIgnoreCase("id_buy_solution_100_codes_kero_innovation")){
							showMessagePopup(R.string.s_bought_text_success_remove_ads);
							markSolutionBought();
							// Evento já comprado remove ads no Firebase Analytics
							Bundle bundle = new Bundle();
							bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Buy_owned_remove_ads");
							bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Buy_owned_remove_ads");
							analytics.logEvent("Buy_owned_remove_ads", bundle);
						} else if (pendingProductId.equalsIgnoreCase("id_buy_all_level_codes_kero_innovation")){
							showMessagePopup(R.string.s_bought_text_success_all_level);
							unlockAllLevels();
							// Evento já comprado todos os level no Firebase Analytics
							Bundle bundle = new Bundle();
							bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Buy_owned_all_levels");
							bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Buy_owned_all_levels");
							analytics.logEvent("Buy_owned_all_levels", bundle);
						}
					}
				} else {
					// Every other code, including OK with no purchases, shows the problem popup
					// and logs an event whose name ends with the numeric response code.
					showMessagePopup(R.string.s_bought_text_problem);
					// Evento buy failed no Firebase Analytics
					Bundle bundle = new Bundle();
					bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Buy_failed_" + responseCode);
					bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Buy_failed_" + responseCode);
					analytics.logEvent("Buy_failed_" + responseCode, bundle);
				}
				// Cleared after every result, so a later already-owned response cannot be matched
				// to an earlier flow.
				pendingProductId = null;
			}
		};

		// Built with this activity and the purchase listener above; the connection callbacks below
		// take no action.
		BillingClient.Builder builder = BillingClient.newBuilder(activity);
		builder.setListener(purchasesUpdatedListener);
		billingClient = builder.build();

		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int responseCode) {
			}

			@Override
			public void onBillingServiceDisconnected() {
			}
		});

		// Previously bought products are applied again on every start: each owned in-app purchase
		// whose d() matches a product string rewrites the same preference a new purchase writes,
		// with no popup or analytics event. A null or empty list changes nothing.
		Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
		if (purchasesResult.getPurchasesList() != null && !purchasesResult.getPurchasesList().isEmpty()) {
			for (Purchase purchase : purchasesResult.getPurchasesList()) {
				if (purchase.d().equalsIgnoreCase("id_buy_solution_100_codes_kero_innovation")) markSolutionBought();
				if (purchase.d().equalsIgnoreCase("id_buy_all_level_codes_kero_innovation")) unlockAllLevels();
			}
		}

		//Listener para el botón de compras
		buyButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Abrir el popup de compras
				showBuyPopup();
			}
		});
		
		//Listener para el evento OnTouch
		buyButton.setOnTouchListener(new Button.OnTouchListener(){
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_DOWN) {
		    		buyButton.setBackgroundResource(R.drawable.menu_button_buy_clicked);
		    		buyButton.startAnimation(clickAnimation);
		        } else if (event.getAction() == MotionEvent.ACTION_UP) {
		    		buyButton.setBackgroundResource(R.drawable.menu_button_buy);
		    		buyButton.clearAnimation();
		            buyButton.invalidate();
		        }
		        return false;
		    }
        });

		//Listener para el botón de compartir
		shareButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compartir la app
				shareApp();
			}
		});

		//Listener para el evento OnTouch
		shareButton.setOnTouchListener(new Button.OnTouchListener(){
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    shareButton.setBackgroundResource(R.drawable.menu_button_share_clicked);
                    shareButton.startAnimation(clickAnimation);
		        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    shareButton.setBackgroundResource(R.drawable.menu_button_share);
                    shareButton.clearAnimation();
		        	shareButton.invalidate();
		        }
		        return false;
		    }
        });

		//Listener para el botón FACEBOOK
		facebookButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				//Vibración
				if(vibrator != null) {
					vibrator.vibrate(100L);					
				}

				// The page is opened first through an app-specific URI; if startActivity throws,
				// for example when no installed app handles that scheme, the same intent is
				// retried with the web address.
				final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				try {
						intent.setData(Uri.parse("fb://page/123456789012345"));
						startActivity(intent);
						
					} catch (Exception e) {
						
						intent.setData(Uri.parse("https://www.facebook.com/examplepage"));
						startActivity(intent);
					}				
			}
		});
		
		//Listener para el evento OnTouch
		facebookButton.setOnTouchListener(new Button.OnTouchListener(){
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    facebookButton.setBackgroundResource(R.drawable.menu_button_facebook_clicked);
                    facebookButton.startAnimation(clickAnimation);
		        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    facebookButton.setBackgroundResource(R.drawable.menu_button_facebook);
                    facebookButton.clearAnimation();
		        	facebookButton.invalidate();
		        }
		        return false;
		    }
        });
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// onPause normally releases and nulls the player already, so this stop only runs if one is
		// still held.
		if (mediaPlayer != null) mediaPlayer.stop();
		
		//Intentar borrar memoria
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back press acts, since key repeats are ignored; super.onKeyDown is never
	    // called, and the press opens the exit confirmation.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if(vibrator != null) {
				vibrator.vibrate(100L);					
			}

			showExitPopup();
	    }
	    
		return false;
	}
	
 	@Override
	public void onPause() {
		super.onPause();
 		
 		//Parar el sonido
 		if (resumeMusic && mediaPlayer != null) {
 			// Stopped and released so the player is freed while the screen is hidden; setting it
 			// to null makes onResume and the sound toggle create a new one.
 			mediaPlayer.stop();
 			mediaPlayer.release();
 			mediaPlayer = null;
 		}
	}
	
 	@Override
	public void onResume() {
		super.onResume();
 		// A new player is created on every resume unless sound is muted, in which case mediaPlayer
 		// stays null until the sound button is used.
 		if (resumeMusic && !AppPreferences.isSoundMuted()) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sound_menu);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
 		//Continua a musica
		resumeMusic = true;
	}

	protected void onStart () {
		super.onStart();
	}

	protected void onStop () {
		super.onStop();
	}
	
	//Privates------------------------------------------------------------------------------------
	
	private void markSolutionBought () {
		// Persists the solution purchase as a boolean preference; both a new purchase and the
		// start-up purchase query call this.
		AppPreferences.setBooleanPref("s_buy_solution", true);
	}
	
	/**
	 * Exit confirmation: a focusable full-screen window whose inner layout takes 80% of width and
	 * 30% of height, so a 1080x1920 screen gives a 864x576 box.
	 */
	private void showExitPopup() {
		
		View layout = activity.getLayoutInflater().inflate(R.layout.popup_question, null);
		int popUpHeight = activity.getResources().getDisplayMetrics().heightPixels;
		int popUpWidht = activity.getResources().getDisplayMetrics().widthPixels;
		final PopupWindow popupWindow = new PopupWindow(layout, popUpWidht, popUpHeight, true);

		AutoResizeTextView question = (AutoResizeTextView) layout.findViewById(R.id.popup_question_txt_question);
		TextView yes = (AutoResizeTextView) layout.findViewById(R.id.popup_question_bt_yes);
		TextView no = (AutoResizeTextView) layout.findViewById(R.id.popup_question_bt_no);
		LinearLayout mainLayout = (LinearLayout) layout.findViewById(R.id.popup_question_layout_principal);

		//Ajustar la layout principal
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)(popUpWidht*0.80), (int)(popUpHeight*0.30)));
		question.setMaxLines(3);
		question.setText(R.string.s_exit_popup);
		yes.setText(R.string.s_yes);
		no.setText(R.string.s_no);

		// Listener de la respuesta YES
        yes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The popup is dismissed first, then this activity finishes.
				popupWindow.dismiss();
		        CodesMainActivity.this.finish();
			}
		});
		
		// Listener de la respuesta NO
        no.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

        // Abrir el PopUp
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Shares the app as plain text through the system chooser, with subject and body taken from
	 * string resources.
	 */
	private void shareApp() {
		
		//Construir el intent
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.s_share_message_subject));
		intent.putExtra(android.content.Intent.EXTRA_TEXT,  getString(R.string.s_share_message_text));
		startActivity(Intent.createChooser(intent, getString(R.string.s_share_popup)));
	}
	
	/**
	 * Purchase popup built like the exit popup, but its inner layout is 45% of screen height, so
	 * 1080x1920 gives 864x864.
	 */
	private void showBuyPopup() {

		View layout = activity.getLayoutInflater().inflate(R.layout.popup_buy, null);
		int popUpHeight = activity.getResources().getDisplayMetrics().heightPixels;
		int popUpWidht = activity.getResources().getDisplayMetrics().widthPixels;
		final PopupWindow popupWindow = new PopupWindow(layout, popUpWidht, popUpHeight, true);
		
		AutoResizeTextView cancel = (AutoResizeTextView) layout.findViewById(R.id.popup_buy_bt_cancel);
		LinearLayout purchaseButton1 = (LinearLayout) layout.findViewById(R.id.popup_buy_bt_1);
		LinearLayout purchaseButton2 = (LinearLayout) layout.findViewById(R.id.popup_buy_bt_2);
		LinearLayout popupLayout = (LinearLayout) layout.findViewById(R.id.popup_buy_layout_principal);

		//Ajustar a popup layout
		popupLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)(popUpWidht*0.80), (int)(popUpHeight*0.45)));
				
		// Listener do botão CANCELAR
        cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		// Listener do botão 1
        purchaseButton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View layout) {

				// Set before launching the flow so an already-owned result can be linked to it;
				// button 1 is tied to the all-levels product string.
				pendingProductId = "id_buy_all_level_codes_kero_innovation";
				BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
				// The builder gets the product string through a() and the "inapp" type through
				// b(), the same type string queryPurchases uses.
				paramsBuilder.a("id_buy_all_level_codes_kero_innovation");
				paramsBuilder.b("inapp");
				BillingFlowParams billingFlowParams = paramsBuilder.build();
				billingClient.launchBillingFlow(activity, billingFlowParams);

				// Evento compra de todos os levels iniciada no Firebase Analytics
				Bundle bundle = new Bundle();
				bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Buy_clicked_all_level");
				bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Buy_clicked_all_level");
				analytics.logEvent("Buy_clicked_all_level", bundle);
			}
		});

		// Listener do botão 2
		purchaseButton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View layout) {

				// Button 2 follows the same steps with the solution product string.
				pendingProductId = "id_buy_solution_100_codes_kero_innovation";
				BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
				paramsBuilder.a("id_buy_solution_100_codes_kero_innovation");
				paramsBuilder.b("inapp");
				BillingFlowParams billingFlowParams = paramsBuilder.build();
				billingClient.launchBillingFlow(activity, billingFlowParams);

				// Evento compra de remover anuncio iniciada no Firebase Analytics
				Bundle bundle = new Bundle();
				bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Buy_clicked_remove_ads");
				bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Buy_clicked_remove_ads");
				analytics.logEvent("Buy_clicked_remove_ads", bundle);
			}
		});

        // Abrir o popup
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Reuses the question layout as a one-button message: the no button is made INVISIBLE rather
	 * than GONE, so it keeps its space and the layout matches the exit popup, and four text lines
	 * are allowed for longer purchase messages.
	 */
	private void showMessagePopup(int message) {
		
		View layout = activity.getLayoutInflater().inflate(R.layout.popup_question, null);
		int popUpHeight = activity.getResources().getDisplayMetrics().heightPixels;
		int popUpWidht = activity.getResources().getDisplayMetrics().widthPixels;
		final PopupWindow popupWindow = new PopupWindow(layout, popUpWidht, popUpHeight, true);

		AutoResizeTextView question = (AutoResizeTextView) layout.findViewById(R.id.popup_question_txt_question);
		TextView yes = (AutoResizeTextView) layout.findViewById(R.id.popup_question_bt_yes);
		TextView no = (AutoResizeTextView) layout.findViewById(R.id.popup_question_bt_no);
		LinearLayout mainLayout = (LinearLayout) layout.findViewById(R.id.popup_question_layout_principal);

		//Ajustar a layout principal
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)(popUpWidht*0.80), (int)(popUpHeight*0.30)));
		question.setMaxLines(4);
		question.setText(getString(message));
		yes.setText(R.string.s_ok);
		no.setVisibility(View.INVISIBLE);
		
		// Listener da resposta YES
        yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
        
        // Abrir PopUp
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Writes 101 so every level-above-100 check passes and any lower saved level is overwritten;
	 * it also updates the visible locker and continue images directly, because onCreate sets them
	 * only once.
	 */
	private void unlockAllLevels() {
		AppPreferences.setIntPref("s_current_level_", 101);
		currentLevel = 101;
		lockerButton.setBackgroundResource(R.drawable.menu_locker_unlock);
		continueButton.setBackgroundResource(R.drawable.menu_button_continue);
	}
}
