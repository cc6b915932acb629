/*
 * Checkers game manager layer that adds online play and accessibility feedback. init must run
 * first: it creates the sounds, stores the settings, context and board view, and plays the upgrade
 * sound when a piece is promoted. The player lookups tell the local human player apart from auto
 * and online players. Move descriptions and the timeout display give feedback only when
 * accessibility is enabled. TerminateGame clears the online manager's game state before the base
 * termination.
 */
package elmelio.games.services;

import android.content.Context;
import android.widget.TextView;

import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.FigureColor;
import elmelio.games.board.FigureMoveType;
import elmelio.games.checkers.CheckerMove;
import elmelio.games.checkers.CheckersAutoPlayer;
import elmelio.games.checkers.CheckersPlayer;
import elmelio.gameservices.R;
import elmelio.ui.AppSettings;
import elmelio.ui.Sounds;
import elmelio.ui.ViewUtils;
import elmelio.ui.checkers.BaseCheckersGameManager;
import elmelio.ui.checkers.CheckersBoardView;
import elmelio.ui.games.BoardGameManager;
import elmelio.ui.games.BoardGameSettings;
import elmelio.utility.GeneralListener;

public abstract class ExtendedCheckersGameManager extends BaseCheckersGameManager implements BoardGameManager {
	public BoardGameOnlineGameManager onlineManager;

    protected TextView timerView;
	
	public void init(Context context, CheckersBoardView boardCanvas, BoardGameSettings settings)
	{
		this.sounds = new Sounds(context, settings);
		this.DataSettings = settings;
		this.context = context;
		this.boardCanvas = boardCanvas;

		this.boardCanvas.OnPromoteListener = new GeneralListener(){

			@Override
			public void OnEvent(Object serder) {
				sounds.Play(sounds.UpgradeSound());
			}
			
		};
	}
	
	public CheckersPlayer getManualPlayer()
	{
		// Returns null until both players are set.
		if(FirstPlayer == null || SecondPlayer == null) return null;
		
		// FirstPlayer is chosen when it is neither an auto player nor an online player. Otherwise
		// SecondPlayer is returned without checking its type.
		return !(FirstPlayer instanceof CheckersAutoPlayer) && !(FirstPlayer instanceof OnlineCheckersPlayer) ?
				FirstPlayer : SecondPlayer;
	}
	
	public OnlineCheckersPlayer getOnlinePlayer()
	{
		OnlineCheckersPlayer player = null;
		
		if(FirstPlayer != null && SecondPlayer != null)
		{
			if(FirstPlayer instanceof OnlineCheckersPlayer)
			{
				player = (OnlineCheckersPlayer)FirstPlayer;
			}
			else if(SecondPlayer instanceof OnlineCheckersPlayer)
			{
				player = (OnlineCheckersPlayer)SecondPlayer;
			}
		}
		
		return player;
	}
	
	public boolean isSinglePlayerOrOnline()
	{
		return IsSinglePlayer || DataSettings.getIsOnlineMultiplayer();		
	}
	
	public boolean isAccessibilityEnabled()
	{
		return DataSettings.isAccessibilityEnabled();
	}
    
    public void TerminateGame() {
        if(onlineManager != null)
        {
            // Online game variables are reset before the base class ends the game.
            onlineManager.resetGameVars();
        }
        
        super.TerminateGame();
    }
    
    /**
     * True only once the history holds more moves than performedMoveCount. For example, with a
     * count of 0 it turns true after the first recorded move.
     */
    public boolean isGameStarted(int performedMoveCount)
    {
    	return Judge != null && Judge.Status == BoardGameStatus.Started && Judge.History != null && Judge.History.Moves.size() > performedMoveCount;
    }

	public boolean isGameStarted()
	{
		return Judge != null && Judge.Status == BoardGameStatus.Started;
	}
	

	@Override
	public boolean isManualPlayerTurn() {
		boolean startedGame =  Judge != null && Judge.Status == BoardGameStatus.Started;
		boolean manualPlayerTurn = Judge != null && getManualPlayer().IsMyTurn;
		return startedGame && manualPlayerTurn;
	}

	protected void OnMarkCell() {
		if(isAccessibilityEnabled())
		{
			sounds.Play(sounds.DropSound(), 1.0f);
		}
	}

	public String DescribeMove(CheckerMove move)
	{
		// With accessibility off, this returns an empty string and shows no toast.
		if(!isAccessibilityEnabled())
		{
			return "";
		}
		
		String whiteColor = AppSettings.getMainInstance().getTranslation(R.string.term_piece_white);
		String blackColor = AppSettings.getMainInstance().getTranslation(R.string.term_piece_black);
		String captures = AppSettings.getMainInstance().getTranslation(R.string.term_piece_capturing).toLowerCase();
		String lastMove = AppSettings.getMainInstance().getTranslation(R.string.term_last_move);
		
		// The text has the form "color, from[, capturing], to". The capture word appears only for
		// beat moves, and the result gets the last-move label in front.
		String moveText = move.Color == FigureColor.WHITE ? whiteColor + ", " : blackColor + ", ";
		moveText += move.FromPos.toString();
		
		if(move.Type == FigureMoveType.BeatMove)
		{
			moveText += ", " + captures;
		}
		
		moveText += ", " + move.ToPos.toString();
		
		ViewUtils.ShowToastInThread(boardCanvas, moveText, 2000, 1000);
		
		return lastMove + ": " + moveText;
	}
	
	@Override
	public void UpdateTimeOut(int time)
	{
		// 0 or anything above 15 clears the display. For example, 16 shows nothing, while 15 shows
		// "15" and plays the heartbeat at volume 3.0.
		if(time == 0 || time > 15)
		{
			timerView.setText("");
		}
		else
		{
			timerView.setText(time + "");
			sounds.Play(sounds.HeartBeatSound(), 3.0f);
		}
	}
}
