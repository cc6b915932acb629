package elmelio.games.board;

/**
 * Only Draw, BlacksWin and WhitesWin end a game.
 */
public enum BoardGameResult
{
	Undefined,
	Draw,
	WhitesWin,
	BlacksWin
}
