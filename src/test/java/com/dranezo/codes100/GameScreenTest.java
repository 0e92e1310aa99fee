/*
 * Robolectric tests of the game screen's shared controls: keypad, check, refresh, lock, solution
 * button, home and back, the rating and rules popups, interstitial ads and the starting level.
 * Each test resets state in setUp and may write preferences before starting the activity, so the
 * game reads them on start. It then drives views by clicks and the main looper through
 * GameTestSupport.
 */
package com.dranezo.codes100;

import static com.dranezo.codes100.GameTestSupport.background;
import static com.dranezo.codes100.GameTestSupport.check;
import static com.dranezo.codes100.GameTestSupport.screen;
import static com.dranezo.codes100.GameTestSupport.type;
import static com.dranezo.codes100.GameTestSupport.waitForLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	@Before
	public void setUp() {
		GameTestSupport.prepare();
	}

	/** The preferences AppPreferences reads, written before the game starts. */
	private static SharedPreferences.Editor prefs() {
		// Tests commit these edits, so the write is done before the game starts and reads it.
		return RuntimeEnvironment.getApplication().getSharedPreferences("globalPrefs", Context.MODE_PRIVATE).edit();
	}




	private static PopupWindow popup() {
		// The latest popup the application saw, which may come from an earlier activity in the
		// same test; rulesPopupShowsOnlyAtTheStartOfTheGame relies on that.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String popupText(int id) {
		return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
	}

	private static void click(CodesViewPrincipalGame game, int id) {
		game.findViewById(id).performClick();
	}

	private static String startedActivity(CodesViewPrincipalGame game) {
		return shadowOf(game).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void keypadTypesAndErasesAndAWrongCodeEmptiesTheDisplay() {
		CodesViewPrincipalGame game = GameTestSupport.startGame(90002);
		BaseLevel level = game.getLevel();

		type(game, "581");
		assertEquals("581", screen(game));
		click(game, R.id.btCodeNumberClear);
		assertEquals("58", screen(game));
		// Three more clears on 58 leave the display empty, so clearing an already empty display
		// keeps it empty.
		for (int i = 0; i < 3; i++)
			click(game, R.id.btCodeNumberClear);
		assertEquals("", screen(game));

		// Level 2's answer is 58, so 57 is wrong: the display empties and the same level stays.
		type(game, "57");
		check(game);
		assertEquals("", screen(game));
		assertSame(level, game.getLevel());
		assertFalse(AppPreferences.isLevelSolved(2));
	}

	@Test
	public void replayingAnEarlierLevelMarksItSolvedButKeepsTheFurthestLevel() {
		// s_current_level_ holds the furthest level reached; solving level 2 must not lower it to
		// 3.
		prefs().putInt("s_current_level_", 5).commit();
		CodesViewPrincipalGame game = GameTestSupport.startGame(90002);

		type(game, "58");
		check(game);
		waitForLevel(game, 3);

		assertTrue(AppPreferences.isLevelSolved(2));
		assertEquals(5, AppPreferences.getIntPref("s_current_level_"));
		assertTrue(game.getLevel() instanceof DoorLevel);
	}

	/** Solves the level, sees the rating popup hold the next level back, answers it. */
	private static CodesViewPrincipalGame solveAndRate(int levelId, int answer) {
		// Written before startGame, so the game starts with this level as the furthest reached.
		prefs().putInt("s_current_level_", levelId - 90000).commit();
		CodesViewPrincipalGame game = GameTestSupport.startGame(levelId);
		type(game, game.getLevel().getCode());
		check(game);

		assertTrue(popup().isShowing());
		assertEquals(game.getString(R.string.s_evalution_popup), popupText(R.id.popup_question_txt_question));
		// Still the solved level: the next one waits until the popup is answered.
		assertEquals(levelId - 90000, game.getLevel().getLevelNumber());
		popup().getContentView().findViewById(answer).performClick();
		waitForLevel(game, levelId - 90000 + 1);
		assertFalse(popup().isShowing());
		return game;
	}

	@Test
	public void afterLevelsTwentyAndFortyTheRatingPopupComesFirstAndEitherAnswerGoesOn() {
		CodesViewPrincipalGame game = solveAndRate(90020, R.id.popup_question_bt_no);
		// Declining starts no activity; accepting opens this app's store page.
		assertNull(shadowOf(game).getNextStartedActivity());

		game = solveAndRate(90040, R.id.popup_question_bt_yes);
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.codes100", store.getDataString());
	}

	@Test
	public void refreshRestartsTheLevelAndClearsDisplayAndSolution() {
		CodesViewPrincipalGame game = GameTestSupport.startGame(90003);
		View door = game.findViewById(R.id.LevelDoor_bt_door);
		door.performClick();
		// The door is opened before refresh so the test can see refresh close it again.
		assertEquals(R.drawable.door_door_open, background(door));
		click(game, R.id.btCodeSolution);
		// The solution arrives only after posted work runs, so the display is checked after
		// settle.
		GameTestSupport.settle();
		assertEquals("9111", screen(game));
		assertEquals(View.VISIBLE, game.findViewById(R.id.layoutRiddleSolution).getVisibility());

		click(game, R.id.btCodeNumberRefresh);

		assertEquals("", screen(game));
		assertEquals(View.GONE, game.findViewById(R.id.layoutRiddleSolution).getVisibility());
		assertEquals(R.drawable.door_door_close, background(door));
	}

	@Test
	public void lockButtonShowsTheLevelNumberOpenOnlyWhenSolvedAndFAboveOneHundred() {
		// Level 5 marked solved shows the open lock; level 6, unsolved, shows the closed one.
		prefs().putBoolean("s_is_solved_level_5", true).commit();
		CodesViewPrincipalGame game = GameTestSupport.startGame(90005);
		Button lock = game.findViewById(R.id.btCodeLock);
		assertEquals("5", lock.getText().toString());
		assertEquals(R.drawable.pcpview_lock_unlocked, background(lock));

		type(game, game.getLevel().getCode());
		check(game);
		waitForLevel(game, 6);
		assertEquals("6", lock.getText().toString());
		assertEquals(R.drawable.pcpview_lock_locked, background(lock));

		// Level 101 shows F in place of a number, with the open lock.
		lock = GameTestSupport.startGame(90101).findViewById(R.id.btCodeLock);
		assertEquals("F", lock.getText().toString());
		assertEquals(R.drawable.pcpview_lock_unlocked, background(lock));
	}

	@Test
	public void rulesPopupShowsOnlyAtTheStartOfTheGame() {
		GameTestSupport.startGame(90001);
		assertTrue(popup().isShowing());
		PopupWindow rules = popup();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.s_rules_text),
				popupText(R.id.popup_question_txt_question));
		rules.getContentView().findViewById(R.id.popup_question_bt_yes).performClick();
		assertFalse(rules.isShowing());

		// Once progress exists, starting at level 1 shows no new popup: the latest one is still
		// the rules popup.
		prefs().putInt("s_current_level_", 2).commit();
		GameTestSupport.startGame(90001);
		assertSame(rules, popup());
	}

	@Test
	public void boughtSolutionFillsInTheCodeAtOnce() {
		// s_buy_solution set before start makes the solution button fill in the code with no wait.
		prefs().putBoolean("s_buy_solution", true).commit();
		CodesViewPrincipalGame game = GameTestSupport.startGame(90002);
		assertEquals(View.VISIBLE, game.findViewById(R.id.btCodeSolution).getVisibility());

		click(game, R.id.btCodeSolution);

		assertEquals("58", screen(game));
		View solution = game.findViewById(R.id.layoutRiddleSolution);
		assertEquals(View.VISIBLE, solution.getVisibility());
		assertEquals(game.getLevel().getSolutionImage(), background(solution));
	}

	@Test
	public void withoutTheSolutionBoughtTheRewardedVideoGivesIt() {
		CodesViewPrincipalGame game = GameTestSupport.startGame(90002);
		View button = game.findViewById(R.id.btCodeSolution);
		assertEquals(View.VISIBLE, button.getVisibility());

		button.performClick();
		// Without the purchase, the button hides at once and the code comes only after the looper
		// delivers the rewarded video's result.
		assertEquals(View.GONE, button.getVisibility());
		assertEquals("", screen(game));
		GameTestSupport.settle();

		assertEquals("58", screen(game));
		View solution = game.findViewById(R.id.layoutRiddleSolution);
		assertEquals(View.VISIBLE, solution.getVisibility());
		assertEquals(game.getLevel().getSolutionImage(), background(solution));
	}

	@Test
	public void homeLeavesAfterTheInterstitialAndBackAtOnceWithoutOne() {
		CodesViewPrincipalGame game = GameTestSupport.startGame(90002);
		click(game, R.id.btCodeHome);
		// Home waits for the interstitial, so the activity finishes only after settle.
		assertFalse(game.isFinishing());
		GameTestSupport.settle();
		assertTrue(game.isFinishing());
		assertEquals(CodesMainActivity.class.getName(), startedActivity(game));
		// Leaving from level 2 does not set the exit flag; level 87 does.
		assertFalse(AppPreferences.isExitSolved());

		// With the solution bought, back leaves at once, with no settle needed.
		prefs().putBoolean("s_buy_solution", true).commit();
		game = GameTestSupport.startGame(90002);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		assertEquals(CodesMainActivity.class.getName(), startedActivity(game));
	}

	@Test
	public void homeOnTheExitLevelSetsTheExitFlag() {
		CodesViewPrincipalGame game = GameTestSupport.startGame(90087);
		click(game, R.id.btCodeHome);
		GameTestSupport.settle();

		assertTrue(AppPreferences.isExitSolved());
		assertTrue(game.isFinishing());
	}

	@Test
	public void anInterstitialIsShownAfterLevelThreeButNotAfterLevelTwo() throws Exception {
		CodesViewPrincipalGame game = GameTestSupport.startGame(90002);
		// The private interstitialAd field is read by reflection, so renaming it breaks this test.
		Field field = CodesViewPrincipalGame.class.getDeclaredField("interstitialAd");
		field.setAccessible(true);
		InterstitialAd interstitial = (InterstitialAd) field.get(game);

		type(game, "58");
		click(game, R.id.btCodeCheck);
		// Still loaded after level 2, so none was shown.
		assertTrue(interstitial.isLoaded());
		waitForLevel(game, 3);
		type(game, "9111");
		click(game, R.id.btCodeCheck);
		// No longer loaded after level 3, which the test takes as shown.
		assertFalse("shown", interstitial.isLoaded());
		waitForLevel(game, 4);
	}

	@Test
	public void anIntentWithoutALevelStartsLevelOne() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodesViewPrincipalGame.class);
		// The intent carries no level extra, so the game falls back to level 1.
		CodesViewPrincipalGame game = Robolectric.buildActivity(CodesViewPrincipalGame.class, intent).setup().get();

		waitForLevel(game, 1);
		assertTrue(game.getLevel() instanceof ExplanationLevel);
	}
}
