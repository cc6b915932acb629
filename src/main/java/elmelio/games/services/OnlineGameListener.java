/*
 * Callback contract used by the online game dialogs for button presses and sign-in checks, plus
 * request-code constants. Three of those constants share the value 10000.
 */
package elmelio.games.services;

import android.content.Intent;

import elmelio.games.board.FigureColor;

public interface OnlineGameListener
{
	public static final int RC_SELECT_PLAYERS = 10000;
	/**
	 * Equal to RC_SELECT_PLAYERS and RC_SHOW_ACHIEVEMENTS, so the code alone cannot tell these
	 * three requests apart.
	 */
	public static final int RC_SHOW_LEADERBOARD = 10000;
	public static final int RC_SHOW_ACHIEVEMENTS = 10000;
	public static final int RC_INVITATION_INBOX = 10001;
	public static final int RC_WAITING_ROOM = 10002;
	
	void onIntendResult(int requestCode, int responseCode,
			Intent intent);
	void onOfflineClicked();
	void onOnlineClicked();
	void onInvite();
	void goOffline();
	void onKeyBackPressed();
	void onShowLeaderBoard();
	void onShowAchievements();
	void onShowOnlineInfo();
	void onShowMyInfo();
	void onUnlockAchievement();
	void onFigureSelected(FigureColor figureColor);
	void onAutomatch();
	void onSignInSucceeded();
	void onSignInFailed();
	/**
	 * NewOnlineGameDialog.show() calls this to choose between showing its dialog and calling
	 * onOfflineClicked().
	 */
	boolean IsSignedIn();
	void onSeeInvitations();
	void resetGameVars();
	void onProposeRematch();
}
