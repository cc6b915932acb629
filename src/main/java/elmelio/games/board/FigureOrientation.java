package elmelio.games.board;

/**
 * DOWN moves toward the last row, UP toward row 0.
 */
public enum FigureOrientation
{
	UNDEFINED,
	UP,
	DOWN
}
