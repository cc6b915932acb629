package elmelio.reversi.logic;

import elmelio.games.board.GamePlayer;

/**
 * A Reversi player; its judge is set by the ReversiGameJudge it is handed to.
 */
public class ReversiPlayer extends GamePlayer
{
	protected ReversiGameJudge judge;
}
