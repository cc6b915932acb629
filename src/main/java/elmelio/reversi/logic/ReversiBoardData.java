package elmelio.reversi.logic;

import elmelio.games.board.FigureColor;
import elmelio.games.checkers.CheckersBoardData;

/**
 * The 8x8 Reversi board; every cell can hold a disc, a Checker of the disc's colour. Its string
 * form is SaveToString's.
 */
public class ReversiBoardData extends CheckersBoardData
{
	public ReversiBoardData()
	{
		super(8);
	}

	public ReversiBoardData(String data)
	{
		super(data, 8);
	}

	public void SetData(String data)
	{
		LoadFromString(data);
	}

	public int getBlackDiscCount()
	{
		return GetCellsWithFigures(FigureColor.BLACK).size();
	}

	public int getWhiteDiscCount()
	{
		return GetCellsWithFigures(FigureColor.WHITE).size();
	}
}
