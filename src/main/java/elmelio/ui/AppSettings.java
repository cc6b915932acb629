/*
 * Wraps one private preferences file named after the package, with typed getters and setters, and
 * adds device checks: accessibility, network and whether another package is installed. Each setter
 * commits at once, so the value is written before it returns.
 */
package elmelio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.accessibility.AccessibilityManager;

/**
 * Application-wide settings over the app's shared preferences. The last constructed instance is
 * the main one, and each construction counts as one launch of the app.
 */
public class AppSettings {
	/**
	 * Static, so getMainInstance returns null until the first constructor runs, and each later
	 * construction replaces it.
	 */
	private static AppSettings mainInstance = null;

	/**
	 * The stored key text is what persists on devices; renaming it would restart the launch count
	 * at 0.
	 */
	private static final String LounchingCountKey = "LounchingCountKey";
	/**
	 * Dialog keys are prefixed so they cannot collide with the fixed keys; key "Intro" is stored
	 * as "ShowDialogKey_Intro".
	 */
	private static final String ShowDialogKeyPrefix = "ShowDialogKey_";
	private static final String IsAppRatedOrReviewedKey = "IsAppRatedOrReviewedKey";
	private static final String IsAppUnlockedKey = "IsAppUnlockedKey";

	protected SharedPreferences Preferences;
	protected Resources AppResources;
	private Context context;

	/**
	 * The preferences file is shared by all activities of the app.
	 */
	public AppSettings(Activity activity)
	{
		// The application context outlives the activity, so later system-service lookups do not
		// hold on to the activity.
		context = activity.getApplicationContext();
		Preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		AppResources = activity.getResources();

		// Read, then write: on a first launch the read gives the default 0 and 1 is stored.
		Preferences.edit().putInt(LounchingCountKey, getLounchingCount() + 1).commit();

		mainInstance = this;
	}

	public static AppSettings getMainInstance()
	{
		return mainInstance;
	}

	public String getTranslation(int resId)
	{
		return AppResources.getString(resId);
	}

	public boolean isAccessibilityEnabled()
	{
		AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		// A missing service counts as disabled.
		return manager != null && manager.isEnabled();
	}

	/**
	 * Number of launches so far, this one included.
	 */
	public int getLounchingCount()
	{
		return Preferences.getInt(LounchingCountKey, 0);
	}

	public static boolean isAppInstalled(Context context, String packageName)
	{
		try
		{
			// Flag 0 asks for no extra details; only whether the lookup throws matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public boolean getShowDialog(String key, boolean defaultValue)
	{
		return Preferences.getBoolean(ShowDialogKeyPrefix + key, defaultValue);
	}

	public void setShowDialog(String key, boolean value)
	{
		Preferences.edit().putBoolean(ShowDialogKeyPrefix + key, value).commit();
	}

	public void setIsAppRatedOrReviewed(boolean value)
	{
		Preferences.edit().putBoolean(IsAppRatedOrReviewedKey, value).commit();
	}

	/**
	 * False until unlockApp is called.
	 */
	public boolean isAppUnlocked()
	{
		return Preferences.getBoolean(IsAppUnlockedKey, false);
	}

	public void unlockApp()
	{
		Preferences.edit().putBoolean(IsAppUnlockedKey, true).commit();
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean isNetworkAvailable()
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null means there is no active network, which counts as unavailable.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
