package elmelio.reversi;

import elmelio.games.board.BoardPosition;
import elmelio.games.services.BaseOnlineManager;
import elmelio.games.services.OnMoveReveicedListener;
import elmelio.games.services.OnlineGameMessage;
import elmelio.reversi.logic.ReversiPlayer;

public class OnlineReversiPlayer extends ReversiPlayer implements OnMoveReveicedListener {
	BaseOnlineManager online = null;
	
	public OnlineReversiPlayer(BaseOnlineManager online){
		this.online = online;
	}
		
	@Override
	public void NotifyAboutYourTurn()
	{
		super.NotifyAboutYourTurn();
		// The listener is registered only when it becomes this player's turn, so remote moves are
		// not taken at other times.
		online.registerOnMoveReceivedListener(this);
	}

	@Override
	public void onMoveReveiced(OnlineGameMessage message) {
		try {
			// Unregister before applying the move so that a repeated message cannot apply a second
			// move. Unparsable or illegal positions are dropped and the listener stays for the next.
			BoardPosition pos = BoardPosition.Parse(message.text);
			if(judge.IsMovePossible(pos))
			{
				online.registerOnMoveReceivedListener(null);
				judge.PerformMove(pos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
