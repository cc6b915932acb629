/*
 * Receives the result when a game ends; Undefined does not end a game.
 */
package elmelio.games.board;

public interface IBoardGameEndDelegate
{
	void OnBoardGameEnd(BoardGameResult result);
}
