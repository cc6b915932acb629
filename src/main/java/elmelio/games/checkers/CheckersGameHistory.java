package elmelio.games.checkers;

import java.util.ArrayList;
import java.util.List;

/**
 * All single moves of a game in play order.
 */
public class CheckersGameHistory
{
	public List<CheckerMove> Moves = new ArrayList<CheckerMove>();

	public void AddMove(CheckerMove move)
	{
		Moves.add(move);
	}

	/**
	 * The last turn: the trailing moves of one colour, in play order (empty without moves).
	 */
	public CheckerRoutedMove GetLastRoutedMove()
	{
		CheckerRoutedMove route = new CheckerRoutedMove();
		int first = GetLastRoutedMoveStart();
		route.Items.addAll(Moves.subList(first, Moves.size()));
		return route;
	}

	public void RemoveLastRoutedMove()
	{
		Moves.subList(GetLastRoutedMoveStart(), Moves.size()).clear();
	}

	private int GetLastRoutedMoveStart()
	{
		int first = Moves.size();
		while (first > 0 && Moves.get(first - 1).Color == Moves.get(Moves.size() - 1).Color)
			first--;
		return first;
	}
}
