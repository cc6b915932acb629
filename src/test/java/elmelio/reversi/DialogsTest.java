/*
 * Reaches the Reversi app's dialogs the way a user does and checks what each one shows and
 * changes. resume writes a saved single-player game into ReversiSettings before the activity is
 * set up, so the activity restores it on creation. idle runs due looper work such as dismiss
 * listeners and then lets virtual time pass, and clock reads the game watcher, which together show
 * that an open dialog pauses the game clock and closing it resumes. Statistics are checked both in
 * memory and as the serialised string in default SharedPreferences under "StatsData".
 */
package elmelio.reversi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elmelio.games.board.StatsData;
import elmelio.games.board.StatsDataRow;
import elmelio.reversi.logic.ReversiEngineExtender;
import elmelio.ui.games.BoardGameSettings;

/** The app's dialogs from their real callers: result, settings, stats, menu, unlock code. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/** White to move; a8 is the last empty cell, and taking it flips b8 and fills the board. */
	private static final String LAST_MOVE_BOARD = "_bw" + "w".repeat(61);

	/** Resumes a saved single-player game (I play white, on turn) through the settings the app reads. */
	private static ReversiAppActivity resume(String board, long clockMs) {
		// Built but not yet set up, so the saved-game settings written through controller.get()
		// are in place when setup runs onCreate.
		ActivityController<ReversiAppActivity> controller = Robolectric.buildActivity(ReversiAppActivity.class);
		ReversiSettings saved = new ReversiSettings(controller.get());
		saved.setSavedGameBoardData(board);
		saved.setSavedGameHistory("");
		saved.setSavedGameIsSinglePlayer(true);
		saved.setSavedGameBeginWhites(true);
		saved.setSavedGameMyFiguresAreWhites(true);
		// The clock value is resumed as white's elapsed play time, which the win test later finds
		// in TotalPlayTime.
		saved.setSavedGameWhitePlayerDuration(clockMs);
		ReversiAppActivity activity = controller.setup().get();
		// Starts each test from empty statistics so win counts and stored strings are predictable.
		activity.manager.DataSettings.resetStats();
		return activity;
	}

	/** Runs what is due (e.g. dismiss listeners), then lets ms pass. */
	private static void idle(long ms) {
		// The first call runs everything already posted; the second advances the main looper clock
		// by ms so delayed work comes due.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	private static String storedStats(ReversiAppActivity activity) {
		// The raw serialised statistics the app persisted, or null when nothing has been stored.
		return PreferenceManager.getDefaultSharedPreferences(activity).getString("StatsData", null);
	}

	private static long clock(ReversiAppActivity activity) {
		// Ticks are compared against millisecond amounts in these tests, e.g. paused + 3000 after
		// three seconds.
		return activity.gadgetController.Watcher.getDuration().Ticks;
	}

	private static Dialog latest() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails if the newest dialog is already closed, so a stale dialog is never mistaken for a
		// new one.
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void gameEndShowsTheResultAndRecordsTheWin() {
		ReversiAppActivity activity = resume(LAST_MOVE_BOARD, 42000);
		BoardGameSettings settings = activity.manager.DataSettings;

		// Cell (0, 0) is the empty a8 of LAST_MOVE_BOARD, so this move fills the board and ends
		// the game; the idle second lets the result dialog appear.
		activity.manager.OnCellSelected(0, 0);
		idle(1000);

		Dialog result = latest();
		// The result message ends with a newline after the winner text.
		assertEquals(activity.getString(R.string.term_message_white_won) + "\n", text(result, R.id.message));
		View ok = result.findViewById(R.id.dialogButtonOK);
		assertEquals(View.VISIBLE, ok.getVisibility());
		// A single-player result offers no revenge button.
		assertEquals(View.GONE, result.findViewById(R.id.dialogButtonRevenge).getVisibility());
		ok.performClick();
		assertFalse(result.isShowing());

		// The clock stopped at the end and stays stopped after a dialog that pauses it.
		long stopped = clock(activity);
		// The stats dialog normally pauses and then resumes the clock; because the game has ended,
		// two seconds after closing it the clock still reads the same.
		activity.btnStats_Click(null);
		latest().findViewById(R.id.dialogButtonOK).performClick();
		idle(2000);
		assertEquals(stopped, clock(activity));

		// The win lands in the row of the difficulty, with the played time, and is stored.
		StatsDataRow row = settings.getStats().GetRow(settings.getDifficultyValue());
		assertEquals(1, row.Wins);
		assertTrue(row.TotalPlayTime >= 42000);
		// Equal strings show that the recorded win was also persisted.
		assertEquals(settings.getStats().toString(), storedStats(activity));
	}

	@Test
	public void settingsChangeTheDepthWhileTheClockPauses() {
		ReversiAppActivity activity = resume(ReversiEngineExtender.GetInitialBoardData(), 0);
		BoardGameSettings settings = activity.manager.DataSettings;
		// Toast counts are global, so later checks are relative to this baseline.
		int toasts = ShadowToast.shownToastCount();

		activity.findViewById(R.id.btnSettings).performClick();
		Dialog dialog = latest();
		long paused = clock(activity);
		idle(5000);
		// Five seconds pass while the dialog is open and the clock does not move.
		assertEquals(paused, clock(activity));

		SeekBar bar = (SeekBar) dialog.findViewById(R.id.difficultySeekBar);
		// The bar runs 0..7 for levels 1..8: progress 4 shows "5" and sets difficulty 5.
		assertEquals(7, bar.getMax());
		assertEquals(0, bar.getProgress());
		bar.setProgress(4);
		assertEquals("5", text(dialog, R.id.difficultyLevel));
		assertEquals(5, settings.getDifficultyValue());

		// Reversi turns on only the highlight switch.
		CheckBox highlight = (CheckBox) dialog.findViewById(R.id.highlightCellsBox);
		assertEquals(View.VISIBLE, highlight.getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.enableUndoBox).getVisibility());
		// Highlighting starts on; one click turns it off and the setting changes at once, before
		// OK.
		highlight.performClick();
		assertFalse(settings.getHighlightCells());

		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());
		// Running the dismiss listener shows one toast because the search depth changed.
		idle(0);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.term_toast_difficulty_changed), ShadowToast.getTextOfLatestToast());
		idle(3000);
		// After closing, the clock advances again by at least the three idle seconds.
		assertTrue(clock(activity) >= paused + 3000);

		// The brain already searches at depth 5: closing again changes nothing.
		activity.findViewById(R.id.btnSettings).performClick();
		// The level is still 5, matching the current depth, so closing shows no further toast.
		latest().findViewById(R.id.dialogButtonOK).performClick();
		idle(0);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void statsShowARecordedGameAndReset() {
		ReversiAppActivity activity = resume(ReversiEngineExtender.GetInitialBoardData(), 0);
		BoardGameSettings settings = activity.manager.DataSettings;
		settings.setDifficultyValue(3);
		// The test expects this to add one win with 125000 ms of play to the level-3 row: 125 s is
		// 2 minutes 5 seconds, shown as "2:05".
		activity.manager.onlineManager.storeGameStats(false, true, 125000);

		activity.btnStats_Click(null);
		Dialog dialog = latest();
		long paused = clock(activity);
		TableLayout table = (TableLayout) dialog.findViewById(R.id.scores_table);
		// A header, then levels 1..8: level, won, lost, draws, time.
		assertEquals(9, table.getChildCount());
		// Index 3 is level 3 because index 0 is the header row.
		TableRow level3 = (TableRow) table.getChildAt(3);
		assertEquals("3", ((TextView) level3.getChildAt(0)).getText().toString());
		assertEquals("1", ((TextView) level3.getChildAt(1)).getText().toString());
		assertEquals("2:05", ((TextView) level3.getChildAt(4)).getText().toString());

		// Reset clears the table already on screen, the in-memory rows and the stored string,
		// which must equal empty statistics for 8 levels.
		dialog.findViewById(R.id.ButtonReset).performClick();
		level3 = (TableRow) table.getChildAt(3);
		assertEquals("0", ((TextView) level3.getChildAt(1)).getText().toString());
		assertEquals(0, settings.getStats().GetRow(3).getTotalGames());
		assertEquals(StatsData.Parse("", 8).toString(), storedStats(activity));

		// The clock stays paused while the stats dialog is open and resumes only after OK.
		idle(2000);
		assertEquals(paused, clock(activity));
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		idle(2000);
		assertTrue(clock(activity) >= paused + 2000);
	}

	/**
	 * Opens the menu, checks that the fifth item is hidden offline and that the chosen item has
	 * the expected label, then clicks it and expects the menu to close. For items that start an
	 * activity instead of a dialog, the started intent is checked and the returned dialog is
	 * ignored.
	 */
	private static Dialog menuItem(ReversiAppActivity activity, int button, int textId) {
		activity.findViewById(R.id.btnMenu).performClick();
		Dialog menu = latest();
		assertEquals(View.GONE, menu.findViewById(R.id.menuButton5).getVisibility());
		TextView item = (TextView) menu.findViewById(button);
		assertEquals(activity.getString(textId), item.getText().toString());
		item.performClick();
		assertFalse(menu.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void offlineMenuItemsDoTheirActions() {
		ReversiAppActivity activity = Robolectric.buildActivity(ReversiAppActivity.class).setup().get();

		Dialog stats = menuItem(activity, R.id.menuButton1, R.string.term_menu_stats);
		assertNotNull(stats.findViewById(R.id.scores_table));
		stats.dismiss();

		Dialog settings = menuItem(activity, R.id.menuButton2, R.string.term_button_settings);
		assertNotNull(settings.findViewById(R.id.difficultySeekBar));
		settings.dismiss();

		menuItem(activity, R.id.menuButton3, R.string.term_button_review);
		// Review opens a view intent at the store page for the app's package.
		Intent review = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("market://details?id=elmelio.reversi", review.getDataString());

		menuItem(activity, R.id.menuButton4, R.string.term_menu_recommend_friend);
		// Recommending wraps a send intent in a chooser.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
	}

	@Test
	public void wrongUnlockCodeIsRejectedAndCancelDoesNothing() {
		ReversiAppActivity activity = Robolectric.buildActivity(ReversiAppActivity.class).setup().get();
		// "wrong" is not in this list, so it must be rejected.
		String[] codes = new String[] { "SOMECODE" };

		// Shows the code input dialog titled with the given prompt.
		activity.handleMenu(codes, R.string.term_message_enter_unlock_code);
		Dialog input = latest();
		assertEquals(activity.getString(R.string.term_message_enter_unlock_code), text(input, R.id.title));
		((EditText) input.findViewById(R.id.message)).setText("wrong");
		// Button A submits; the input dialog closes and a notice reporting an incorrect code
		// replaces it.
		input.findViewById(R.id.dialogButtonA).performClick();

		Dialog notice = latest();
		assertFalse(input.isShowing());
		assertEquals(activity.getString(R.string.term_message_incorrect_code), text(notice, R.id.message));
		assertFalse(activity.manager.DataSettings.isAppUnlocked());
		notice.findViewById(R.id.dialogButtonOK).performClick();

		activity.handleMenu(codes, R.string.term_message_enter_unlock_code);
		input = latest();
		// Button B cancels: the input closes, no further dialog appears and the app stays locked.
		input.findViewById(R.id.dialogButtonB).performClick();
		assertFalse(input.isShowing());
		assertSame(input, ShadowDialog.getLatestDialog());
		assertFalse(activity.manager.DataSettings.isAppUnlocked());
	}
}
