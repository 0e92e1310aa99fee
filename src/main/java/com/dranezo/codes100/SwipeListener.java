package com.dranezo.codes100;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Generic use swipe listener and handler, to be used with any panel as needed.
 * Just need to implement only the needed swipe event.
 *
 */
public class SwipeListener implements View.OnTouchListener {

	/**
	 * Each listener owns its own detector, fed by the handler below.
	 */
	private final GestureDetector detector = new GestureDetector(new SwipeHandler());
	
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	/**
	 * The base version executes throw null, which is a NullPointerException. onFling catches it
	 * and prints it, so the swipe has no effect.
	 */
	public void onSwipeRight()
	{
		// must be overridden by users that handle right swipes
		throw null;
	}

	public void onSwipeLeft()
	{
		// must be overridden by users that handle left swipes
		throw null;
	}

	public void onSwipeUp()
	{
	}

	public void onSwipeDown()
	{
	}

	private final class SwipeHandler extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Both the distance and the velocity must strictly exceed these values. A 120 px fling at
		 * 80 per second is ignored.
		 */
		private static final int SWIPE_MIN_DISTANCE = 100;
		private static final int SWIPE_THRESHOLD_VELOCITY = 100;

		/**
		 * Returning true keeps the detector tracking the gesture, so onFling can still fire.
		 */
		public boolean onDown(MotionEvent e) {
			return true;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		                       float velocityY) {
			try
			{
				final float yDistance = e2.getY()-e1.getY();
				final float xDistance = e2.getX()-e1.getX();

				// The dominant axis decides the direction, and ties go vertical: dx 150 and dy 150
				// counts as vertical.
				if(Math.abs(yDistance) >= Math.abs(xDistance))
				{
					//eliminate minor interferences if it's not long enough or fast enough, it's not considered as a vertical swipe
					if ( Math.abs(yDistance) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY )
					{
						// Screen y grows downward, so a positive yDistance is a downward swipe.
						if(yDistance > 0)
						{
							onSwipeDown();
						}

						else
						{
							onSwipeUp();
						}
					}
				}

				else
					//eliminate minor interferences if it's not long enough or fast enough, it's not considered as an horizontal swipe
					if ( Math.abs(xDistance) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY ) 
					{
						if(xDistance > 0)
						{
							onSwipeRight();
						}

						else
						{
							onSwipeLeft();
						}
					}
			}

			catch(Exception e) 
			{
				e.printStackTrace();
			}
			// Always false, so the fling is never reported as consumed.
			return false;
		}
	}

}
