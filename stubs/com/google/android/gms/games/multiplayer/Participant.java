// Stand-in for a Play Games room participant (com.google.android.gms.games.multiplayer.Participant).
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

/**
 * A player in one room, with the participant's status there. A new status is a new Participant.
 */
public class Participant
{
	public static final int STATUS_INVITED = 1;
	public static final int STATUS_JOINED = 2;
	
	private final String participantId;
	private final Player player;
	private final int status;
	
	public Participant(String participantId, Player player, int status)
	{
		this.participantId = participantId;
		this.player = player;
		this.status = status;
	}
	
	public String getParticipantId()
	{
		return participantId;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public String getDisplayName()
	{
		return player.getDisplayName();
	}
	
	public Uri getIconImageUri()
	{
		return player.getHiResImageUri();
	}
}
