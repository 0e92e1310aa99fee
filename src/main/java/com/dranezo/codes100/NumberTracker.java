package com.dranezo.codes100;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of numbers and compares against them,
 * and keeps track of the owner using this tracker.
 */
public class NumberTracker 
{
	/**
	 * Insertion order is kept and duplicates are allowed.
	 */
	List<Integer> values = new ArrayList<Integer>();
	GameScreen.GameContext owner;
	
	/**
	 * Instantiates a new number tracker.
	 *
	 * @param owner the owner that can use this class
	 */
	public NumberTracker(GameScreen.GameContext owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Adds a Value to this list.
	 *
	 * @param value the Value
	 */
	public void add(int value)
	{
		// The int is boxed before storing. contains compares by int value, so boxed identity never
		// matters.
		this.values.add(new Integer(value));
	}
	
	/**
	 * Checks if is tracking a Value
	 *
	 * @param value the Value
	 * @return <code>true</code>, if value is found
	 */
	public boolean contains(int value) {
		// An empty list returns false at once. Otherwise the list is scanned linearly.
		if (values.size() == 0 ){
			return false;
		}else{
			for (Integer valueInList : values)
				if (valueInList.intValue() == value)
					return true;
		}
		return false;
	}
	
	/**
	 * Gets this tracker's owner
	 *
	 * @return the owner
	 */
	public GameScreen.GameContext getOwner() {
		return owner;
	}
}
