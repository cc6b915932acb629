package elmelio.games.jcheckers;

import java.util.List;

import elmelio.games.board.FigureColor;
import elmelio.games.checkers.CheckerRoutedMove;
import elmelio.games.checkers.CheckersBoardData;
import elmelio.games.checkers.CheckersGameRules;

/**
 * Alpha-beta search over whole turns for the brain's player, on the live board: every turn is
 * made and undone exactly. Positions are scored with JChPlayerState; a win found in fewer steps
 * scores higher.
 */
public class JCheckersAI
{
	private static final int WinValue = 1000000;

	/**
	 * Searches only the player's own turns, as if the opponent passed.
	 */
	public boolean ForceOwnMoves = false;

	private CheckersGameRules rules;
	private CheckersBoardData data;
	private FigureColor myColor;
	private long limit;
	private long startTime;
	private boolean timeOver;
	private CheckerRoutedMove bestRootMove;

	/**
	 * limit: milliseconds after which the search stops deepening.
	 */
	public JCheckersAI(JChAutoPlayerBrain brain, int limit)
	{
		rules = brain.Player.judge.Rules;
		data = brain.Player.data;
		myColor = brain.Player.MyFigureColor;
		this.limit = limit;
	}

	/**
	 * Deepens from 1 to depth plies while time is left; a depth cut short by the limit is not
	 * used. Returns null only when the player has no move.
	 */
	public CheckerRoutedMove GetBestMove(int depth) throws Exception
	{
		startTime = System.currentTimeMillis();
		CheckerRoutedMove best = null;

		for (int d = 1; d <= depth && !timeOver; d++)
		{
			bestRootMove = null;
			Search(myColor, d, 0, -WinValue - 1, WinValue + 1);
			// Depth 1 always completes, so there is a move whenever one exists.
			if (!timeOver)
				best = bestRootMove;
			timeOver = System.currentTimeMillis() - startTime >= limit;
		}

		return best;
	}

	/**
	 * The value for the player of the position with side to move, step plies below the root.
	 */
	private int Search(FigureColor side, int depth, int step, int alpha, int beta) throws Exception
	{
		JChPlayerState mine = new JChPlayerState(data, myColor);
		JChPlayerState theirs = new JChPlayerState(data, myColor.getOpponentColor());
		if (mine.IsMaxScores())
			return WinValue - step;
		if (theirs.IsMaxScores())
			return -WinValue + step;
		if (depth == 0)
			return mine.GetValue(theirs, step);

		// Past the limit a deeper search stops here; its result is not used.
		if (step > 0 && System.currentTimeMillis() - startTime >= limit)
		{
			timeOver = true;
			return 0;
		}

		List<CheckerRoutedMove> moves = rules.GetPossibleRoutedMoves(side);
		boolean mineToMove = side == myColor;
		if (moves.size() == 0)
			return mineToMove ? -WinValue + step : WinValue - step;

		FigureColor next = ForceOwnMoves ? side : side.getOpponentColor();
		int best = mineToMove ? Integer.MIN_VALUE : Integer.MAX_VALUE;
		for (CheckerRoutedMove move : moves)
		{
			rules.MakeRoutedMove(move);
			int value = Search(next, depth - 1, step + 1, alpha, beta);
			rules.UndoRoutedMove(move);

			if (mineToMove && value > best)
			{
				best = value;
				alpha = Math.max(alpha, value);
				if (step == 0)
					bestRootMove = move;
			}
			else if (!mineToMove && value < best)
			{
				best = value;
				beta = Math.min(beta, value);
			}

			if (alpha >= beta)
				break;
		}

		return best;
	}
}
