/*
 * Builds stats for three levels from an empty string and records games with AppendRow. Then it
 * checks that Parse of toString gives the same counts and times.
 */
package elmelio.games.board;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elmelio.utility.TimeSpan;

/** The stats string: rows counted by AppendRow are read back by Parse. */
public class StatsDataTest {

	@Test
	public void statsStringIsReadBack() throws Exception {
		StatsData stats = StatsData.Parse("", 3);
		stats.GetRow(2).AppendRow(StatsDataRow.GameResult.Win, new TimeSpan(65000));
		stats.GetRow(2).AppendRow(StatsDataRow.GameResult.Win, new TimeSpan(5000));
		stats.GetRow(2).AppendRow(StatsDataRow.GameResult.Lost, new TimeSpan(0));
		stats.GetRow(3).AppendRow(StatsDataRow.GameResult.Draw, new TimeSpan(0));

		StatsData read = StatsData.Parse(stats.toString(), 3);

		assertEquals(stats.toString(), read.toString());
		StatsDataRow row = read.GetRow(2);
		assertEquals(2, row.Wins);
		assertEquals(1, row.Losts);
		assertEquals(0, row.Draws);
		// Play times are summed in milliseconds: 65000 + 5000 for the wins, plus 0 for the loss.
		assertEquals(70000, row.TotalPlayTime);
		assertEquals(1, read.GetRow(3).Draws);
		assertEquals(0, read.GetRow(1).getTotalGames());
	}
}
