// Stand-in for the Google Play games service itself: players, rooms, invitations, scores and achievements.
package com.google.android.gms.games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

/**
 * The one in-process service behind every GamesClient. Each client that signs in is a player of
 * its own. A room is a list of participants; each joined participant is answered through the
 * listeners of the RoomConfig it came with. Every answer is posted to the main looper.
 */
public class PlayGamesService
{
	public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String ACTION_SELECT_PLAYERS = "com.google.android.gms.games.SELECT_PLAYERS";
	public static final String ACTION_INVITATION_INBOX = "com.google.android.gms.games.SHOW_INVITATIONS";
	public static final String ACTION_WAITING_ROOM = "com.google.android.gms.games.SHOW_WAITING_ROOM";
	
	/**
	 * joinRoom's answer for an invitation that no longer exists.
	 */
	static final int STATUS_NO_INVITATION = 1;
	
	private static int lastId = 0;
	static final HashMap<String, GamesClient> clients = new HashMap<String, GamesClient>();
	private static final HashMap<String, Player> players = new HashMap<String, Player>();
	private static final HashMap<String, ArrayList<Participant>> rooms = new HashMap<String, ArrayList<Participant>>();
	/** The config each joined participant came with, by participant id. */
	private static final HashMap<String, RoomConfig> configs = new HashMap<String, RoomConfig>();
	/** Auto-match rooms still waiting, with the number of players they still take. */
	private static final HashMap<String, Integer> openSlots = new HashMap<String, Integer>();
	private static final ArrayList<Invitation> invitations = new ArrayList<Invitation>();
	/** Best score by player id and leaderboard id. */
	private static final HashMap<String, Long> scores = new HashMap<String, Long>();
	private static final HashSet<String> achievements = new HashSet<String>();
	
	/**
	 * Forgets every player, room and record, as a freshly started service.
	 */
	public static void reset()
	{
		clients.clear();
		players.clear();
		rooms.clear();
		configs.clear();
		openSlots.clear();
		invitations.clear();
		scores.clear();
		achievements.clear();
	}
	
	/**
	 * The best score the player submitted to the leaderboard, null if none.
	 */
	public static Long getScore(String playerId, String leaderboardId)
	{
		return scores.get(playerId + " " + leaderboardId);
	}
	
	public static boolean isUnlocked(String playerId, String achievementId)
	{
		return achievements.contains(playerId + " " + achievementId);
	}
	
	static Player newPlayer()
	{
		lastId++;
		Player player = new Player("player" + lastId, "Player " + lastId);
		players.put(player.getPlayerId(), player);
		return player;
	}
	
	static void submitScore(Player player, String leaderboardId, long score)
	{
		Long best = getScore(player.getPlayerId(), leaderboardId);
		if(best == null || score > best)
		{
			scores.put(player.getPlayerId() + " " + leaderboardId, score);
		}
	}
	
	static void unlockAchievement(Player player, String achievementId)
	{
		achievements.add(player.getPlayerId() + " " + achievementId);
	}
	
	/**
	 * Auto-match without invitees joins a room another player waits in; otherwise a new room is
	 * made, the invitees get their invitations, and with auto-match it waits for more players.
	 */
	static void createRoom(GamesClient client, RoomConfig config)
	{
		Bundle criteria = config.autoMatchCriteria;
		if(criteria != null && config.invitedPlayerIds.isEmpty())
		{
			for(String roomId : openSlots.keySet())
			{
				if(find(rooms.get(roomId), client.player.getPlayerId()) == null)
				{
					int left = openSlots.get(roomId) - 1;
					if(left > 0)
						openSlots.put(roomId, left);
					else
						openSlots.remove(roomId);
					join(roomId, client.player, Participant.STATUS_JOINED, config);
					answerJoined(roomId, config, true);
					return;
				}
			}
		}
		
		String roomId = "room" + (++lastId);
		rooms.put(roomId, new ArrayList<Participant>());
		final Participant inviter = join(roomId, client.player, Participant.STATUS_JOINED, config);
		for(String playerId : config.invitedPlayerIds)
		{
			join(roomId, players.get(playerId), Participant.STATUS_INVITED, null);
			final Invitation invitation = new Invitation("invitation" + (++lastId), roomId, inviter);
			invitations.add(invitation);
			GamesClient invitee = clients.get(playerId);
			if(invitee != null && invitee.invitationListener != null)
			{
				final OnInvitationReceivedListener listener = invitee.invitationListener;
				post(() -> listener.onInvitationReceived(invitation));
			}
		}
		if(criteria != null)
		{
			openSlots.put(roomId, criteria.getInt("max_automatch_players"));
		}
		answerJoined(roomId, config, true);
	}
	
	static void joinRoom(GamesClient client, final RoomConfig config)
	{
		Invitation invitation = null;
		for(Invitation i : invitations)
		{
			if(i.getInvitationId().equals(config.invitationIdToAccept))
				invitation = i;
		}
		if(invitation == null)
		{
			post(() -> config.roomUpdateListener.onJoinedRoom(STATUS_NO_INVITATION, null));
			return;
		}
		invitations.remove(invitation);
		join(invitation.getRoomId(), client.player, Participant.STATUS_JOINED, config);
		answerJoined(invitation.getRoomId(), config, false);
	}
	
	/**
	 * The room ends: the one leaving gets onLeftRoom, everyone else onDisconnectedFromRoom.
	 */
	static void leaveRoom(GamesClient client, final RoomUpdateListener listener, final String roomId)
	{
		ArrayList<Participant> participants = rooms.remove(roomId);
		if(participants != null)
		{
			openSlots.remove(roomId);
			invitations.removeIf(i -> i.getRoomId().equals(roomId));
			Participant me = find(participants, client.player.getPlayerId());
			configs.remove(me.getParticipantId());
			for(Participant p : participants)
			{
				final RoomConfig config = configs.remove(p.getParticipantId());
				if(config != null)
				{
					final Room room = new Room(roomId, participants);
					post(() -> config.roomStatusUpdateListener.onDisconnectedFromRoom(room));
				}
			}
		}
		post(() -> listener.onLeftRoom(GamesClient.STATUS_OK, roomId));
	}
	
	/**
	 * Delivers a copy of the bytes to a joined participant's message listener, unless the
	 * participant has left the room by then.
	 */
	static void sendMessage(GamesClient client, byte[] data, String roomId, final String participantId)
	{
		ArrayList<Participant> participants = rooms.get(roomId);
		final RoomConfig target = configs.get(participantId);
		if(participants == null || target == null)
		{
			return;
		}
		final RealTimeMessage message = new RealTimeMessage(data.clone());
		post(() -> {
			if(configs.get(participantId) == target)
				target.messageReceivedListener.onRealTimeMessageReceived(message);
		});
	}
	
	/**
	 * Puts the player into the room with the status, in place of an earlier entry of the player.
	 */
	private static Participant join(String roomId, Player player, int status, RoomConfig config)
	{
		ArrayList<Participant> participants = rooms.get(roomId);
		Participant old = find(participants, player.getPlayerId());
		Participant p = new Participant(old != null ? old.getParticipantId() : "p" + (++lastId), player, status);
		if(old != null)
			participants.set(participants.indexOf(old), p);
		else
			participants.add(p);
		if(config != null)
		{
			configs.put(p.getParticipantId(), config);
		}
		return p;
	}
	
	/**
	 * Answers onRoomCreated or onJoinedRoom and onConnectedToRoom; once nobody is awaited,
	 * every participant gets onRoomConnected.
	 */
	private static void answerJoined(String roomId, final RoomConfig config, final boolean created)
	{
		ArrayList<Participant> participants = rooms.get(roomId);
		final Room room = new Room(roomId, participants);
		post(() -> {
			if(created)
				config.roomUpdateListener.onRoomCreated(GamesClient.STATUS_OK, room);
			else
				config.roomUpdateListener.onJoinedRoom(GamesClient.STATUS_OK, room);
			config.roomStatusUpdateListener.onConnectedToRoom(room);
		});
		
		if(openSlots.containsKey(roomId))
		{
			return;
		}
		for(Participant p : participants)
		{
			if(p.getStatus() != Participant.STATUS_JOINED)
				return;
		}
		for(Participant p : participants)
		{
			final RoomConfig c = configs.get(p.getParticipantId());
			post(() -> c.roomUpdateListener.onRoomConnected(GamesClient.STATUS_OK, room));
		}
	}
	
	private static Participant find(ArrayList<Participant> participants, String playerId)
	{
		if(participants != null)
		{
			for(Participant p : participants)
			{
				if(p.getPlayer().getPlayerId().equals(playerId))
					return p;
			}
		}
		return null;
	}
	
	private static void post(Runnable action)
	{
		new Handler(Looper.getMainLooper()).post(action);
	}
}
