package elmelio.reversi.logic;

import java.util.List;

import elmelio.games.board.BoardGameJudge;
import elmelio.games.board.BoardGameResult;
import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.board.GamePlayer;
import elmelio.games.board.IBoardGameEndDelegate;
import elmelio.games.checkers.IMoveSkippedDelegate;

/**
 * Referees a Reversi game on the given board, which it changes in place. Black moves first.
 */
public class ReversiGameJudge extends BoardGameJudge
{
	public ReversiBoardData data;
	public ReversiEngineExtender Engine;
	public IBoardGameEndDelegate OnGameEnd = null;
	public ReversiMoveDelegate OnMovePerformed = null;
	public ReversiMoveDelegate OnMoveUndone = null;
	public IMoveSkippedDelegate OnMoveSkipped = null;

	/**
	 * The moves of the side to move.
	 */
	public List<ReversiFigureMove> PossibleMoves = null;

	public ReversiGameHistory History = new ReversiGameHistory();

	public ReversiGameJudge(ReversiBoardData data, ReversiPlayer firstPlayer, ReversiPlayer secondPlayer)
	{
		super(firstPlayer, secondPlayer);

		this.data = data;
		Engine = new ReversiEngineExtender(data);

		FirstPlayer = firstPlayer;
		firstPlayer.judge = this;

		SecondPlayer = secondPlayer;
		secondPlayer.judge = this;
	}

	/**
	 * Saved after the turn has been handed on, so WhoBeginGame is the side to move next.
	 */
	protected void SaveData()
	{
		synchronized (this)
		{
			lastSavedData = new SavedData();
			lastSavedData.Data = data.SaveToString();
			lastSavedData.History = History.toString();
			lastSavedData.WhoBeginGame = TurnCheckerType;
			lastSavedData.FirstPlayerCheckerType = FirstPlayer.MyFigureColor;
		}
	}

	/**
	 * A new game: the first player begins when he holds black.
	 */
	public void BeginGame(FigureColor firstPlayerColor)
	{
		BeginGame(firstPlayerColor, firstPlayerColor == FigureColor.BLACK);
	}

	/**
	 * Also resumes a saved game; a History assigned before is kept.
	 */
	public void BeginGame(FigureColor firstPlayerColor, boolean firstPlayerBegins)
	{
		super.BeginGame(firstPlayerColor, firstPlayerBegins, 0);

		PossibleMoves = Engine.GetPossibleMoves(TurnCheckerType);

		SaveData();

		CurrentPlayer.NotifyAboutYourTurn();
	}

	public void TerminateGame()
	{
		Status = BoardGameStatus.Ended;
		// Callbacks are cleared so later events reach no listener once the game is terminated.
		OnGameEnd = null;
		OnMovePerformed = null;
		OnMoveUndone = null;
		OnMoveSkipped = null;
	}

	public boolean IsMovePossible(BoardPosition pos)
	{
		if (Status == BoardGameStatus.Started)
			for (ReversiFigureMove move : PossibleMoves)
				if (move.ToPos.IsEqual(pos))
					return true;

		return false;
	}

	/**
	 * Places the disc, flips, and hands on the turn: to the opponent if he can move, else again to
	 * the mover (the opponent passes), else the game ends by disc count.
	 */
	public void PerformMove(BoardPosition pos)
	{
		if (!IsMovePossible(pos))
			return;

		GamePlayer mover = CurrentPlayer;
		String dataBeforeMove = data.SaveToString();
		ReversiFigureMove move = new ReversiFigureMove(pos, TurnCheckerType);
		Engine.MakeMove(pos, TurnCheckerType);
		History.Moves.add(move);
		mover.MovePerformed();

		ChangeTurn();
		PossibleMoves = Engine.GetPossibleMoves(TurnCheckerType);
		boolean skipped = false;
		if (PossibleMoves.size() == 0)
		{
			ChangeTurn();
			PossibleMoves = Engine.GetPossibleMoves(TurnCheckerType);
			skipped = PossibleMoves.size() > 0;
			if (!skipped)
			{
				Status = BoardGameStatus.Ended;
				int black = data.getBlackDiscCount();
				int white = data.getWhiteDiscCount();
				Result = black > white ? BoardGameResult.BlacksWin :
					(white > black ? BoardGameResult.WhitesWin : BoardGameResult.Draw);
			}
		}

		SaveData();

		if (OnMovePerformed != null)
			OnMovePerformed.OnMovePerformed(move, mover, dataBeforeMove);

		if (Status == BoardGameStatus.Ended)
		{
			if (OnGameEnd != null)
				OnGameEnd.OnBoardGameEnd(Result);
			return;
		}

		if (skipped && OnMoveSkipped != null)
			OnMoveSkipped.OnMoveSkipped(getOpponentOfCurrentPlayer());

		CurrentPlayer.NotifyAboutYourTurn();
	}

	/**
	 * Takes back the last two moves; the board is rebuilt by replaying the remaining History from
	 * the start position, and the side of the earlier undone move is on turn again.
	 */
	public void UndoTwoLastMoves()
	{
		// Does nothing with fewer than two recorded moves.
		if (History.Moves.size() <= 1)
			return;

		for (int i = 0; i < 2; i++)
		{
			ReversiFigureMove move = History.Moves.remove(History.Moves.size() - 1);

			data.SetData(ReversiEngineExtender.GetInitialBoardData());
			for (ReversiFigureMove done : History.Moves)
				Engine.MakeMove(done.ToPos, done.Color);

			if (TurnCheckerType != move.Color)
				ChangeTurn();
			PossibleMoves = Engine.GetPossibleMoves(TurnCheckerType);

			if (OnMoveUndone != null)
				OnMoveUndone.OnMoveUndone(move, CurrentPlayer, data.SaveToString());
		}

		SaveData();

		CurrentPlayer.NotifyAboutYourTurn();
	}
}
