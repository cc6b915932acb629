/*
 * Runs a checkers game on top of BoardGameJudge. It binds both players to the shared board and to
 * itself, asks Rules for the legal moves of the side to move, and applies the chosen move. Each
 * move is recorded in History and the board is saved, then the turn either passes or the same side
 * continues a capture chain. Rules must be set before BeginGame, which creates History and the
 * first PossibleMoves. The callback fields fire on performed, skipped and undone moves, on draw
 * estimates and on game end.
 */
package elmelio.games.checkers;

import java.util.List;

import elmelio.games.board.BoardGameJudge;
import elmelio.games.board.BoardGameResult;
import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.board.IBoardGameEndDelegate;

public class CheckersGameJudge extends BoardGameJudge
{
	public CheckersBoardData data;
    public IBoardGameEndDelegate OnGameEnd = null;
    public IMovePerformedDelegate OnMovePerformed = null;
    public IMoveUndoneDelegate OnMoveUndone = null;
    public IDrawEstimateDelegate OnDrawEstimate = null;
    public IMoveSkippedDelegate OnMoveSkipped = null;

    public CheckersGameRules Rules = null;

    /**
     * After a move, null means the turn is over; otherwise it holds only the continuations of the
     * current chain.
     */
    public List<CheckerMove> PossibleMoves = null;
    
    public CheckersGameHistory History = null;
    
    /**
     * The base constructor stores neither player, so they are assigned here, each with the shared
     * board and this judge.
     */
    public CheckersGameJudge(CheckersBoardData data, CheckersPlayer firstPlayer, CheckersPlayer secondPlayer)
    {
    	super(firstPlayer, secondPlayer);
    	
    	this.data = data;
    	
    	FirstPlayer = firstPlayer;
    	firstPlayer.data = data;
    	firstPlayer.judge = this;
    	
    	SecondPlayer = secondPlayer;
    	secondPlayer.data = data;
    	secondPlayer.judge = this;
	}
    
    protected void SaveData()
    {
    	SaveData(false);
    }

	/**
	 * By default the opponent of TurnCheckerType is saved as the side to move, because callers
	 * save before ChangeTurn. BeginGame passes true since nobody has moved yet, and so does a
	 * move that leaves a chain to go on, since the same side moves again.
	 */
	protected void SaveData(boolean beginCurrentPlayer)
	{
		synchronized (this)
		{
	    	lastSavedData = new SavedData();
	    	lastSavedData.Data = data.SaveToString();
	    	if (beginCurrentPlayer)
	    		lastSavedData.WhoBeginGame = TurnCheckerType;
	    	else
	    		lastSavedData.WhoBeginGame = TurnCheckerType.getOpponentColor();
	    	lastSavedData.FirstPlayerCheckerType = FirstPlayer.MyFigureColor;
		}
	}
    
    @Override
    public void BeginGame(FigureColor firstPlayerCheckersType, boolean gameBeginFirstPlayer, long initialDuration)
    {
    	// The base call sets TurnCheckerType, which the move generation and SaveData(true) below
    	// depend on.
    	super.BeginGame(firstPlayerCheckersType, gameBeginFirstPlayer, initialDuration);

        History = new CheckersGameHistory();

        PossibleMoves = Rules.GetPossibleMoves(TurnCheckerType, null, null);

        SaveData(true);

        CurrentPlayer.NotifyAboutYourTurn();
    }
    
    public void BeginGame(FigureColor firstPlayerCheckersType)
    {
    	// The first player starts only when holding white.
    	BeginGame(firstPlayerCheckersType, firstPlayerCheckersType == FigureColor.WHITE, 0);
    }
    
    public void TerminateGame()
    {
    	// Only three callbacks are cleared; OnDrawEstimate and OnMoveSkipped stay attached.
    	Status = BoardGameStatus.Ended;
    	OnGameEnd = null;
    	OnMovePerformed = null;
    	OnMoveUndone = null;
    }
    
    private BoardGameStatus CheckGameStatus()
    {
    	Result = Rules.CheckGameResult(PossibleMoves, TurnCheckerType, History);
		
	    // Any other result leaves Status unchanged, so the game goes on.
	    if (Result == BoardGameResult.Draw || Result == BoardGameResult.BlacksWin || Result == BoardGameResult.WhitesWin)
	    {
	        Status = BoardGameStatus.Ended;
	        if (OnGameEnd != null)
	        	OnGameEnd.OnBoardGameEnd(Result);
	    }
	    
	    return Status;
    }
    
    public boolean SkipMove(FigureColor checkerType)
    {
    	// CanSkipMove as written in BoardGameJudge returns false, so this returns false unless a
    	// subclass overrides it.
    	if (!CanSkipMove(checkerType))
            return false;

        // Saved before ChangeTurn, so the default opponent colour stored is the side that will
        // move next.
        SaveData();

        ChangeTurn();

        PossibleMoves = Rules.GetPossibleMoves(TurnCheckerType, null, null);

        if (OnMoveSkipped != null)
        	OnMoveSkipped.OnMoveSkipped(getOpponentOfCurrentPlayer());

        if (CheckGameStatus() != BoardGameStatus.Ended)
            CurrentPlayer.NotifyAboutYourTurn();
        
        return true;
    }
    
    protected void MakeSingleMove(CheckerMove move) throws Exception
    {
    	// Rules returns the follow-up moves of a capture chain, or null when the turn ends.
    	PossibleMoves = Rules.MakeSingleMove(move);
    }
    
    public boolean PerformMove(BoardPosition from, BoardPosition to) throws Exception
    {
        if (Status != BoardGameStatus.Started)
            return false;

        // Only a move from PossibleMoves is accepted; anything else returns false and changes no
        // state.
        CheckerMove move = Rules.FindMoveByPositions(PossibleMoves, from, to);
        
        if (move != null)
        {
            MakeSingleMove(move);
            
            History.AddMove(move);

            // When the chain goes on, the same side is saved as the side to move; otherwise it is
            // the opponent.
            SaveData(PossibleMoves != null);
            
            if (PossibleMoves == null)
            {
                // change the turn
                ChangeTurn();

                PossibleMoves = Rules.GetPossibleMoves(TurnCheckerType, null, null);

                if (OnMovePerformed != null)
                	OnMovePerformed.OnMovePerformed(move, History, getOpponentOfCurrentPlayer());
                
                if (CheckGameStatus() != BoardGameStatus.Ended)
                {
        	        // Fires once after each reset flag because the flag is cleared here, or
        	        // whenever the repetition count is exactly 2.
        	        if (data.DrawMovesCountReset || data.repetitionCount == 2)
        	        {
        	            data.DrawMovesCountReset = false;

        	            if (OnDrawEstimate != null)
        	            	OnDrawEstimate.OnDrawEstimate(data.DrawMovesCountLeft, data.repetitionCount);
        	        }

                    CurrentPlayer.NotifyAboutYourTurn();
                }
            }
            else
            {
                // The mover stays current and is notified again to play the next capture of the
                // chain.
                if (OnMovePerformed != null)
                	OnMovePerformed.OnMovePerformed(move, History, CurrentPlayer);
                
                CurrentPlayer.NotifyAboutYourTurn();
            }
            
            return true;
        }

        return false;
    }
    
    public void UndoTwoLastRoutedMoves() throws Exception
    {
        // At least two moves are needed, one routed move for each side.
        if (History.Moves.size() <= 1)
            return;

        FirstPlayer.IsSequanceCorrupted = SecondPlayer.IsSequanceCorrupted = true;

        // undo the opponent's last routed move
        CheckerRoutedMove routedMove = History.GetLastRoutedMove();
        // Removing the opponent's move and then the current player's move undoes one full turn
        // each, so the current player moves again without a ChangeTurn.
        Rules.UndoRoutedMove(routedMove);
        History.RemoveLastRoutedMove();

        // Reversed so that callbacks receive the undone steps from last to first.
        routedMove.Reverse();
        for (CheckerMove move : routedMove.Items)
        	if (OnMoveUndone != null)
        		OnMoveUndone.OnMoveUndone(move, History, getOpponentOfCurrentPlayer());
 
        // undo the current player's last routed move
        routedMove = History.GetLastRoutedMove();
        Rules.UndoRoutedMove(routedMove);
        History.RemoveLastRoutedMove();

        routedMove.Reverse();
        // An undo can reopen a finished game.
        if (Status == BoardGameStatus.Ended)
            Status = BoardGameStatus.Started;
        PossibleMoves = Rules.GetPossibleMoves(TurnCheckerType, null, null);
        
        for (CheckerMove move : routedMove.Items)
        	if (OnMoveUndone != null)
        		OnMoveUndone.OnMoveUndone(move, History, CurrentPlayer);
    }
    
    public boolean IsMovePossible(BoardPosition from, BoardPosition to) throws Exception
    {
        return Status == BoardGameStatus.Started && Rules.FindMoveByPositions(PossibleMoves, from, to) != null;
    }

    public boolean IsMoveFromPosPossible(BoardPosition from)
    {
        if (Status == BoardGameStatus.Started)
        {
            // While Started, PossibleMoves is expected to hold the side-to-move's list, because a
            // null list would throw here.
            for (CheckerMove move : PossibleMoves)
                if (move.FromPos.IsEqual(from))
                    return true;
        }

        return false;
    }

    public String GetPossibleMovesAsString()
    {
        String str = "";
        if (PossibleMoves != null)
        {
            for (CheckerMove move : PossibleMoves)
                str += move.toString();
        }

        return str;
    }
}
