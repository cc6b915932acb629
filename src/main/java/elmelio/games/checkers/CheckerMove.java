/*
 * Describes one step of a checker from one cell to another, taking its details from the board when
 * it is built. It records the mover's colour, the captured checker when a beat position is given,
 * and whether the step lands on the far row and promotes a non-queen. toString writes it in
 * compact notation.
 */
package elmelio.games.checkers;

import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureMove;
import elmelio.games.board.FigureMoveType;
import elmelio.games.board.FigureOrientation;

public class CheckerMove extends FigureMove
{
	public Checker BeatChecker;
	
	public CheckerMove(CheckersBoardData data, BoardPosition from, BoardPosition to, FigureMoveType type)
	{
		this(data, from, to, type, null);
	}
	
	public CheckerMove(CheckersBoardData data, BoardPosition from, BoardPosition to, FigureMoveType type, BoardPosition beatPos)
	{
		super(from, to);
		
	    // Движение шашки не может проводиться из клетки, в которой нет шашки :)
	    Checker checkerFromPos = data.GetCell(from).getChecker();
	    BeatChecker = checkerFromPos;
	    FigureOrientation orientation = FigureOrientation.UNDEFINED;
	    // With no checker on the source cell, orientation stays UNDEFINED, so the promotion test
	    // below fails and checkerFromPos is never dereferenced.
	    if (checkerFromPos != null)
	    {
	    	orientation = data.GetCheckerOrientation(checkerFromPos.Color);
	    	Color = checkerFromPos.Color;
	    }
	    if (orientation == FigureOrientation.UNDEFINED)
	    	orientation = FigureOrientation.UNDEFINED;

	    Type = type;

	    BeatPos = beatPos;
	    
	    if (beatPos != null)
	    	BeatChecker = data.GetCell(beatPos).getChecker();
	    else
	    	BeatChecker = null;
	    
	    // A checker moving DOWN promotes on row Size-1 and one moving UP on row 0; on an 8-row
	    // board these are rows 7 and 0.
	    if ((orientation == FigureOrientation.DOWN && to.VerPos == CheckersBoardData.Size - 1) ||
	    	(orientation == FigureOrientation.UP && to.VerPos == 0))
	    {
	        // non Queen transfered into Queen
	    	if (!checkerFromPos.IsQueen)
	    		WasUpgraded = true;
	    	else
	    		WasUpgraded = false;
	    }
	    else
	    	WasUpgraded = false;
	}

	@Override 
    public String toString()
    {
        // A capture puts a colon between the source file and the destination, and a quiet move
        // joins them directly.
        if (Type == FigureMoveType.BeatMove) 
           return FromPos.getFile() + ":" + ToPos.toString();
        else 
           return FromPos.getFile() + ToPos.toString();
    }
}
