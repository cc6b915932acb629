// Stand-in for the Play Games screens' result codes (com.google.android.gms.games.GamesActivityResultCodes).
package com.google.android.gms.games;

import android.app.Activity;

public class GamesActivityResultCodes
{
	/**
	 * The waiting room's answer when the player chose to leave the room.
	 */
	public static final int RESULT_LEFT_ROOM = Activity.RESULT_FIRST_USER;
}
