package com.dranezo.codes100;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class responsible of universal shared preferences use inside the whole app.
 * Uses a singleton pattern design
 */
public class AppPreferences implements Level {
	/**
	 * The single instance comes from init. prefs is static, so every static accessor except
	 * getIntPref needs init to have run first.
	 */
	private static AppPreferences instance = null;
	private static SharedPreferences prefs;
	private static Activity activity;
	
	
	/**
	 * Instantiates a new application preferences.
	 * 
	 * @param activity the android activity responsible of getting the needed Preferences
	 */
	private AppPreferences(Activity activity) {
        AppPreferences.activity = activity;
        prefs = 
                activity.getSharedPreferences("globalPrefs", Context.MODE_PRIVATE);
        
        SharedPreferences.Editor editor = prefs.edit();
        
        // Defaults are written only for missing keys, so saved progress is never overwritten.
        // Level keys run from 1 to 100 inclusive.
        for (int i=1;i<=100;i++) 
            if (!prefs.contains("s_is_solved_level_"+i))
                editor.putBoolean("s_is_solved_level_"+i, false);
        if (!prefs.contains("s_nbr_launch_app_100codes"))
        	editor.putInt("s_nbr_launch_app_100codes", 0);
        if (!prefs.contains("s_first_launch_app_100codes"))
        	editor.putBoolean("s_first_launch_app_100codes", true);
        if (!prefs.contains("s_buy_solution"))
        	editor.putBoolean("s_buy_solution", false);
        if (!prefs.contains("s_sound_mute"))
        	editor.putBoolean("s_sound_mute", false);
        if (!prefs.contains("s_current_level_"))
        	editor.putInt("s_current_level_", 1);
        if (!prefs.contains("level_exit_solved"))
        	editor.putBoolean("level_exit_solved", false);
        
        // commit writes synchronously. Its success result is not used.
        editor.commit();
    }
    
	/**
	 * Initializes the Application preferences
	 * 
	 * @param activity the android activity responsible of getting the needed Preferences
	 */
    public static void init(Activity activity) {
        // Only the first call builds the instance. Later calls with another activity are ignored,
        // and the first activity is kept.
        if (instance == null)
            instance = new AppPreferences(activity);
    }
    /**
     * Gets an integer preference, or 1 if the preferences are not initialized.
     * 
     * @param key the key to check
     * @return the integer preference value
     */
    public static int getIntPref(String key){
    	// Returns 1 both before init and for a missing key, which matches the stored default of
    	// "s_current_level_".
    	if(prefs == null) return 1;
    	return prefs.getInt(key, 1);
    }
    
    /**
     * Gets the launchCount of the app.
     * 
     * @return the launch count
     */
    public static int getLaunchCount(){
    	// Defaults to 0, unlike getIntPref's 1, so read the launch count through this method.
    	return prefs.getInt("s_nbr_launch_app_100codes", 0);
    }
    /**
     * Gets the boolean preference.
     * 
     * @param key the key to check
     * @return the boolean state of the queried preference
     */
    public static boolean getBooleanPref(String key){
    	// A missing key reads as false.
    	return prefs.getBoolean(key, false);
    }
    
    /**
     * Sets the sound to muted.
     * 
     * @param muted true to mute the sound, otherwise false
     */
    public static void setSoundMuted(Boolean muted){
    	
    	SharedPreferences.Editor editor = prefs.edit();
    	if (!prefs.contains("s_sound_mute"))
        	editor.putBoolean("s_sound_mute", false);
    	editor.putBoolean("s_sound_mute", muted);
        editor.commit();
    }
    
    /**
     * Level 7 uses key "s_is_solved_level_7". Numbers outside 1 to 100 have no seeded entry and
     * read false.
     */
    public static boolean isLevelSolved(int levelNum) {
  		String key = "s_is_solved_level_"+levelNum;
  		return prefs.getBoolean(key, false);
  	}
    
  	/**
  	 * Each call commits on its own, so several changes mean several synchronous writes.
  	 */
  	public static void setBooleanPref(String key,boolean b) {
  		SharedPreferences.Editor editor = prefs.edit();
  		editor.putBoolean(key, b);
  		editor.commit();
  	}
  	/**
  	 * Checks if is the sound muted.
  	 * 
  	 * @return the state of the muted flag
  	 */
  	public static Boolean isSoundMuted(){
    	return prefs.getBoolean("s_sound_mute", false);
    }
    /**
     * Sets an integer preference.
     * @param key the key to set
     * @param value the value to put
     * 
     */
  	public static void setIntPref(String key, int value) {
  		SharedPreferences.Editor editor = prefs.edit();
  		editor.putInt(key, value);
  		editor.commit();
  	}
  	
  	/**
  	 * Sets the launch count of the app.
  	 * @param value the value to put
     * 
     */
  	public static void setLaunchCount(int value) {
  		SharedPreferences.Editor editor = prefs.edit();
  		editor.putInt("s_nbr_launch_app_100codes", value);
  		editor.commit();
  	}

  	/**
  	 * Uses the same key format as isLevelSolved, so both must change together.
  	 */
  	public static void setLevelSolved(int levelNum,boolean b) {
  		String key = "s_is_solved_level_"+levelNum;
  		
  		SharedPreferences.Editor editor = prefs.edit();
  		editor.putBoolean(key, b);
  		editor.commit();
  	}
  	
  	public static void setExitSolved(Boolean solved){
    	
    	SharedPreferences.Editor editor = prefs.edit();
    	if (!prefs.contains("level_exit_solved"))
        	editor.putBoolean("level_exit_solved", false);
    	editor.putBoolean("level_exit_solved", solved);
        editor.commit();
    }
    
  	/**
  	 * Checks if is level exit solved.
  	 * 
  	 * @return true if the level exit solved flag is on
  	 */
  	public static Boolean isExitSolved(){
    	return prefs.getBoolean("level_exit_solved", false);
    }

}
