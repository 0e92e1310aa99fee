/*
 * Robolectric tests that play the whole game through its keypad. One walks every level from 1 to
 * 101, compares each shown layout with a fresh inflation of its own, and solves it by its code.
 * The other checks the ending when the next game is installed. GameTestSupport resets preferences
 * first and drives the keypad and the main looper.
 */
package com.dranezo.codes100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllLevelsTest {

	private static final String NEXT_GAME = "com.dranezo.codes100revolution";

	@Before
	public void setUp() {
		GameTestSupport.prepare();
	}

	/**
	 * Plays the game through from level 1: each level shows its own layout (a plain level its own
	 * picture), its code solves it and the next one starts; the rating popup after 20, 40, 60
	 * and 80 is declined. The code of level 101 opens the next game's store page.
	 */
	@Test
	public void everyLevelIsSolvedByItsCodeAndLeadsToTheNext() {
		// Level ids are 90000 plus the level number, so 90001 is level 1.
		CodesViewPrincipalGame game = GameTestSupport.startGame(90001);
		ViewGroup riddle = game.findViewById(R.id.layoutRiddle);
		Set<Integer> pictures = new HashSet<Integer>();
		for (int n = 1; n <= 101; n++) {
			BaseLevel level = game.getLevel();
			// The riddle area holds only the current level's layout.
			assertEquals(1, riddle.getChildCount());
			// Compares class and id trees, so a level showing another level's layout fails even if
			// its views look alike.
			assertEquals("level " + n, tree(LayoutInflater.from(game).inflate(level.getLayout(), null)),
					tree(riddle.getChildAt(0)));
			View plain = game.findViewById(R.id.Level_background_generic);
			// Set.add returns false for a repeated resource id, so two plain levels sharing a
			// picture fail here.
			if (plain != null)
				assertTrue("level " + n + " picture", pictures.add(shadowOf(plain.getBackground()).getCreatedFromResId()));
			if (n == 101)
				break;

			// As with the solution button: getCode also arms level 89 to take its code at once.
			GameTestSupport.type(game, level.getCode());
			GameTestSupport.check(game);

			assertTrue("level " + n, AppPreferences.isLevelSolved(n));
			// Levels 20, 40, 60 and 80 hold the next level back behind the rating popup until it
			// is answered.
			if (n % 20 == 0)
				shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
						.findViewById(R.id.popup_question_bt_no).performClick();
			GameTestSupport.waitForLevel(game, n + 1);
		}

		GameTestSupport.type(game, "24076");
		GameTestSupport.check(game);

		// With no next game installed, the code opens its store page and the activity stays open
		// on the finish level.
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + NEXT_GAME, store.getDataString());
		assertFalse(game.isFinishing());
		assertTrue(game.getLevel() instanceof FinishLevel);
	}

	@Test
	public void levelOneHundredOneOpensTheNextGameWhenItIsInstalled() {
		ComponentName main = new ComponentName(NEXT_GAME, NEXT_GAME + ".Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registering a launcher activity for the package makes the package manager report the
		// next game as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
		CodesViewPrincipalGame game = GameTestSupport.startGame(90101);

		GameTestSupport.type(game, "24076");
		GameTestSupport.check(game);

		// Now the next game's main activity starts and this activity finishes, instead of the
		// store page opening.
		assertEquals(main, shadowOf(game).getNextStartedActivity().getComponent());
		assertTrue(game.isFinishing());
	}

	/** The class and id of each view, depth first. */
	private static String tree(View view) {
		// Example: a layout with one child button gives its own class and id, then the button's in
		// parentheses; views without an id show -1.
		StringBuilder out = new StringBuilder(view.getClass().getName() + ":" + view.getId());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(" (").append(tree(((ViewGroup) view).getChildAt(i))).append(")");
		return out.toString();
	}
}
