/*
 * Chooses and plays moves for a computer player in this checkers variant, where one turn can be a
 * chain of steps. MakeMove drives each turn. It either continues a multi-step route stored in
 * lastRoutedMove, passes the turn once its own chain has ended, or searches for a new route
 * through GetBestRoutedMove and keeps the remaining steps for later calls. Position scores from
 * JChPlayerState decide which search to use and steer the random fallback.
 */
package elmelio.games.jcheckers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import elmelio.games.checkers.CheckerMove;
import elmelio.games.checkers.CheckerRoutedMove;
import elmelio.games.rcheckers.RChAutoPlayerBrain;
import elmelio.utility.ActivityTimer;
import elmelio.utility.DateTime;
import elmelio.utility.TimeSpan;

public class JChAutoPlayerBrain extends RChAutoPlayerBrain
{
	public JChAutoPlayerBrain(int _depth)
	{
		super(_depth);
		MinMakeMoveTime = 1000;
	}
	
	@Override 
	protected CheckerRoutedMove GetBestRoutedMove(int depth) throws Exception
	{
	    CheckerRoutedMove move;
		
		// Scores own checkers on the judge's board; with MaxScores at 113, the shallow branch
		// below starts at 103 points.
		JChPlayerState state = new JChPlayerState(Player.judge.data, Player.MyFigureColor);
		// Close to the maximum position score: shallow search forcing own moves
		if (state.TotalPosScores >= (JChPlayerState.MaxScores - 10))
		{
			// Uses a different second argument from the 5000 in the normal branch, and the search
			// depth is fixed at 2 whatever depth was requested.
			JCheckersAI AI = new JCheckersAI(this, 2000);
		    AI.ForceOwnMoves = true;
			move = AI.GetBestMove(2);
		}
		else
		{
		    // Depth 0 skips the AI entirely and picks a scored random move instead.
		    if (depth == 0)
		    	move = GetRandomRoutedMove();
		    else
		    {
			    JCheckersAI AI = new JCheckersAI(this, 5000);
			    move = AI.GetBestMove(depth);
		    }
		}
		
	    return move;
	}
	
	/**
	 * Recursive greedy lookahead over own moves only. Each move is made through the judge's rules,
	 * scored from Player.data, explored depth - 1 further when depth exceeds 1, and then undone,
	 * so the board is restored after the loop. Needs at least one possible move, because
	 * moves.get(0) is read before the loop.
	 */
	private JChRoutedMoveDesc GetForcedRoutedMove(int depth) throws Exception
	{
		List<CheckerRoutedMove> moves = Player.judge.Rules.GetPossibleRoutedMoves(Player.MyFigureColor);
		CheckerRoutedMove bestMove = moves.get(0);
		// Starting at 0 means a move replaces moves.get(0) only when its score is positive and
		// strictly higher; ties keep the earlier move.
		int bestPosScores = 0;
		
		CheckerRoutedMove bestMoveFromInner = moves.get(0);
		int bestPosScoresFromInner = 0;
		
		int fromInnerDepth = 0;
		
		for (CheckerRoutedMove m: moves)
		{
			Player.judge.Rules.MakeRoutedMove(m);
			
			JChPlayerState state = new JChPlayerState(Player.data, Player.MyFigureColor);			
			int stateScores = state.TotalPosScores;
			if (stateScores > bestPosScores)
			{
				bestMove = m;
				bestPosScores = stateScores;
			}
			
			if (depth > 1)
			{
				JChRoutedMoveDesc tempDesc = GetForcedRoutedMove(depth - 1);
				// An inner result wins on a higher value, or on an equal value reached at a
				// greater depth.
				if (tempDesc.Value > bestPosScoresFromInner || (tempDesc.Depth > fromInnerDepth && tempDesc.Value == bestPosScoresFromInner))
				{
					bestMoveFromInner = m;
					bestPosScoresFromInner = tempDesc.Value;
					fromInnerDepth = tempDesc.Depth;
				}
			}
			
			Player.judge.Rules.UndoRoutedMove(m);
		}
		
		JChRoutedMoveDesc description = new JChRoutedMoveDesc();
		// The direct score wins a tie with the inner one, and Depth is this call's depth in both
		// branches; for example, direct best 40 and inner best 40 returns the direct move.
		if (bestPosScores >= bestPosScoresFromInner)
		{
			description.Depth = depth;
			description.Move = bestMove;
			description.Value = bestPosScores;
		}
		else
		{
			description.Depth = depth;
			description.Move = bestMoveFromInner;
			description.Value = bestPosScoresFromInner;
		}
		
		return description;
	}
	
	private CheckerRoutedMove GetRandomRoutedMove() throws Exception
	{
		List<CheckerRoutedMove> moves = Player.judge.Rules.GetPossibleRoutedMoves(Player.MyFigureColor);
		// MakeMove treats a null result from GetBestRoutedMove as an error.
		if (moves.size() == 0)
			return null;
		
		JChPlayerState state = new JChPlayerState(Player.data, Player.MyFigureColor);
		int currentScores = state.TotalPosScores;
		
		// Moves are split by whether they strictly raise the own position score; a move that keeps
		// the score equal counts as bad.
		List<CheckerRoutedMove> badMoves = new ArrayList<CheckerRoutedMove>();
		List<CheckerRoutedMove> betterMoves = new ArrayList<CheckerRoutedMove>();
		
		for (CheckerRoutedMove m: moves)
		{
			Player.judge.Rules.MakeRoutedMove(m);
		
			JChPlayerState stateAfterMove = new JChPlayerState(Player.data, Player.MyFigureColor);			
			int stateScores = stateAfterMove.TotalPosScores;
			
			// Undone before the next move is tried, so every candidate is scored from the same
			// starting position.
			Player.judge.Rules.UndoRoutedMove(m);
			if (stateScores > currentScores)
				betterMoves.add(m);
			else
				badMoves.add(m);	
		}
		
		Random rand = new Random();
		// Picks uniformly among improving moves and falls back to the others when none improves;
		// badMoves cannot be empty then, because moves was not.
		return betterMoves.size() > 0 ? betterMoves.get(rand.nextInt(betterMoves.size())) : badMoves.get(rand.nextInt(badMoves.size()));
	}
	
	@Override
	public void MakeMove() throws Exception
	{
	    beginMoveTime = DateTime.Now();
	    
	    ActivityTimer.SafeSleep(300L);
	    
	    // A corrupted sequence throws away any stored route, so this turn starts a fresh search.
	    if (Player.IsSequanceCorrupted)
	    {
	    	Player.IsSequanceCorrupted = false;
	    	lastRoutedMove = new CheckerRoutedMove();
	    }
	    
	    // Continues a route chosen on an earlier call, one step per call, without searching again.
	    if (lastRoutedMove.Items.size() > 0 && !Player.IsSequanceCorrupted)
	    {
	    	CheckerMove bestMove = lastRoutedMove.Items.get(0);
	    	lastRoutedMove.Items.remove(0);
	    	
	        AutoSleep();
	        
	    	if (!Player.judge.PerformMove(bestMove.FromPos, bestMove.ToPos))
		    {
		        throw new Exception("Move is invalid.");
		    }
	    }
	    else if (lastRoutedMove.Items.size() == 0 && Player.judge.History.Moves.size() > 0 && Player.judge.History.Moves.get(Player.judge.History.Moves.size() - 1).Color == Player.MyFigureColor)
	    {
	        // No stored steps are left and the last recorded move is our own, so the chain is over
	        // and the turn is passed; JChGameJudge.CanSkipMove allows a pass only after an own
	        // beat move.
	        if (!Player.judge.SkipMove(Player.MyFigureColor))
	        {
	            throw new Exception("Move should but cannot be skipped.");
	        }
	    }
	    else
	    {
	        List<CheckerMove> moves = Player.judge.PossibleMoves;
	        
	        if (moves.size() > 0)
	        {
	            CheckerRoutedMove bestRoutedMove;
	            CheckerMove bestMove = moves.get(0);
	            
	            // With a single legal move there is no search or timing, and that move is played
	            // directly.
	            if (moves.size() > 1)
	            {
	                DateTime timeBefore = DateTime.Now();
	
	                if (Depth >= 0)
	                    bestRoutedMove = GetBestRoutedMove(Depth);
	                else
	                    throw new Exception("Depth cannot be less then 0");
	
	                if (bestRoutedMove != null)
	                {
	                    DateTime timeAfter = DateTime.Now();
	                    // Elapsed search time goes into Times only for non-null results.
	                    TimeSpan span = new TimeSpan(timeAfter.getTicks() - timeBefore.getTicks());
	                    Times.add(span);
	                }
	                else
	                    throw new Exception("Best root cannot be null.");
	                
	                bestMove = bestRoutedMove.Items.get(0);
	                
	                
	                // Steps after the first are kept for later MakeMove calls; a one-step route
	                // leaves the stored route empty.
	                if (bestRoutedMove.Items.size() > 1)
	                {
	                	lastRoutedMove = bestRoutedMove;
	                	lastRoutedMove.Items.remove(0);
	                }

	                if (bestMove == null)
	                    throw new Exception("null"); 
	            }
	
	            AutoSleep();
	
	            if (!Player.judge.PerformMove(bestMove.FromPos, bestMove.ToPos))
	            {
	                throw new Exception("Move is invalid.");
	            }
	        }
	        else
	        {
	            throw new Exception("Should be performed at least one move!");
	        }
	    }
	}
}
