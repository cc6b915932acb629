package elmelio.games.services;

import java.util.ArrayList;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

import elmelio.ui.games.BoardGameSettings;

/**
 * The room state of an online game: the room, its participants, this player's participant id, a
 * pending invitation and the listener that takes the opponent's moves.
 */
public class BaseOnlineManager
{
	protected BaseBoardOnlineGameActivity onlineActivity = null;
	protected BoardGameSettings settings = null;
	
	String mRoomId = null;
	ArrayList<Participant> mParticipants = null;
	String mMyId = null;
	String mIncomingInvitationId = null;
	
	/**
	 * True until the first sign-in result arrives.
	 */
	boolean isFirstAutoLogin = true;
	OnMoveReveicedListener moveReceivedListener = null;
	
	/**
	 * Null unregisters.
	 */
	public void registerOnMoveReceivedListener(OnMoveReveicedListener listener)
	{
		moveReceivedListener = listener;
	}
	
	/**
	 * The participant with the lowest id. Both sides hold the same ids, so both name the same
	 * participant.
	 */
	Participant getMainParticipant()
	{
		Participant main = null;
		for(Participant p : mParticipants)
		{
			if(main == null || p.getParticipantId().compareTo(main.getParticipantId()) < 0)
			{
				main = p;
			}
		}
		return main;
	}
	
	Participant getMyParticipant()
	{
		for(Participant p : mParticipants)
		{
			if(p.getParticipantId().equals(mMyId))
			{
				return p;
			}
		}
		return null;
	}
	
	Participant getOpponentParticipant()
	{
		for(Participant p : mParticipants)
		{
			if(!p.getParticipantId().equals(mMyId))
			{
				return p;
			}
		}
		return null;
	}
	
	Player getMyPlayer()
	{
		return onlineActivity.getGamesClient().getCurrentPlayer();
	}
	
	/**
	 * Takes the room's current participants; the manager overrides it.
	 */
	public void updateRoom(Room room)
	{
	}
}
