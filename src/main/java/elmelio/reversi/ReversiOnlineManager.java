/*
 * Connects Reversi to Google Play Games online play, with room, messaging, invitation and timeout
 * handling inherited from the base manager. This subclass adds the game's leaderboard and
 * achievement rules, which it takes from the player's stored stats.
 */
package elmelio.reversi;

import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import elmelio.games.board.PersonalOnlineInfo;
import elmelio.games.services.BaseBoardOnlineGameActivity;
import elmelio.games.services.BoardGameOnlineGameManager;
import elmelio.games.services.OnTimeoutListener;
import elmelio.games.services.OnlineGameListener;
import elmelio.ui.games.BoardGameSettings;

public class ReversiOnlineManager extends BoardGameOnlineGameManager implements RoomStatusUpdateListener,
    		RealTimeMessageReceivedListener, RoomUpdateListener, OnInvitationReceivedListener,
    		OnlineGameListener, OnTimeoutListener
{

	public ReversiOnlineManager(BaseBoardOnlineGameActivity context, BoardGameSettings settings)
	{
		super(context, settings, 60 * 1000L);
	}
	
	/**
	 * Submits the score and the win count to two leaderboards, and skips a value that is not above
	 * zero.
	 */
	@Override
	public void onUpdateScores()
	{
		PersonalOnlineInfo info = settings.getMyInfo();
		if(info.getScores() > 0)
			onlineActivity.getGamesClient().submitScore(onlineActivity.getString(R.string.leaderboard_leaders_by_score), 
				info.getScores());
		if(info.Wins > 0)
			onlineActivity.getGamesClient().submitScore(onlineActivity.getString(R.string.leaderboard_leaders_by_wins),
					info.Wins);
	}
	
	/**
	 * Every threshold is strict and checked on its own, so one call can unlock several
	 * achievements: more than 10 games, more than 20 wins, more than 50 games, more than 50 games
	 * with a win/loss rate of at least 2, and more than 200 games with a rate of at least 3.
	 */
	@Override
	public void onUnlockAchievement()
	{
		if(settings.getMyInfo().getTotalGames() > 10)
			onlineActivity.getGamesClient().unlockAchievement(onlineActivity.getString(R.string.achievement_beginner));
		if(settings.getMyInfo().Wins > 20)
			onlineActivity.getGamesClient().unlockAchievement(onlineActivity.getString(R.string.achievement_advanced_player));
		if(settings.getMyInfo().getTotalGames() > 50)
			onlineActivity.getGamesClient().unlockAchievement(onlineActivity.getString(R.string.achievement_experienced_player));
		if(settings.getMyInfo().getTotalGames() > 50 && settings.getMyInfo().getWinLostRate()>=2)
			onlineActivity.getGamesClient().unlockAchievement(onlineActivity.getString(R.string.achievement_strong_player));
		if(settings.getMyInfo().getTotalGames() > 200 && settings.getMyInfo().getWinLostRate()>=3)
			onlineActivity.getGamesClient().unlockAchievement(onlineActivity.getString(R.string.achievement_profesional_player));
	}
}
