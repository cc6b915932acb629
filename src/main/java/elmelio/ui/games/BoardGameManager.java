package elmelio.ui.games;

import elmelio.ui.Sounds;

/**
 * What the activity and the online manager need from a board game manager.
 */
public interface BoardGameManager {
	void StartGameHelper(boolean isNewGame) throws Exception;

	/**
	 * Seconds left in the online turn; 0 when the countdown stopped.
	 */
	void UpdateTimeOut(int secondsLeft);

	void TerminateGame();

	boolean isGameStarted(int performedMoveCount);

	boolean isGameStarted();

	void AutoStart();

	boolean isManualPlayerTurn();

	Sounds getSounds();
}
