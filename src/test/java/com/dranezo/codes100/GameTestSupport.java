/*
 * Test helpers around the game activity. prepare resets shared state, startGame builds the
 * activity at a level id and waits until that level is loaded, and type and check press keypad
 * buttons. The waits advance the Robolectric main looper clock, some while sleeping so other
 * threads make progress. Level ids are 90000 plus the level number throughout.
 */
package com.dranezo.codes100;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared steps of the tests: fresh preferences, the game screen started at a level, keypad
 * presses, and waits for the level thread.
 */
final class GameTestSupport {

	private GameTestSupport() {
	}

	/**
	 * Starts each test anew: AppPreferences keeps its first activity's preferences in statics, the
	 * billing stand-in keeps what a test made owned, media needs to be known to play,
	 * and animation frames run only as the test moves the clock (the solution button pulses
	 * without end).
	 */
	static void prepare() {
		// Paused, so frames run only when the looper clock is moved by idleFor calls.
		ShadowChoreographer.setPaused(true);
		BillingClient.reset();
		// Every media source reports a 1000 ms duration and no preparation delay, so sounds can
		// prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		try {
			// These names must match AppPreferences' static fields; a missing one fails the test
			// through AssertionError.
			for (String name : new String[] { "instance", "prefs", "activity" }) {
				Field field = AppPreferences.class.getDeclaredField(name);
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static Intent levelIntent(int levelId) {
		return new Intent(RuntimeEnvironment.getApplication(), CodesViewPrincipalGame.class)
				.putExtra(CodesMainActivity.levelExtraKey, levelId);
	}

	static ActivityController<CodesViewPrincipalGame> gameController(int levelId) {
		ActivityController<CodesViewPrincipalGame> controller =
				Robolectric.buildActivity(CodesViewPrincipalGame.class, levelIntent(levelId)).setup();
		// For example, 90025 waits for level 25.
		waitForLevel(controller.get(), levelId - 90000);
		settle();
		return controller;
	}

	static CodesViewPrincipalGame startGame(int levelId) {
		return gameController(levelId).get();
	}

	/** Runs the main looper until level number is shown and its loading overlay is gone. */
	static void waitForLevel(CodesViewPrincipalGame game, int number) {
		View loading = game.findViewById(R.id.layoutEnigme_loading);
		// Ten seconds of real time, since the level is loaded on its own thread.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Moves the looper clock 10 ms, then sleeps 5 ms so the level thread can post its
			// result.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			BaseLevel level = game.getLevel();
			// The level number alone is not enough: the loading overlay must also be GONE.
			if (level != null && level.getLevelNumber() == number && loading.getVisibility() == View.GONE)
				return;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("level " + number + " did not start");
	}

	/** Lets the posted view work and a first frame run: layout, listeners set in a post, ads. */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The picture a view's background was made from, 0 for none. */
	static int background(View view) {
		// getCreatedFromResId reports the resource the drawable was made from.
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static int id(String name) {
		return resource(name, "id");
	}

	static int drawable(String name) {
		return resource(name, "drawable");
	}

	private static int resource(String name, String type) {
		Context context = RuntimeEnvironment.getApplication();
		// getIdentifier returns 0 for an unknown name.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** Runs the main looper until condition holds, failing after bound ms; returns the real time it took. */
	static long waitUntil(BooleanSupplier condition, long bound) {
		long start = System.currentTimeMillis();
		// Checked before each step, so a condition already true returns about 0 without moving the
		// clock.
		while (!condition.getAsBoolean()) {
			assertTrue("not within " + bound + " ms", System.currentTimeMillis() - start < bound);
			step();
		}
		return System.currentTimeMillis() - start;
	}

	/** Moves the looper clock on by 10 ms as 10 ms of real time pass, for levels with threads of their own. */
	static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static void idle() {
		// Runs only the tasks already due, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the keypad digits of code one by one. */
	static void type(CodesViewPrincipalGame game, String code) {
		int[] keys = { R.id.btCodeNumber0, R.id.btCodeNumber1, R.id.btCodeNumber2, R.id.btCodeNumber3,
				R.id.btCodeNumber4, R.id.btCodeNumber5, R.id.btCodeNumber6, R.id.btCodeNumber7,
				R.id.btCodeNumber8, R.id.btCodeNumber9 };
		for (char digit : code.toCharArray())
			game.findViewById(keys[digit - '0']).performClick();
	}

	static void check(CodesViewPrincipalGame game) {
		game.findViewById(R.id.btCodeCheck).performClick();
		// Idles so the work posted by the check click runs before the test reads the result.
		idle();
	}

	static String screen(CodesViewPrincipalGame game) {
		return ((android.widget.TextView) game.findViewById(R.id.ImCodePrincipalViewScreen)).getText().toString();
	}
}
