/*
 * Scores one color's position by adding a per-cell weight for each of its checkers, picking one of
 * two 8x8 tables by the color's orientation on the board. The sum in TotalPosScores feeds GetValue
 * during search and the threshold checks against MaxScores.
 */
package elmelio.games.jcheckers;

import elmelio.games.board.FigureColor;
import elmelio.games.board.FigureOrientation;
import elmelio.games.checkers.CheckersBoardCell;
import elmelio.games.checkers.CheckersBoardData;
import elmelio.games.rcheckers.RChPlayerState;

public class JChPlayerState extends RChPlayerState
{
    /**
     * Weights are indexed [VerPos][HorPos] and used for checkers whose orientation is not UP; some
     * cells carry negative weights.
     */
    private static int[][] jToDownScores = 
    	{
            {3, 3, 3, 3, 1, 0, -2, -3},
            {3, 4, 4, 4, 2, 1, 0, -1},
            {4, 5, 5, 5, 3, 2, 1, 0},
            {6, 6, 6, 6, 5, 4, 3, 2},
            {7, 7, 7, 7, 6, 5, 4, 3},
            {9, 9, 8, 8, 7, 6, 5, 4},
            {10, 10, 9, 8, 7, 6, 5, 4},
            {12, 11, 10, 9, 7, 6, 5, 4},
    	};

    private static int[][] jToUpScores = new int[][]
    	{
	        {4, 5, 6, 7, 9, 10, 11, 12},
	        {4, 5, 6, 7, 8, 9, 10, 10},
	        {4, 5, 6, 7, 8, 8, 9, 9},
	        {3, 4, 5, 6, 7, 7, 7, 7},
	        {2, 3, 4, 5, 6, 6, 6, 6},
	        {0, 1, 2, 3, 5, 5, 5, 4 },
	        {-1, 0, 1, 2, 4, 4, 4, 3},
	        {-3, -2, 0, 1, 3, 3, 3, 3}
    	};

    /**
     * Fixed thresholds held as public statics; MaxScores is compared with TotalPosScores by
     * IsMaxScores and by the auto player.
     */
    public static int TotalScores = 313;
    public static int MaxScores = 113;
    public static int MinScores = 4;
    
    public boolean IsMaxScores()
    {
    	return TotalPosScores >= MaxScores;
    }

    @Override
    public int GetValue(boolean hasOpponentQueen, int step) 
    {
        // Position score dominates, because (15 - step) * 4 plus the random 0 to 3 stays below 64
        // for step 0 to 15. That term only orders equal positions and favours fewer steps. For
        // example, score 50 at step 3 gives 3200 + 48 + 0..3. hasOpponentQueen is ignored.
        return TotalPosScores * 64 + (15 - step) * 4 + Random.nextInt(4); 
    }

    @Override
    public int GetValue(RChPlayerState opponentState, int step) 
    {
        // Difference of both sides' values at the same step, with the opponent's value computing
        // its own random term separately.
        return GetValue(false, step) - opponentState.GetValue(false, step);
    } 

    public JChPlayerState(CheckersBoardData _data, FigureColor checkerType)
    {
        FigureOrientation orientation = _data.GetCheckerOrientation(checkerType);
        // Checkers of other colors and empty cells add nothing, and the two loops differ only in
        // the table they read.
        if (orientation == FigureOrientation.UP)
        {
            for (CheckersBoardCell cell: _data.CellList)
            {
                if (cell.getChecker() != null && cell.getChecker().Color == checkerType)
                {
                    TotalPosScores += jToUpScores[cell.Position.VerPos][cell.Position.HorPos];
                }
            }
        }
        else
        {
            for (CheckersBoardCell cell: _data.CellList)
            {
                if (cell.getChecker() != null && cell.getChecker().Color == checkerType)
                {
                    TotalPosScores += jToDownScores[cell.Position.VerPos][cell.Position.HorPos];
                }
            }
        }
    }
}
