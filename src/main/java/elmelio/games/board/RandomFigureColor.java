package elmelio.games.board;

import java.util.Random;

/**
 * Picks the colour of an online game at random and keeps the colour this side plays.
 */
public class RandomFigureColor
{
	private static final Random random = new Random();
	private static FigureColor currentColor = null;
	
	public static FigureColor getNextColor()
	{
		currentColor = random.nextBoolean() ? FigureColor.WHITE : FigureColor.BLACK;
		return currentColor;
	}
	
	public static void setCurrentColor(FigureColor color)
	{
		currentColor = color;
	}
}
