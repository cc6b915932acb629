package elmelio.reversi.logic;

import java.util.ArrayList;
import java.util.List;

import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.checkers.Checker;
import elmelio.games.checkers.CheckersBoardCell;

/**
 * The Reversi rules on one board: the moves of a side, and placing a disc with its flips.
 */
public class ReversiEngineExtender
{
	private static final int[][] Directions = { {0, 1}, {1, 0}, {0, -1}, {-1, 0}, {1, 1}, {-1, 1}, {1, -1}, {-1, -1} };

	private ReversiBoardData board;

	public ReversiEngineExtender(ReversiBoardData board)
	{
		this.board = board;
	}

	public ReversiBoardData GetBoard()
	{
		return board;
	}

	/**
	 * The standard start: white on d4 and e5, black on d5 and e4.
	 */
	public static String GetInitialBoardData()
	{
		String empty = "________";
		return empty + empty + empty + "___bw___" + "___wb___" + empty + empty + empty;
	}

	/**
	 * The opposing discs that a disc of the given colour on the empty cell (h, v) would flip: every
	 * line of them, in all 8 directions, that ends at a disc of that colour.
	 */
	private List<CheckersBoardCell> GetFlips(int h, int v, FigureColor color)
	{
		List<CheckersBoardCell> flips = new ArrayList<CheckersBoardCell>();
		if (board.GetCell(h, v).getChecker() != null)
			return flips;

		for (int[] direction : Directions)
		{
			int x = h + direction[0];
			int y = v + direction[1];
			int count = 0;
			while (board.IsPositionCorrect(new BoardPosition(x, y)) && board.GetCell(x, y).getChecker() != null
					&& board.GetCell(x, y).getChecker().Color != color)
			{
				x += direction[0];
				y += direction[1];
				count++;
			}
			// The line counts only when a disc of the mover's colour closes it.
			if (board.IsPositionCorrect(new BoardPosition(x, y)) && board.GetCell(x, y).getChecker() != null)
				for (int i = 1; i <= count; i++)
					flips.add(board.GetCell(h + i * direction[0], v + i * direction[1]));
		}
		return flips;
	}

	public List<ReversiFigureMove> GetPossibleMoves(FigureColor color)
	{
		List<ReversiFigureMove> moves = new ArrayList<ReversiFigureMove>();
		for (int v = 0; v < 8; v++)
			for (int h = 0; h < 8; h++)
				if (GetFlips(h, v, color).size() > 0)
					moves.add(new ReversiFigureMove(new BoardPosition(h, v), color));
		return moves;
	}

	/**
	 * Places the disc and flips the flanked discs; returns the flipped cells for UndoMove.
	 */
	public List<CheckersBoardCell> MakeMove(BoardPosition pos, FigureColor color)
	{
		List<CheckersBoardCell> flips = GetFlips(pos.HorPos, pos.VerPos, color);
		Checker disc = new Checker();
		disc.Color = color;
		board.GetCell(pos).setChecker(disc);
		for (CheckersBoardCell cell : flips)
			cell.getChecker().Color = color;
		return flips;
	}

	public void UndoMove(BoardPosition pos, List<CheckersBoardCell> flips)
	{
		for (CheckersBoardCell cell : flips)
			cell.getChecker().Color = cell.getChecker().Color.getOpponentColor();
		board.GetCell(pos).setChecker(null);
	}
}
