// Stand-in for the Play Games client (com.google.android.gms.games.GamesClient).
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

/**
 * One player's connection to PlayGamesService. The screens Play Games would show are only
 * Intents; their results come back through the activity's onActivityResult.
 */
public class GamesClient
{
	public static final int STATUS_OK = 0;
	public static final String EXTRA_INVITATION = "invitation";
	
	Player player = null;
	boolean connected = false;
	OnInvitationReceivedListener invitationListener = null;
	
	/**
	 * Signs in: the first connection makes this client a new player.
	 */
	public void connect()
	{
		if(player == null)
		{
			player = PlayGamesService.newPlayer();
		}
		connected = true;
		PlayGamesService.clients.put(player.getPlayerId(), this);
	}
	
	public void disconnect()
	{
		connected = false;
		if(player != null)
		{
			PlayGamesService.clients.remove(player.getPlayerId());
		}
	}
	
	public boolean isConnected()
	{
		return connected;
	}
	
	public Player getCurrentPlayer()
	{
		return player;
	}
	
	public String getCurrentPlayerId()
	{
		return player.getPlayerId();
	}
	
	public void submitScore(String leaderboardId, long score)
	{
		PlayGamesService.submitScore(player, leaderboardId, score);
	}
	
	public void unlockAchievement(String achievementId)
	{
		PlayGamesService.unlockAchievement(player, achievementId);
	}
	
	public void registerInvitationListener(OnInvitationReceivedListener listener)
	{
		invitationListener = listener;
	}
	
	public void createRoom(RoomConfig config)
	{
		PlayGamesService.createRoom(this, config);
	}
	
	public void joinRoom(RoomConfig config)
	{
		PlayGamesService.joinRoom(this, config);
	}
	
	public void leaveRoom(RoomUpdateListener listener, String roomId)
	{
		PlayGamesService.leaveRoom(this, listener, roomId);
	}
	
	/**
	 * The callback may be null; the bytes reach the participant's message listener on the main
	 * looper.
	 */
	public void sendReliableRealTimeMessage(Object callback, byte[] data, String roomId, String participantId)
	{
		PlayGamesService.sendMessage(this, data, roomId, participantId);
	}
	
	public Intent getAllLeaderboardsIntent()
	{
		return new Intent(PlayGamesService.ACTION_LEADERBOARDS);
	}
	
	public Intent getAchievementsIntent()
	{
		return new Intent(PlayGamesService.ACTION_ACHIEVEMENTS);
	}
	
	/**
	 * The screen answers RESULT_OK with the chosen player ids in "players".
	 */
	public Intent getSelectPlayersIntent(int minPlayers, int maxPlayers)
	{
		return new Intent(PlayGamesService.ACTION_SELECT_PLAYERS);
	}
	
	/**
	 * The screen answers RESULT_OK with the chosen Invitation in EXTRA_INVITATION.
	 */
	public Intent getInvitationInboxIntent()
	{
		return new Intent(PlayGamesService.ACTION_INVITATION_INBOX);
	}
	
	/**
	 * The screen answers RESULT_OK once the room is full, RESULT_CANCELED or RESULT_LEFT_ROOM.
	 */
	public Intent getRealTimeWaitingRoomIntent(Room room, int minParticipants)
	{
		return new Intent(PlayGamesService.ACTION_WAITING_ROOM);
	}
}
