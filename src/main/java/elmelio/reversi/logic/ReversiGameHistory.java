package elmelio.reversi.logic;

import java.util.ArrayList;
import java.util.List;

import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;

public class ReversiGameHistory
{
	public List<ReversiFigureMove> Moves = new ArrayList<ReversiFigureMove>();

	/**
	 * Moves from the start, separated by spaces, each the mover's colour ('b' or 'w') and the
	 * cell, for example "bd3 wc3".
	 */
	@Override
	public String toString()
	{
		String text = "";
		for (ReversiFigureMove move : Moves)
			text += (text.length() == 0 ? "" : " ") + (move.Color == FigureColor.BLACK ? "b" : "w") + move.ToPos;
		return text;
	}

	public static ReversiGameHistory Parse(String text)
	{
		ReversiGameHistory history = new ReversiGameHistory();
		for (String item : text.split(" "))
			history.Moves.add(new ReversiFigureMove(BoardPosition.Parse(item.substring(1)),
					item.charAt(0) == 'b' ? FigureColor.BLACK : FigureColor.WHITE));
		return history;
	}
}
