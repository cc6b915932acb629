/*
 * Drives ReversiAppActivity the way a player would. start or resume builds the activity, and
 * resume first writes a saved game into ReversiSettings. newGame answers the new-game dialog, tap
 * turns a cell name into touch events at that cell's pixel centre, and screen reads back what the
 * board view drew as a text picture. Checks compare that picture, the two score texts or the
 * history size. Moves by the computer are awaited with waitFor, which keeps idling the main looper
 * and sleeping until a condition holds.
 */
package elmelio.reversi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elmelio.games.board.BoardPosition;
import elmelio.ui.games.CustomDraw;

/**
 * Reversi played from ReversiAppActivity by tapping the board view. Boards are
 * written as the screen shows them, rows from 8 down to 1: 'b'/'w' discs, '+' a highlighted cell.
 */
@RunWith(RobolectricTestRunner.class)
public class ReversiGameplayTest
{
	/**
	 * Black to move at the start: the four centre discs, with black's four legal cells e6, f5, c4
	 * and d3 highlighted, in the row order screen() returns.
	 */
	static final String START = rows("________", "________", "____+___", "___bw+__", "__+wb___", "___+____", "________", "________");

	/**
	 * The controller, activity and board view of the latest start; start() overwrites all three,
	 * so after a restart they refer only to the new instance.
	 */
	ActivityController<ReversiAppActivity> controller;
	ReversiAppActivity activity;
	ReversiBoardView board;

	@Before
	public void resetSharedState() throws Exception
	{
		// GameSettings keeps this in a static field, which other tests may have changed.
		OnlinePlayTest.setStatic("isOnlineMultiplayer", false);
	}

	/**
	 * Joins rows with newlines, the same layout screen() produces, so expected and drawn boards
	 * compare as whole strings.
	 */
	static String rows(String... rows)
	{
		return String.join("\n", rows);
	}

	void start()
	{
		start(Robolectric.buildActivity(ReversiAppActivity.class));
	}

	void start(ActivityController<ReversiAppActivity> controller)
	{
		// setup() drives the activity through create, start and resume in one call.
		this.controller = controller.setup();
		activity = controller.get();
		board = (ReversiBoardView) activity.findViewById(R.id.gameBoard);
		// Runs what the activity posted while starting, so that work has happened before tap() or
		// screen() read the board.
		idle(500);
	}

	/** Starts the app on a saved game against the computer, me black and to move. */
	void resume(String data)
	{
		ActivityController<ReversiAppActivity> controller = Robolectric.buildActivity(ReversiAppActivity.class);
		// The settings are written through the not-yet-set-up activity, before start(controller)
		// runs setup, so the activity finds them when it is created.
		ReversiSettings saved = new ReversiSettings(controller.get());
		// The saved board is one string with no line breaks, so the picture rows are joined back
		// together.
		saved.setSavedGameBoardData(data.replace("\n", ""));
		saved.setSavedGameHistory("");
		// Black begins and the local player is black against the computer; with an empty history
		// that puts black to move.
		saved.setSavedGameBeginWhites(false);
		saved.setSavedGameMyFiguresAreWhites(false);
		saved.setSavedGameIsSinglePlayer(true);
		start(controller);
	}

	void newGame(boolean black, boolean singlePlayer)
	{
		// Clicking New Game opens a dialog, which getLatestDialog picks up from Robolectric's
		// record of shown dialogs.
		activity.findViewById(R.id.btnNewGame).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.singlePlayerBox)).setChecked(singlePlayer);
		// Skin B stands for playing black and skin A for white; pressing one also closes the
		// dialog, as the next assertion checks.
		dialog.findViewById(black ? R.id.dialogButtonSkinB : R.id.dialogButtonSkinA).performClick();
		assertFalse(dialog.isShowing());
		// Runs what the new game posted, such as the toast the first test reads.
		idle(500);
	}

	static void idle(long ms)
	{
		// Advances the paused main looper by ms of virtual time, running every message due in that
		// span; no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	/** Idles the main looper until the computer's work has arrived, then lets animations end. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// The 20 s deadline is wall-clock time, because looper time only moves inside idle() and
		// would never run out on its own.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(100);
			// The short real sleep gives work running outside the main looper time to progress
			// between idles.
			Thread.sleep(5);
		}
		// The extra 1000 ms runs after the condition first holds, so a board read right after
		// waitFor also sees what the move posted later.
		idle(1000);
	}

	/** A tap in the middle of the cell, e.g. "d3". */
	void tap(String cell)
	{
		// Parse gives HorPos 0 for column a and VerPos 0 for rank 8, so d3 becomes (3, 5),
		// matching the cell indexes the view reports.
		BoardPosition pos = BoardPosition.Parse(cell);
		float x = center(pos.HorPos);
		// The vertical position reuses the horizontal scan, which is right only while rows and
		// columns share one pixel mapping.
		float y = center(pos.VerPos);
		// Down then up at the same point, 10 ms apart, the sequence a finger tap produces.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Finds a cell's pixel centre by scanning columns 0 to width-1: last ends as the final pixel
	 * mapped to the cell, and size counts the pixels of cell 1, taken as every cell's width. For
	 * 50 px cells with cell 3 on pixels 150 to 199, last is 199, size is 50 and the result is 174.
	 */
	int center(int cell)
	{
		int last = 0;
		int size = 0;
		for (int c = 0; c < board.getWidth(); c++)
		{
			if (board.GetCellPosByCanvasCoord(c) == cell)
				last = c;
			if (board.GetCellPosByCanvasCoord(c) == 1)
				size++;
		}
		return last - size / 2;
	}

	/** What the board view draws. */
	String screen() throws Exception
	{
		// Robolectric's shadow canvas keeps a text description of the draw calls instead of
		// pixels, and that text is what is parsed here.
		Canvas canvas = new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888));
		board.draw(canvas);
		List<String> cells = new ArrayList<String>();
		// Only the cell backgrounds are kept; they are taken to be 64 lines in row-major order, so
		// the cell at (h, v) is entry v * 8 + h.
		for (String line : shadowOf(canvas).getDescription().split("\n"))
			if (line.endsWith("/cell") || line.endsWith("/selected_cell"))
				cells.add(line);

		List<String> rows = new ArrayList<String>();
		for (int v = 0; v < 8; v++)
		{
			String row = "";
			for (int h = 0; h < 8; h++)
			{
				// Each disc is drawn alone on a 1x1 canvas so its description can be checked for
				// the black drawable; any other disc counts as white.
				CustomDraw figure = board.GetFigure(h, v);
				Canvas one = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
				if (figure != null)
					figure.draw(one);
				// An empty cell shows '+' when its background was drawn as selected_cell,
				// otherwise '_'.
				row += figure != null ? (shadowOf(one).getDescription().contains("black_disc") ? "b" : "w")
						: cells.get(v * 8 + h).endsWith("selected_cell") ? "+" : "_";
			}
			rows.add(row);
		}
		return String.join("\n", rows);
	}

	String scores()
	{
		// Reads the two score texts as shown, e.g. "white 2, black 2" at the start.
		return "white " + ((TextView) activity.findViewById(R.id.whiteScores)).getText()
				+ ", black " + ((TextView) activity.findViewById(R.id.blackScores)).getText();
	}

	int moves()
	{
		// Counts the moves in the judge's history, which holds the computer's moves too and loses
		// undone ones.
		return activity.manager.Judge.History.Moves.size();
	}

	@Test
	public void newGameAgainstTheComputerStartsWithMyMovesHighlighted() throws Exception
	{
		start();
		newGame(true, true);
		assertEquals("Game started", ShadowToast.getTextOfLatestToast());
		assertEquals(START, screen());
		assertEquals("white 2, black 2", scores());
	}

	@Test
	public void aLegalTapPlacesAndFlipsAnIllegalOneDoesNothingAndTheComputersTurnIsNotMine() throws Exception
	{
		start();
		newGame(true, true);
		// a1 is empty but flanks nothing, so the tap must leave the board and its highlights
		// unchanged.
		tap("a1");
		idle(500);
		assertEquals(START, screen());

		// d3 flanks d4 against d5, so black gains d3 and d4: black 4, white 1, read at once with
		// no idle.
		tap("d3");
		assertEquals("white 1, black 4", scores());
		// The computer is now to move, so a tap is turned away with a toast instead of placing a
		// disc.
		tap("c5");
		assertEquals("Not your turn", ShadowToast.getTextOfLatestToast());
		// Two history entries: my d3 and the computer's answer.
		waitFor(() -> moves() == 2);
		// The computer (depth 1) answered c3, flipping d4 back.
		assertEquals(rows("________", "________", "____+___", "___bw+__", "__+wb___", "_+wb____", "________", "________"), screen());
	}

	@Test
	public void theComputerOpensWhenIPickWhite() throws Exception
	{
		start();
		// Choosing white gives black, and with it the first move, to the computer.
		newGame(false, true);
		waitFor(() -> moves() == 1);
		// Black opened with e6, flipping e5; white's replies d6, f6 and f4 are highlighted.
		assertEquals(rows("________", "________", "___+b+__", "___bb___", "___wb+__", "________", "________", "________"), screen());
		assertEquals("white 1, black 4", scores());
		assertTrue(activity.manager.getManualPlayer().IsMyTurn);
	}

	@Test
	public void aSideWithoutMovesPasses() throws Exception
	{
		// Only a8 and c1 are legal for black here, and after c1 white's single disc b8 has nothing
		// left to flank.
		resume(rows("_wbbbbbb", "________", "________", "________", "________", "________", "________", "bw______"));
		// a lift on the frame left of a8, a legal cell, selects nothing
		board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, center(0), 0));
		idle(500);
		// No move was made, so the lone up event on the frame did not play a8.
		assertEquals(0, moves());
		// c1 flips b1, and white, left with only b8, cannot flank anything and passes back to
		// black.
		tap("c1");
		waitFor(() -> "White has no move and passes".equals(ShadowToast.getTextOfLatestToast()));
		// a8 is highlighted again because the turn came back to black.
		assertEquals(rows("+wbbbbbb", "________", "________", "________", "________", "________", "________", "bbb_____"), screen());
		assertEquals("white 1, black 9", scores());
	}

	@Test
	public void theGameEndsWithTheResultDialogAndAStatsRow() throws Exception
	{
		// After black's c1 flips b1, white answers f8 from a8, flanking b8 to e8; then neither
		// side can flank anything, and the game ends 6 to 3 for white.
		resume(rows("wbbbb___", "________", "________", "________", "________", "________", "________", "bw______"));
		// Clears the stored results so the stats row read below reflects only this game.
		activity.manager.DataSettings.resetStats();
		tap("c1");
		// The end is detected by the result dialog showing, since no move count marks it.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(rows("wwwwww__", "________", "________", "________", "________", "________", "________", "bbb_____"), screen());
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("White won\n", ((TextView) result.findViewById(R.id.message)).getText().toString());
		result.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(result.isShowing());

		activity.btnStats_Click(null);
		TableLayout table = (TableLayout) ShadowDialog.getLatestDialog().findViewById(R.id.scores_table);
		// Row 1 of the stats table is read as its first four cells joined by spaces.
		TableRow level1 = (TableRow) table.getChildAt(1);
		String row = "";
		for (int i = 0; i < 4; i++)
			row += ((TextView) level1.getChildAt(i)).getText() + " ";
		assertEquals("1 0 1 0 ", row);
	}

	@Test
	public void undoTakesBackMyMoveAndTheComputersAnswer() throws Exception
	{
		start();
		newGame(true, true);
		tap("d3");
		waitFor(() -> moves() == 2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnUndo).getVisibility());
		// One undo removes both the computer's answer and my move, leaving the start position with
		// me to move.
		activity.findViewById(R.id.btnUndo).performClick();
		idle(500);
		assertEquals(START, screen());
		assertEquals("white 2, black 2", scores());
		assertEquals(0, moves());
		assertTrue(activity.manager.getManualPlayer().IsMyTurn);
	}

	@Test
	public void aGameSavedOnStopIsResumedOnTheNextStart() throws Exception
	{
		start();
		newGame(true, true);
		tap("d3");
		waitFor(() -> moves() == 2);
		String before = screen();
		// Pausing, stopping and destroying the activity saves the game; start() then builds a
		// fresh activity that reads it back.
		controller.pause().stop().destroy();

		start();
		assertEquals(before, screen());
		// Two moves in, the disc counts are 3 each, the same as before the restart.
		assertEquals("white 3, black 3", scores());
		assertEquals(2, moves());
		assertTrue(activity.manager.getManualPlayer().IsMyTurn);
	}

	@Test
	public void twoPlayersOnOneDeviceTapInTurn() throws Exception
	{
		start();
		// Single player is off, so both colours are tapped on this board and no computer move
		// arrives.
		newGame(true, false);
		tap("d3");
		idle(1000);
		// After black's d3 the highlights show white's replies c5, c3 and e3.
		assertEquals(rows("________", "________", "________", "__+bw___", "___bb___", "__+b+___", "________", "________"), screen());
		// White's c3 flips d4 back, reaching the same position as the computer's answer.
		tap("c3");
		idle(1000);
		assertEquals(rows("________", "________", "____+___", "___bw+__", "__+wb___", "_+wb____", "________", "________"), screen());
		assertEquals("white 3, black 3", scores());
	}
}
