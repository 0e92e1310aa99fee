/*
 * Drives the main menu activity: first-start defaults, stored progress, navigation, sound,
 * purchases, sharing, the page link and the exit question. Each test builds a new activity with
 * start() and reads the preferences file that AppPreferences uses through prefs(). Purchases go
 * through buy(), which opens the buy popup, picks a product, steps the looper and returns the text
 * of the message popup, while BillingClient.setNextFlowResponse and setOwned arrange the billing
 * answer beforehand. Music is read from the activity's private mediaPlayer field by reflection.
 */
package com.dranezo.codes100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Product ids given to BillingClient.setOwned; owning ALL_LEVELS sets the stored level to 101
	 * and owning SOLUTION sets s_buy_solution, as the purchase tests show.
	 */
	private static final String ALL_LEVELS = "id_buy_all_level_codes_kero_innovation";
	private static final String SOLUTION = "id_buy_solution_100_codes_kero_innovation";

	@Before
	public void setUp() {
		GameTestSupport.prepare();
	}

	@Test
	public void firstStartWritesTheDefaultsAndShowsPlay() {
		CodesMainActivity menu = start();

		SharedPreferences prefs = prefs();
		// The fallbacks differ from the expected values, so a key that was never written fails:
		// the level and launch count must be stored as 1.
		assertEquals(1, prefs.getInt("s_current_level_", 0));
		assertEquals(1, prefs.getInt("s_nbr_launch_app_100codes", 0));
		assertTrue(prefs.getBoolean("s_first_launch_app_100codes", false));
		// Reading with a fallback of true means each flag passes only if it was stored as false.
		for (String key : new String[] { "s_buy_solution", "s_sound_mute", "level_exit_solved",
				"s_is_solved_level_1", "s_is_solved_level_100" })
			assertFalse(key, prefs.getBoolean(key, true));
		assertEquals(R.drawable.menu_button_play, background(menu, R.id.btMenuContinue));
		assertEquals(R.drawable.menu_locker_lock, background(menu, R.id.btMenuLocker));
		assertEquals(R.drawable.menu_button_sound_yes, background(menu, R.id.btMenuMute));
	}

	@Test
	public void storedProgressIsKeptAndShown() {
		// commit() writes synchronously before the menu starts, so its first read finds these
		// values.
		prefs().edit().putInt("s_current_level_", 100).putBoolean("s_sound_mute", true)
				.putBoolean("s_is_solved_level_99", true).commit();
		CodesMainActivity menu = start();

		assertEquals(100, AppPreferences.getIntPref("s_current_level_"));
		assertTrue(AppPreferences.isLevelSolved(99));
		// A stored level past 1 turns Play into Continue, and the mute flag gives the no-sound
		// picture and no music player at all.
		assertEquals(R.drawable.menu_button_continue, background(menu, R.id.btMenuContinue));
		assertEquals(R.drawable.menu_locker_lock, background(menu, R.id.btMenuLocker));
		assertEquals(R.drawable.menu_button_sound_no, background(menu, R.id.btMenuMute));
		assertNull(music(menu));

		// Only 101, one past the last level, unlocks the locker in a newly started menu; 100 keeps
		// it locked.
		AppPreferences.setIntPref("s_current_level_", 101);
		assertEquals(R.drawable.menu_locker_unlock, background(start(), R.id.btMenuLocker));
	}

	@Test
	public void continueOpensTheStoredLevelAndLevelsOpensThePages() {
		// Continue sends the stored level as id 90000 + 37, and the menu then finishes.
		prefs().edit().putInt("s_current_level_", 37).commit();
		CodesMainActivity menu = start();

		menu.findViewById(R.id.btMenuContinue).performClick();
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(CodesViewPrincipalGame.class.getName(), game.getComponent().getClassName());
		assertEquals(90037, game.getIntExtra(CodesMainActivity.levelExtraKey, 0));
		assertTrue(menu.isFinishing());

		menu = start();
		menu.findViewById(R.id.btMenuLevel).performClick();
		assertEquals(CodesMenuLevelPage1.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void soundButtonTogglesTheMuteFlagPictureAndMusicAndPausingReleasesIt() {
		ActivityController<CodesMainActivity> controller = Robolectric.buildActivity(CodesMainActivity.class).setup();
		CodesMainActivity menu = controller.get();
		MediaPlayer music = music(menu);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());

		// Muting stores the flag and stops the same player, which is left STOPPED rather than
		// released.
		menu.findViewById(R.id.btMenuMute).performClick();
		assertTrue(AppPreferences.isSoundMuted());
		assertEquals(R.drawable.menu_button_sound_no, background(menu, R.id.btMenuMute));
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music).getState());

		// Unmuting makes a new looping player and releases the stopped one, so music still holds
		// the old player, now at END.
		menu.findViewById(R.id.btMenuMute).performClick();
		assertFalse(AppPreferences.isSoundMuted());
		assertEquals(R.drawable.menu_button_sound_yes, background(menu, R.id.btMenuMute));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music(menu)).getState());
		assertTrue(music(menu).isLooping());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());

		// Pausing releases the current player and resuming starts another, so the field is read
		// again after resume; the controller is then driven through to destroy.
		music = music(menu);
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		controller.resume();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music(menu)).getState());
		controller.pause().stop().destroy();
	}

	@Test
	public void buyOffersBothProductsAndAnUnpaidAnswerUnlocksNothing() {
		CodesMainActivity menu = start();

		// With no response set first, either product ends with the cancel message and changes no
		// level or flag.
		assertEquals(menu.getString(R.string.s_bought_text_cancel), buy(menu, R.id.popup_buy_bt_1));
		assertEquals(1, AppPreferences.getIntPref("s_current_level_"));
		assertEquals(R.drawable.menu_locker_lock, background(menu, R.id.btMenuLocker));
		assertEquals(menu.getString(R.string.s_bought_text_cancel), buy(menu, R.id.popup_buy_bt_2));
		assertFalse(AppPreferences.getBooleanPref("s_buy_solution"));

		menu.findViewById(R.id.btMenuBuy).performClick();
		PopupWindow popup = latestPopup();
		// The cancel button closes the buy popup.
		popup.getContentView().findViewById(R.id.popup_buy_bt_cancel).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void eachPaidProductUnlocksItsOwnReward() {
		CodesMainActivity menu = start();

		// An OK response is set before each purchase; the first product raises the stored level to
		// 101, which unlocks the locker and shows Continue, and leaves the solution flag unset.
		BillingClient.setNextFlowResponse(BillingClient.BillingResponse.OK);
		assertEquals(menu.getString(R.string.s_bought_text_success_all_level), buy(menu, R.id.popup_buy_bt_1));
		assertEquals(101, AppPreferences.getIntPref("s_current_level_"));
		assertEquals(R.drawable.menu_locker_unlock, background(menu, R.id.btMenuLocker));
		assertEquals(R.drawable.menu_button_continue, background(menu, R.id.btMenuContinue));
		assertFalse(AppPreferences.getBooleanPref("s_buy_solution"));

		BillingClient.setNextFlowResponse(BillingClient.BillingResponse.OK);
		// The second product sets only s_buy_solution and shows the remove-ads message.
		assertEquals(menu.getString(R.string.s_bought_text_success_remove_ads), buy(menu, R.id.popup_buy_bt_2));
		assertTrue(AppPreferences.getBooleanPref("s_buy_solution"));
	}

	@Test
	public void alreadyOwnedProductsUnlockAndFailuresSaySo() {
		CodesMainActivity menu = start();

		// This response gives the problem message and no reward.
		BillingClient.setNextFlowResponse(6);
		assertEquals(menu.getString(R.string.s_bought_text_problem), buy(menu, R.id.popup_buy_bt_1));
		assertEquals(1, AppPreferences.getIntPref("s_current_level_"));

		// An owned product still counts as bought: the second button gets its success message and
		// sets its flag while the level stays 1.
		BillingClient.setOwned(SOLUTION);
		assertEquals(menu.getString(R.string.s_bought_text_success_remove_ads), buy(menu, R.id.popup_buy_bt_2));
		assertTrue(AppPreferences.getBooleanPref("s_buy_solution"));
		assertEquals(1, AppPreferences.getIntPref("s_current_level_"));

		BillingClient.setOwned(ALL_LEVELS);
		assertEquals(menu.getString(R.string.s_bought_text_success_all_level), buy(menu, R.id.popup_buy_bt_1));
		assertEquals(101, AppPreferences.getIntPref("s_current_level_"));
		assertEquals(R.drawable.menu_locker_unlock, background(menu, R.id.btMenuLocker));
	}

	@Test
	public void ownedProductsAreRestoredAtStart() {
		// Owned products are applied while the menu starts, without any purchase flow.
		BillingClient.setOwned(ALL_LEVELS);
		BillingClient.setOwned(SOLUTION);

		CodesMainActivity menu = start();

		assertEquals(101, AppPreferences.getIntPref("s_current_level_"));
		assertTrue(AppPreferences.getBooleanPref("s_buy_solution"));
		assertEquals(R.drawable.menu_locker_unlock, background(menu, R.id.btMenuLocker));
		assertEquals(R.drawable.menu_button_continue, background(menu, R.id.btMenuContinue));
	}

	@Test
	public void shareSendsTheTextThroughAChooser() {
		CodesMainActivity menu = start();

		menu.findViewById(R.id.btShare).performClick();

		// The share action is wrapped in a chooser titled with s_share_popup; the inner
		// ACTION_SEND intent carries plain text with subject and body strings.
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(menu.getString(R.string.s_share_popup), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(menu.getString(R.string.s_share_message_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(menu.getString(R.string.s_share_message_text), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void facebookOpensTheAppPageElseTheWebPage() {
		CodesMainActivity menu = start();

		menu.findViewById(R.id.btMenuFacebook).performClick();
		Intent app = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, app.getAction());
		// With activity checks off, Robolectric records any started intent, so the first click
		// sends the view intent with the fb scheme.
		assertEquals("fb", app.getData().getScheme());

		// Without an app that opens the page link, only a browser answers.
		Uri web = Uri.parse("https://www.facebook.com/examplepage");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		// With checks on, starting an intent that no activity resolves throws, and only the
		// registered browser answers the web address, so the second click must fall back to
		// opening the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu.findViewById(R.id.btMenuFacebook).performClick();
		Intent page = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(web, page.getData());
	}

	@Test
	public void backAsksBeforeLeaving() {
		CodesMainActivity menu = start();

		// Back opens the exit question; No closes it and leaves the menu open, while Yes finishes
		// it.
		PopupWindow popup = back(menu);
		assertEquals(menu.getString(R.string.s_exit_popup), text(popup, R.id.popup_question_txt_question));
		popup.getContentView().findViewById(R.id.popup_question_bt_no).performClick();
		assertFalse(popup.isShowing());
		assertFalse(menu.isFinishing());

		back(menu).getContentView().findViewById(R.id.popup_question_bt_yes).performClick();
		assertTrue(menu.isFinishing());
	}

	private static CodesMainActivity start() {
		// A new activity on each call, built from creation to resumed.
		return Robolectric.buildActivity(CodesMainActivity.class).setup().get();
	}

	private static SharedPreferences prefs() {
		// The private file AppPreferences reads, since values written here are seen through
		// AppPreferences in storedProgressIsKeptAndShown.
		return RuntimeEnvironment.getApplication().getSharedPreferences("globalPrefs", Context.MODE_PRIVATE);
	}

	private static int background(CodesMainActivity menu, int id) {
		return GameTestSupport.background(menu.findViewById(id));
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String text(PopupWindow popup, int id) {
		return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
	}

	/** Opens the buy popup, picks a product and returns the message the billing answer shows. */
	private static String buy(CodesMainActivity menu, int product) {
		menu.findViewById(R.id.btMenuBuy).performClick();
		// The latest popup after the click is taken to be the buy popup.
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(product).performClick();
		// A frame is pending after the clicks; the billing answer comes once it has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		PopupWindow message = latestPopup();
		// The answer must be a different, showing popup whose No button is hidden, so it is a
		// one-button message.
		assertTrue(message != popup && message.isShowing());
		assertEquals(View.INVISIBLE, message.getContentView().findViewById(R.id.popup_question_bt_no).getVisibility());
		return text(message, R.id.popup_question_txt_question);
	}

	private static PopupWindow back(CodesMainActivity menu) {
		// Back is sent as a key-down event, and the popup it opens must be showing.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		return popup;
	}

	private static MediaPlayer music(CodesMainActivity menu) {
		try {
			// Reads the private mediaPlayer field, which is null while sound is muted.
			Field field = CodesMainActivity.class.getDeclaredField("mediaPlayer");
			field.setAccessible(true);
			return (MediaPlayer) field.get(menu);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
