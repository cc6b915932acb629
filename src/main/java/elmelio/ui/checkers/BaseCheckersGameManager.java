package elmelio.ui.checkers;

import elmelio.games.checkers.CheckersGameJudge;
import elmelio.games.checkers.CheckersPlayer;
import elmelio.ui.games.BoardGameSettings;
import elmelio.ui.games.GameManager;

/**
 * Base of checkers game managers: the judge, both players, the settings and the board view, on
 * top of the members every GameManager has.
 */
public class BaseCheckersGameManager extends GameManager {
	protected CheckersGameJudge Judge = null;
	protected CheckersPlayer FirstPlayer = null;
	protected CheckersPlayer SecondPlayer = null;
	protected BoardGameSettings DataSettings = null;
	protected CheckersBoardView boardCanvas = null;

	/**
	 * Ends the running game, if any, and lets the menu show the items of a game that is over.
	 */
	public void TerminateGame() {
		if (Judge != null)
			Judge.TerminateGame();

		refreshMenu();
	}
}
