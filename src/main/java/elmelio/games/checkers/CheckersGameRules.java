package elmelio.games.checkers;

import java.util.List;

import elmelio.games.board.BoardGameResult;
import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.board.FigureMoveType;

/**
 * Rules of a checkers variant over a CheckersBoardData; each variant overrides the game-specific
 * methods.
 */
public abstract class CheckersGameRules
{
	protected CheckersBoardData data;

	public CheckersGameRules(CheckersBoardData data)
	{
		this.data = data;
	}

	/**
	 * The single moves of side; from (if not null) keeps those starting there, type (if not
	 * null) those of that type.
	 */
	public abstract List<CheckerMove> GetPossibleMoves(FigureColor side, BoardPosition from, FigureMoveType type);

	/**
	 * Plays move; returns null when the turn ends, else the moves that may continue it.
	 */
	public abstract List<CheckerMove> MakeSingleMove(CheckerMove move) throws Exception;

	/**
	 * Called once for each position reached by a whole turn; sideToMove has possibleMoves.
	 */
	public abstract BoardGameResult CheckGameResult(List<CheckerMove> possibleMoves, FigureColor sideToMove, CheckersGameHistory history);

	/**
	 * Every whole turn of side.
	 */
	public abstract List<CheckerRoutedMove> GetPossibleRoutedMoves(FigureColor side) throws Exception;

	public abstract void MakeRoutedMove(CheckerRoutedMove route) throws Exception;

	/**
	 * Takes back a turn made with MakeRoutedMove; route holds its moves in play order.
	 */
	public abstract void UndoRoutedMove(CheckerRoutedMove route) throws Exception;

	/**
	 * Returns null when no move of moves goes from from to to.
	 */
	public CheckerMove FindMoveByPositions(List<CheckerMove> moves, BoardPosition from, BoardPosition to)
	{
		for (CheckerMove move : moves)
			if (move.FromPos.IsEqual(from) && move.ToPos.IsEqual(to))
				return move;

		return null;
	}
}
