package com.dranezo.codes100;

/**
 * Marks the levels that take part in the game's events. It has no members: nothing calls one
 * through it.
 */
public interface GameListener {
}
