package elmelio.games.jcheckers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import elmelio.games.board.BoardGameResult;
import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.board.FigureOrientation;
import elmelio.games.checkers.CheckerMove;
import elmelio.games.checkers.CheckerRoutedMove;
import elmelio.games.checkers.CheckersPlayer;
import elmelio.games.checkers.ClassicCheckersBoardData;
import elmelio.games.checkers.IDrawEstimateDelegate;

/** The rules of Japanese checkers: moves, turns made and undone, the three ways a game ends. */
public class JChRulesTest {

	static BoardPosition pos(String cell) {
		return BoardPosition.Parse(cell);
	}

	static List<String> texts(List<CheckerMove> moves) {
		List<String> list = new ArrayList<String>();
		for (CheckerMove move : moves)
			list.add(move.toString());
		Collections.sort(list);
		return list;
	}

	static JChGameJudge begin(ClassicCheckersBoardData data) throws Exception {
		JChGameJudge judge = new JChGameJudge(data, new CheckersPlayer(), new CheckersPlayer());
		judge.BeginGame(FigureColor.WHITE);
		return judge;
	}

	@Test
	public void movesStayOnTheBoardAndOffPiecesAndJumpBothColours() throws Exception {
		ClassicCheckersBoardData data = new ClassicCheckersBoardData(
				"wb______" +
				"b_b_____" +
				"b_______" +
				"________" +
				"________" +
				"________" +
				"________" +
				"________");
		JChGameRules rules = new JChGameRules(data);

		// a8 in the corner: no step (both neighbours taken), no jump onto a6, one jump over black b8.
		assertEquals("[a:c8]", texts(rules.GetPossibleMoves(FigureColor.WHITE, null, null)).toString());
		// Black a7 jumps over its own a6; the jump over a8 would leave the board.
		assertEquals("[a:a5, ab7]", texts(rules.GetPossibleMoves(FigureColor.BLACK, pos("a7"), null)).toString());

		List<CheckerRoutedMove> routes = rules.GetPossibleRoutedMoves(FigureColor.WHITE);
		assertEquals(2, routes.size());
		assertEquals("[a:c8, c:c6]", routes.get(1).Items.toString());

		// Every turn of both sides is made and undone exactly.
		String before = data.SaveToString();
		List<CheckerRoutedMove> all = rules.GetPossibleRoutedMoves(FigureColor.BLACK);
		all.addAll(routes);
		for (CheckerRoutedMove route : all) {
			rules.MakeRoutedMove(route);
			assertNotEquals(before, data.SaveToString());
			rules.UndoRoutedMove(route);
			assertEquals(before, data.SaveToString());
		}

		// The jumped piece stays; the chain may go on over c7 but not straight back over b8.
		CheckerMove jump = rules.GetPossibleMoves(FigureColor.WHITE, null, null).get(0);
		assertEquals("[c:c6]", texts(rules.MakeSingleMove(jump)).toString());
		assertEquals(FigureColor.BLACK, data.GetCell(pos("b8")).getChecker().Color);
		assertNull(rules.MakeSingleMove(rules.FindMoveByPositions(rules.GetPossibleMoves(FigureColor.WHITE, null, null), pos("c8"), pos("c6"))));
	}

	@Test
	public void filledTargetBlockWinsAndNoMoveLoses() throws Exception {
		JChGameJudge judge = begin(new ClassicCheckersBoardData(
				"____wwww" +
				"____wwww" +
				"_____www" +
				"____w___" +
				"________" +
				"____bbbb" +
				"____bbbb" +
				"____bbbb"));
		assertTrue(judge.PerformMove(pos("e5"), pos("e6")));
		assertEquals(BoardGameResult.WhitesWin, judge.Result);
		assertEquals(BoardGameStatus.Ended, judge.Status);

		// Black a8 is walled in once white steps to b8: the side to move without a move loses.
		judge = begin(new ClassicCheckersBoardData(
				"b_w_____" +
				"ww______" +
				"w_______" +
				"________" +
				"________" +
				"________" +
				"________" +
				"________"));
		assertTrue(judge.PerformMove(pos("b7"), pos("b8")));
		assertEquals(0, judge.PossibleMoves.size());
		assertEquals(BoardGameResult.WhitesWin, judge.Result);
		assertEquals(BoardGameStatus.Ended, judge.Status);
	}

	@Test
	public void thirdRepetitionDrawsAndUndoneTurnsAreNotCounted() throws Exception {
		ClassicCheckersBoardData data = new ClassicCheckersBoardData();
		JChGameJudge judge = begin(data);
		final List<Integer> estimates = new ArrayList<Integer>();
		judge.OnDrawEstimate = new IDrawEstimateDelegate() {
			public void OnDrawEstimate(int drawMovesCountLeft, int repetitionCount) {
				estimates.add(repetitionCount);
			}
		};
		String[] cycle = {"d3", "d4", "e6", "e5", "d4", "d3", "e5", "e6"};

		for (int i = 0; i < 8; i += 2)
			assertTrue(judge.PerformMove(pos(cycle[i]), pos(cycle[i + 1])));
		// The start position is seen the second time.
		assertEquals(2, data.repetitionCount);
		assertEquals("[2]", estimates.toString());

		// Taken back and played again, the two turns count once.
		judge.UndoTwoLastRoutedMoves();
		for (int i = 4; i < 8; i += 2)
			assertTrue(judge.PerformMove(pos(cycle[i]), pos(cycle[i + 1])));
		assertEquals(2, data.repetitionCount);
		assertEquals(BoardGameStatus.Started, judge.Status);

		for (int i = 0; i < 8; i += 2)
			assertTrue(judge.PerformMove(pos(cycle[i]), pos(cycle[i + 1])));
		assertEquals(3, data.repetitionCount);
		assertEquals(BoardGameResult.Draw, judge.Result);
		assertEquals(BoardGameStatus.Ended, judge.Status);
		assertEquals("[2, 2, 2, 2, 2]", estimates.toString());
	}

	@Test
	public void boardStringReadsBackWithBothSidesInTheirStartBlocks() {
		ClassicCheckersBoardData data = new ClassicCheckersBoardData();
		String saved = data.SaveToString();
		assertEquals("____bbbb", saved.substring(0, 8));
		assertEquals("wwww____", saved.substring(56));
		assertEquals(saved, new ClassicCheckersBoardData(saved).SaveToString());
		assertEquals(data.toString(), new ClassicCheckersBoardData(saved).toString());
		assertEquals(FigureOrientation.DOWN, data.GetCheckerOrientation(FigureColor.BLACK));
		assertEquals(FigureOrientation.UP, data.GetCheckerOrientation(FigureColor.WHITE));

		// With white on top ('.') the colours swap directions; each side starts at MinScores.
		String whiteOnTop = "." + saved.replace('b', 'x').replace('w', 'b').replace('x', 'w');
		ClassicCheckersBoardData swapped = new ClassicCheckersBoardData(whiteOnTop);
		assertEquals(whiteOnTop, swapped.SaveToString());
		assertEquals(FigureOrientation.DOWN, swapped.GetCheckerOrientation(FigureColor.WHITE));
		for (ClassicCheckersBoardData board : new ClassicCheckersBoardData[] {data, swapped})
			for (FigureColor color : FigureColor.values())
				assertEquals(JChPlayerState.MinScores, new JChPlayerState(board, color).TotalPosScores);
	}
}
