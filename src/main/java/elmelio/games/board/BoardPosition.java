package elmelio.games.board;

/**
 * A cell by column (HorPos, file 'a' at 0) and row (VerPos, 0 is the top row, rank 8).
 */
public class BoardPosition
{
	public int HorPos;
	public int VerPos;

	public BoardPosition(int horPos, int verPos)
	{
		HorPos = horPos;
		VerPos = verPos;
	}

	public boolean IsEqual(BoardPosition other)
	{
		return HorPos == other.HorPos && VerPos == other.VerPos;
	}

	public String getFile()
	{
		return Character.toString((char)('a' + HorPos));
	}

	@Override
	public String toString()
	{
		return getFile() + (8 - VerPos);
	}

	/**
	 * The inverse of toString, such as "d3".
	 */
	public static BoardPosition Parse(String text)
	{
		return new BoardPosition(text.charAt(0) - 'a', 8 - Integer.parseInt(text.substring(1)));
	}
}
