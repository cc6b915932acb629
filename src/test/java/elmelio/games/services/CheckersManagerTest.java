/*
 * Drives an online Japanese-checkers game through a small manager subclass that seats an online
 * opponent as first player and a local player as second, feeding the opponent's moves in as
 * real-time messages. It checks how the manager reports its players, whose turn it is, spoken move
 * descriptions, the turn countdown and the end of the game. Order matters: the manager is
 * initialised, registered with BoardGameOnlineGameManager and handed it as onlineManager before
 * onStartGame runs, because StartGameHelper builds the online player from onlineManager. The
 * subclass counts menu refreshes so the test can see that termination triggers exactly one.
 */
package elmelio.games.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.checkers.CheckersGameJudge;
import elmelio.games.checkers.CheckersPlayer;
import elmelio.games.checkers.ClassicCheckersBoardData;
import elmelio.games.jcheckers.JChGameJudge;
import elmelio.reversi.ReversiAppActivity;
import elmelio.ui.OnRefreshMenuListener;
import elmelio.ui.checkers.CheckersBoardView;
import elmelio.ui.games.BoardGameSettings;

/** ExtendedCheckersGameManager as a checkers app subclasses it, in an online game. */
@RunWith(RobolectricTestRunner.class)
public class CheckersManagerTest {

	/** What a checkers app adds: starting a Japanese checkers game against the online opponent. */
	static class AppCheckersManager extends ExtendedCheckersGameManager {
		/**
		 * Incremented by the listener installed in the constructor; the test expects 1 after
		 * TerminateGame.
		 */
		int refreshes = 0;
		/**
		 * Kept with their concrete types so the test can compare identities with getManualPlayer
		 * and getOnlinePlayer and reach judge.History.
		 */
		CheckersPlayer opponent, me;
		CheckersGameJudge judge;

		/**
		 * Replaces the inherited onRefreshListener so refresh calls are counted here.
		 */
		AppCheckersManager() {
			onRefreshListener = new OnRefreshMenuListener() {
				public void onRefreshMenu() {
					refreshes++;
				}
			};
		}

		/**
		 * Left empty, so no game starts on its own; only onStartGame starts one.
		 */
		public void AutoStart() {
		}

		public void StartGameHelper(boolean isNewGame) throws Exception {
			// The opponent is the first player and holds the colour this side does not.
			FirstPlayer = opponent = new OnlineCheckersPlayer(onlineManager);
			SecondPlayer = me = new CheckersPlayer();
			// A fresh classic board each start, with the players passed in first and second order.
			Judge = judge = new JChGameJudge(new ClassicCheckersBoardData(), FirstPlayer, SecondPlayer);
			// With my colour BLACK this passes WHITE, and the test then expects the opponent to
			// move first and its moves to be described as White's.
			Judge.BeginGame(DataSettings.getMyFiguresColor().getOpponentColor());
		}
	}

	/**
	 * Serialises a Move message and passes it to the same callback that incoming real-time network
	 * messages use.
	 */
	static void receive(BoardGameOnlineGameManager online, String move) {
		online.onRealTimeMessageReceived(new RealTimeMessage(
				new OnlineGameMessage(OnlineGameMessageType.Move, move).toData()));
	}

	@Test
	public void onlineCheckersGameLooksUpPlayersDescribesMovesAndTerminates() throws Exception {
		// The Reversi activity serves only as a host context for the checkers view and settings.
		ReversiAppActivity activity = Robolectric.buildActivity(ReversiAppActivity.class).setup().get();
		BoardGameSettings settings = new BoardGameSettings(activity);
		AppCheckersManager manager = new AppCheckersManager();
		manager.init(activity, new CheckersBoardView(activity), settings);
		manager.timerView = new TextView(activity);
		// Before any online start there is no manual player, no online player and no game.
		assertNull(manager.getManualPlayer());
		assertNull(manager.getOnlinePlayer());
		assertFalse(manager.isGameStarted());

		BoardGameOnlineGameManager online = new BoardGameOnlineGameManager(activity, settings);
		online.RegisterGameManager(manager);
		manager.onlineManager = online;
		// Leads to StartGameHelper, so afterwards me holds BLACK and the opponent has the first
		// turn.
		online.onStartGame(FigureColor.BLACK);
		assertSame(manager.me, manager.getManualPlayer());
		assertSame(manager.opponent, manager.getOnlinePlayer());
		assertEquals(FigureColor.BLACK, manager.me.MyFigureColor);
		assertTrue(manager.isGameStarted());
		// isGameStarted(0) stays false until a move is in the history; after the first accepted
		// move it turns true.
		assertFalse(manager.isGameStarted(0));
		assertFalse(manager.isManualPlayerTurn());

		// An illegal step is dropped; the next step arrives on its turn and is not taken twice.
		receive(online, "d3-d5");
		// After the illegal d3-d5 is rejected, the first d3-d4 is taken and the turn passes; the
		// repeated d3-d4 arrives out of turn and is dropped, leaving one move.
		receive(online, "d3-d4");
		receive(online, "d3-d4");
		assertEquals(1, manager.judge.History.Moves.size());
		assertTrue(manager.isGameStarted(0));
		assertTrue(manager.isManualPlayerTurn());
		// With accessibility off, DescribeMove returns an empty string.
		assertEquals("", manager.DescribeMove(manager.judge.History.Moves.get(0)));

		// My reply goes straight through the judge; the opponent's c2-c4 then makes three moves in
		// history.
		assertTrue(manager.judge.PerformMove(BoardPosition.Parse("e6"), BoardPosition.Parse("e5")));
		receive(online, "c2-c4");
		assertEquals(3, manager.judge.History.Moves.size());

		AccessibilityManager accessibility = (AccessibilityManager) activity.getApplicationContext()
				.getSystemService(Context.ACCESSIBILITY_SERVICE);
		// Enabling accessibility through the Robolectric shadow makes DescribeMove produce text of
		// the form colour, from, to, with "captures" inserted for a capture.
		shadowOf(accessibility).setEnabled(true);
		assertEquals("Last move: White, d3, d4", manager.DescribeMove(manager.judge.History.Moves.get(0)));
		assertEquals("Last move: White, c2, captures, c4", manager.DescribeMove(manager.judge.History.Moves.get(2)));

		// The countdown shows only from 15 down to 1: 16 leaves it empty, 15 shows "15", and 0
		// clears it again.
		manager.UpdateTimeOut(16);
		assertEquals("", manager.timerView.getText().toString());
		manager.UpdateTimeOut(15);
		assertEquals("15", manager.timerView.getText().toString());
		manager.UpdateTimeOut(0);
		assertEquals("", manager.timerView.getText().toString());

		// Ending the game clears the online offers and chat, ends the judge and refreshes the menu.
		online.proposedDraw = true;
		online.lastChatText = "opponent: hi";
		// Expected to reset proposedDraw and lastChatText, move the judge to Ended and fire the
		// refresh listener once.
		manager.TerminateGame();
		assertFalse(online.proposedDraw);
		assertEquals("", online.lastChatText);
		assertEquals(BoardGameStatus.Ended, manager.judge.Status);
		assertFalse(manager.isGameStarted());
		assertEquals(1, manager.refreshes);
	}
}
