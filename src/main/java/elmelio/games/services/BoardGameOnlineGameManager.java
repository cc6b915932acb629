/*
 * Connects a two-player online board game to Google Play Games real-time rooms, driving the local
 * BoardGameManager from room, invitation and message callbacks. Rooms are created from invite or
 * automatch requests, or joined from invitations. The start handshake sends StartType (a color),
 * StartTimeout and Stats messages, and each side's turn timer starts only when the opponent's
 * StartTimeout arrives. Shared state is the inherited mRoomId, mParticipants and mMyId (a non-null
 * mRoomId means "in a room"), plus the draw and rematch flags and opponentInfo, which
 * resetGameVars clears. End paths record stats before onTerminateGame, because the reset nulls the
 * opponentInfo that the ELO update needs.
 */
package elmelio.games.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;

import elmelio.games.board.FigureColor;
import elmelio.games.board.PersonalOnlineInfo;
import elmelio.games.board.RandomFigureColor;
import elmelio.games.board.StatsDataRow;
import elmelio.gameservices.R;
import elmelio.ui.CustomDialog;
import elmelio.ui.games.BoardGameManager;
import elmelio.ui.games.BoardGameSettings;
import elmelio.ui.games.ChooseFigureColorListener;
import elmelio.ui.games.NewBoardGameDialog;
import elmelio.ui.games.dialogs.CustomResponseDialog;
import elmelio.ui.games.dialogs.ErrorDialog;
import elmelio.ui.games.dialogs.WaitingDialog;
import elmelio.utility.GeneralListener;
import elmelio.utility.StringUtils;
import elmelio.utility.TimeSpan;

public class BoardGameOnlineGameManager extends BaseOnlineManager implements RoomStatusUpdateListener,
													  RealTimeMessageReceivedListener,
													  RoomUpdateListener,
													  OnInvitationReceivedListener,
													  OnlineGameListener,
													  OnTimeoutListener {

	/**
	 * Set through RegisterGameManager; many callbacks dereference it without a null check, so it
	 * has to be registered before any sign-in or room event arrives.
	 */
	protected BoardGameManager gameManager = null;
	/**
	 * Filled from the opponent's Stats message and null until then; storeGameStats uses the online
	 * ELO path only while this is set.
	 */
	protected PersonalOnlineInfo opponentInfo = null;
	
	/**
	 * These four flags make each proposal one-shot per game: a repeated proposal is neither resent
	 * nor re-shown. onTerminateGame clears them through resetGameVars.
	 */
	protected boolean proposedDraw = false;
	protected boolean proposedRematch = false;
	protected boolean opponentProposedDraw = false;
	protected boolean opponentProposedRematch = false;
	/**
	 * Holds the latest received chat line as "name: text", and is only updated while chat is
	 * enabled and opponent info is known.
	 */
	public String lastChatText = "";
	/**
	 * Calls back onTimeout and onTimeoutTick on this instance.
	 */
	protected TimeoutManager timeoutManager = null;

	public BoardGameOnlineGameManager(BaseBoardOnlineGameActivity onlineActivityParam, BoardGameSettings settingsParam) {
		onlineActivity = onlineActivityParam;
		settings = settingsParam;
		// This constructor fixes the timeout at 60000; the other one takes it from the caller.
		timeoutManager = new TimeoutManager(onlineActivity, this, 60000);
	}
	
	public BoardGameOnlineGameManager(BaseBoardOnlineGameActivity onlineActivityParam, BoardGameSettings settingsParam, long timeout) {
		onlineActivity = onlineActivityParam;
		settings = settingsParam;
		timeoutManager = new TimeoutManager(onlineActivity, this, timeout);
	}
	
	public void RegisterGameManager(BoardGameManager gameManagerParam) {
		gameManager = gameManagerParam;
	}

	public boolean isOpponentActive()
	{
		// Being "active" rests only on holding a room ID, which leaveRoom and
		// onDisconnectedFromRoom clear.
		return mRoomId != null;
	}
	
	public void onStartGame(FigureColor color) {
		try {
			WaitingDialog.hideWaiting();
			
			// Color and the online flag are set before StartGameHelper so the game starts on the
			// right side; an exception there is printed and swallowed, leaving the waiting dialog
			// hidden but no game running.
			settings.setMyFiguresAreWhites(color == FigureColor.WHITE);
			settings.setIsOnlineMultiplayer(true);
			gameManager.StartGameHelper(true);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void onTerminateGame() {
		// Zeroes the displayed countdown, ends the game, then resets per-game state, which also
		// stops the timer; it is reached from every end path, sometimes when no game is running.
		gameManager.UpdateTimeOut(0);
		gameManager.TerminateGame();
		
		resetGameVars();
	}
	
	@Override
	public void resetGameVars()
	{
		// Stopping the timer first keeps a late onTimeout from firing against a finished game.
		timeoutManager.stop();
		
		opponentInfo = null;
		
		proposedDraw = false;
		proposedRematch = false;
		opponentProposedDraw = false;
		opponentProposedRematch = false;
		lastChatText = "";
	}
	
	@Override
	public void onKeyBackPressed() {
		
	}
	
	@Override
	public void onIntendResult(int requestCode, int responseCode, Intent data) {
		// These codes must match the ones passed to startActivityForResult. RC_SHOW_LEADERBOARD and
		// RC_SHOW_ACHIEVEMENTS equal RC_SELECT_PLAYERS, so their results arrive in the first branch.
		switch (requestCode) {
		case RC_SELECT_PLAYERS:
		        // we got the result from the "select players" UI -- ready to create the room
		        handleSelectPlayersResult(responseCode, data);
		        break;
		    case RC_INVITATION_INBOX:
		        // we got the result from the "select invitation" UI (invitation inbox). We're
		        // ready to accept the selected invitation:
		        handleInvitationInboxResult(responseCode, data);
		        break;
		    case RC_WAITING_ROOM:
		        // we got the result from the "waiting room" UI.
		        if (responseCode == Activity.RESULT_OK) {
		        	// ready to start playing; the main participant picks the colors
		        	if (getMainParticipant() == getMyParticipant()) {
		        		// Only the main participant picks a color, so both devices never choose at
		        		// once. StartType goes first so the opponent starts its game before
		        		// StartTimeout starts its timer. This side's own timer starts only when
		        		// the opponent's reply StartTimeout comes back.
		        		FigureColor color = RandomFigureColor.getNextColor();
		        		onStartGame(color);
		        		sendMessage(new OnlineGameMessage(OnlineGameMessageType.StartType, color == FigureColor.WHITE ? "WHITE" : "BLACK"));
		        		sendMessage(new OnlineGameMessage(OnlineGameMessageType.StartTimeout, ""));
		        		// Sends my info as a string; the receiver rebuilds it with
		        		// PersonalOnlineInfo.Parse.
		        		sendMessage(new OnlineGameMessage(OnlineGameMessageType.Stats, settings.getMyInfo().toString()));
		        	}
		        	
		        } else if (responseCode == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
		            // player wants to leave the room.
		            leaveRoom();
		        } else if (responseCode == Activity.RESULT_CANCELED) {
		            // Dialog was cancelled (user pressed back key, for instance). In our game,
		            // this means leaving the room too.
		            leaveRoom();
		        }
		        break;
		}
	}
	
	// Handle the result of the "Select players UI" we launched when the user clicked the
	// "Invite friends" button. We react by creating a room with those players.
	private void handleSelectPlayersResult(int response, Intent data) {
		// A cancelled or failed picker creates no room.
		if (response != Activity.RESULT_OK) {
			return;
		}

		// get the invitee list
		final ArrayList<String> invitees = data
				.getStringArrayListExtra("players");

		// get automatch criteria
		Bundle autoMatchCriteria = null;

		// Both extras default to 0, and then no automatch slots are added and only the invited
		// players are asked; with min 1 and max 1, one random opponent fills the room.
		int minAutoMatchPlayers = data
				.getIntExtra("min_automatch_players", 0);
		int maxAutoMatchPlayers = data
				.getIntExtra("max_automatch_players", 0);

		if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
			autoMatchCriteria = RoomConfig
					.createAutoMatchCriteria(minAutoMatchPlayers,
							maxAutoMatchPlayers, 0);
		}

		// create the room
		RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
		// This object is the room, message and status listener, so every room callback lands in
		// this class.
		rtmConfigBuilder.addPlayersToInvite(invitees);
		rtmConfigBuilder.setMessageReceivedListener(this);
		rtmConfigBuilder.setRoomStatusUpdateListener(this);
		if (autoMatchCriteria != null) {
			rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
		}
		
		// The outcome arrives in onRoomCreated.
		onlineActivity.getGamesClient().createRoom(rtmConfigBuilder.build());
	}

	// Handle the result of the invitation inbox UI, where the player can pick an invitation
	// to accept. We react by accepting the selected invitation.
	private void handleInvitationInboxResult(int response, Intent data) {
		if (response != Activity.RESULT_OK) {
			return;
		}

		// The picked invitation travels as a parcelable under GamesClient.EXTRA_INVITATION.
		Invitation inv = data.getExtras().getParcelable(
				GamesClient.EXTRA_INVITATION);
		acceptInviteToRoom(inv.getInvitationId());
	}

	// Accept the given invitation.
    void acceptInviteToRoom(String invId) {
		// accept the invitation
		RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
		roomConfigBuilder.setInvitationIdToAccept(invId)
				.setMessageReceivedListener(this)
				.setRoomStatusUpdateListener(this);
		// The outcome arrives in onJoinedRoom; the pending incoming invitation is cleared once a
		// join is requested.
		onlineActivity.getGamesClient().joinRoom(roomConfigBuilder.build());

		mIncomingInvitationId = null;
	}

    /**
     * Called at the end of storeGameStats; it does nothing here.
     */
    public void onUpdateScores()
    {
    }
	
	// Leave the room.
	public void leaveRoom() {
		// leave the room
		if (mRoomId != null)
		{
			// The service is asked to leave only while connected, but the local cleanup below runs
			// either way.
			if (onlineActivity.getGamesClient().isConnected()) {
				onlineActivity.getGamesClient().leaveRoom(this, mRoomId);
			} 
			
			// Leaving a game that passes isGameStarted(5) counts as a loss; it is stored before
			// onTerminateGame nulls opponentInfo.
			if (gameManager.isGameStarted(5)) {
				storeGameStats(false, false, 0);
            }
			
			onTerminateGame();
			
			// Once this is null, a later onDisconnectedFromRoom shows no "opponent left" dialog.
			mRoomId = null;
			
			settings.setSavedGameBoardData("");
							
			settings.saveStats();
		}
		else
		{
			// No room yet, so only hide any waiting dialog, such as the one onAutomatch shows
			// while the room is still being created.
			WaitingDialog.hideWaiting();			
		}
	}

	@Override
	public void onSignInFailed() {
		// Failed sign-in turns autologin off. The first automatic attempt falls back quietly to a
		// local game through AutoStart, and later attempts show an error.
		settings.setAutologin(false);
		if (isFirstAutoLogin)
		{
			isFirstAutoLogin = false;
			gameManager.AutoStart();
		}
		else {
			CustomDialog.show(onlineActivity, settings.getTranslation(R.string.term_error_header),
								  settings.getTranslation(R.string.term_message_login_failed),
								  settings.getTranslation(R.string.term_button_ok));
			
			CustomDialog.show(onlineActivity, "Error", "Sign in failed", "OK");
		}
	}

	@Override
	public void onSignInSucceeded() {
        isFirstAutoLogin = false;

        // Registering here makes onInvitationReceived fire for invitations that arrive while
        // signed in.
        onlineActivity.getGamesClient().registerInvitationListener(this);
        
        // Name and bonus go into my info before any Stats message sends it to an opponent.
        settings.getMyInfo().DisplayName = onlineActivity.getGamesClient().getCurrentPlayer().getDisplayName();
        settings.getMyInfo().Bonus = settings.getAdClickCount();
        
        // An invitation the activity was opened with is accepted straight away instead of offering
        // the new-game dialog.
        if (onlineActivity.getInvitationId() != null) {
        	// accept invitation
        	acceptInviteToRoom(onlineActivity.getInvitationId());
        }
        else {
        	NewOnlineGameDialog.show(onlineActivity, settings, this);
        }
	}
	
	public void onChat()
	{
		ChatDialog.show(onlineActivity, this);
	}
	
	public void sendChatMessage(String message)
	{
		// Chat uses the same reliable channel as moves; the receiver drops it if chat is off or it
		// has no opponent info yet.
		sendMessage(new OnlineGameMessage(OnlineGameMessageType.Chat, message));
	}
	
	////////////////// SYSTEM MENU ACTIONS /////////////////
	@Override
	public void onOnlineClicked() {
		// Autologin is saved as on before the network check, so it stays on even when the
		// no-connection error is shown.
		settings.setAutologin(true);
		onlineActivity.setAutoSignIn(true);
		
		// If he's not online - check if network available
		if (settings.isNetworkAvailable()) {
			onlineActivity.beginUserInitiatedSignIn();
		}
		else {
			ErrorDialog.show(onlineActivity, R.string.term_message_check_connection);
		}
	}
	
	@Override
	public void goOffline() {
		// Turning autologin off keeps the next launch from signing in again.
		settings.setAutologin(false);
		onlineActivity.setAutoSignIn(false);

		// sign out.
		if (onlineActivity.isSignedIn()) {
			onlineActivity.signOut();					
		}		
	}
	
	@Override
	public void onOfflineClicked() {
		// Signs out, then asks for a color. The dialog's second listener lets the user switch back
		// to online play from it.
		goOffline();
		
		// Choose color first
		NewBoardGameDialog.show(onlineActivity, settings, new ChooseFigureColorListener() {				
					@Override
					public void OnSelected(FigureColor color) {
						onFigureSelected(color);
					}
				}, new GeneralListener() {					
					@Override
					public void OnEvent(Object serder) {
						onOnlineClicked();
					}
				});
	}

	@Override
	public void onFigureSelected(FigureColor color)
	{
		// Only the color is set here, then the same StartGameHelper(true) call as the online start
		// follows.
		settings.setMyFiguresAreWhites(color == FigureColor.WHITE);
		
		try {
			gameManager.StartGameHelper(true);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public boolean IsSignedIn()
	{
		return onlineActivity.isSignedIn();
	}
	
	@Override
	public void onShowMyInfo() {
		PersonalOnlineInfoDialog.showMyInfo(onlineActivity, settings, getMyPlayer());
	}
	
	@Override
	public void onShowLeaderBoard() {
		Intent intent = onlineActivity.getGamesClient().getAllLeaderboardsIntent();
		// These result codes come back through onIntendResult.
		onlineActivity.startActivityForResult(intent, RC_SHOW_LEADERBOARD);
	}
	
	@Override
	public void onShowAchievements() {
		Intent intent = onlineActivity.getGamesClient().getAchievementsIntent();
		onlineActivity.startActivityForResult(intent, RC_SHOW_ACHIEVEMENTS);
	}
	
	@Override
	public void onShowOnlineInfo() {
		// Three translated paragraphs are joined with blank-line breaks and rendered with
		// Html.fromHtml.
		String descriptionHtml = settings.translate(R.string.term_message_desc_elo) + "<br><br>" + 
                settings.translate(R.string.term_message_desc_score) + "<br><br>" +
                settings.translate(R.string.term_message_desc_sponsor);
                    	
        Spanned msgText = Html.fromHtml(descriptionHtml);
                    	
        CustomDialog.show(onlineActivity,
                               settings.translate(R.string.term_online_description),
                               msgText,
                               settings.translate(R.string.term_button_ok));
	}
	
	@Override
	public void onUnlockAchievement() {
	}
	
	///////////////// Multiplayer Menu ///////////////////
	@Override
	public void onInvite() {
		// Minimum and maximum of 1 means the picker asks for exactly one opponent.
		Intent intent = onlineActivity.getGamesClient()
				.getSelectPlayersIntent(1, 1);
		onlineActivity.startActivityForResult(intent,
				RC_SELECT_PLAYERS);
	}

	@Override
	public void onSeeInvitations() {
		// show list of pending invitations
		Intent intent = onlineActivity.getGamesClient().getInvitationInboxIntent();
		onlineActivity.startActivityForResult(intent, RC_INVITATION_INBOX);
	}

	@Override
	public void onAutomatch() {
		Bundle autoMatchCriteria = null;
		// One automatched opponent (minimum 1, maximum 1) with no exclusive role mask (0).
		autoMatchCriteria = RoomConfig.createAutoMatchCriteria(1, 1, 0);

		// build the room config:
		RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
		rtmConfigBuilder.setMessageReceivedListener(this);
		rtmConfigBuilder.setRoomStatusUpdateListener(this);
		rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
		
		// create room:
		WaitingDialog.showWaiting(onlineActivity);
		
		onlineActivity.getGamesClient().createRoom(rtmConfigBuilder.build());
	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage rtm) {
		// Rebuilds the typed message from the raw bytes; the type picks the branch.
		OnlineGameMessage message = new OnlineGameMessage(rtm);
		if (message.type == OnlineGameMessageType.StartType) {
			// the opponent plays the other color
			FigureColor color = FigureColor.WHITE;
			if (message.text.equals("WHITE")) {
				color = FigureColor.BLACK;
			}
			
			onStartGame(color);
			// This reply's StartTimeout is what starts the main participant's timer.
			sendMessage(new OnlineGameMessage(OnlineGameMessageType.Stats, settings.getMyInfo().toString()));
			sendMessage(new OnlineGameMessage(OnlineGameMessageType.StartTimeout, ""));
			
			// Records this device's color in RandomFigureColor, which acceptRematch consults
			// through getNextColor.
			RandomFigureColor.setCurrentColor(color);
		}
		else if (message.type == OnlineGameMessageType.StartTimeout) {
			// The timer starts only when the opponent signals it has started too.
			timeoutManager.start();
		}
		else if (message.type == OnlineGameMessageType.Move) {
			if (moveReceivedListener != null) {
				moveReceivedListener.onMoveReveiced(message);
			}
			// The timer is reset on every received move, as onSendMove does on every sent one, so
			// the countdown runs from the last move in either direction.
			timeoutManager.reset();
		}
		else if (message.type == OnlineGameMessageType.Surrender) {
			onOpponentSurrenders();
		}
		else if (message.type == OnlineGameMessageType.ProposeDraw) {
			onOpponentProposedDraw();
		}
		else if (message.type == OnlineGameMessageType.AcceptDraw) {
			onOpponentAcceptedDraw();
		}
		else if (message.type == OnlineGameMessageType.ProposeRematch) {
			onOpponentProposedRematch();
		}
		else if (message.type == OnlineGameMessageType.AcceptRematch) {
			onOpponentAcceptedRematch();
		}
		else if (message.type == OnlineGameMessageType.Stats) {
			// Opponent info is replaced on each Stats message, including after a rematch, since
			// resetGameVars nulls it between games.
			opponentInfo = PersonalOnlineInfo.Parse(message.text);
			onShowOpponentInfo();
		}
		else if (message.type == OnlineGameMessageType.Chat) {
                // Chat arriving before the opponent's Stats, or while chat is disabled, is
                // silently dropped.
                if (opponentInfo != null && settings.isChatEnabled())
                {
                    lastChatText = opponentInfo.DisplayName + ": " + message.text;
                	Toast.makeText(onlineActivity, opponentInfo.DisplayName + ": " + message.text, Toast.LENGTH_LONG).show();
                }
            }
		else {
			// Any type without a branch only raises a toast.
			Toast.makeText(onlineActivity, "Received unhandled message. Please update the application!!!", Toast.LENGTH_LONG).show();
		}
	}
	
	public void onShowOpponentInfo() {
		if (opponentInfo != null) {
			PersonalOnlineInfoDialog.showOpponentInfo(onlineActivity, settings, opponentInfo, getOpponentParticipant());
		}		
	}
	
	public void onSendMove(String move) {
		sendMessage(new OnlineGameMessage(OnlineGameMessageType.Move, move));
		timeoutManager.reset();
	}
	
	public void sendMessage(OnlineGameMessage message) {
        // Send the message to all other joined participants.
        for (Participant p : mParticipants) {
        	if (p.getParticipantId().equals(mMyId))
        		continue;
            if (p.getStatus() != Participant.STATUS_JOINED)
            	continue;
            // The null callback means no delivery confirmation is handled.
            onlineActivity.getGamesClient().sendReliableRealTimeMessage(null, message.toData(), mRoomId,
                    p.getParticipantId());
        }
	}
	
	@Override
	public void onProposeRematch() {
		if (proposedRematch == false) {
        	// If the opponent already proposed, proposing again just accepts; otherwise one
        	// proposal is sent, and only while in a room.
        	if (opponentProposedRematch) {
        		acceptRematch();
        	}
        	else {
        		if (mRoomId != null) {
	        		proposedRematch = true;
	        		sendMessage(new OnlineGameMessage(OnlineGameMessageType.ProposeRematch, ""));
        		}
        	}
        }
	}
	
	public void onOpponentProposedRematch() {
		
		// The dialog appears once per game. Reject has a null listener, so nothing is sent, but
		// the flag stays set, so a later onProposeRematch accepts immediately.
		if (opponentProposedRematch == false) {
	    	opponentProposedRematch = true;

	    	CustomResponseDialog.show(onlineActivity,
					R.string.term_newgame_header,
					R.string.term_message_opponent_rematch,
					R.string.term_button_accept,
					R.string.term_button_reject,
					new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							acceptRematch();
						}
					},
					null);
		}
	}
	
	/**
	 * Runs the same handshake as the main participant's start. Stats is resent because the
	 * previous game's termination nulled opponentInfo on both sides.
	 */
	public void acceptRematch() {
		if (mRoomId != null) {
    		FigureColor color = RandomFigureColor.getNextColor();
    		onStartGame(color);
    		sendMessage(new OnlineGameMessage(OnlineGameMessageType.StartType, color == FigureColor.WHITE ? "WHITE" : "BLACK"));
    		sendMessage(new OnlineGameMessage(OnlineGameMessageType.StartTimeout, ""));
    		sendMessage(new OnlineGameMessage(OnlineGameMessageType.Stats, settings.getMyInfo().toString()));
		}
	}
	
	public void onOpponentAcceptedRematch() {
		
	}
	
	public void proposeDraw() {
		// After confirmation, a pending opponent proposal is accepted; otherwise one proposal is
		// sent and remembered.
		if (proposedDraw == false) {
			CustomResponseDialog.show(onlineActivity,
					R.string.term_menu_propose_draw,
					R.string.term_message_are_you_sure,
					R.string.term_button_yes,
					R.string.term_button_cancel,
					new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							if (opponentProposedDraw) {
								acceptDraw();
					        }
					        else {
					        	proposedDraw = true;
					        	sendMessage(new OnlineGameMessage(OnlineGameMessageType.ProposeDraw, ""));
					        }	
						}
					},
					null);
        }   
	}
	
	public void onOpponentProposedDraw() {
		// Works like onOpponentProposedRematch: one dialog per game, and rejecting sends nothing.
		if (opponentProposedDraw == false) {
			opponentProposedDraw = true;
        	CustomResponseDialog.show(onlineActivity,
					R.string.term_notification_header,
					R.string.term_message_opponent_proposes_draw,
					R.string.term_button_accept,
					R.string.term_button_reject,
					new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							acceptDraw();
						}
					},
					null);
        } 
	}
	
	public void onOpponentAcceptedDraw() {
		// The opponent's acceptance is recorded as a draw before termination clears opponentInfo.
		if (gameManager.isGameStarted(5)) {
			storeGameStats(true, false, 0);
        }
	
		onTerminateGame();
		
		CustomDialog.show(onlineActivity,
				R.string.term_message_header_game_over,
				R.string.term_message_opponent_accepted_draw,
				R.string.term_button_ok);
	}
	
	public void acceptDraw() {
		// Order matters: stats first, while opponentInfo still exists, then terminate, then tell
		// the opponent.
		if (gameManager.isGameStarted(5)) {
			storeGameStats(true, false, 0);
        }

		onTerminateGame();
		sendMessage(new OnlineGameMessage(OnlineGameMessageType.AcceptDraw, ""));
	}
	
	public void surrender() {
		CustomResponseDialog.show(onlineActivity,
									   R.string.term_menu_surrender,
									   R.string.term_message_are_you_sure,
									   R.string.term_button_yes,
									   R.string.term_button_cancel,
									   new View.OnClickListener() {						
										
										@Override
										public void onClick(View v) {
											// The opponent is told first, then the loss is
											// recorded and the local game ends.
											sendMessage(new OnlineGameMessage(OnlineGameMessageType.Surrender, ""));
							
											if (gameManager.isGameStarted(5)) {
												storeGameStats(false, false, 0);
								            }
											
											onTerminateGame();
										}
									}, 
									null);
	}
	
	public void onOpponentSurrenders() {
		if (gameManager.isGameStarted(5)) {
			// The opponent's surrender is stored as a win for this side.
			storeGameStats(false, true, 0);
        }
	
		onTerminateGame();
		
		CustomDialog.show(onlineActivity,
				R.string.term_message_header_game_over,
				R.string.term_message_opponent_surrendered,
				R.string.term_button_ok);
	}

	@Override
	public void onConnectedToRoom(Room room) {
		// Stores the room ID, participant list and my participant ID that sendMessage needs.
		mRoomId = room.getRoomId();
        mParticipants = room.getParticipants();
        mMyId = room.getParticipantId(onlineActivity.getGamesClient().getCurrentPlayerId());
	}

	@Override
	public void onDisconnectedFromRoom(Room room) {
		// A room ID still held means this side did not call leaveRoom, so the user is told the
		// opponent left. A game passing isGameStarted(5) is announced as a win, and an earlier
		// stage only as "left".
		if (mRoomId != null) {
			mRoomId = null;

			if (gameManager.isGameStarted(5)) {
                CustomDialog.show(onlineActivity,
                                       settings.getTranslation(R.string.term_notification_header),
                                       settings.getTranslation(R.string.term_message_left_game_you_win),
                                       settings.getTranslation(R.string.term_button_ok));
	        }
	        else if (gameManager.isGameStarted()) {
	        	CustomDialog.show(onlineActivity,
	                                   settings.getTranslation(R.string.term_notification_header),
	                                   settings.getTranslation(R.string.term_message_left_game),
	                                   settings.getTranslation(R.string.term_button_ok));
	        }
		}
		
		// The win is recorded before onTerminateGame clears opponentInfo.
		if (gameManager.isGameStarted(5)) {
			storeGameStats(false, true, 0);
        }
		
		onTerminateGame();
	}
	
	void showGameError(String message) {
		// Example: the message "x" yields "Online error. x", and an empty or null message yields
		// just "Online error".
		String fullMessage = "Online error";
		if (!StringUtils.IsNullOrEmpty(message)) {
			fullMessage += ". " + message;
		}
		ErrorDialog.show(onlineActivity, fullMessage);
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		// A failed join shows only an error; success opens the waiting room, whose result returns
		// under RC_WAITING_ROOM.
		if (statusCode != GamesClient.STATUS_OK) {
			// display error
			showGameError("Disconnected from the game room. Room status: " + statusCode);
		} else {
			showWaitingRoom(room);
		}	
	}

	@Override
	public void onLeftRoom(int statusCode, String roomId) {
		// Ends the game whatever the status code is.
		onTerminateGame();
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		// On failure the automatch waiting dialog is hidden first so the error is visible; on
		// success only the participant list is refreshed.
		if (statusCode != GamesClient.STATUS_OK) {
			WaitingDialog.hideWaiting();
			showGameError("Disconnected2 from the game room. Room status: " + statusCode);
		} else {
			updateRoom(room);
		}
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		// A failed creation also signs the user out and hides the waiting dialog.
		if (statusCode != GamesClient.STATUS_OK) {
			showGameError("Disconnected (3) from the game room. Room status: " + statusCode);
			if (onlineActivity.isSignedIn()) {
				onlineActivity.signOut();
			}
			WaitingDialog.hideWaiting();
		} else {
			// get waiting room intent
			showWaitingRoom(room);
		}
	}

	@Override
	public void onInvitationReceived(Invitation invitation) {
		// We got an invitation to play a game! So, store it in
		// mIncomingInvitationId
		// and show the popup on the screen.
		mIncomingInvitationId = invitation.getInvitationId();
		// A final copy keeps the Accept button tied to this invitation even if a newer one
		// overwrites the field.
		final String invitationId = mIncomingInvitationId;

		CustomResponseDialog.show(onlineActivity,
									   R.string.term_invitation_header,
									   invitation.getInviter().getDisplayName() + ". " + 
									   settings.translate(R.string.term_message_player_invites_you),
									   R.string.term_button_accept,
									   R.string.term_button_reject,
									   new View.OnClickListener() {						
										
										@Override
										public void onClick(View v) {
											acceptInviteToRoom(invitationId);
										}
									}, 
									null);	
	}

	@Override
	public void updateRoom(Room room) {
		// Only the participant list is refreshed; a null room leaves the old list in place.
		if (room != null) {
			mParticipants = room.getParticipants();
		}
		
	}
	
	void resetGameVarsCopied() {
	}
	
	void showWaitingRoom(Room room) {
		// The minimum passed is the largest int, so the count of connected players never reaches
		// it.
		final int MIN_PLAYERS = Integer.MAX_VALUE;
		Intent intent = onlineActivity.getGamesClient().getRealTimeWaitingRoomIntent(room,
				MIN_PLAYERS);
		
		onlineActivity.startActivityForResult(intent, RC_WAITING_ROOM);
	}
	
	/**
	 * For online games with opponent info, the ELO moves against the opponent's ELO with a score
	 * of 1, 0.5 or 0, one counter is incremented, and the info is saved. Otherwise a row of the
	 * offline table is appended. Every exception is swallowed, so a stats failure never blocks the
	 * end of a game.
	 */
	public void storeGameStats(boolean itIsDraw, boolean IWin, long time) {
    	try {
    		if (settings.getIsOnlineMultiplayer() && opponentInfo != null)
        	{
        		PersonalOnlineInfo myInfo = settings.getMyInfo();
        		
        		if (itIsDraw)
        			myInfo.updateNewELO(opponentInfo.ELO, 0.5f);
        		else if (IWin)
        			myInfo.updateNewELO(opponentInfo.ELO, 1.0f);
        		else
        			myInfo.updateNewELO(opponentInfo.ELO, 0.0f);
                		
        		if (itIsDraw)        		
        			myInfo.Draws++;
        		else if (IWin)
        			myInfo.Wins++;
        		else
        			myInfo.Losts++;
        		
        		settings.saveMyInfo();
        	}
        	else {
        		// Rows are numbered from 1: a difficulty equal to MinDifficultyValue picks row 1,
        		// and the next value picks row 2.
        		StatsDataRow row = settings.getStats().GetRow(settings.getDifficultyValue() - settings.MinDifficultyValue + 1);
        		
        		// Only a win stores the given time; draws and losses store a TimeSpan of 0, and
        		// every caller in this class passes 0 anyway.
        		if (itIsDraw)
        			row.AppendRow(StatsDataRow.GameResult.Draw, new TimeSpan(0));
                else if (IWin)
                	row.AppendRow(StatsDataRow.GameResult.Win, new TimeSpan(time));
                else
                    row.AppendRow(StatsDataRow.GameResult.Lost, new TimeSpan(0));
        	}
			        	
        	onUnlockAchievement();
        	onUpdateScores();
    	}
    	catch (Exception ex) {
    	}
    }

	@Override
	public void onTimeout() {
		// This plain timeout message remains when the game has not passed isGameStarted(5), and
		// then no stats are stored.
		int messageID = R.string.term_message_timeout;
		
		// If the timer runs out on this player's turn, this player loses; otherwise the opponent
		// ran out and this player wins.
		if (gameManager.isManualPlayerTurn()) {
			if (gameManager.isGameStarted(5)) {
				gameManager.getSounds().Play(gameManager.getSounds().LostSound());
				storeGameStats(false, false, 0);
				messageID = R.string.term_message_timeout_you_lost;
            }
		}
		else {
			if (gameManager.isGameStarted(5)) {
				gameManager.getSounds().Play(gameManager.getSounds().WinSound());
				storeGameStats(false, true, 0);
				messageID = R.string.term_message_timeout_you_won;
            }
		}
		
		onTerminateGame();
		
		CustomDialog.show(onlineActivity,
						  R.string.term_message_header_game_over,
						  messageID,
						  R.string.term_button_ok);
	}

	@Override
	public void onTimeoutTick(int leftTimeInSeconds) {
		// Passes the remaining seconds to the game display; onTerminateGame sets it back to 0.
		gameManager.UpdateTimeOut(leftTimeInSeconds);
	}
}
