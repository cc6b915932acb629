package elmelio.games.board;

import java.util.Random;

/**
 * Picks the colour of an online game at random.
 */
public class RandomFigureColor
{
	private static final Random random = new Random();
	
	public static FigureColor getNextColor()
	{
		return random.nextBoolean() ? FigureColor.WHITE : FigureColor.BLACK;
	}
	
	/**
	 * The colour the other side picked; the next pick is random all the same.
	 */
	public static void setCurrentColor(FigureColor color)
	{
	}
}
