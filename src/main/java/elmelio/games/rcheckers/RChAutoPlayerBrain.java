package elmelio.games.rcheckers;

import java.util.ArrayList;
import java.util.List;

import elmelio.games.checkers.CheckerRoutedMove;
import elmelio.games.checkers.CheckersPlayer;
import elmelio.utility.ActivityTimer;
import elmelio.utility.DateTime;
import elmelio.utility.TimeSpan;

/**
 * The brain of a computer player; CheckersAutoPlayer sets Player and calls MakeMove on its turn.
 */
public abstract class RChAutoPlayerBrain
{
	/**
	 * Search depth; 0 means no search.
	 */
	public int Depth;
	public CheckersPlayer Player;
	/**
	 * Milliseconds a move takes at least, counted from beginMoveTime.
	 */
	protected int MinMakeMoveTime = 0;
	protected DateTime beginMoveTime = DateTime.Now();
	/**
	 * Steps of the planned route not played yet.
	 */
	protected CheckerRoutedMove lastRoutedMove = new CheckerRoutedMove();
	/**
	 * How long each search took.
	 */
	protected List<TimeSpan> Times = new ArrayList<TimeSpan>();

	public RChAutoPlayerBrain(int depth)
	{
		Depth = depth;
	}

	/**
	 * Waits out the rest of MinMakeMoveTime since beginMoveTime.
	 */
	protected void AutoSleep()
	{
		long left = MinMakeMoveTime - (DateTime.Now().getTicks() - beginMoveTime.getTicks());
		if (left > 0)
			ActivityTimer.SafeSleep(left);
	}

	protected abstract CheckerRoutedMove GetBestRoutedMove(int depth) throws Exception;

	/**
	 * Plays one single move (or ends a chain) for Player.
	 */
	public abstract void MakeMove() throws Exception;
}
