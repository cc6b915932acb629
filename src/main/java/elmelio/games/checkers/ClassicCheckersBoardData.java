package elmelio.games.checkers;

/**
 * The 8x8 board where every cell takes a piece. Each side has 12 pieces in a 3x4 corner block:
 * the side on top in rows 0-2, columns 4-7, the other in rows 5-7, columns 0-3.
 */
public class ClassicCheckersBoardData extends CheckersBoardData
{
	/**
	 * The start position, black on top.
	 */
	public ClassicCheckersBoardData()
	{
		this("____bbbb" + "____bbbb" + "____bbbb" + "________" +
			"________" + "wwww____" + "wwww____" + "wwww____");
	}

	/**
	 * A position saved with SaveToString.
	 */
	public ClassicCheckersBoardData(String data)
	{
		super(data);
	}
}
