// Stand-in for the sign-in helper of the Play Games sample code (BaseGameActivity's mHelper).
package com.google.example.games.basegameutils;

import com.google.android.gms.games.GamesClient;

/**
 * The activity's GamesClient, and whether sign-in runs by itself when the activity starts.
 */
public class GameHelper
{
	public boolean mAutoSignIn = false;
	final GamesClient mGamesClient = new GamesClient();
}
