package elmelio.games.board;

import java.util.ArrayList;
import java.util.List;

/**
 * Game statistics, one row per difficulty. Stored as "wins,losts,draws,time" rows joined by ';'.
 */
public class StatsData {

	private List<StatsDataRow> rows = new ArrayList<StatsDataRow>();

	/**
	 * Reads rowCount rows from data; missing or unreadable values give empty rows.
	 */
	public static StatsData Parse(String data, int rowCount)
	{
		StatsData stats = new StatsData();
		String[] list = data.split(";");

		for(int i = 0; i < rowCount; i++)
		{
			StatsDataRow row = new StatsDataRow();
			if(i < list.length)
			{
				String[] values = (list[i] + ",,,").split(",", -1);
				row.Wins = PersonalOnlineInfo.TryParseInt(values[0], 0);
				row.Losts = PersonalOnlineInfo.TryParseInt(values[1], 0);
				row.Draws = PersonalOnlineInfo.TryParseInt(values[2], 0);
				row.TotalPlayTime = PersonalOnlineInfo.TryParseLong(values[3], 0);
			}
			stats.rows.add(row);
		}

		return stats;
	}

	/**
	 * Row number 1 is the first row.
	 */
	public StatsDataRow GetRow(int row)
	{
		return rows.get(row - 1);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		for(StatsDataRow row : rows)
		{
			if(builder.length() > 0)
				builder.append(";");
			builder.append(row.Wins + "," + row.Losts + "," + row.Draws + "," + row.TotalPlayTime);
		}

		return builder.toString();
	}
}
