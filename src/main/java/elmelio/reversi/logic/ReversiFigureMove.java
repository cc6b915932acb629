package elmelio.reversi.logic;

import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.board.FigureMove;

/**
 * A disc of Color placed on ToPos; there is no FromPos.
 */
public class ReversiFigureMove extends FigureMove
{
	public ReversiFigureMove(BoardPosition to, FigureColor color)
	{
		super(null, to);
		Color = color;
	}
}
