// Stand-in for a Play Games room configuration (com.google.android.gms.games.multiplayer.realtime.RoomConfig).
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

import android.os.Bundle;

/**
 * What createRoom and joinRoom need: the listeners, the players to invite or the invitation to
 * accept, and the auto-match criteria.
 */
public class RoomConfig
{
	public RoomUpdateListener roomUpdateListener = null;
	public RoomStatusUpdateListener roomStatusUpdateListener = null;
	public RealTimeMessageReceivedListener messageReceivedListener = null;
	public ArrayList<String> invitedPlayerIds = new ArrayList<String>();
	public String invitationIdToAccept = null;
	public Bundle autoMatchCriteria = null;
	
	/**
	 * Asks for up to maxPlayers players besides the invited ones; the stand-in service reads only
	 * that bound.
	 */
	public static Bundle createAutoMatchCriteria(int minPlayers, int maxPlayers, long exclusiveBitMask)
	{
		Bundle criteria = new Bundle();
		criteria.putInt("max_automatch_players", maxPlayers);
		return criteria;
	}
	
	public static Builder builder(RoomUpdateListener listener)
	{
		return new Builder(listener);
	}
	
	public static class Builder
	{
		private final RoomConfig config = new RoomConfig();
		
		Builder(RoomUpdateListener listener)
		{
			config.roomUpdateListener = listener;
		}
		
		public Builder addPlayersToInvite(ArrayList<String> playerIds)
		{
			config.invitedPlayerIds.addAll(playerIds);
			return this;
		}
		
		public Builder setInvitationIdToAccept(String invitationId)
		{
			config.invitationIdToAccept = invitationId;
			return this;
		}
		
		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener)
		{
			config.messageReceivedListener = listener;
			return this;
		}
		
		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener)
		{
			config.roomStatusUpdateListener = listener;
			return this;
		}
		
		public Builder setAutoMatchCriteria(Bundle criteria)
		{
			config.autoMatchCriteria = criteria;
			return this;
		}
		
		public RoomConfig build()
		{
			return config;
		}
	}
}
