// Stand-in for the Play Games sample code's base activity (com.google.example.games.basegameutils.BaseGameActivity).
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;

/**
 * Signs the activity's player in to the stand-in service: it succeeds when the device has an
 * active network connection and fails otherwise. With mHelper.mAutoSignIn set, sign-in runs
 * when the activity starts.
 */
public abstract class BaseGameActivity extends Activity
{
	protected GameHelper mHelper = new GameHelper();
	
	/**
	 * mAutoSignIn is read here, since subclasses set it after onCreate.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		if(mHelper.mAutoSignIn && !isSignedIn())
		{
			beginUserInitiatedSignIn();
		}
	}
	
	public GamesClient getGamesClient()
	{
		return mHelper.mGamesClient;
	}
	
	public boolean isSignedIn()
	{
		return mHelper.mGamesClient.isConnected();
	}
	
	/**
	 * The result arrives on the main looper as onSignInSucceeded or onSignInFailed.
	 */
	public void beginUserInitiatedSignIn()
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if(network != null && network.isConnected())
			{
				mHelper.mGamesClient.connect();
				onSignInSucceeded();
			}
			else
			{
				onSignInFailed();
			}
		});
	}
	
	public void signOut()
	{
		mHelper.mGamesClient.disconnect();
	}
	
	/**
	 * The id of the invitation the activity was started with (the player accepted it from a
	 * notification), else null.
	 */
	public String getInvitationId()
	{
		Invitation invitation = getIntent().getParcelableExtra(GamesClient.EXTRA_INVITATION);
		return invitation == null ? null : invitation.getInvitationId();
	}
	
	public abstract void onSignInFailed();
	
	public abstract void onSignInSucceeded();
}
