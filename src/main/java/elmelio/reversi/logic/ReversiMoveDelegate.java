package elmelio.reversi.logic;

import elmelio.games.board.GamePlayer;

/**
 * dataBeforeMove is the board string before the move was made.
 */
public interface ReversiMoveDelegate
{
	void OnMovePerformed(ReversiFigureMove move, GamePlayer player, String dataBeforeMove);

	void OnMoveUndone(ReversiFigureMove move, GamePlayer player, String dataBeforeMove);
}
