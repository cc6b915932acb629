package elmelio.games.checkers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One side's whole turn: a step, or a chain of single jumps, in play order.
 */
public class CheckerRoutedMove
{
	public List<CheckerMove> Items = new ArrayList<CheckerMove>();

	public void Reverse()
	{
		Collections.reverse(Items);
	}
}
