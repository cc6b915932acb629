package elmelio.games.board;

public class GamePlayer
{
	public FigureColor MyFigureColor;
	public boolean IsSequanceCorrupted = false;
	public boolean IsMyTurn = false;

	/**
	 * Subclasses that move by themselves override this and call it first.
	 */
	public void NotifyAboutYourTurn()
	{
		IsMyTurn = true;
	}

	public void MovePerformed()
	{
		IsMyTurn = false;
	}
}
