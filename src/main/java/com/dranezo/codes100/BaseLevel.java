/*
 * Shared base for every level: holds the game activity and an attempt counter, and declares the
 * answer check, view setup, code, number, solution image and layout each level must supply.
 */
package com.dranezo.codes100;

public abstract class BaseLevel {
	
	public abstract boolean checkAnswer(String answer);	
	
	public abstract void setupViews();
	
	public abstract String getCode();
	
	public abstract int getLevelNumber();
	public abstract int getSolutionImage();
	public abstract int getLayout();
	
	protected CodesViewPrincipalGame game;
	
	protected int limit = 8;
	protected int count = 0;
	
	public BaseLevel(CodesViewPrincipalGame game)
	{
		this.game = game;
	}
	
	/**
	 * Decrements count only while it is positive, so count never drops below zero; returns whether
	 * an attempt was taken.
	 */
	public boolean consumeAttempt()
	{
		if ( count > 0 )
		{
			count = count - 1;
			return true;
		}
		
		return false;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public int getLimit()
	{
		return limit;
	}
	
	public void increment()
	{
		count = count + 1;		
	}
	
	public void resetCount()
	{
		count = 0;
	}

	public void restart()
	{
		count = 0;
	}

    public void onStop(){}
}
