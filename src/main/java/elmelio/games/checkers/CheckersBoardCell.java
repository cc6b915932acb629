package elmelio.games.checkers;

import elmelio.games.board.BoardPosition;
import elmelio.games.board.GameBoardCellType;

public class CheckersBoardCell
{
	public BoardPosition Position;
	/**
	 * Every cell takes a piece, in both games.
	 */
	public boolean AcceptChecker = true;
	private Checker checker = null;

	public CheckersBoardCell(BoardPosition position, GameBoardCellType type)
	{
		Position = position;
	}

	/**
	 * Null for an empty cell.
	 */
	public Checker getChecker()
	{
		return checker;
	}

	public void setChecker(Checker checker)
	{
		this.checker = checker;
	}
}
