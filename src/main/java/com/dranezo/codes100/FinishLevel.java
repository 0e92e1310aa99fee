/*
 * The final level: entering its code hands off to another package if it is installed, or else
 * opens that package's store page, instead of marking the level solved.
 */
package com.dranezo.codes100;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

public final class FinishLevel extends BaseLevel implements Level {

	private LinearLayout background;

	public FinishLevel(CodesViewPrincipalGame game)
	{
		super(game);		
		initialize();
	}
	
	@Override
	public boolean checkAnswer(String answer)
	{	
		if(answer.equals("24076"))
		{
			Intent i = game.getPackageManager().getLaunchIntentForPackage("com.dranezo.codes100revolution");
			// A null launch intent means the package is not installed, so its store page is opened
			// instead. When it is installed, the current activity is finished before the new task
			// starts.
			if (i != null)
			{
				game.finish();
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				game.startActivity(i);
			}
			else
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				// Falls back to the web address when no activity handles the market scheme.
				try {
					intent.setData(Uri.parse("market://details?id=com.dranezo.codes100revolution"));
					game.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.dranezo.codes100revolution"));
					game.startActivity(intent);
				}		
			}
		}
		return false;
	}

	@Override
	public void setupViews() {
		background = (LinearLayout)game.findViewById(R.id.Level_background_generic);
		background.setBackgroundResource(R.drawable.finish_background);	
	}

	@Override
	public void restart() {
		count = 0;		
	}

	public void initialize() {
		count = 0;		
	}

	@Override
	public String getCode() {
		return "24076";
	}

	@Override
	public int getLevelNumber() {
		return 101;
	}

	@Override
	public int getSolutionImage() {
		// Returns the same drawable that setupViews shows as the background.
		return R.drawable.finish_background;
	}

	@Override
	public int getLayout() {
		return R.layout.level_background_generic;
	}
	
	@Override
	public void onStop()
	{
	}
}
