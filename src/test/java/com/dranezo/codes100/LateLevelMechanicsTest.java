/*
 * Robolectric tests for the interactive levels from 57 on: each starts the game at one level,
 * drives its views by clicks or touch events, and checks pictures, texts and animations. Time is
 * advanced in three ways. idleFor moves only the looper clock, animateUntil runs 16 ms frames for
 * view animations, and runFor and waitUntil also let real time pass for levels that time
 * themselves on other threads.
 */
package com.dranezo.codes100;

import static com.dranezo.codes100.GameTestSupport.step;
import static com.dranezo.codes100.GameTestSupport.waitUntil;
import static com.dranezo.codes100.GameTestSupport.id;
import static com.dranezo.codes100.GameTestSupport.background;
import static com.dranezo.codes100.GameTestSupport.drawable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own mechanic of each interactive level from 57 on, played through its views. */
@RunWith(RobolectricTestRunner.class)
public class LateLevelMechanicsTest {

	/**
	 * Set by start in each test; the helpers read views from it.
	 */
	private CodesViewPrincipalGame game;

	@Before
	public void setUp() {
		GameTestSupport.prepare();
	}

	@Test
	public void tvChannelsStepThroughOneToNinetyNineAndLightTheirLampOnlyAtTheTarget() {
		start(90057);
		// The channel at which each lamp must be lit.
		int[] targets = { 59, 1, 24, 97, 4 };
		int[] lampsOn = { R.drawable.tv_tv_age_1_on, R.drawable.tv_tv_age_2_on, R.drawable.tv_tv_age_3_on,
				R.drawable.tv_tv_age_4_on, R.drawable.tv_tv_age_5_on };
		for (int i = 0; i < 5; i++) {
			TextView channel = (TextView) view("LevelTv_tvOld_channel_" + (i + 1));
			View lamp = view("LevelTv_tvOld_im_" + (i + 1));
			// Channels start at whatever the level shows, so expected values are counted from
			// there.
			int start = Integer.parseInt(channel.getText().toString());
			// 99 presses go round the whole cycle and end on start again, so the minus pass begins
			// from the same value.
			for (int step : new int[] { 1, -1 }) {
				for (int n = 1; n <= 99; n++) {
					view("LevelTv_tvOld_" + (step > 0 ? "plus_" : "minus_") + (i + 1)).performClick();
					// Wraps 99 to 1 and 1 to 99: from 98, three plus presses give 99, 1 and 2.
					int value = Math.floorMod(start - 1 + step * n, 99) + 1;
					assertEquals(String.valueOf(value), channel.getText().toString());
					// The lamp must be on exactly when the channel equals the target, and off
					// everywhere else.
					assertEquals("channel " + (i + 1) + " at " + value, value == targets[i], background(lamp) == lampsOn[i]);
				}
			}
		}
	}

	@Test
	public void tappingTheBombRunsTheFuseWithAnAcceptedCodeUntilItExplodes() {
		start(90059);
		View bomb = game.findViewById(R.id.LevelBomb_bomb);
		TextView code = game.findViewById(R.id.LevelBomb_code);

		bomb.performClick();
		// The fuse runs on its own clock, so these waits use real time.
		waitUntil(() -> code.length() > 0, 2000);
		String first = code.getText().toString();
		waitUntil(() -> background(bomb) == R.drawable.bomb_bomb_boom, 8000);
		assertEquals(R.drawable.bomb_lock_boom, background(game.findViewById(R.id.LevelBomb_locker)));
		assertEquals("", code.getText().toString());
		// The code shown before the explosion is refused now: the level stays at 59.
		GameTestSupport.type(game, first);
		GameTestSupport.check(game);
		assertEquals(59, game.getLevel().getLevelNumber());

		// A new tap resets the bomb picture and shows a new code, which is accepted.
		bomb.performClick();
		assertEquals(R.drawable.bomb_bomb, background(bomb));
		waitUntil(() -> code.length() > 0, 2000);
		GameTestSupport.type(game, code.getText().toString());
		GameTestSupport.check(game);
		GameTestSupport.waitForLevel(game, 60);
	}

	@Test
	public void tapsCycleTheSquaresAndAMagicSquareShowsTheCodePicture() {
		start(90063);
		// Rows, columns and diagonals of this square each sum to 15.
		int[] magic = { 4, 9, 2, 3, 5, 7, 8, 1, 6 };
		View rules = game.findViewById(R.id.LevelSquare15_game_rules_image);
		for (int cell = 0; cell < 9; cell++) {
			TextView square = (TextView) view("LevelSquare15_game_squares_L" + (cell / 3 + 1) + "C" + (cell % 3 + 1));
			for (int value = Integer.parseInt(square.getText().toString()); value != magic[cell];) {
				square.performClick();
				// Each tap steps the number by one, with 9 going back to 1.
				value = value % 9 + 1;
				assertEquals(String.valueOf(value), square.getText().toString());
			}
		}
		animateUntil(() -> background(rules) == R.drawable.square15_solution);
		TextView first = (TextView) view("LevelSquare15_game_squares_L1C1");
		// Once solved, the squares no longer change: a tap leaves 4.
		first.performClick();
		assertEquals("4", first.getText().toString());
	}

	@Test
	public void holdingOnTheClownStepsThePictureAfterTwoAndAHalfSecondsAndReleasingResetsIt() {
		start(90064);
		View background = game.findViewById(R.id.LevelClown_game_background);
		View overTheCode = game.findViewById(R.id.LevelClown_game_overTheCode);

		touch(overTheCode, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.clown_background_1, background(background));
		// Released 1.5 s into a hold, then held again at once.
		runFor(1500);
		// the released hold's pending step must not land on the next hold 1 s later
		touch(overTheCode, MotionEvent.ACTION_UP);
		touch(overTheCode, MotionEvent.ACTION_DOWN);
		// Measured from the second hold, the step must take at least 2 s, so it cannot be the
		// first hold's step, which was due 1 s later.
		long stepped = waitUntil(() -> background(background) == R.drawable.clown_background_2, 6000);
		assertTrue("the released hold stepped after " + stepped + " ms", stepped >= 2000);
		touch(overTheCode, MotionEvent.ACTION_UP);
		// Releasing puts the first picture back.
		assertEquals(R.drawable.clown_background_1, background(background));
	}

	@Test
	public void eachButtonShowsItsPressedPictureWhileHeld() {
		start(90072);
		String[] colours = { "red", "purple", "blue", "green", "yellow" };
		for (int i = 0; i < 5; i++) {
			View button = view("LevelClickButton_bt_" + (i + 1));
			touch(button, MotionEvent.ACTION_DOWN);
			// Held and released pictures are looked up by name from each button's colour.
			assertEquals(drawable("clickbutton_bt_" + colours[i] + "_clicked"), background(button));
			touch(button, MotionEvent.ACTION_UP);
			assertEquals(drawable("clickbutton_bt_" + colours[i]), background(button));
		}
	}

	@Test
	public void theRightBubblegumPatternShowsTheCodeAndLocksTheButtons() {
		start(90078);
		View code = game.findViewById(R.id.LevelBubblegum_code);
		// The first four taps of the pattern: no code yet.
		for (int button : new int[] { 2, 1, 4, 5 })
			view("LevelBubblegum_bt_" + button).performClick();
		assertNotEquals(R.drawable.bubblegum_code, background(code));

		view("LevelBubblegum_bt_2").performClick();
		assertEquals(R.drawable.bubblegum_code, background(code));
		view("LevelBubblegum_bt_3").performClick();
		// After the code shows, button 3 keeps bubblegum_bt_red after a tap.
		assertEquals(R.drawable.bubblegum_bt_red, background(view("LevelBubblegum_bt_3")));
	}

	@Test
	public void bulbsLightTheRoomAndTheTenPressSequenceBlinksTheCodeBanner() {
		start(90080);
		View rules = game.findViewById(R.id.LevelBulb_rules);
		// The first bulb lights and puts up the indication banner.
		view("LevelBulb_button_1").performClick();
		assertEquals(R.drawable.bulb_banner_indication, background(rules));
		assertEquals(R.drawable.bulb_bulb_on, background(view("LevelBulb_button_1")));
		assertEquals(R.drawable.bulb_bulb_off, background(view("LevelBulb_button_2")));

		// Nine more presses complete the ten.
		for (int bulb : new int[] { 3, 5, 3, 5, 6, 1, 6, 2, 2 })
			view("LevelBulb_button_" + bulb).performClick();
		// Code, not code, code: the banner blinks.
		waitUntil(() -> background(rules) == R.drawable.bulb_banner_code, 2000);
		waitUntil(() -> background(rules) != R.drawable.bulb_banner_code, 2000);
		waitUntil(() -> background(rules) == R.drawable.bulb_banner_code, 2000);
	}

	@Test
	public void eachVehicleRunsItsAnimationItsOwnNumberOfTimes() {
		start(90084);
		String[] vehicles = { "montgolfiere", "plane", "moto" };
		int[] roundTrips = { 4, 6, 3 };
		int[] halves = new int[3];
		Animation[] shown = new Animation[3];
		// All three vehicles are tapped together, so their animations overlap.
		for (String vehicle : vehicles)
			view("LevelTransport_" + vehicle).performClick();
		View monocycle = view("LevelTransport_monocycle");
		monocycle.performClick();
		// Starts at 1 for the first pass; onAnimationRepeat adds the rest.
		int[] passes = { 1 };
		((AnimationSet) monocycle.getAnimation()).getAnimations().get(0).setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
				passes[0]++;
			}

			public void onAnimationEnd(Animation animation) {
			}
		});
		// 600 frames of 16 ms move the clock 9.6 s, enough for every run to end.
		for (int frame = 0; frame < 600; frame++) {
			idleFor(16);
			for (int i = 0; i < 3; i++) {
				Animation now = view("LevelTransport_" + vehicles[i]).getAnimation();
				// A new Animation object on a view marks the start of another half trip.
				if (now != null && now != shown[i])
					halves[i]++;
				shown[i] = now;
			}
		}
		for (int i = 0; i < 3; i++) {
			assertNull(shown[i]);
			// Each round trip is two halves: 4 trips for the balloon give 8.
			assertEquals(vehicles[i], 2 * roundTrips[i], halves[i]);
		}
		assertNull(monocycle.getAnimation());
		// Eight passes of the monocycle's first animation: the first pass plus seven repeats.
		assertEquals(8, passes[0]);
	}

	@Test
	public void aVehicleStoppedByRestartRunsAgainOnTheNextTap() {
		start(90084);
		for (String vehicle : new String[] { "montgolfiere", "plane", "moto" }) {
			View button = view("LevelTransport_" + vehicle);
			button.performClick();
			Animation firstHalf = button.getAnimation();
			// Waits until the second half has started, then 100 ms more, before refresh.
			animateUntil(() -> button.getAnimation() != firstHalf);
			idleFor(100);
			game.findViewById(R.id.btCodeNumberRefresh).performClick();
			// Refresh must end the animation within 200 frames.
			for (int frame = 0; frame < 200 && button.getAnimation() != null; frame++)
				idleFor(16);
			assertNull(button.getAnimation());

			button.performClick();
			// The vehicle must start again after the stop.
			assertTrue(vehicle, button.getAnimation() != null);
		}
	}

	@Test
	public void leavingLevel87ByHomeShowsItsCodeForThreeSecondsOnComingBack() {
		start(90087);
		assertEquals(R.drawable.exit_background, background(game.findViewById(R.id.Level_background_generic)));
		game.findViewById(R.id.btCodeHome).performClick();
		// Home on level 87 leaves once the interstitial work has run.
		idleFor(100);
		assertTrue(game.isFinishing());

		long comingBack = System.currentTimeMillis();
		start(90087);
		View background = game.findViewById(R.id.Level_background_generic);
		// Coming back after leaving shows the code picture first.
		assertEquals(R.drawable.exit_background_code, background(background));
		waitUntil(() -> background(background) == R.drawable.exit_background, 6000);
		// The plain picture must not return before 3 s have passed.
		assertTrue(System.currentTimeMillis() - comingBack >= 3000);
		// The flag is false once the code has been shown.
		assertFalse(AppPreferences.isExitSolved());
	}

	@Test
	public void theRightExpressionOfSevensShowsTheCodeBanner() {
		start(90088);
		View banner = game.findViewById(R.id.LevelSeven_rules);
		// from 7 7 7 7 7 7 7 7 / - ( ) to ( 7 7 7 7 - 7 7 7 ) / 7
		int[] taps = { 3, 0, 0, 0, 0, 2, 0, 0, 4, 2, 3, 1 };
		// taps[i] is how many times square i + 1 is tapped.
		for (int square = 0; square < 12; square++)
			for (int n = 0; n < taps[square]; n++)
				view("LevelSeven_square_" + (square + 1)).performClick();
		// Right after the last tap the banner is still up; the code comes after animation frames.
		assertEquals(R.drawable.seven_banner_up, background(banner));
		animateUntil(() -> background(banner) == R.drawable.seven_banner_code);
	}

	@Test
	public void theFirstRightEntryIsRefusedAndTheNextAccepted() {
		start(90089);
		// The same code is typed twice: the first check is refused and empties the display.
		GameTestSupport.type(game, "0212");
		GameTestSupport.check(game);
		assertEquals(89, game.getLevel().getLevelNumber());
		assertEquals("", GameTestSupport.screen(game));

		GameTestSupport.type(game, "0212");
		GameTestSupport.check(game);
		GameTestSupport.waitForLevel(game, 90);
	}

	@Test
	public void nineteenSecondsUntouchedShowTheWinningPictureAndATouchRestartsTheWait() {
		start(90091);
		View screen = game.findViewById(R.id.LevelWait_bt_screen);
		// Two seconds pass first, so the touch must restart a wait that is already running.
		runFor(2000);
		touch(screen, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.wait_background, background(screen));
		// Real time: this test takes at least 19 s.
		long won = waitUntil(() -> background(screen) == R.drawable.wait_winning_background, 30000);
		// Counted from the touch, not from the start of the level.
		assertTrue("won " + won + " ms after the touch", won >= 19000);
	}

	@Test
	public void leavingLevel91BeforeTheWaitIsOverWinsNothing() {
		start(90091);
		View screen = game.findViewById(R.id.LevelWait_bt_screen);
		game.findViewById(R.id.btCodeHome).performClick();
		// Half a second of real time after home.
		runFor(500);
		assertTrue(game.isFinishing());
		// Leaving before the wait is over keeps the plain picture.
		assertEquals(R.drawable.wait_background, background(screen));
	}

	@Test
	public void tappingTurnsTilesAndAllUprightShowsTheCodePicture() {
		start(90096);
		View rules = game.findViewById(R.id.LevelPuzzleturn_game_rules_image);
		// Each tile is tapped until its count reaches the next multiple of 4: 2 takes two taps, 1
		// takes three, 3 takes one, 0 takes none.
		int[] turns = { 2, 1, 3, 0, 1, 2, 0, 3, 0, 2, 1, 1, 3, 0, 1, 2 };
		for (int tile = 0; tile < 16; tile++) {
			ImageView square = (ImageView) view("LevelPuzzleturn_game_squares_L" + (tile / 4 + 1) + "C" + (tile % 4 + 1));
			for (int turn = turns[tile]; turn % 4 != 0; turn++) {
				// Until the last tile is upright, the banner stays on the indication picture.
				assertEquals(R.drawable.puzzleturn_indication, background(rules));
				square.performClick();
				assertTrue(square.getAnimation() instanceof RotateAnimation);
			}
		}
		animateUntil(() -> background(rules) == R.drawable.puzzleturn_code);
	}

	@Test
	public void theRightBlackPatternShowsTheCodeBanner() {
		start(90097);
		View banner = game.findViewById(R.id.LevelBinary_rules_image);
		// L2C1 comes first here and is tapped once more after the checks below.
		String[] cells = { "L2C1", "L1C1", "L1C2", "L1C3", "L1C4", "L2C4", "L3C1", "L3C2", "L3C3", "L3C4", "L4C1",
				"L5C1", "L5C2", "L5C3", "L5C4" };
		for (String cell : cells)
			view("LevelBinary_game_squares_" + cell).performClick();
		assertEquals(R.drawable.binary_button_black, background(view("LevelBinary_game_squares_L2C1")));
		// No animation on the cells yet: the pattern is not complete.
		assertNull(view("LevelBinary_game_squares_L1C1").getAnimation());

		view("LevelBinary_game_squares_L2C1").performClick();
		animateUntil(() -> background(banner) == R.drawable.binary_banner_code);
	}

	private void start(int levelId) {
		game = GameTestSupport.startGame(levelId);
	}

	private View view(String idName) {
		return game.findViewById(id(idName));
	}

	private static void touch(View view, int action) {
		// At the view's centre, so the touch lands inside it.
		MotionEvent event = MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		// Returns the event to MotionEvent's pool after dispatch.
		event.recycle();
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper while real time passes, for the levels that run on their own threads. */
	private static void runFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end)
			step();
	}

	/** Runs frames, each moving the view animations on by one frame, until condition holds. */
	private static void animateUntil(BooleanSupplier condition) {
		for (int frame = 0; !condition.getAsBoolean(); frame++) {
			// Bounded at 500 frames, which is 8 s of looper time.
			assertTrue("not within 500 frames", frame < 500);
			idleFor(16);
		}
	}
}
