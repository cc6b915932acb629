package elmelio.games.checkers;

import elmelio.games.board.FigureColor;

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
		super(true);

		FigureColor topColor = blackChackersOnTop ? FigureColor.BLACK : FigureColor.WHITE;
		for (int v = 0; v < Size; v++)
		{
			for (int h = 0; h < Size; h++)
			{
				if (v < 3 && h >= 4)
					GetCell(h, v).setChecker(NewChecker(topColor));
				else if (v >= 5 && h < 4)
					GetCell(h, v).setChecker(NewChecker(topColor.getOpponentColor()));
			}
		}
	}

	/**
	 * A position saved with SaveToString.
	 */
	public ClassicCheckersBoardData(String data)
	{
		super(data);
	}

	private static Checker NewChecker(FigureColor color)
	{
		Checker checker = new Checker();
		checker.Color = color;
		return checker;
	}
}
