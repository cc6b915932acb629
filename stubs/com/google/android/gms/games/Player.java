// Stand-in for a Play Games player (com.google.android.gms.games.Player).
package com.google.android.gms.games;

import android.net.Uri;

/**
 * A player of the stand-in service: an id and a display name, no picture.
 */
public class Player
{
	private final String playerId;
	private final String displayName;
	
	public Player(String playerId, String displayName)
	{
		this.playerId = playerId;
		this.displayName = displayName;
	}
	
	public String getPlayerId()
	{
		return playerId;
	}
	
	public String getDisplayName()
	{
		return displayName;
	}
	
	public Uri getHiResImageUri()
	{
		return null;
	}
}
