package elmelio.games.services;

import elmelio.games.board.BoardPosition;
import elmelio.games.checkers.CheckersPlayer;

/**
 * Checkers player on the other side of an online game. Each received move message holds one single
 * move as "from-to", for example "c3-d4".
 */
public class OnlineCheckersPlayer extends CheckersPlayer implements OnMoveReveicedListener {
	BaseOnlineManager online = null;

	public OnlineCheckersPlayer(BaseOnlineManager online) {
		this.online = online;
	}

	@Override
	public void NotifyAboutYourTurn()
	{
		super.NotifyAboutYourTurn();
		// Listens only during this player's turn; a capture chain notifies again for each step.
		online.registerOnMoveReceivedListener(this);
	}

	@Override
	public void onMoveReveiced(OnlineGameMessage message) {
		try {
			// Unregistered before the move, so a repeated message cannot make a second move.
			// Unparsable or illegal moves are dropped and the listener stays for the next.
			String[] positions = message.text.split("-");
			BoardPosition from = BoardPosition.Parse(positions[0]);
			BoardPosition to = BoardPosition.Parse(positions[1]);
			if (judge.IsMovePossible(from, to)) {
				online.registerOnMoveReceivedListener(null);
				judge.PerformMove(from, to);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
