/*
 * Notified of an undone single move, with the game history and the player concerned.
 */
package elmelio.games.checkers;

import elmelio.games.board.GamePlayer;

public interface IMoveUndoneDelegate
{
	void OnMoveUndone(CheckerMove move, CheckersGameHistory history, GamePlayer player);
}
