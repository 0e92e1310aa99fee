/*
 * Opens each of the five level-menu pages as its own activity and checks their level buttons,
 * navigation and music against the stored preferences. open() builds a page from PAGES by number,
 * levelButton() finds a level's button by its three-digit id, and assertOpened() checks that a
 * page finished and launched the expected class. Every navigation step opens a fresh page, because
 * the previous one is already finishing.
 */
package com.dranezo.codes100;

import static com.dranezo.codes100.GameTestSupport.background;
import static com.dranezo.codes100.GameTestSupport.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The five level-menu pages, each checked in turn: each page is its own class. */
@RunWith(RobolectricTestRunner.class)
public class LevelMenuTest {

	/**
	 * Indexed by page number minus 1; the navigation checks wrap around it.
	 */
	private static final Class<?>[] PAGES = { CodesMenuLevelPage1.class, CodesMenuLevelPage2.class,
			CodesMenuLevelPage3.class, CodesMenuLevelPage4.class, CodesMenuLevelPage5.class };

	@Before
	public void setUp() {
		GameTestSupport.prepare();
		// The pages are reached through the main menu, which loads the preferences they read.
		Robolectric.buildActivity(CodesMainActivity.class).setup();
	}

	@Test
	public void buttonsAreUnlockedUpToTheStoredLevel() {
		for (int page = 1; page <= 5; page++) {
			// The page's lowest level: page 1 starts at 1, page 3 at 41, and each page holds 20.
			int first = 20 * page - 19;
			// The stored level runs from the one before the page, or 1 on page 1, to one past its
			// last level, so page 3 tries 40 to 61: all locked, each level current in turn, then
			// all unlocked.
			for (int stored = Math.max(1, first - 1); stored <= first + 20; stored++) {
				AppPreferences.setIntPref("s_current_level_", stored);
				Activity menu = open(page).get();
				for (int level = first; level < first + 20; level++) {
					View button = levelButton(menu, level);
					String where = "page " + page + ", stored " + stored + ", level " + level;
					assertEquals(where, String.valueOf(level), ((Button) button).getText().toString());
					if (level < stored)
						assertEquals(where, R.drawable.menu_level_bt_unlock, background(button));
					else if (level == stored)
						assertEquals(where, R.drawable.menu_level_bt_current, background(button));
					else {
						assertEquals(where, R.drawable.menu_level_bt_lock, background(button));
						// performClick returns false when no click listener ran, so a locked
						// button has no action; no activity starts and the page stays open.
						assertFalse(where, button.performClick());
					}
				}
				assertNull(shadowOf(menu).getNextStartedActivity());
				assertFalse(menu.isFinishing());
			}
		}
	}

	@Test
	public void anUnlockedButtonOpensTheGameAtItsLevel() {
		// A stored level of 101 puts every level from 1 to 100 below it, so all of them are
		// unlocked.
		AppPreferences.setIntPref("s_current_level_", 101);
		for (int page = 1; page <= 5; page++) {
			Activity menu = open(page).get();
			for (int level = 20 * page - 19; level <= 20 * page; level++) {
				levelButton(menu, level).performClick();
				Intent game = shadowOf(menu).getNextStartedActivity();
				assertEquals(CodesViewPrincipalGame.class.getName(), game.getComponent().getClassName());
				// The game id is 90000 plus the level, so level 37 sends 90037.
				assertEquals(90000 + level, game.getIntExtra(CodesMainActivity.levelExtraKey, 0));
			}
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void arrowsSwipesHomeAndBackMoveBetweenPages() {
		for (int page = 1; page <= 5; page++) {
			// (page + 3) % 5 is the previous index with wrap, so page 1 goes back to page 5; page
			// % 5 is the next, so page 5 goes on to page 1.
			Class<?> before = PAGES[(page + 3) % 5], next = PAGES[page % 5];
			String prefix = "btMenu_level_page" + page;

			Activity menu = open(page).get();
			menu.findViewById(id(prefix + "_before")).performClick();
			assertOpened(menu, before);

			menu = open(page).get();
			menu.findViewById(id(prefix + "_next")).performClick();
			assertOpened(menu, next);

			menu = open(page).get();
			// A rightward swipe goes back a page and a leftward one forward.
			swipe(menu, page, 100, 400);
			assertOpened(menu, before);

			menu = open(page).get();
			swipe(menu, page, 400, 100);
			assertOpened(menu, next);

			menu = open(page).get();
			menu.findViewById(id(prefix + "_menu")).performClick();
			assertOpened(menu, CodesMainActivity.class);

			menu = open(page).get();
			menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertOpened(menu, CodesMainActivity.class);
		}
	}

	@Test
	public void menuMusicPlaysUnlessMuted() {
		for (int page = 1; page <= 5; page++) {
			AppPreferences.setSoundMuted(false);
			ActivityController<?> controller = open(page);
			MediaPlayer music = music(controller.get());
			// The player starts looping; pausing ends it, and resuming creates a new one, so the
			// field is read again.
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
			assertTrue(music.isLooping());
			controller.pause();
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
			controller.resume();
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music(controller.get())).getState());
			controller.pause().stop().destroy();

			AppPreferences.setSoundMuted(true);
			// With sound muted the page leaves its player field null.
			assertNull(music(open(page).get()));
		}
	}

	private static ActivityController<?> open(int page) {
		// setup() drives the page from creation to resumed, so its layout and music exist when
		// this returns.
		return Robolectric.buildActivity(PAGES[page - 1].asSubclass(Activity.class)).setup();
	}


	private static View levelButton(Activity menu, int level) {
		// %03d pads the level to three digits, so level 7 finds btMenu_level_007.
		return menu.findViewById(id(String.format("btMenu_level_%03d", level)));
	}


	private static void assertOpened(Activity menu, Class<?> target) {
		assertTrue(menu.isFinishing());
		assertEquals(target.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/** A quick horizontal fling over the page's swipe area, from fromX to toX. */
	private static void swipe(Activity menu, int page, float fromX, float toX) {
		View area = menu.findViewById(id("ViewMenu_level_page" + page));
		// The page's own touch listener is called directly, with events 50 ms apart at a fixed y
		// of 300.
		View.OnTouchListener listener = shadowOf(area).getOnTouchListener();
		listener.onTouch(area, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		listener.onTouch(area, MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		listener.onTouch(area, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	/** The page's menu music player (the pages name the field differently). */
	private static MediaPlayer music(Activity menu) {
		try {
			// Only fields declared on the page class itself are searched, and the first one typed
			// MediaPlayer is read; a null value is returned as is, while a page with no such field
			// fails.
			for (Field field : menu.getClass().getDeclaredFields()) {
				if (field.getType() == MediaPlayer.class) {
					field.setAccessible(true);
					return (MediaPlayer) field.get(menu);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("no music player in " + menu);
	}
}
