/*
 * The colour of a cell; CheckersBoardCell takes it but does not store it.
 */
package elmelio.games.board;

public enum GameBoardCellType
{
	Black,
	White
}
