package com.dranezo.codes100;

/**
 * Marks the game's screens and levels. It has no members: nothing calls one through it.
 */
public interface Level {
}
