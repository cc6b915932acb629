/*
 * Runs a Reversi game on an Android board view: it builds the players and a judge, turns cell taps
 * into moves, and redraws the board, scores and highlights when the judge reports moves, undos,
 * passes and the game's end. StartGameHelper registers this object as the judge's move, undo, skip
 * and end callback, so the other handlers only act after it has run. It either starts fresh or
 * restores a saved board, move history and clock from the settings. The first player is always a
 * local ReversiPlayer, and the second is an online, computer or local player chosen from the
 * settings. Data, Judge and the two players are shared by all handlers and are replaced on every
 * start.
 */
package elmelio.reversi;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import elmelio.games.board.BoardGameResult;
import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.board.GamePlayer;
import elmelio.games.board.IBoardGameEndDelegate;
import elmelio.games.checkers.Checker;
import elmelio.games.checkers.IMoveSkippedDelegate;
import elmelio.games.services.BoardGameOnlineGameManager;
import elmelio.games.services.NewOnlineGameDialog;
import elmelio.games.services.OnlineResultsDialog;
import elmelio.reversi.logic.ReversiAutoPlayer;
import elmelio.reversi.logic.ReversiBoardData;
import elmelio.reversi.logic.ReversiBrain;
import elmelio.reversi.logic.ReversiEngineExtender;
import elmelio.reversi.logic.ReversiFigureMove;
import elmelio.reversi.logic.ReversiGameHistory;
import elmelio.reversi.logic.ReversiGameJudge;
import elmelio.reversi.logic.ReversiMoveDelegate;
import elmelio.reversi.logic.ReversiPlayer;
import elmelio.ui.CellActivationStyle;
import elmelio.ui.OnRefreshMenuListener;
import elmelio.ui.Sounds;
import elmelio.ui.ViewUtils;
import elmelio.ui.dots.DotsGadgetController;
import elmelio.ui.games.BoardCellSelectedListener;
import elmelio.ui.games.BoardGameManager;
import elmelio.ui.games.BoardGameSettings;
import elmelio.ui.games.GameManager;
import elmelio.utility.ActivityTimer;
import elmelio.utility.GeneralListener;
import elmelio.utility.StringUtils;
import elmelio.utility.TimeSpan;

public class ReversiGameManager extends GameManager implements BoardGameManager, 
BoardCellSelectedListener, ReversiMoveDelegate, IBoardGameEndDelegate,
IMoveSkippedDelegate {
	/**
	 * Null until the first start; several methods check for this before using it.
	 */
	public ReversiGameJudge Judge;
	
	/**
	 * Created only when a single-player game starts; UpdateDepth changes its search depth while a
	 * game runs.
	 */
	private ReversiBrain brain = null;
	
	/**
	 * Shows the clock, both disc counts and the timeout level; only the longer constructor assigns
	 * it.
	 */
	private DotsGadgetController scoresGadget;
	
	public ReversiPlayer FirstPlayer;
	public ReversiPlayer SecondPlayer;
	
	/**
	 * Used to reset per-game online state, send moves and store results.
	 */
	BoardGameOnlineGameManager onlineManager = null;
	
	OnlineReversiPlayer onlinePlayer = null;
	
	public BoardGameSettings DataSettings;
	/**
	 * The live board, built in StartGameHelper; ReverseFigureHelper reads the colours after a move
	 * from it.
	 */
	public ReversiBoardData Data;
	
	public ReversiBoardView boardCanvas;
	
	/**
	 * Sets up sounds, context, settings and view only; it registers no tap listener and sets no
	 * scores gadget or online manager.
	 */
	public ReversiGameManager(Context context, ReversiBoardView controlCanvas, BoardGameSettings dataSettings)
	{
		this.sounds = new Sounds(context, dataSettings);
		this.DataSettings = dataSettings;
		this.context = context;
		this.boardCanvas = controlCanvas;
	}

	
	/**
	 * Registers this object as the board view's cell listener, so taps reach OnCellSelected.
	 */
	public ReversiGameManager(Activity context, ReversiBoardView controlCanvas, 
					DotsGadgetController scoresGadget, BoardGameSettings dataSettings,
					BoardGameOnlineGameManager onlineManager, OnRefreshMenuListener onRefreshListener)
	{
		this(context, controlCanvas, dataSettings);
		
		this.scoresGadget = scoresGadget;
		
		this.boardCanvas.OnCellSelected = this;
		
		this.onlineManager = onlineManager;
		this.onRefreshListener = onRefreshListener;
	}
	
	/**
	 * Returns the local human: whichever player is not the computer. With two local players, or in
	 * online play where the remote side is SecondPlayer, this is FirstPlayer. Returns null before
	 * the first start.
	 */
	public ReversiPlayer getManualPlayer()
	{
		if(FirstPlayer == null || SecondPlayer == null)
			return null;
		return FirstPlayer instanceof ReversiAutoPlayer ? SecondPlayer : FirstPlayer;
	}
	
	/**
	 * Checks both player slots; returns null when neither is a computer player or when no game has
	 * been set up.
	 */
	public ReversiAutoPlayer getAutoPlayer()
	{
		if(FirstPlayer == null || SecondPlayer == null)
			return null;
		return FirstPlayer instanceof ReversiAutoPlayer ? (ReversiAutoPlayer)FirstPlayer :
			(SecondPlayer instanceof ReversiAutoPlayer ? (ReversiAutoPlayer)SecondPlayer : null);
	}
	
	public OnlineReversiPlayer getOnlinePlayer()
	{
		if(FirstPlayer == null || SecondPlayer == null)
			return null;
		return FirstPlayer instanceof OnlineReversiPlayer ? (OnlineReversiPlayer)FirstPlayer :
			(SecondPlayer instanceof OnlineReversiPlayer ? (OnlineReversiPlayer)SecondPlayer : null);
	}
	
	/**
	 * True when the local human faces the computer or a remote opponent, so only one side's taps
	 * and results belong to this device.
	 */
	public boolean isSinglePlayerOrOnline()
	{
		return IsSinglePlayer || DataSettings.getIsOnlineMultiplayer();
	}
	
	public boolean isAccessibilityEnabled()
	{
		return DataSettings.isAccessibilityEnabled();
	}
	
	/**
	 * Clears online game variables, then clears highlights and ends the current judge's game if
	 * there is one, and finally refreshes the menu.
	 */
	public void TerminateGame()
	{
		if(onlineManager != null)
			onlineManager.resetGameVars();
    	if(Judge != null)
    	{
    		boardCanvas.DeactivateAllCells();
	    	Judge.TerminateGame();
    	}
    	refreshMenu();
	}
	
	/**
	 * Resumes only when a saved board exists, by calling StartGameHelper with false. With no saved
	 * game it does nothing, and any exception from restoring is swallowed.
	 */
	public void AutoStart()
	{
		try
		{
			boolean justContinue = !StringUtils.IsNullOrEmpty(DataSettings.getSavedGameBoardData());
			if(justContinue)
				StartGameHelper(!justContinue);
		}
		catch(Exception e) {}
	}
	
    /**
     * Example: with forceDisplay false and a saved board present, the saved game resumes at once;
     * with either condition reversed, the new-game dialog appears instead.
     */
    public void StartGame(boolean forceDisplay) throws Exception
    {
		boolean showNewGameDialog = StringUtils.IsNullOrEmpty(DataSettings.getSavedGameBoardData()) || 
					forceDisplay;
    	if(showNewGameDialog)
    		NewOnlineGameDialog.show(context, DataSettings, onlineManager);
    	else
    		StartGameHelper(showNewGameDialog);
    }
	
	@Override
	public void StartGameHelper(boolean isNewGame) throws Exception
	{
		// Read before the branch because a fresh game passes it to BeginGame below.
		FigureColor myFigColor = DataSettings.getMyFiguresColor();
		// Even when asked to resume, an empty saved board forces a new game.
		boolean begin = isNewGame || StringUtils.IsNullOrEmpty(DataSettings.getSavedGameBoardData());
		if(begin)
		{
			Data = new ReversiBoardData(ReversiEngineExtender.GetInitialBoardData());
			IsSinglePlayer = DataSettings.getIsSinglePlayer();
	    	
	    	// A new game's clock starts at zero, while a resumed game restores its stored
	    	// duration.
	    	scoresGadget.StartTime(new TimeSpan(0L));
		}
    	else
    	{
    		Data = new ReversiBoardData(DataSettings.getSavedGameBoardData());
    		IsSinglePlayer = DataSettings.getSavedGameIsSinglePlayer();
    		
			scoresGadget.StartTime(new TimeSpan(DataSettings.getSavedGameWhitePlayerDuration()));
    	}
    	
    	FirstPlayer = new ReversiPlayer();
    	// The online setting is checked first, so an online game gets an OnlineReversiPlayer even
    	// if IsSinglePlayer is true.
    	if(DataSettings.getIsOnlineMultiplayer())
    		SecondPlayer = new OnlineReversiPlayer(onlineManager);
    	else if(IsSinglePlayer)
    	{	
    		brain = new ReversiBrain(null, DataSettings.getDifficultyValue()); 
	    			SecondPlayer = new ReversiAutoPlayer(brain);
    	}
    	else SecondPlayer = new ReversiPlayer();
    	
    	// Runs before Judge is replaced, so it ends the previous game and not the new one.
    	TerminateGame();
    	
    	Judge = new ReversiGameJudge(Data, FirstPlayer, SecondPlayer);
	   	Judge.OnGameEnd = this;
	   	Judge.OnMovePerformed = this;
	   	Judge.OnMoveUndone = this;
	   	Judge.OnMoveSkipped = this;
    	
	   	// The brain was built with a null judge above and receives the new one only here.
	   	if(brain != null)
	   		brain.Judge = Judge;
	   	
    	// Old figures are removed before the new board is drawn, so the two boards don't mix.
    	boardCanvas.RemoveAllFigures();
    	
    	boardCanvas.BuildBoard(Data);
    	
    	if(begin)
    	{
    		Judge.BeginGame(myFigColor);
    	}
    	else
    	{
    		String lastMovesString = DataSettings.getSavedGameHistory();
    		if(!StringUtils.IsNullOrEmpty(lastMovesString))
    			Judge.History = ReversiGameHistory.Parse(lastMovesString);
    		
    		// The second argument is true exactly when the two saved flags agree: begin-whites
    		// true with my-whites true gives true, and begin-whites false with my-whites true
    		// gives false.
    		Judge.BeginGame(DataSettings.getSavedGameMyFiguresColor(), 
    								(DataSettings.getSavedGameBeginWhites() && DataSettings.getSavedGameMyFiguresAreWhites()) ||
    					(!DataSettings.getSavedGameBeginWhites() && !DataSettings.getSavedGameMyFiguresAreWhites()));
    	}
    	
    	RenewGadgets();
    	
    	// Possible moves are highlighted when the human is to move, or always when two local
    	// players share the device.
    	if(getManualPlayer().IsMyTurn || (!IsSinglePlayer && !DataSettings.getIsOnlineMultiplayer()))
    		SelectActualCells();
    	
    	refreshMenu();
    	
    	Toast.makeText(context, R.string.term_toast_game_started, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Applies a changed difficulty to the running brain without restarting, and toasts only when
	 * the depth actually differs. It has no effect when there is no brain.
	 */
	public void UpdateDepth()
	{
	    	if(brain != null && brain.Depth != DataSettings.getDifficultyValue())
	    	{
	    		brain.Depth = DataSettings.getDifficultyValue();
	    		Toast.makeText(context, R.string.term_toast_difficulty_changed, Toast.LENGTH_SHORT).show();
	    	}
	    }
	 
	 /**
	  * Reads both counts from the judge's engine board; UpdateScores takes white first, then
	  * black.
	  */
	 private void RenewGadgets()
	 {
		 int blackFigures = Judge.Engine.GetBoard().getBlackDiscCount();
		 int whiteFigures = Judge.Engine.GetBoard().getWhiteDiscCount();
		 
		 scoresGadget.UpdateScores(Integer.toString(whiteFigures), Integer.toString(blackFigures));
	 }
	 
	 /**
	  * Always clears every highlight, and redraws the possible target cells only when highlighting
	  * is enabled.
	  */
	 public void SelectActualCells()
	 {
		 if(Judge == null)
			 return;
		 
		 boardCanvas.DeactivateAllCells();
    	
		if(DataSettings.getHighlightCells())
	    	for(ReversiFigureMove m : Judge.PossibleMoves)
	    		boardCanvas.ActivateCell(m.ToPos, CellActivationStyle.Possible);
	 }
	 
	 /**
	  * Stops the clock, then sets IWinLastTime only when the winner's colour is the manual
	  * player's and the opponent is the computer or remote, so a local two-player game never
	  * counts as a win. Example: single player, human black, BlacksWin gives IWinLastTime true,
	  * the win sound, and a results dialog with false as its last argument. The dialog is posted
	  * through the board view.
	  */
	 public void OnBoardGameEnd(BoardGameResult gameEndInfo)
	 {   
		 scoresGadget.SuspendTime();
		 switch(gameEndInfo)
		 {
		 	case WhitesWin:
		 		IWinLastTime = getManualPlayer().MyFigureColor == FigureColor.WHITE && isSinglePlayerOrOnline();
		 		if(DataSettings.getIsOnlineMultiplayer() || IsSinglePlayer)
			 	{
		 			onlineManager.storeGameStats(false, IWinLastTime,
		 					scoresGadget.Watcher.getDuration().Ticks);
			 	}
		 		if(isSinglePlayerOrOnline()){
				 	if(IWinLastTime)
				 		sounds.Play(sounds.WinSound());
				 	else
				 		sounds.Play(sounds.LostSound());
		 		}
				boardCanvas.post(OnlineResultsDialog.getShowAction(context,
						onlineManager, DataSettings, R.string.term_message_white_won, !IWinLastTime));
				break;
				
		 	case BlacksWin:
		 		IWinLastTime = getManualPlayer().MyFigureColor == FigureColor.BLACK && isSinglePlayerOrOnline();
		 		if(DataSettings.getIsOnlineMultiplayer() || IsSinglePlayer)
			 	{
		 			onlineManager.storeGameStats(false, IWinLastTime, 
			 					scoresGadget.Watcher.getDuration().Ticks);
			 	}
		 		if(isSinglePlayerOrOnline()){
				 	if(IWinLastTime)
				 		sounds.Play(sounds.WinSound());
				 	else
				 		sounds.Play(sounds.LostSound());
		 		}
				boardCanvas.post(OnlineResultsDialog.getShowAction(context,
						onlineManager, DataSettings, R.string.term_message_black_won, !IWinLastTime));
				break;
				
		 	case Draw:
		 		if(DataSettings.getIsOnlineMultiplayer() || IsSinglePlayer)
			 	{
		 			// A draw stores zero as its duration.
		 			onlineManager.storeGameStats(true, false, 0);
			 	}
		 		sounds.Play(sounds.DrawSound());
				boardCanvas.post(OnlineResultsDialog.getShowAction(context,
						onlineManager, DataSettings, 
						R.string.term_message_draw, false));
		 	default:
		 		break;
		 }
		 // Whatever the result, the menu is refreshed, online variables are reset and stats are
		 // saved.
		 refreshMenu();
		 if(onlineManager != null)
		 	onlineManager.resetGameVars();
		 DataSettings.saveStats();
	 }
	
	 /**
	  * Redraws the whole board from the judge's data instead of reversing any animation. A drawing
	  * error is printed and ignored, so the scores and highlights still update.
	  */
	 public void OnMoveUndone(ReversiFigureMove move, GamePlayer player, String dataBeforeMove)
	 {
		boardCanvas.RemoveAllFigures();
		try
		{
			boardCanvas.BuildBoard(Judge.data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		RenewGadgets();
		SelectActualCells();
	}
	 
    @Override
    public void OnMoveSkipped(GamePlayer playerWhoSkipped)
    {
    	// Plays a sound and shows a toast naming the colour that passed.
    	sounds.Play(sounds.DropSound());
    	ViewUtils.ShowToastInThread(boardCanvas, playerWhoSkipped.MyFigureColor == FigureColor.WHITE ? 
    			R.string.term_toast_wpieces_passed : R.string.term_toast_bpieces_passed, Toast.LENGTH_SHORT);
    }
	
	/**
	 * Adds only the new disc, without rebuilding the board, then animates the flips by comparing
	 * against the board as it was before the move. Highlights are shown for two local players, or
	 * when it is the human's turn against the computer or a remote opponent.
	 */
	@Override
	public void OnMovePerformed(ReversiFigureMove move, GamePlayer player, String dataBeforeMove)
	{ 
		RenewGadgets();
		try
		{
			Checker disc = new Checker();
			disc.Color = move.Color;
			boardCanvas.AddFigure(disc, move.ToPos, false);
			
			// The pre-move board string is parsed into a separate board, so discs that were the
			// opponent's before the move can be found.
			ReversiBoardData oldData = new ReversiBoardData();
			oldData.SetData(dataBeforeMove);
			ReverseFigures(move.ToPos, oldData);
		}
		catch(Exception e){ e.printStackTrace(); }
	    
	    if(!isSinglePlayerOrOnline() || Judge.CurrentPlayer == getManualPlayer())
	    	SelectActualCells();
	}
	
	/**
	 * Walks all eight directions out from the placed disc: four straight and four diagonal.
	 */
	private void ReverseFigures(BoardPosition ToPos, ReversiBoardData oldData) throws Exception
	{
	    	ReverseFigureHelper(oldData, ToPos, 0, 1);
	    	ReverseFigureHelper(oldData, ToPos, 1, 0);
	    	ReverseFigureHelper(oldData, ToPos, 0, -1);
	    	ReverseFigureHelper(oldData, ToPos, -1, 0);
	    	
	    	ReverseFigureHelper(oldData, ToPos, 1, 1);
	    	ReverseFigureHelper(oldData, ToPos, -1, 1);
	    	ReverseFigureHelper(oldData, ToPos, 1, -1);
	    	ReverseFigureHelper(oldData, ToPos, -1, -1);
	}
	
	/**
	 * Steps from ToPos by the given offsets across the 8x8 board of the old data, and stops at an
	 * empty cell, a disc of the mover's colour, or the edge. Each opponent disc passed is
	 * scheduled to be redrawn from the current Data, each one 100 later than the one before.
	 * Example: ToPos (2,3) with offsets (1,0), where (3,3) and (4,3) are the opponent's and (5,3)
	 * is the mover's, schedules (3,3) at 0 and (4,3) at 100. Because the redraw reads the current
	 * board, a run that ends at an empty cell or the edge only repaints discs that did not change.
	 */
	private void ReverseFigureHelper(final ReversiBoardData oldData, final BoardPosition ToPos, int horModifier, 
			int verModifier) throws Exception
	{
		long time = 0;
		// The mover's colour comes from the new board at ToPos, where the disc was just placed.
		final FigureColor myColor = Data.GetCell(ToPos).getChecker().Color;
    	int horPos = ToPos.HorPos;
    	int verPos = ToPos.VerPos;
    	
    	while((verPos += verModifier) < 8 && verPos >= 0 && (horPos += horModifier) < 8 && horPos >= 0)
    	{
    		Checker checker = oldData.GetCell(horPos, verPos).getChecker();
    		if(checker == null || checker.Color == myColor)
    			break;
    		
    		// Copied into final locals so the timer callback below can capture them.
    		final int flippedHorPos = horPos;
    		final int flippedVerPos = verPos;
    		// flip each captured disc with a short delay after the previous one
    		ActivityTimer.StartOnce((Activity)context, time, new GeneralListener()
    		{
				@Override
				public void OnEvent(Object sender) 
				{
		    		try 
		    		{	
						boardCanvas.RebuildBoardCell(Data.GetCell(new BoardPosition(flippedHorPos, flippedVerPos)));
					} 
		    		catch (Exception e) {}
				}	    			
    		});
    		
    		time += 100;
    	}
	}

	/**
	 * A tap with no game, an unstarted game or an ended game first opens the forced new-game
	 * dialog. During a game against the computer or a remote player, a tap on the opponent's turn
	 * only gives a sound and a toast. Otherwise a legal tap performs the move, and in online play
	 * the position string is sent. Illegal taps are ignored, and any exception is swallowed.
	 */
	@Override
	public void OnCellSelected(int horPos, int verPos)
	{  
	    try
	    {
	    	if(Judge == null || Judge.Status == BoardGameStatus.Ended || Judge.Status == BoardGameStatus.NotStarted)
	    		StartGame(true);
	    	
	    	if(getManualPlayer() == null)
	    		return;
	    	
	    	if(getManualPlayer() != null &&
	    			Judge.CurrentPlayer != getManualPlayer() && isSinglePlayerOrOnline() && isGameStarted())
	    	{
	    		sounds.Play(sounds.DropSound());
	    		
	        	Toast.makeText(context, R.string.term_toast_not_your_turn, Toast.LENGTH_SHORT).show();
	    	}
	    	else
	    	{
	    		BoardPosition pos = new BoardPosition(horPos, verPos);
	    		if(Data != null && Judge.IsMovePossible(pos))
	    		{
	    			boardCanvas.DeactivateAllCells();
	    			// Called before PerformMove, while CurrentPlayer is still the player making
	    			// the move.
	    			Judge.CurrentPlayer.MovePerformed();
	    			
	    			Judge.PerformMove(pos);
	    			
	    			if(DataSettings.getIsOnlineMultiplayer())
	    				onlineManager.onSendMove(pos.toString());
	    		}
	    	}
	    }
	    catch(Exception e){}
	}
	
	/**
	 * Above 20 the level text is blanked; at 20 or below the number is shown and a heartbeat
	 * plays. Example: 15 shows "15".
	 */
	@Override
	public void UpdateTimeOut(int timeOutValue)
	{
		if(timeOutValue == 0)
			scoresGadget.updateLevel("-");
		
		if(timeOutValue > 20)
			scoresGadget.updateLevel("");
		else
		{
			scoresGadget.updateLevel("" + timeOutValue);
			sounds.Play(sounds.HeartBeatSound(), 3);
		}
		
	}
	
	/**
	 * Requires a started game whose history holds more moves than the given count; a count of 0
	 * means at least one move.
	 */
	@Override
	public boolean isGameStarted(int performedMovesCount)
	{
		return Judge != null && Judge.Status == BoardGameStatus.Started && Judge.History != null &&
				Judge.History.Moves.size() > performedMovesCount;
	}
	
	@Override
	public boolean isGameStarted()
	{
		return Judge != null && Judge.Status == BoardGameStatus.Started;
	}
	
	public boolean isManualPlayerTurn()
	{
		boolean isGame = Judge != null && Judge.Status == BoardGameStatus.Started;
		boolean isTurn = Judge != null && getManualPlayer().IsMyTurn;
		
		return isGame && isTurn;
	}
}
