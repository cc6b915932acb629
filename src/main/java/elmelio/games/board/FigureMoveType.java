/*
 * A plain step or a jump; under the Japanese rules only a jump can continue a turn.
 */
package elmelio.games.board;

public enum FigureMoveType
{
	SimpleMove,
	BeatMove
}
