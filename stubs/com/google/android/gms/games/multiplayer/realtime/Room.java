// Stand-in for a Play Games real-time room (com.google.android.gms.games.multiplayer.realtime.Room).
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

import com.google.android.gms.games.multiplayer.Participant;

/**
 * What one player is told about a room: its id and its participants at that moment.
 */
public class Room
{
	private final String roomId;
	private final ArrayList<Participant> participants;
	
	public Room(String roomId, ArrayList<Participant> participants)
	{
		this.roomId = roomId;
		this.participants = new ArrayList<Participant>(participants);
	}
	
	public String getRoomId()
	{
		return roomId;
	}
	
	public ArrayList<Participant> getParticipants()
	{
		return participants;
	}
	
	public String getParticipantId(String playerId)
	{
		for(Participant p : participants)
		{
			if(p.getPlayer().getPlayerId().equals(playerId))
			{
				return p.getParticipantId();
			}
		}
		return null;
	}
}
