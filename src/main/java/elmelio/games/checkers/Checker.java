package elmelio.games.checkers;

import elmelio.games.board.FigureColor;

/**
 * A checker, or a Reversi disc.
 */
public class Checker
{
	public FigureColor Color;
	public boolean IsQueen = false;
}
