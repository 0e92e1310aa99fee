/*
 * Walks the app in Robolectric from the menu into the game and through a first solve. The continue
 * button must start CodesViewPrincipalGame with level extra 90001 and open the explanation level.
 * Entering level one's own code must then mark it solved, save 2 as the current level and load the
 * addition level.
 */
package com.dranezo.codes100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAndSolveTest {

	@Before
	public void setUp() {
		GameTestSupport.prepare();
	}

	@Test
	public void continueOpensTheGameAtLevelOne() {
		CodesMainActivity menu = Robolectric.buildActivity(CodesMainActivity.class).setup().get();
		assertTrue(menu.findViewById(R.id.btMenuContinue).isShown());

		menu.findViewById(R.id.btMenuContinue).performClick();

		// Robolectric only records the started Intent and does not launch it, so the test builds
		// the game activity from that same Intent.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(CodesViewPrincipalGame.class.getName(), started.getComponent().getClassName());
		assertEquals(90001, started.getIntExtra(CodesMainActivity.levelExtraKey, 0));
		CodesViewPrincipalGame game = Robolectric.buildActivity(CodesViewPrincipalGame.class, started).setup().get();
		GameTestSupport.waitForLevel(game, 1);
		assertTrue(game.getLevel() instanceof ExplanationLevel);
	}

	@Test
	public void typingLevelOnesCodeSolvesItAndStartsLevelTwo() {
		CodesViewPrincipalGame game = GameTestSupport.startGame(90001);

		// The level's own getCode() is the right answer by definition, so this holds whatever code
		// level one uses.
		GameTestSupport.type(game, game.getLevel().getCode());
		GameTestSupport.check(game);
		GameTestSupport.waitForLevel(game, 2);

		assertTrue(AppPreferences.isLevelSolved(1));
		assertEquals(2, AppPreferences.getIntPref("s_current_level_"));
		assertTrue(game.getLevel() instanceof AdditionLevel);
	}
}
