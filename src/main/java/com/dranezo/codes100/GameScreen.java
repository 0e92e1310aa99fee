/*
 * Dispatches game events by owner. register gives an owner a tracker, listen records the events it
 * wants, and post maps a code to an event and calls every owner whose tracker holds that event.
 * The current level is read from game at delivery time and passed as the source.
 */
package com.dranezo.codes100;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the codes that the game screen posts into game events and hands each event to the
 * owners that listen for it. Posts come from the main thread and are handled there at once.
 */
public class GameScreen {

	/**
	 * An owner of game events.
	 */
	public interface GameContext {
		void onGameEvent(BaseLevel source, int event, int info);
	}

	private CodesViewPrincipalGame game;
	private List<NumberTracker> trackers = new ArrayList<NumberTracker>();

	public GameScreen(CodesViewPrincipalGame game) {
		this.game = game;
	}

	/**
	 * Gives the owner a tracker of its own for the events it listens to.
	 */
	public void register(GameContext owner) {
		// Registering the same owner twice adds a second tracker; listen then fills both, and post
		// calls that owner twice per event.
		trackers.add(new NumberTracker(owner));
	}

	/**
	 * Adds an event to the owner's tracker.
	 */
	public void listen(GameContext owner, int event) {
		for (NumberTracker tracker : trackers)
			if (tracker.getOwner() == owner)
				tracker.add(event);
	}

	/**
	 * Posted codes become events 500 above them: 300 to 309 the digits, 320 erase, 321 restart,
	 * 330 the level id in payload, 331 leave. 310 checks the typed code in payload against the
	 * current level: 810 when it is right, else 811.
	 */
	public void post(int code, Object payload) {
		// For example, code 305 becomes event 805 with info 0.
		int event = code + 500;
		int info = 0;
		if (code == 310)
			event = game.getLevel().checkAnswer((String) payload) ? 810 : 811;
		else if (code == 330)
			info = (Integer) payload;
		// Iterates a copy, so an owner may register from inside onGameEvent without breaking this
		// loop.
		for (NumberTracker tracker : new ArrayList<NumberTracker>(trackers))
			if (tracker.contains(event))
				tracker.getOwner().onGameEvent(game.getLevel(), event, info);
	}
}
