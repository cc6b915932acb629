/*
 * A move between two cells; the constructor sets only FromPos and ToPos, and the other fields keep
 * their defaults.
 */
package elmelio.games.board;

public class FigureMove
{
	public BoardPosition FromPos;
	public BoardPosition ToPos;
	public FigureColor Color;
	public FigureMoveType Type;
	public BoardPosition BeatPos;
	public boolean WasUpgraded;

	public FigureMove(BoardPosition from, BoardPosition to)
	{
		FromPos = from;
		ToPos = to;
	}
}
