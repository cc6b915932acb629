package elmelio.reversi.logic;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import elmelio.games.board.FigureColor;
import elmelio.games.checkers.CheckersBoardCell;

/**
 * Alpha-beta search of the judge's position to Depth moves, on a copy of the board.
 */
public class ReversiBrain
{
	private static final int Infinity = 1000000000;

	/**
	 * Cell values for the evaluation, row by row: corners are best, the cells next to them worst.
	 */
	private static final int[] Weights = {
		100, -20, 10, 5, 5, 10, -20, 100,
		-20, -50, -2, -2, -2, -2, -50, -20,
		10, -2, 1, 1, 1, 1, -2, 10,
		5, -2, 1, 0, 0, 1, -2, 5,
		5, -2, 1, 0, 0, 1, -2, 5,
		10, -2, 1, 1, 1, 1, -2, 10,
		-20, -50, -2, -2, -2, -2, -50, -20,
		100, -20, 10, 5, 5, 10, -20, 100 };

	public ReversiGameJudge Judge;
	public int Depth;

	public ReversiBrain(ReversiGameJudge judge, int depth)
	{
		Judge = judge;
		Depth = depth;
	}

	/**
	 * The best move of the side on turn, or null when it has none.
	 */
	public ReversiFigureMove GetBestMove()
	{
		ReversiEngineExtender engine = new ReversiEngineExtender(new ReversiBoardData(Judge.data.SaveToString()));
		FigureColor color = Judge.TurnCheckerType;

		ReversiFigureMove best = null;
		int alpha = -Infinity;
		for (ReversiFigureMove move : engine.GetPossibleMoves(color))
		{
			List<CheckersBoardCell> flips = engine.MakeMove(move.ToPos, color);
			int value = -Search(engine, color.getOpponentColor(), Depth - 1, -Infinity, -alpha);
			engine.UndoMove(move.ToPos, flips);
			if (best == null || value > alpha)
			{
				alpha = value;
				best = move;
			}
		}
		return best;
	}

	/**
	 * The value of the position for color (negamax); a side without moves passes, and a finished
	 * game counts its disc difference above any evaluation.
	 */
	private int Search(ReversiEngineExtender engine, FigureColor color, int depth, int alpha, int beta)
	{
		if (depth <= 0)
			return Evaluate(engine, color);

		List<ReversiFigureMove> moves = engine.GetPossibleMoves(color);
		if (moves.size() == 0)
		{
			if (engine.GetPossibleMoves(color.getOpponentColor()).size() == 0)
			{
				ReversiBoardData board = engine.GetBoard();
				int difference = board.getBlackDiscCount() - board.getWhiteDiscCount();
				return 10000 * (color == FigureColor.BLACK ? difference : -difference);
			}
			return -Search(engine, color.getOpponentColor(), depth - 1, -beta, -alpha);
		}

		// The best cells are tried first, so that more branches are cut off.
		Collections.sort(moves, new Comparator<ReversiFigureMove>()
		{
			@Override
			public int compare(ReversiFigureMove a, ReversiFigureMove b)
			{
				return Weights[b.ToPos.VerPos * 8 + b.ToPos.HorPos] - Weights[a.ToPos.VerPos * 8 + a.ToPos.HorPos];
			}
		});
		for (ReversiFigureMove move : moves)
		{
			List<CheckersBoardCell> flips = engine.MakeMove(move.ToPos, color);
			int value = -Search(engine, color.getOpponentColor(), depth - 1, -beta, -alpha);
			engine.UndoMove(move.ToPos, flips);
			if (value >= beta)
				return value;
			if (value > alpha)
				alpha = value;
		}
		return alpha;
	}

	/**
	 * The weights of own discs less the opponent's, plus 10 for each move more than he has.
	 */
	private int Evaluate(ReversiEngineExtender engine, FigureColor color)
	{
		ReversiBoardData board = engine.GetBoard();
		int value = 10 * (engine.GetPossibleMoves(color).size() - engine.GetPossibleMoves(color.getOpponentColor()).size());
		for (int i = 0; i < 64; i++)
		{
			CheckersBoardCell cell = board.GetCell(i % 8, i / 8);
			if (cell.getChecker() != null)
				value += cell.getChecker().Color == color ? Weights[i] : -Weights[i];
		}
		return value;
	}
}
