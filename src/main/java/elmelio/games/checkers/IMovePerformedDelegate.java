/*
 * Notified of a single move, with the game history and the player who made it.
 */
package elmelio.games.checkers;

import elmelio.games.board.GamePlayer;

public interface IMovePerformedDelegate
{
	void OnMovePerformed(CheckerMove move, CheckersGameHistory history, GamePlayer player);
}
