/*
 * Plays Japanese checkers through JChGameJudge. Cases covered: two human-style players stepping,
 * jumping and undoing; a jump chain refused its starting cell; two computer players left to play
 * alone until terminated; a computer player finishing its target block; and RepetitionDetector
 * counts. Listeners on the judge record performed, undone and skipped moves. Tests with computer
 * players poll the judge's state with waitFor, since those players move on their own.
 */
package elmelio.games.jcheckers;

import static elmelio.games.jcheckers.JChRulesTest.pos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import elmelio.games.board.BoardGameResult;
import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.FigureColor;
import elmelio.games.board.GamePlayer;
import elmelio.games.board.IBoardGameEndDelegate;
import elmelio.games.board.RepetitionDetector;
import elmelio.games.checkers.CheckerMove;
import elmelio.games.checkers.CheckersAutoPlayer;
import elmelio.games.checkers.CheckersGameHistory;
import elmelio.games.checkers.CheckersPlayer;
import elmelio.games.checkers.ClassicCheckersBoardData;
import elmelio.games.checkers.IMoveSkippedDelegate;
import elmelio.games.checkers.IMovePerformedDelegate;
import elmelio.games.checkers.IMoveUndoneDelegate;

/** Japanese checkers as a checkers app runs it: judge, computer players, repetitions. */
public class JCheckersGameTest {

	/** Waits (polling, at most limitMs) until the condition holds. */
	static boolean waitFor(long limitMs, Callable<Boolean> condition) throws Exception {
		// Checks until the deadline in 50 ms steps, then evaluates once more so a condition that
		// became true at the last moment is still reported. False means it never held in time.
		long end = System.currentTimeMillis() + limitMs;
		while (!condition.call() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return condition.call();
	}

	@Test
	public void twoPlayersPlayStepsAJumpChainAndUndoThroughTheJudge() throws Exception {
		ClassicCheckersBoardData data = new ClassicCheckersBoardData();
		CheckersPlayer white = new CheckersPlayer(), black = new CheckersPlayer();
		final JChGameJudge judge = new JChGameJudge(data, white, black);
		final List<String> performed = new ArrayList<String>(), undone = new ArrayList<String>();
		judge.OnMovePerformed = new IMovePerformedDelegate() {
			public void OnMovePerformed(CheckerMove move, CheckersGameHistory history, GamePlayer player) {
				// The turn has already passed when this runs, so a mover who is now the opponent
				// of the current player made the turn's last move and is marked " ends".
				performed.add(move + (player == judge.getOpponentOfCurrentPlayer() ? " ends" : ""));
			}
		};
		judge.OnMoveUndone = new IMoveUndoneDelegate() {
			public void OnMoveUndone(CheckerMove move, CheckersGameHistory history, GamePlayer player) {
				undone.add(move.toString());
			}
		};

		judge.BeginGame(FigureColor.WHITE);
		assertTrue(white.IsMyTurn);
		// White (moving up from the lower left block): 4 steps up, 3 to the right, 4 + 3 jumps.
		assertEquals(14, judge.PossibleMoves.size());
		// At the start the saved snapshot holds the initial board, with white as the side to move.
		assertEquals(data.SaveToString(), judge.getLastSavedData().Data);
		assertEquals(FigureColor.WHITE, judge.getLastSavedData().WhoBeginGame);
		// A two-cell move with no piece between the cells is not a jump and is refused.
		assertFalse(judge.PerformMove(pos("d3"), pos("d5")));
		// Black cannot move while it is white's turn.
		assertFalse(judge.PerformMove(pos("e6"), pos("e5")));

		assertTrue(judge.PerformMove(pos("d3"), pos("d4")));
		// Kept to check later that the undo restores exactly this board.
		String afterFirstTurn = data.SaveToString();
		assertEquals(FigureColor.BLACK, judge.TurnCheckerType);
		assertTrue(black.IsMyTurn);
		assertTrue(judge.PerformMove(pos("e6"), pos("e5")));

		// c2 jumps over c3 to c4; the jump straight back is refused, the one over d4 goes on.
		assertTrue(judge.PerformMove(pos("c2"), pos("c4")));
		assertEquals(FigureColor.WHITE, judge.TurnCheckerType);
		assertEquals(FigureColor.WHITE, judge.getLastSavedData().WhoBeginGame);
		assertFalse(judge.IsMovePossible(pos("c4"), pos("c2")));
		assertEquals("c:e4", judge.GetPossibleMovesAsString());
		assertTrue(judge.PerformMove(pos("c4"), pos("e4")));
		// The jumped pieces stay; the chain may go on over e5 or end.
		assertEquals("e:e6", judge.GetPossibleMovesAsString());
		assertEquals(FigureColor.WHITE, data.GetCell(pos("c3")).getChecker().Color);
		assertEquals(FigureColor.BLACK, data.GetCell(pos("e5")).getChecker().Color);
		// Only the side to move may skip; white's skip ends its unfinished chain and passes the
		// turn.
		assertFalse(judge.SkipMove(FigureColor.BLACK));
		assertTrue(judge.SkipMove(FigureColor.WHITE));
		assertEquals(FigureColor.BLACK, judge.TurnCheckerType);
		// The snapshot is taken again at the turn change: black to move, and the board as it
		// stands after white's chain.
		assertEquals(FigureColor.BLACK, judge.getLastSavedData().WhoBeginGame);
		assertEquals(data.SaveToString(), judge.getLastSavedData().Data);
		// Single steps end their turn at once; the two jumps of the chain do not, since the skip
		// ended that turn.
		assertEquals("[dd4 ends, ee5 ends, c:c4, c:e4]", performed.toString());

		// Undo takes back white's chain and black's step: the board is as after the first turn.
		judge.UndoTwoLastRoutedMoves();
		// Moves are undone newest first: the chain jump by jump, then black's step.
		assertEquals("[c:e4, c:c4, ee5]", undone.toString());
		assertEquals(afterFirstTurn, data.SaveToString());
		assertEquals(1, judge.History.Moves.size());
		assertEquals(FigureColor.BLACK, judge.TurnCheckerType);
		assertTrue(white.IsSequanceCorrupted && black.IsSequanceCorrupted);
		assertTrue(judge.IsMovePossible(pos("e6"), pos("e5")));
	}

	@Test
	public void aChainIsRefusedTheCellItLeft() throws Exception {
		// White a6 can jump round the square a6-c6-c4-a4 over the four pieces between them.
		ClassicCheckersBoardData data = new ClassicCheckersBoardData(
				"________" +
				"________" +
				"wb______" +
				"b_b_____" +
				"_w______" +
				"________" +
				"________" +
				"______bw");
		JChGameJudge judge = JChRulesTest.begin(data);

		assertTrue(judge.PerformMove(pos("a6"), pos("c6")));
		assertTrue(judge.PerformMove(pos("c6"), pos("c4")));
		assertEquals("c:a4", judge.GetPossibleMovesAsString());
		assertTrue(judge.PerformMove(pos("c4"), pos("a4")));
		// The jump over a5 back to a6 would close the square: refused, so the turn is over.
		assertEquals(FigureColor.BLACK, judge.TurnCheckerType);
		// The closing jump is missing from the possible moves, so the lookup finds nothing.
		assertNull(judge.Rules.FindMoveByPositions(judge.PossibleMoves, pos("a4"), pos("a6")));
		// The refused jump ends the turn, not the game.
		assertEquals(BoardGameStatus.Started, judge.Status);
	}

	/** Ends the game after the fourth turn, before the next player is told to move. */
	static void countTurn(JChGameJudge judge, AtomicInteger turns) {
		if (turns.incrementAndGet() == 4)
			judge.TerminateGame();
	}

	@Test
	public void twoComputerPlayersPlayLegalTurnsOnTheirOwn() throws Exception {
		final ClassicCheckersBoardData data = new ClassicCheckersBoardData();
		CheckersAutoPlayer random = new CheckersAutoPlayer(new JChAutoPlayerBrain(0));
		CheckersAutoPlayer searching = new CheckersAutoPlayer(new JChAutoPlayerBrain(2));
		final JChGameJudge judge = new JChGameJudge(data, random, searching);
		// Wrong moves are collected and asserted after the wait rather than inside the callback.
		final List<String> wrong = Collections.synchronizedList(new ArrayList<String>());
		final AtomicInteger turns = new AtomicInteger();
		judge.OnMovePerformed = new IMovePerformedDelegate() {
			public void OnMovePerformed(CheckerMove move, CheckersGameHistory history, GamePlayer player) {
				// Each move must be of the colour of the player who made it.
				if (move.Color != player.MyFigureColor)
					wrong.add(move.toString());
				// The turn has switched only after a turn's last move, so a jump chain counts as
				// one turn.
				if (judge.TurnCheckerType != move.Color)
					countTurn(judge, turns);
			}
		};
		judge.OnMoveSkipped = new IMoveSkippedDelegate() {
			// Ending a chain by skipping also ends a turn.
			public void OnMoveSkipped(GamePlayer playerWhoSkipped) {
				countTurn(judge, turns);
			}
		};

		judge.BeginGame(FigureColor.BLACK, false, 0);
		// Only termination at the fourth turn is expected to end the game; 30 s bounds the wait.
		boolean played = waitFor(30000, new Callable<Boolean>() {
			public Boolean call() {
				return judge.Status == BoardGameStatus.Ended;
			}
		});

		assertTrue(played);
		// Exactly four turns, because terminating in the fourth turn's callback stops the players
		// from making a fifth.
		assertEquals(4, turns.get());
		assertTrue(wrong.toString(), wrong.isEmpty());
		// Jumped pieces stay on the board.
		assertEquals(12, data.GetCellsWithFigures(FigureColor.WHITE).size());
		assertEquals(12, data.GetCellsWithFigures(FigureColor.BLACK).size());
		assertEquals(FigureColor.WHITE, judge.History.Moves.get(0).Color);
	}

	@Test
	public void computerPlayerCompletesItsTargetBlock() throws Exception {
		// White (moving up) lacks e6 in its block; its last piece on e4 needs two steps.
		ClassicCheckersBoardData data = new ClassicCheckersBoardData(
				"____wwww" +
				"____wwww" +
				"_____www" +
				"________" +
				"____w___" +
				"____bbbb" +
				"____bbbb" +
				"____bbbb");
		CheckersPlayer black = new CheckersPlayer();
		// White is the computer player; black is driven by the test through PerformMove.
		final JChGameJudge judge = new JChGameJudge(data, new CheckersAutoPlayer(new JChAutoPlayerBrain(1)), black);
		final BoardGameResult[] result = {null};
		judge.OnGameEnd = new IBoardGameEndDelegate() {
			public void OnBoardGameEnd(BoardGameResult r) {
				result[0] = r;
			}
		};

		judge.BeginGame(FigureColor.WHITE);
		// White's first turn is over once black is to move.
		assertTrue(waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return judge.TurnCheckerType == FigureColor.BLACK;
			}
		}));
		assertEquals("ee5", judge.History.Moves.get(0).toString());

		// Any black step will do; it hands the move back to white.
		assertTrue(judge.PerformMove(pos("e3"), pos("d3")));
		assertTrue(waitFor(10000, new Callable<Boolean>() {
			public Boolean call() {
				return result[0] != null;
			}
		}));
		assertEquals(BoardGameResult.WhitesWin, result[0]);
		assertEquals(BoardGameStatus.Ended, judge.Status);
		// The move is at index 2 because index 1 holds black's e3-d3 step; e5 to e6 completes the
		// block and wins.
		assertEquals("ee6", judge.History.Moves.get(2).toString());
	}

	@Test
	public void repetitionDetectorCountsPositions() {
		RepetitionDetector detector = new RepetitionDetector();
		assertEquals(1, detector.detectRepetition("a"));
		assertEquals(2, detector.detectRepetition("a"));
		assertEquals(1, detector.detectRepetition("b"));
		// Reset drops all counts and seeds the given position as seen once, so "b" is next counted
		// as 2 and "a" starts over at 1.
		detector.Reset("b");
		assertEquals(2, detector.detectRepetition("b"));
		assertEquals(1, detector.detectRepetition("a"));
		// Constructed with a position, that position counts as seen once.
		assertEquals(2, new RepetitionDetector("a").detectRepetition("a"));
	}
}
