package elmelio.games.rcheckers;

/**
 * How good a position is for one side; subclasses fill TotalPosScores and value it.
 */
public abstract class RChPlayerState
{
	public int TotalPosScores = 0;

	/**
	 * Shared by all states, for tie-breaks.
	 */
	protected static java.util.Random Random = new java.util.Random();

	/**
	 * The value of this side alone, step moves from now.
	 */
	public abstract int GetValue(boolean hasOpponentQueen, int step);

	/**
	 * The value of this side against opponentState, step moves from now.
	 */
	public abstract int GetValue(RChPlayerState opponentState, int step);
}
