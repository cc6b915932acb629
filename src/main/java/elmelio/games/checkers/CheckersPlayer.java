package elmelio.games.checkers;

import elmelio.games.board.GamePlayer;

/**
 * A checkers player; the judge sets judge and data when it is constructed.
 */
public class CheckersPlayer extends GamePlayer
{
	public CheckersGameJudge judge;
	public CheckersBoardData data;
}
