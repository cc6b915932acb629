/*
 * Exercises ReversiGameJudge with no UI. Each test builds a judge from a 64-character board
 * string, performs moves by cell name, and compares the judge's saved board string, its current
 * player and the events its delegates report. begin() reuses the same two player objects for every
 * judge it builds, and events collects skips, game ends and undos in the order they happen. The
 * last test lets two ReversiBrain searches of different depth play each other through one judge.
 */
package elmelio.reversi.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import elmelio.games.board.BoardGameJudge;
import elmelio.games.board.BoardGameResult;
import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.board.GamePlayer;
import elmelio.games.board.IBoardGameEndDelegate;
import elmelio.games.checkers.IMoveSkippedDelegate;

/**
 * The Reversi rules through ReversiGameJudge with two local players; black (the first player) begins.
 */
public class ReversiRulesTest
{
	ReversiPlayer black = new ReversiPlayer();
	ReversiPlayer white = new ReversiPlayer();
	List<String> events = new ArrayList<String>();

	/** Rows from the top (rank 8) down; '_' empty, 'b' black, 'w' white. */
	static String board(String... rows)
	{
		// Rows are concatenated without separators, giving the 64-character form ReversiBoardData
		// reads and SaveToString writes.
		return String.join("", rows);
	}

	ReversiGameJudge begin(String data)
	{
		// Black is passed as the first player and white as the second.
		ReversiGameJudge judge = new ReversiGameJudge(new ReversiBoardData(data), black, white);
		judge.OnMoveSkipped = new IMoveSkippedDelegate()
		{
			public void OnMoveSkipped(GamePlayer player) { events.add("skip " + player.MyFigureColor); }
		};
		judge.OnGameEnd = new IBoardGameEndDelegate()
		{
			public void OnBoardGameEnd(BoardGameResult result) { events.add("end " + result); }
		};
		// Only undos are recorded; the performed-move callback of the same delegate is left empty.
		judge.OnMoveUndone = new ReversiMoveDelegate()
		{
			public void OnMovePerformed(ReversiFigureMove move, GamePlayer player, String dataBeforeMove) {}
			public void OnMoveUndone(ReversiFigureMove move, GamePlayer player, String dataBeforeMove)
			{
				events.add("undo " + move.ToPos + " " + dataBeforeMove);
			}
		};
		// BeginGame(BLACK) makes black move first on whatever board was given, even one that is
		// not the opening.
		judge.BeginGame(FigureColor.BLACK);
		return judge;
	}

	@Test
	public void flipsEveryFlankedLineInAllEightDirectionsButNotPastAGapOrTheEdge()
	{
		// d5 is surrounded by white lines that end in black discs in all eight directions, so
		// every white disc here turns black.
		ReversiGameJudge judge = begin(board(
			"________",
			"_b_b_b__",
			"__www___",
			"bww_wb__",
			"__www___",
			"_b_b_b__",
			"________",
			"________"));
		judge.PerformMove(BoardPosition.Parse("d5"));
		assertEquals(board(
			"________",
			"_b_b_b__",
			"__bbb___",
			"bbbbbb__",
			"__bbb___",
			"_b_b_b__",
			"________",
			"________"), judge.data.SaveToString());

		// From a1: a column of white up to the edge and a white disc before a gap stay white.
		judge = begin(board(
			"w_______",
			"w_______",
			"w_______",
			"w_______",
			"w_______",
			"w_b_____",
			"ww______",
			"_w_b____"));
		// c1 flanks nothing, and a position outside the board is refused rather than failing.
		assertFalse(judge.IsMovePossible(BoardPosition.Parse("c1")));
		assertFalse(judge.IsMovePossible(new BoardPosition(-1, 9)));
		// Only the diagonal flips: b2 is closed by the black disc on c3.
		judge.PerformMove(BoardPosition.Parse("a1"));
		assertEquals(board(
			"w_______",
			"w_______",
			"w_______",
			"w_______",
			"w_______",
			"w_b_____",
			"wb______",
			"bw_b____"), judge.data.SaveToString());
		// The turn passes to white, and IsMyTurn is updated on both player objects.
		assertSame(white, judge.CurrentPlayer);
		assertTrue(white.IsMyTurn);
		assertFalse(black.IsMyTurn);
	}

	@Test
	public void aSideWithoutMovesPassesAndTheGameEndsByDiscCount()
	{
		ReversiGameJudge judge = begin(board(
			"_wbbbbbb",
			"________",
			"________",
			"________",
			"________",
			"________",
			"________",
			"bw______"));
		// c1 flips b1, leaving white with b8 alone and nothing to flank; the judge reports the
		// skip and gives black the turn again.
		judge.PerformMove(BoardPosition.Parse("c1"));
		assertEquals("[skip WHITE]", events.toString());
		assertSame(black, judge.CurrentPlayer);
		assertTrue(black.IsMyTurn);
		// The saved data still names black as the side that began, even after the skip.
		assertEquals(FigureColor.BLACK, judge.getLastSavedData().WhoBeginGame);

		// a8 flips b8, so white has no discs left; with no move for either side the game ends and
		// black wins on count.
		judge.PerformMove(BoardPosition.Parse("a8"));
		assertEquals("[skip WHITE, end BlacksWin]", events.toString());
		assertEquals(BoardGameStatus.Ended, judge.Status);
		// Once the game has ended, every move is refused.
		assertFalse(judge.IsMovePossible(BoardPosition.Parse("d5")));

		events.clear();
		judge = begin(board(
			"bw______",
			"________",
			"________",
			"________",
			"________",
			"________",
			"________",
			"www_____"));
		// c8 flips b8, leaving three discs each and no flank for either side, so the game ends in
		// a draw.
		judge.PerformMove(BoardPosition.Parse("c8"));
		assertEquals("[end Draw]", events.toString());
		assertEquals(BoardGameResult.Draw, judge.Result);
	}

	@Test
	public void undoTakesBackTwoMovesByReplayAndGivesTheTurnBack()
	{
		String start = ReversiEngineExtender.GetInitialBoardData();
		ReversiGameJudge judge = begin(start);
		judge.PerformMove(BoardPosition.Parse("d3"));
		// With only one move in the history, undoing two leaves that single entry in place.
		judge.UndoTwoLastMoves();
		assertEquals(1, judge.History.Moves.size());

		String afterFirst = judge.data.SaveToString();
		judge.PerformMove(BoardPosition.Parse("c3"));
		String afterSecond = judge.data.SaveToString();
		judge.PerformMove(BoardPosition.Parse("c4"));
		assertSame(white, judge.CurrentPlayer);

		// Undo reports moves newest first, each with the board as it was before that move, and
		// hands white the turn to play c3 again.
		judge.UndoTwoLastMoves();
		assertEquals("[undo c4 " + afterSecond + ", undo c3 " + afterFirst + "]", events.toString());
		assertEquals(afterFirst, judge.data.SaveToString());
		assertEquals("bd3", judge.History.toString());
		assertSame(white, judge.CurrentPlayer);
		assertTrue(white.IsMyTurn);
		assertTrue(judge.IsMovePossible(BoardPosition.Parse("c3")));
		// The saved data is updated to the undone position as well.
		assertEquals(afterFirst, judge.getLastSavedData().Data);
	}

	@Test
	public void boardAndHistoryStringsReadBackIntoAResumedGame()
	{
		BoardPosition d3 = BoardPosition.Parse("d3");
		// Columns count from a = 0 and rows from rank 8 = 0, so d3 is (3, 5).
		assertEquals(3, d3.HorPos);
		assertEquals(5, d3.VerPos);
		assertEquals("d3", d3.toString());

		ReversiGameJudge judge = begin(ReversiEngineExtender.GetInitialBoardData());
		judge.PerformMove(d3);
		judge.PerformMove(BoardPosition.Parse("c3"));

		BoardGameJudge.SavedData saved = judge.getLastSavedData();
		// History is saved as a colour letter plus the cell, separated by spaces.
		assertEquals("bd3 wc3", saved.History);
		assertEquals(FigureColor.BLACK, saved.WhoBeginGame);
		assertEquals(FigureColor.BLACK, saved.FirstPlayerCheckerType);

		// As ReversiGameManager resumes: board from Data, History assigned before BeginGame.
		ReversiGameJudge resumed = new ReversiGameJudge(new ReversiBoardData(saved.Data), new ReversiPlayer(), new ReversiPlayer());
		// The parsed history takes each move's colour from its leading letter, as the check on the
		// second move confirms.
		resumed.History = ReversiGameHistory.Parse(saved.History);
		resumed.BeginGame(FigureColor.BLACK, true);
		assertEquals(judge.data.SaveToString(), resumed.data.SaveToString());
		assertEquals("bd3 wc3", resumed.History.toString());
		assertEquals(FigureColor.WHITE, resumed.History.Moves.get(1).Color);
		assertEquals(judge.PossibleMoves.size(), resumed.PossibleMoves.size());
		resumed.PerformMove(BoardPosition.Parse("c4"));
		// Undo also works on a parsed history, taking back c4 and c3.
		resumed.UndoTwoLastMoves();
		assertEquals("bd3", resumed.History.toString());
	}

	@Test
	public void theBrainPlaysLegalMovesOnACopyAndDeeperSearchWins()
	{
		// Each colour gets the depth-4 search once, so its win cannot come from moving first.
		for (FigureColor deepColor : FigureColor.values())
		{
			ReversiGameJudge judge = begin(ReversiEngineExtender.GetInitialBoardData());
			ReversiBrain deep = new ReversiBrain(judge, 4);
			ReversiBrain shallow = new ReversiBrain(judge, 1);
			while (judge.Status == BoardGameStatus.Started)
			{
				String before = judge.data.SaveToString();
				// GetBestMove must leave the live board untouched, which the before and after
				// strings check, and must return a legal cell.
				ReversiFigureMove move = (judge.TurnCheckerType == deepColor ? deep : shallow).GetBestMove();
				assertEquals(before, judge.data.SaveToString());
				assertTrue(judge.IsMovePossible(move.ToPos));
				judge.PerformMove(move.ToPos);
			}
			// The game is played to its end, and the deeper side must win outright.
			assertEquals(deepColor == FigureColor.BLACK ? BoardGameResult.BlacksWin : BoardGameResult.WhitesWin, judge.Result);
		}
	}
}
