/*
 * Reports progress toward a draw: the moves left and the position's repetition count.
 */
package elmelio.games.checkers;

public interface IDrawEstimateDelegate
{
	void OnDrawEstimate(int drawMovesCountLeft, int repetitionCount);
}
