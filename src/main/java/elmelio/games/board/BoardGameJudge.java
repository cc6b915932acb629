/*
 * Holds the turn and clock state that a two-player board game shares with its subclasses.
 * BeginGame picks who moves first, gives the players opposite figure colours and starts the clock.
 * After that, ChangeTurn swaps the current player and the turn colour together. getDuration adds
 * the time since the start to a carried-over duration, and getLastSavedData reads the latest
 * snapshot under the object's lock.
 */
package elmelio.games.board;

import elmelio.utility.DateTime;
import elmelio.utility.TimeSpan;

public class BoardGameJudge
{
	protected SavedData lastSavedData;

	public class SavedData
	{
		public FigureColor WhoBeginGame;
		public FigureColor FirstPlayerCheckerType;
		public String Data;
		public String History;
	}
	
	protected DateTime startTime;
	/**
	 * Time carried over from earlier play, so that a resumed game keeps counting from where it
	 * stopped.
	 */
	protected TimeSpan initialDuration = new TimeSpan(0);
	
	public SavedData getLastSavedData() 
	{
		synchronized (this)
		{
			return lastSavedData;
		}
	}
	
	/**
	 * Returns null only when CurrentPlayer is neither of the two players.
	 */
	public GamePlayer getOpponentOfCurrentPlayer()
	{
		if (CurrentPlayer == FirstPlayer)
			return SecondPlayer;
		else if (CurrentPlayer == SecondPlayer)
			return FirstPlayer;
		
	    return null;
	}
	
	public TimeSpan getDuration()
	{
		// startTime is set only by BeginGame, so this needs BeginGame to have run first.
		return new TimeSpan(DateTime.Now().getTicks() - startTime.getTicks() + initialDuration.Ticks);
	}
	
	public BoardGameStatus Status = BoardGameStatus.NotStarted;
	public BoardGameResult Result = BoardGameResult.Undefined;
	public GamePlayer CurrentPlayer;
	public FigureColor TurnCheckerType;
	protected GamePlayer FirstPlayer;
	protected GamePlayer SecondPlayer;

	
	/**
	 * BeginGame dereferences FirstPlayer and SecondPlayer, so a subclass has to assign them before
	 * the game begins.
	 */
	public BoardGameJudge(GamePlayer firstPlayer, GamePlayer secondPlayer)
	{
	}

	public void BeginGame() 
	{
		BeginGame(FigureColor.WHITE, true, 0);
	}

	public void BeginGame(FigureColor firstPlayerCheckersType, boolean gameBeginFirstPlayer, long initialDuration)
	{
		if (gameBeginFirstPlayer)
			CurrentPlayer = FirstPlayer;
		else
			CurrentPlayer = SecondPlayer;
		startTime = DateTime.Now();
		this.initialDuration = new TimeSpan(initialDuration);

		FirstPlayer.MyFigureColor = firstPlayerCheckersType;
		SecondPlayer.MyFigureColor = firstPlayerCheckersType.getOpponentColor();
		
		// TurnCheckerType starts as the colour of the player who moves first, and ChangeTurn then
		// flips it in step with CurrentPlayer.
		TurnCheckerType = CurrentPlayer.MyFigureColor;

		Status = BoardGameStatus.Started;
	}

	public boolean CanSkipMove(FigureColor checkerType)
	{
		return false;
	}
	
	public void ChangeTurn()
	{
		// Flipping the colour and the player together keeps TurnCheckerType equal to
		// CurrentPlayer.MyFigureColor.
		TurnCheckerType = TurnCheckerType.getOpponentColor();

		if (CurrentPlayer == FirstPlayer)
			CurrentPlayer = SecondPlayer;
		else
			CurrentPlayer = FirstPlayer;
	}
}
