package elmelio.games.services;

/**
 * Takes a move received from the opponent.
 */
public interface OnMoveReveicedListener
{
	void onMoveReveiced(OnlineGameMessage message);
}
