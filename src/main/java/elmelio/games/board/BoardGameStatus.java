/*
 * The stages of a game; an auto player makes its move only while the game is Started.
 */
package elmelio.games.board;

public enum BoardGameStatus
{
	NotStarted,
	Started,
	Ended
}
