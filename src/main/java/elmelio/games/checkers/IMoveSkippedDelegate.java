/*
 * Notified when a player skips a turn, with the player who skipped.
 */
package elmelio.games.checkers;

import elmelio.games.board.GamePlayer;

public interface IMoveSkippedDelegate
{
	void OnMoveSkipped(GamePlayer playerWhoSkipped);
}
