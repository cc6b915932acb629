/*
 * Game judge for this variant that installs JChGameRules and changes two turn rules: when a player
 * may pass, and which continuation moves stay available after a single step. Continuations are
 * filtered against the current player's moves recorded in History.
 */
package elmelio.games.jcheckers;

import java.util.ArrayList;
import java.util.List;

import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.FigureColor;
import elmelio.games.board.FigureMoveType;
import elmelio.games.checkers.CheckerMove;
import elmelio.games.checkers.CheckersGameJudge;
import elmelio.games.checkers.CheckersPlayer;
import elmelio.games.checkers.ClassicCheckersBoardData;

public class JChGameJudge extends CheckersGameJudge
{
    public JChGameJudge(ClassicCheckersBoardData _data, CheckersPlayer _firstPlayer, CheckersPlayer _secondPlayer) throws Exception
    {
        super(_data, _firstPlayer, _secondPlayer);
        // Rules is assigned after super, so the variant rules handle moves made through this
        // judge.
        Rules = new JChGameRules(_data);
    }

    @Override
    public boolean CanSkipMove(FigureColor checkerType)
    {
        if (Status != BoardGameStatus.Started)
            return false;

        if (TurnCheckerType != checkerType)
            return false;

        // A pass is allowed only while a chain is open, meaning the latest recorded move must be a
        // beat move by the player whose turn it still is.
        if (History.Moves.size() > 0 && History.Moves.get(History.Moves.size() - 1).Color == TurnCheckerType && History.Moves.get(History.Moves.size() - 1).Type == FigureMoveType.BeatMove)
            return true;
        else
            return false;
    }

    @Override
    protected void MakeSingleMove(CheckerMove move) throws Exception
    {
        List<CheckerMove> list = Rules.MakeSingleMove(move);

        if (list == null)
            PossibleMoves = null;
        else
        {
            // Filtering removes from this copy while the loop walks list, so removals do not
            // disturb the iteration.
            PossibleMoves = new ArrayList<CheckerMove>(list);

            // Drop continuations that lead back to a cell already left in this turn
            if (History != null && list.size() > 0)
            {
                // Walks back through the trailing run of moves by the turn color, which are the
                // steps of the current turn. For example, after A to B and then B to C, a
                // continuation C to B or C to A is removed because B and A were left.
                for (int i = History.Moves.size() - 1; i >= 0 && History.Moves.get(i).Color == TurnCheckerType; --i)
                {
                    CheckerMove hm = History.Moves.get(i);
                    for (CheckerMove cm: list)
                        if (cm.ToPos.IsEqual(hm.FromPos))
                            PossibleMoves.remove(cm);
                }
            }

            // An emptied list becomes null, the same as when the rules return no continuations.
            if (PossibleMoves.size() == 0)
                PossibleMoves = null;
        }
    }
}
