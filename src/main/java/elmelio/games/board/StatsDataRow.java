package elmelio.games.board;

import elmelio.utility.TimeSpan;

/**
 * Results at one difficulty: the counts of PersonalOnlineInfo (Wins, Losts, Draws) and the summed
 * play time in TotalPlayTime; GameResult is the inherited enum.
 */
public class StatsDataRow extends PersonalOnlineInfo {

	/**
	 * Counts the result and adds the duration to the total time.
	 */
	public void AppendRow(GameResult result, TimeSpan duration)
	{
		Append(result, 0, duration.Ticks);
	}
}
