package elmelio.games.jcheckers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elmelio.games.board.BoardGameResult;
import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.board.FigureMoveType;
import elmelio.games.board.RepetitionDetector;
import elmelio.games.checkers.Checker;
import elmelio.games.checkers.CheckerMove;
import elmelio.games.checkers.CheckerRoutedMove;
import elmelio.games.checkers.CheckersBoardCell;
import elmelio.games.checkers.CheckersGameHistory;
import elmelio.games.checkers.CheckersGameRules;
import elmelio.games.checkers.ClassicCheckersBoardData;

/**
 * Japanese checkers: a piece steps to an orthogonally adjacent empty cell, or jumps over an
 * adjacent piece of either colour onto the empty cell beyond it. The jumped piece stays. Jumps
 * may go on in a chain that never returns to a cell it left, and the player may end it at any
 * time. Whoever fills the opposite 3x4 corner block with all 12 pieces wins.
 */
public class JChGameRules extends CheckersGameRules
{
	private static final int[][] Directions = { {0, 1}, {0, -1}, {1, 0}, {-1, 0} };

	private String startData;
	private RepetitionDetector repetitions = new RepetitionDetector();
	/**
	 * Every position judged so far (board and side to move), the start first, with the number
	 * of moves made when it was reached.
	 */
	private List<String> positions = new ArrayList<String>();
	private List<Integer> positionMoveCounts = new ArrayList<Integer>();

	public JChGameRules(ClassicCheckersBoardData data)
	{
		super(data);
		startData = data.SaveToString();
	}

	@Override
	public List<CheckerMove> GetPossibleMoves(FigureColor side, BoardPosition from, FigureMoveType type)
	{
		List<CheckerMove> moves = new ArrayList<CheckerMove>();
		List<CheckersBoardCell> cells = from != null ? Collections.singletonList(data.GetCell(from)) : data.GetCellsWithFigures(side);

		for (CheckersBoardCell cell : cells)
		{
			for (int[] d : Directions)
			{
				BoardPosition next = new BoardPosition(cell.Position.HorPos + d[0], cell.Position.VerPos + d[1]);
				if (!data.IsPositionCorrect(next))
					continue;

				if (data.GetCell(next).getChecker() == null)
				{
					if (type != FigureMoveType.BeatMove)
						moves.add(new CheckerMove(data, cell.Position, next, FigureMoveType.SimpleMove));
				}
				else if (type != FigureMoveType.SimpleMove)
				{
					BoardPosition to = new BoardPosition(next.HorPos + d[0], next.VerPos + d[1]);
					if (data.IsPositionCorrect(to) && data.GetCell(to).getChecker() == null)
						moves.add(new CheckerMove(data, cell.Position, to, FigureMoveType.BeatMove, next));
				}
			}
		}

		return moves;
	}

	/**
	 * After a jump returns the further jumps from the landing cell, except the one straight
	 * back (the judge, which records the move only afterwards, drops returns to cells left
	 * earlier); otherwise null.
	 */
	@Override
	public List<CheckerMove> MakeSingleMove(CheckerMove move)
	{
		MovePiece(move.FromPos, move.ToPos);
		if (move.Type != FigureMoveType.BeatMove)
			return null;

		List<CheckerMove> moves = GetPossibleMoves(move.Color, move.ToPos, FigureMoveType.BeatMove);
		for (int i = moves.size() - 1; i >= 0; i--)
			if (moves.get(i).ToPos.IsEqual(move.FromPos))
				moves.remove(i);

		return moves.size() > 0 ? moves : null;
	}

	/**
	 * Each step, each jump and each chain of jumps cut at any length.
	 */
	@Override
	public List<CheckerRoutedMove> GetPossibleRoutedMoves(FigureColor side)
	{
		List<CheckerRoutedMove> routes = new ArrayList<CheckerRoutedMove>();
		for (CheckerMove move : GetPossibleMoves(side, null, null))
			AddRoutes(routes, new ArrayList<CheckerMove>(), move);

		return routes;
	}

	/**
	 * Adds chain followed by move and, after a jump, every longer chain that goes to no cell
	 * it left.
	 */
	private void AddRoutes(List<CheckerRoutedMove> routes, List<CheckerMove> chain, CheckerMove move)
	{
		CheckerRoutedMove route = new CheckerRoutedMove();
		route.Items.addAll(chain);
		route.Items.add(move);
		routes.add(route);

		if (move.Type != FigureMoveType.BeatMove)
			return;

		MovePiece(move.FromPos, move.ToPos);
		for (CheckerMove next : GetPossibleMoves(move.Color, move.ToPos, FigureMoveType.BeatMove))
		{
			boolean left = false;
			for (CheckerMove m : route.Items)
				left |= m.FromPos.IsEqual(next.ToPos);
			if (!left)
				AddRoutes(routes, route.Items, next);
		}
		MovePiece(move.ToPos, move.FromPos);
	}

	@Override
	public void MakeRoutedMove(CheckerRoutedMove route)
	{
		for (CheckerMove move : route.Items)
			MovePiece(move.FromPos, move.ToPos);
	}

	@Override
	public void UndoRoutedMove(CheckerRoutedMove route)
	{
		for (int i = route.Items.size() - 1; i >= 0; i--)
			MovePiece(route.Items.get(i).ToPos, route.Items.get(i).FromPos);
	}

	private void MovePiece(BoardPosition from, BoardPosition to)
	{
		Checker checker = data.GetCell(from).getChecker();
		data.GetCell(from).setChecker(null);
		data.GetCell(to).setChecker(checker);
	}

	/**
	 * A side with all 12 pieces in its target block (the only way to reach MaxScores) has won;
	 * else the side to move without a move has lost; else a position seen the third time is a
	 * draw. Keeps data.repetitionCount.
	 */
	@Override
	public BoardGameResult CheckGameResult(List<CheckerMove> possibleMoves, FigureColor sideToMove, CheckersGameHistory history)
	{
		UpdateRepetitionCount(sideToMove, history.Moves.size());

		for (FigureColor color : FigureColor.values())
			if (new JChPlayerState(data, color).IsMaxScores())
				return color == FigureColor.WHITE ? BoardGameResult.WhitesWin : BoardGameResult.BlacksWin;

		if (possibleMoves.size() == 0)
			return sideToMove == FigureColor.WHITE ? BoardGameResult.BlacksWin : BoardGameResult.WhitesWin;

		if (data.repetitionCount >= 3)
			return BoardGameResult.Draw;

		return BoardGameResult.Undefined;
	}

	private void UpdateRepetitionCount(FigureColor sideToMove, int moveCount)
	{
		boolean recount = positions.size() == 0;
		// The first turn was made by the opponent of the side now to move.
		if (recount)
		{
			positions.add(startData + sideToMove.getOpponentColor());
			positionMoveCounts.add(0);
		}

		// Positions of turns taken back by an undo are forgotten, and the counts start over.
		while (positions.size() > 1 && positionMoveCounts.get(positionMoveCounts.size() - 1) >= moveCount)
		{
			positions.remove(positions.size() - 1);
			positionMoveCounts.remove(positionMoveCounts.size() - 1);
			recount = true;
		}

		if (recount)
		{
			repetitions.Reset(positions.get(0));
			for (int i = 1; i < positions.size(); i++)
				repetitions.detectRepetition(positions.get(i));
		}

		String position = data.SaveToString() + sideToMove;
		positions.add(position);
		positionMoveCounts.add(moveCount);
		data.repetitionCount = repetitions.detectRepetition(position);
	}
}
