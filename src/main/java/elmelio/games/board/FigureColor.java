/*
 * The two sides; getOpponentColor swaps them, as the searches do between plies.
 */
package elmelio.games.board;

public enum FigureColor
{
	WHITE,
	BLACK;

	public FigureColor getOpponentColor()
	{
		return this == WHITE ? BLACK : WHITE;
	}
}
