package elmelio.games.jcheckers;

import elmelio.games.checkers.CheckerRoutedMove;

/**
 * A routed move with the value found for it and the depth it was found at.
 */
public class JChRoutedMoveDesc
{
	public int Depth;
	public CheckerRoutedMove Move;
	public int Value;
}
