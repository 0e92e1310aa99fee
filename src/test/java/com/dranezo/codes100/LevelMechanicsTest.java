/*
 * Drives single game levels through their own views under Robolectric and asserts the pictures,
 * visibility and texts each mechanic produces. Each test calls start() with a level id, and the
 * activity it keeps in game is then searched by views(), press() and board(). Levels run by the
 * main looper are moved forward with idleFor(), which steps the paused clock, while levels that
 * use their own threads are awaited in real time with waitUntil(). The tic-tac-toe test feeds
 * board() into the bestMove() minimax, which uses LINES to detect wins.
 */
package com.dranezo.codes100;

import static com.dranezo.codes100.GameTestSupport.waitUntil;
import static com.dranezo.codes100.GameTestSupport.background;
import static com.dranezo.codes100.GameTestSupport.drawable;
import static com.dranezo.codes100.GameTestSupport.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The interactive levels of 1 to 50: each one's own mechanic, played through its views. Native
 * graphics: only then does Robolectric mark the window visible, so that views draw, their
 * animations run and the chronometer ticks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelMechanicsTest {

	/**
	 * The eight winning lines of a row-major board whose cells are numbered 0 to 8: three rows,
	 * three columns, then the two diagonals; bestMove() checks a newly placed mark against each
	 * one.
	 */
	private static final int[][] LINES = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 }, { 0, 3, 6 }, { 1, 4, 7 },
			{ 2, 5, 8 }, { 0, 4, 8 }, { 2, 4, 6 } };

	/**
	 * The activity under test, replaced by every start() call; the helpers read it, so start()
	 * must run first in each test.
	 */
	private CodesViewPrincipalGame game;

	@Before
	public void setUp() {
		GameTestSupport.prepare();
	}

	// Taps and presses

	@Test
	public void doorButtonOpensAndClosesTheDoor() {
		// Level ids are 90000 plus the level number, as the level menu sends them, so this opens
		// level 3.
		start(90003);
		View door = game.findViewById(R.id.LevelDoor_bt_door);
		// The door begins closed and each click flips it, so two clicks bring back the first
		// picture.
		assertEquals(R.drawable.door_door_close, background(door));

		door.performClick();
		assertEquals(R.drawable.door_door_open, background(door));
		door.performClick();
		assertEquals(R.drawable.door_door_close, background(door));
	}

	@Test
	public void buttonsPressedInOrderShowTheCodeAndAWrongPressStartsOver() {
		start(90005);
		View[] buttons = views("LevelConsecutivebutton_bt_", 6);
		View[] code = views("LevelConsecutivebutton_code_", 3);

		// The order is 4, 6, 2, 1, 5, 3; pressing 4 after 4, 6, 2 breaks it, and all six buttons
		// then show red.
		press(buttons, 4, 6, 2, 4);
		for (View button : buttons)
			assertEquals(R.drawable.consecutivebutton_bt_red, background(button));
		// The rest of the order pressed on its own leaves the code hidden, so a wrong press drops
		// the earlier progress.
		press(buttons, 1, 5, 3);
		assertEquals(View.INVISIBLE, code[0].getVisibility());

		// Only the whole order from the start reveals the three digit views, whose texts joined in
		// view order must equal the level's code.
		press(buttons, 4, 6, 2, 1, 5, 3);
		String shown = "";
		for (View digit : code) {
			assertEquals(View.VISIBLE, digit.getVisibility());
			shown += ((TextView) digit).getText();
		}
		assertEquals(game.getLevel().getCode(), shown);
	}

	@Test
	public void everyThirdTapOnTheMirrorShowsTheNextPictureUpToTheLast() {
		start(90007);
		View mirror = game.findViewById(R.id.LevelMirror_game_background);

		// The picture index is tap / 3 capped at 15: taps 1 and 2 keep picture 0, taps 3 to 5 show
		// picture 1, tap 45 reaches 15, and taps 46 to 48 show that it stays there.
		for (int tap = 1; tap <= 48; tap++) {
			game.findViewById(R.id.LevelMirror_game_overTheCode).performClick();
			assertEquals("tap " + tap, drawable("mirror_background_" + Math.min(tap / 3, 15)), background(mirror));
		}
	}

	@Test
	public void eachZoneOpensItsPageAndASecondTapClosesItOnePageAtATime() {
		start(90040);
		View book = game.findViewById(R.id.LevelBook_game_background);
		View[] zones = views("LevelBook_game_bt_", 4);

		// Zone i opens page i + 1; a tap on the following zone, which wraps from the fourth to the
		// first, leaves that page open, and only the same zone closes it back to the plain book.
		for (int i = 0; i < 4; i++) {
			zones[i].performClick();
			assertEquals(drawable("book_background_" + (i + 1)), background(book));
			zones[(i + 1) % 4].performClick();
			assertEquals(drawable("book_background_" + (i + 1)), background(book));
			zones[i].performClick();
			assertEquals(R.drawable.book_background, background(book));
		}
	}

	@Test
	public void draggingOverTheSandRevealsThePicturesStepByStep() {
		start(90046);
		View sand = game.findViewById(R.id.LevelSand_game_background);
		View overlay = game.findViewById(R.id.LevelSand_game_overTheCode);
		// Move counts at which the next sand picture appears; the loop counts the entries after
		// the first that are at most the move, so move 59 gives picture 1, move 130 picture 4 and
		// any move from 300 on picture 8.
		int[] steps = { 0, 60, 100, 130, 160, 200, 250, 300 };

		// One down, then 320 moves whose event time is the move count and whose x cycles through
		// 50 values, so most moves land on a new point; y never changes.
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		for (int move = 1; move <= 320; move++) {
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, move, MotionEvent.ACTION_MOVE, 5 + move % 50, 5, 0));
			int stage = 0;
			while (stage + 1 < steps.length && steps[stage + 1] <= move)
				stage++;
			assertEquals("move " + move, drawable("sand_background_" + (stage + 1)), background(sand));
			// At move 29 the overlay has taken the tool picture, and after the last move it must
			// hold a fully transparent colour instead.
			if (move == 29)
				assertEquals(R.drawable.sand_tool, background(overlay));
		}
		assertEquals(0, ((ColorDrawable) overlay.getBackground()).getAlpha());
	}

	@Test
	public void theWebViewShowsThePicture() throws Exception {
		start(90037);

		WebView web = game.findViewById(R.id.LevelCelebrities103_webview);
		// The shadow records the last URL loaded, and the asset must open and hold data.
		assertEquals("file:///android_asset/celebrities103.jpg", shadowOf(web).getLastLoadedUrl());
		assertTrue(game.getAssets().open("celebrities103.jpg").available() > 0);
	}

	// Animations and the looper clock

	@Test
	public void flagsPressedInOrderTurnIntoTheCodePictures() {
		start(90038);
		// The flags are clicked in exactly this order; 8000 ms of stepped clock then lets every
		// animation end before each flag must show its code picture.
		String[] flags = { "uk", "japan", "us", "southafrica" };

		for (String flag : flags)
			game.findViewById(id("LevelNews_bt_" + flag)).performClick();
		idleFor(8000);

		for (String flag : flags)
			assertEquals(flag, drawable("news_code_" + flag), background(game.findViewById(id("LevelNews_bt_" + flag))));
	}

	@Test
	public void theHiddenChronometerStoppedNearTenSecondsGivesAnAcceptedCode() {
		start(90024);
		View button = game.findViewById(R.id.LevelCrazystop_button);
		TextView chronometer = game.findViewById(R.id.LevelCrazystop_chronometer);

		// The first click starts the chronometer, which stays hidden while it runs; 6000 ms plus
		// 3950 ms put it at 9.95 s when the second click stops and shows it.
		button.performClick();
		idleFor(6000);
		assertEquals(View.INVISIBLE, chronometer.getVisibility());
		idleFor(3950);
		button.performClick();

		assertEquals(View.VISIBLE, chronometer.getVisibility());
		assertEquals("09.95", chronometer.getText().toString());
		// Typing the shown digits and checking marks level 24 solved, tying the displayed time to
		// an accepted answer.
		GameTestSupport.type(game, "0995");
		GameTestSupport.check(game);
		assertTrue(AppPreferences.isLevelSolved(24));
	}

	@Test
	public void beatingTheComputerShowsTheSolutionAndALossOrDrawResetsTheBoard() {
		start(90013);
		View[] cells = new View[9];
		for (int i = 0; i < 9; i++)
			cells[i] = game.findViewById(id("LevelTicTacToe_game_squares_L" + (i / 3 + 1) + "C" + (i % 3 + 1)));
		View rules = game.findViewById(R.id.LevelTicTacToe_game_rules_image);

		// Centre, then always the mirror of the computer's mark: such a game never gives X a line.
		cells[4].performClick();
		assertEquals(1, board(cells)[4]);
		// Four replies fill at most eight cells; a turn in which no O has an empty mirror cell
		// clicks nothing.
		for (int turn = 0; turn < 4; turn++) {
			int[] board = board(cells);
			for (int i = 0; i < 9; i++)
				if (board[i] == 2 && board[8 - i] == 0) {
					cells[8 - i].performClick();
					break;
				}
		}
		// After the loss or draw, 3000 ms of clock lets the board clear to empty squares while the
		// rules picture stays.
		idleFor(3000);
		for (int mark : board(cells))
			assertEquals(0, mark);
		assertEquals(R.drawable.tictactoe_rules, background(rules));

		// Best play wins within a few games: the computer's first mark is random.
		for (int move = 0; move < 100 && background(rules) != R.drawable.tictactoe_solution; move++) {
			// Each move plays X's best cell on the board as read, and 1500 ms gives the computer
			// time to answer or reset; the loop ends on the solution picture or after 100 moves.
			cells[bestMove(board(cells), 1)[1]].performClick();
			idleFor(1500);
		}
		assertEquals(R.drawable.tictactoe_solution, background(rules));
	}

	// Real-time threads

	@Test
	public void tappingAChameleonRunsItsColourSeries() {
		start(90015);
		View chameleon = game.findViewById(R.id.LevelCameleon_bt_5);

		chameleon.performClick();

		// waitUntil polls in real time, up to 20000 ms for each picture: first the green one, then
		// the return to the first.
		waitUntil(() -> background(chameleon) == R.drawable.cameleon_green, 20000);
		waitUntil(() -> background(chameleon) == R.drawable.cameleon_initial, 20000);
	}

	@Test
	public void eachSpinTurnsTheThreeReelsAndTheThirdShowsTheJackpotMessage() {
		start(90039);
		View[] reels = views("LevelJackpot_screener_", 3);
		// The latest popup before any spin; it must still be the latest before each of the three
		// spins, so no message appears early.
		PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

		for (int spin = 1; spin <= 3; spin++) {
			assertSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
			int[] start = { background(reels[0]), background(reels[1]), background(reels[2]) };
			boolean[] turned = new boolean[3];
			game.findViewById(R.id.LevelJackpot_bt_game).performClick();
			// Polls until no thread whose class name begins with JackpotLevel$ is alive, recording
			// on every poll whether each reel has left its starting picture, so a reel that ends
			// on its start picture still counts if it changed in between.
			waitUntil(() -> {
				for (int i = 0; i < 3; i++)
					turned[i] |= background(reels[i]) != start[i];
				return Thread.getAllStackTraces().keySet().stream()
						.noneMatch(t -> t.getClass().getName().startsWith(JackpotLevel.class.getName() + "$"));
			}, 20000);
			// Runs the main-looper work the finished threads posted before the reels are judged.
			GameTestSupport.idle();
			for (boolean reel : turned)
				assertTrue("spin " + spin, reel);
		}

		// Only after the third spin is a new popup showing, and its question text is the jackpot
		// message.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotEquals(before, popup);
		assertTrue(popup.isShowing());
		assertEquals(game.getString(R.string.s_jackpot_message),
				((TextView) popup.getContentView().findViewById(R.id.popup_question_txt_question)).getText().toString());
	}

	@Test
	public void settingTheTargetPatternFlashesTheLampAndShowsTheCodePicture() {
		start(90048);
		View lamp = game.findViewById(R.id.LevelOnoff_image_indication);
		// A one-element array so the lambda can record a result; it becomes true if any poll sees
		// the plain lamp picture before the code picture appears.
		boolean[] lit = new boolean[1];

		// The twelve cells of the target pattern, on a grid of rows L1 to L4 and columns C1 to C5.
		for (String cell : new String[] { "L1C1", "L1C2", "L1C4", "L2C2", "L2C4", "L2C5", "L3C1", "L3C3", "L3C4",
				"L4C1", "L4C2", "L4C5" })
			game.findViewById(id("LevelOnoff_game_squares_" + cell)).performClick();

		waitUntil(() -> {
			lit[0] |= background(lamp) == R.drawable.onoff_indication;
			return background(lamp) == R.drawable.onoff_indication_code;
		}, 20000);
		assertTrue(lit[0]);
	}

	private void start(int levelId) {
		// The activity returned for the id is kept in game for every later lookup.
		game = GameTestSupport.startGame(levelId);
	}


	/** The views prefix1 to prefixN. */
	private View[] views(String prefix, int n) {
		// Suffixes are 1-based: views("LevelJackpot_screener_", 3) returns the views named with _1
		// to _3, in order.
		View[] views = new View[n];
		for (int i = 0; i < n; i++)
			views[i] = game.findViewById(id(prefix + (i + 1)));
		return views;
	}

	private static void press(View[] buttons, int... numbers) {
		// Numbers are 1-based like the button names, so press(buttons, 4) clicks buttons[3].
		for (int number : numbers)
			buttons[number - 1].performClick();
	}

	/** Moves the clock in 10 ms steps, so that each frame and chronometer tick in between runs. */
	private static void idleFor(long millis) {
		// 8000 ms becomes 800 idles; a length that is not a multiple of 10 rounds up, so 15 ms
		// advances 20 ms.
		for (long step = 0; step < millis; step += 10)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** Tic-tac-toe marks from the squares: 0 empty, 1 the player's X, 2 the computer's O. */
	private static int[] board(View[] cells) {
		// Any other picture counts as empty.
		int[] board = new int[9];
		for (int i = 0; i < 9; i++)
			board[i] = background(cells[i]) == R.drawable.tictactoe_square_x ? 1
					: background(cells[i]) == R.drawable.tictactoe_square_o ? 2 : 0;
		return board;
	}

	/** Minimax: { score for X (1 win, 0 draw, -1 loss), best cell } with who to move. */
	private static int[] bestMove(int[] board, int who) {
		// Starting at -2 for X, who maximises, or 2 for O, who minimises, lets the first real
		// score always replace it.
		int best = who == 1 ? -2 : 2, cell = -1;
		for (int i = 0; i < 9; i++)
			if (board[i] == 0) {
				// The board is changed in place and restored after scoring, so the caller's array
				// comes back unchanged.
				board[i] = who;
				boolean won = false;
				for (int[] line : LINES)
					won |= board[line[0]] == who && board[line[1]] == who && board[line[2]] == who;
				// A move that completes a line scores at once; otherwise the other side replies,
				// since 3 - who swaps 1 and 2, and its best score is taken.
				int score = won ? (who == 1 ? 1 : -1) : bestMove(board, 3 - who)[0];
				board[i] = 0;
				// The strict comparison keeps the lowest cell among equal scores: if X wins with
				// either cell 2 or cell 6, cell 2 is returned.
				if (who == 1 ? score > best : score < best) {
					best = score;
					cell = i;
				}
			}
		// A full board with no win leaves cell at -1, and the result is then a draw score of 0
		// with cell 0.
		return new int[] { cell < 0 ? 0 : best, Math.max(cell, 0) };
	}
}
