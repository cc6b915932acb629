/*
 * Runs two ReversiAppActivity instances in one Robolectric process, both signed in to
 * PlayGamesService, through quick match, invitation, moves, chat, draw, surrender, rematch, turn
 * timeout, leaving the room, failed sign-in and ads. Play Games screens the app opens for a result
 * are answered by answer, which checks the action and request code and then delivers a result.
 * setUp clears the service and the static GameSettings fields through reflection so every test
 * starts without a player record or online flag. Which instance is alice is decided only once a
 * game starts, from the side that started on its waiting-room result, and idle between steps lets
 * messages between the two sides arrive.
 */
package elmelio.reversi;

import static elmelio.reversi.ReversiGameplayTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.PlayGamesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elmelio.games.board.BoardPosition;
import elmelio.games.board.PersonalOnlineInfo;
import elmelio.games.services.OnlineGameListener;
import elmelio.reversi.logic.ReversiEngineExtender;
import elmelio.ui.games.GameSettings;
import elmelio.ui.games.dialogs.WaitingDialog;

/**
 * Online play, sign-in and ads, with two app instances signed in to the Play Games
 * stand-in. GameSettings keeps my-info in a static field that both in-process players would
 * share, so the test installs each side's own record before that side acts.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {
	/**
	 * Kept so a test can drive a particular activity's lifecycle, such as stopping Bob or
	 * restarting the second start.
	 */
	private final List<ActivityController<ReversiAppActivity>> controllers = new ArrayList<>();
	/** Alice is the main participant, who picks the colours; Bob the other one. */
	private ReversiAppActivity alice, bob;
	/**
	 * Created in startGameIn and updated by the app through the static myInfo whenever the
	 * matching side is installed.
	 */
	private PersonalOnlineInfo aliceInfo, bobInfo;

	@Before
	public void setUp() throws Exception {
		// Clears signed-in players, rooms, scores and achievements left by an earlier test.
		PlayGamesService.reset();
		setStatic("myInfo", null);
		setStatic("isOnlineMultiplayer", false);
	}

	static void setStatic(String name, Object value) throws Exception {
		// Both fields are private statics, so the accessible flag is set and null is passed as the
		// instance.
		Field field = GameSettings.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Makes the side's record the one its app reads and writes. */
	private void as(ReversiAppActivity side) throws Exception {
		// Any side other than alice gets Bob's record.
		setStatic("myInfo", side == alice ? aliceInfo : bobInfo);
	}

	private ReversiAppActivity start() {
		// setup runs create, start and resume; the short idle lets posted startup work such as
		// auto sign-in run.
		controllers.add(Robolectric.buildActivity(ReversiAppActivity.class).setup());
		idle(10);
		return controllers.get(controllers.size() - 1).get();
	}

	/** Starts the app signed in (on its own once auto sign-in is on); the online dialog shows. */
	private ReversiAppActivity signedIn() {
		ReversiAppActivity act = start();
		// Without auto sign-in, the online click signs in and opens the online dialog.
		if (!act.isSignedIn()) {
			act.manager.onlineManager.onOnlineClicked();
			idle(10);
		}
		return act;
	}

	/** The dialog the activity shows on top. */
	private static Dialog dialogOf(Activity act) {
		// Walks the shown dialogs newest first and unwraps each dialog's ContextWrapper chain to
		// its activity, returning the first still-showing dialog owned by act, or null.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context c = shown.get(i).getContext();
			while (!(c instanceof Activity) && c instanceof ContextWrapper)
				c = ((ContextWrapper) c).getBaseContext();
			if (c == act && shown.get(i).isShowing())
				return shown.get(i);
		}
		return null;
	}

	private static String text(Activity act, int id) {
		return ((TextView) dialogOf(act).findViewById(id)).getText().toString();
	}

	private static void click(Activity act, int id) {
		// performClick returns false when the view has no click listener, so a dead button fails
		// the test.
		assertTrue(dialogOf(act).findViewById(id).performClick());
	}

	/** Checks the Play Games screen the activity opened and answers it as Play Games would. */
	private static void answer(Activity act, String action, int requestCode, int result, Intent data) {
		ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		assertEquals(requestCode, started.requestCode);
		// Delivers the result to the activity's onActivityResult as the service's screen would.
		shadowOf(act).receiveResult(started.intent, result, data);
	}

	private static void waitingRoomOk(Activity act) {
		answer(act, PlayGamesService.ACTION_WAITING_ROOM, OnlineGameListener.RC_WAITING_ROOM, Activity.RESULT_OK, null);
	}

	/** Both waiting rooms report a full room; the main participant starts and sends Alice's record. */
	private void startGameIn(ReversiAppActivity a, ReversiAppActivity b) throws Exception {
		// The test later reads the ELO, country and name back out of these parsed records.
		aliceInfo = PersonalOnlineInfo.Parse("1;1200.0;0;0;0;0;0;US;0;Alice;0;0");
		bobInfo = PersonalOnlineInfo.Parse("1;1400.0;0;0;0;0;0;FR;0;Bob;0;0");
		// Alice's record is installed while the waiting rooms close, since the side that starts
		// the game sends its record then.
		setStatic("myInfo", aliceInfo);
		waitingRoomOk(a);
		waitingRoomOk(b);
		// Only the main participant has started its game when both waiting-room results have been
		// delivered.
		alice = a.manager.isGameStarted() ? a : b;
		bob = alice == a ? b : a;
		// Bob's record is installed before the messages are delivered, so what arrives at Bob's
		// side lands in bobInfo.
		as(bob);
		idle(10);
	}

	/** Both players take "quick match" in the online dialog; their waiting rooms are open. */
	private ReversiAppActivity[] takeQuickMatch() {
		ReversiAppActivity a = signedIn();
		// The first instance asks for a match before the second exists, so two requests are
		// pending when the second joins.
		click(a, R.id.dialogButtonMatchOpponent);
		ReversiAppActivity b = signedIn();
		click(b, R.id.dialogButtonMatchOpponent);
		idle(10);
		return new ReversiAppActivity[] { a, b };
	}

	private void quickMatch() throws Exception {
		ReversiAppActivity[] both = takeQuickMatch();
		startGameIn(both[0], both[1]);
	}

	private ReversiAppActivity sideToMove() {
		// Relies on exactly one side holding the turn, which the first test asserts.
		return alice.manager.isManualPlayerTurn() ? alice : bob;
	}

	private ReversiAppActivity other(ReversiAppActivity side) {
		return side == alice ? bob : alice;
	}

	/** The side to move taps its first legal cell. */
	private void move(int count) {
		for (int i = 0; i < count; i++) {
			// Always the first legal move, so the sequence of play is repeatable.
			BoardPosition pos = sideToMove().manager.Judge.PossibleMoves.get(0).ToPos;
			sideToMove().manager.OnCellSelected(pos.HorPos, pos.VerPos);
			// Delivers the move to the other side, so the next pass finds the new mover.
			idle(10);
		}
	}

	/** Taps a toolbar button and answers "yes" to its question. */
	private static void confirm(Activity act, int button) {
		assertTrue(act.findViewById(button).performClick());
		// Button A is the "yes" of the confirmation dialog.
		click(act, R.id.dialogButtonA);
	}

	@Test
	public void quickMatchGivesOneRoomOppositeColoursAndEachOthersStats() throws Exception {
		quickMatch();
		assertTrue(alice.manager.onlineManager.isOpponentActive() && bob.manager.onlineManager.isOpponentActive());
		assertTrue(alice.manager.isGameStarted() && bob.manager.isGameStarted());
		// One room gives both sides opposite colours and opposite turn states.
		assertNotEquals(alice.manager.getManualPlayer().MyFigureColor, bob.manager.getManualPlayer().MyFigureColor);
		assertNotEquals(alice.manager.isManualPlayerTurn(), bob.manager.isManualPlayerTurn());
		// the opponent's info: name, ELO, scores, country
		assertEquals("Bob", text(alice, R.id.fullName));
		// Bob's record carries a country code that is shown as its country name.
		assertEquals("France", text(alice, R.id.country));
		assertTrue(text(alice, R.id.statValues).startsWith("1400\n0\n"));
		assertEquals("Alice", text(bob, R.id.fullName));
		assertEquals("United States", text(bob, R.id.country));
		// Each waiting dialog shown during matching must have been dismissed once the game began.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof WaitingDialog)
				assertTrue(shadowOf(d).hasBeenDismissed());
	}

	@Test
	public void moveAppearsOnTheOtherSideAndTheTurnPasses() throws Exception {
		quickMatch();
		ReversiAppActivity mover = sideToMove();
		BoardPosition pos = mover.manager.Judge.PossibleMoves.get(0).ToPos;
		// an illegal position is dropped and the legal move after it still arrives
		mover.manager.onlineManager.onSendMove("a1");
		idle(10);
		move(1);
		// The target cell on the other side's board now holds the mover's colour.
		assertEquals(mover.manager.getManualPlayer().MyFigureColor, other(mover).manager.Data.GetCell(pos).getChecker().Color);
		assertTrue(other(mover).manager.isManualPlayerTurn());
		assertFalse(mover.manager.isManualPlayerTurn());
		// Equal history lengths show that only the legal move was taken.
		assertEquals(mover.manager.Judge.History.Moves.size(), other(mover).manager.Judge.History.Moves.size());
	}

	@Test
	public void chatReachesTheOtherSideUnlessChatIsDisabledThere() throws Exception {
		quickMatch();
		// Mixes a semicolon, accented letters, an emoji and a newline to check that message
		// encoding keeps the text intact.
		String message = "Hi; ünïcödé 😀\nline 2";
		assertTrue(alice.findViewById(R.id.btnChat).performClick());
		((EditText) dialogOf(alice).findViewById(R.id.message)).setText(message);
		click(alice, R.id.dialogButtonA);
		idle(10);
		// The received text is prefixed with the sender's name.
		assertEquals("Alice: " + message, bob.manager.onlineManager.lastChatText);
		assertEquals("Alice: " + message, ShadowToast.getTextOfLatestToast());

		// Bob turns chat off in the menu; a later message is dropped
		assertTrue(bob.findViewById(R.id.btnMenu).performClick());
		// While chat is on, the fourth menu item offers to disable it.
		assertEquals(bob.getString(R.string.term_menu_disable_chat), text(bob, R.id.menuButton4));
		click(bob, R.id.menuButton4);
		// Sent directly; with Bob's chat off, his last chat text keeps the earlier message.
		alice.manager.onlineManager.sendChatMessage("again");
		idle(10);
		assertEquals("Alice: " + message, bob.manager.onlineManager.lastChatText);
	}

	@Test
	public void drawOfferIsAccepted() throws Exception {
		quickMatch();
		confirm(alice, R.id.btnProposeDraw);
		idle(10);
		// Bob's top dialog is the draw offer, and button A accepts it.
		assertEquals(bob.getString(R.string.term_message_opponent_proposes_draw), text(bob, R.id.message));
		click(bob, R.id.dialogButtonA);
		idle(10);
		assertEquals(alice.getString(R.string.term_message_opponent_accepted_draw), text(alice, R.id.message));
		// An accepted draw ends the game on both sides.
		assertFalse(alice.manager.isGameStarted() || bob.manager.isGameStarted());
	}

	@Test
	public void surrenderRecordsTheLossAndTheWin() throws Exception {
		quickMatch();
		move(6);
		// Ten earlier draws plus this win make eleven games for Bob, enough for the "beginner"
		// achievement.
		bobInfo.Draws = 10;
		// Alice's record is active while she surrenders so her loss and ELO drop land in
		// aliceInfo; Bob's is installed before the messages arrive.
		as(alice);
		confirm(alice, R.id.btnSurrender);
		as(bob);
		idle(10);
		assertEquals(bob.getString(R.string.term_message_opponent_surrendered), text(bob, R.id.message));
		assertFalse(alice.manager.isGameStarted() || bob.manager.isGameStarted());
		assertEquals(1, aliceInfo.Losts);
		assertTrue(aliceInfo.ELO < 1200);
		assertEquals(1, bobInfo.Wins);
		assertTrue(bobInfo.ELO > 1400);
		// the scores reach each player's leaderboards
		String byWins = bob.getString(R.string.leaderboard_leaders_by_wins);
		// Only the winner gets a wins score on the leaderboard.
		assertEquals(Long.valueOf(1), PlayGamesService.getScore(bob.getGamesClient().getCurrentPlayerId(), byWins));
		assertNull(PlayGamesService.getScore(alice.getGamesClient().getCurrentPlayerId(), byWins));
		// the eleventh game unlocks "beginner"
		String beginner = bob.getString(R.string.achievement_beginner);
		assertTrue(PlayGamesService.isUnlocked(bob.getGamesClient().getCurrentPlayerId(), beginner));
		assertFalse(PlayGamesService.isUnlocked(alice.getGamesClient().getCurrentPlayerId(), beginner));
	}

	@Test
	public void rematchStartsANewGame() throws Exception {
		quickMatch();
		confirm(alice, R.id.btnSurrender);
		idle(10);
		// Rematch is offered to Bob once the game has ended.
		assertEquals(View.VISIBLE, bob.findViewById(R.id.btnRematch).getVisibility());
		assertTrue(bob.findViewById(R.id.btnRematch).performClick());
		idle(10);
		assertEquals(alice.getString(R.string.term_message_opponent_rematch), text(alice, R.id.message));
		// Alice accepts the rematch, and a new game starts with opposite colours again.
		click(alice, R.id.dialogButtonA);
		idle(10);
		assertTrue(alice.manager.isGameStarted() && bob.manager.isGameStarted());
		assertNotEquals(alice.manager.getManualPlayer().MyFigureColor, bob.manager.getManualPlayer().MyFigureColor);
	}

	@Test
	public void turnTimesOutAfterSixtySecondsWithACountdown() throws Exception {
		quickMatch();
		move(6);
		ReversiAppActivity mover = sideToMove();
		// Roughly 45.5 s into the 60 s turn, about 14.5 s remain and both sides show "15".
		idle(45500);
		assertEquals("15", ((TextView) mover.findViewById(R.id.levelView)).getText().toString());
		assertEquals("15", ((TextView) other(mover).findViewById(R.id.levelView)).getText().toString());
		// Another 15 s passes the limit: the mover loses and the other side wins.
		idle(15000);
		assertEquals(mover.getString(R.string.term_message_timeout_you_lost), text(mover, R.id.message));
		assertEquals(mover.getString(R.string.term_message_timeout_you_won), text(other(mover), R.id.message));
		assertFalse(mover.manager.isGameStarted() || other(mover).manager.isGameStarted());
	}

	@Test
	public void opponentLeavingFromTheWaitingRoomEndsTheGame() throws Exception {
		ReversiAppActivity[] both = takeQuickMatch();
		ReversiAppActivity a = both[0], b = both[1];
		// If a started its game it is the host and b the leaver; otherwise b must also receive its
		// OK result to become the host.
		waitingRoomOk(a);
		ReversiAppActivity host = a.manager.isGameStarted() ? a : b, leaver = host == a ? b : a;
		if (host == b)
			waitingRoomOk(b);
		// The leaver's waiting room reports that the player left the room.
		answer(leaver, PlayGamesService.ACTION_WAITING_ROOM, OnlineGameListener.RC_WAITING_ROOM, GamesActivityResultCodes.RESULT_LEFT_ROOM, null);
		idle(10);
		assertEquals(host.getString(R.string.term_message_left_game), text(host, R.id.message));
		assertFalse(host.manager.isGameStarted() || leaver.manager.isGameStarted());
		assertFalse(host.manager.onlineManager.isOpponentActive());
	}

	@Test
	public void stoppingTheAppLeavesTheRoomAndTheOpponentWins() throws Exception {
		quickMatch();
		move(6);
		// Stopping Bob's activity through its controller leaves the room.
		controllers.get(bob == controllers.get(0).get() ? 0 : 1).pause().stop();
		// Alice's record is active when Bob's departure arrives, so her win lands in aliceInfo;
		// Bob's loss was recorded while his record was still installed.
		as(alice);
		idle(10);
		assertFalse(bob.manager.onlineManager.isOpponentActive());
		assertEquals(1, bobInfo.Losts);
		assertEquals(alice.getString(R.string.term_message_left_game_you_win), text(alice, R.id.message));
		assertEquals(1, aliceInfo.Wins);
		assertFalse(alice.manager.isGameStarted());
	}

	@Test
	public void invitationIsSentReceivedAndAccepted() throws Exception {
		ReversiAppActivity a = signedIn();
		click(a, R.id.dialogButtonInviteFriend);
		ReversiAppActivity b = signedIn();
		ArrayList<String> players = new ArrayList<>();
		players.add(b.getGamesClient().getCurrentPlayerId());
		// The selection result carries the chosen player id under "players".
		answer(a, PlayGamesService.ACTION_SELECT_PLAYERS, OnlineGameListener.RC_SELECT_PLAYERS, Activity.RESULT_OK, new Intent().putStringArrayListExtra("players", players));
		idle(10);
		String inviter = a.getGamesClient().getCurrentPlayer().getDisplayName();
		// The invitation text starts with the inviter's display name followed by ". ".
		assertTrue(text(b, R.id.message).startsWith(inviter + ". "));
		// Accepting sets up the room; startGameIn then closes both waiting rooms.
		click(b, R.id.dialogButtonA);
		idle(10);
		startGameIn(a, b);
		assertTrue(alice.manager.isGameStarted() && bob.manager.isGameStarted());
		assertNotEquals(alice.manager.getManualPlayer().MyFigureColor, bob.manager.getManualPlayer().MyFigureColor);
	}

	@Test
	public void onlineDialogButtons() throws Exception {
		ReversiAppActivity act = start();
		// offline, "new game" offers the online button
		assertTrue(act.findViewById(R.id.btnNewGame).performClick());
		click(act, R.id.dialogButtonOnline);
		idle(10);
		assertTrue(act.isSignedIn());
		Dialog online = dialogOf(act);
		// The avatar opens an about-me dialog showing the signed-in player's name, zero statistics
		// and country.
		click(act, R.id.btnAvatar);
		assertEquals(act.getString(R.string.term_online_about_me), text(act, R.id.title));
		assertEquals(act.getGamesClient().getCurrentPlayer().getDisplayName(), text(act, R.id.fullName));
		assertEquals("0\n0\n0\n\n0\n0\n0", text(act, R.id.statValues));
		assertEquals("United States", text(act, R.id.country));
		click(act, R.id.dialogButtonOK);
		click(act, R.id.btnAchievements);
		// Achievements and leaderboards open as Play Games screens, answered here with a cancel.
		answer(act, PlayGamesService.ACTION_ACHIEVEMENTS, OnlineGameListener.RC_SHOW_ACHIEVEMENTS, Activity.RESULT_CANCELED, null);
		click(act, R.id.btnLeaderboard);
		answer(act, PlayGamesService.ACTION_LEADERBOARDS, OnlineGameListener.RC_SHOW_LEADERBOARD, Activity.RESULT_CANCELED, null);
		click(act, R.id.btnDescription);
		assertEquals(act.getString(R.string.term_online_description), text(act, R.id.title));
		click(act, R.id.dialogButtonOK);
		// "new game" again replaces the open online dialog
		assertTrue(act.findViewById(R.id.btnNewGame).performClick());
		// Opening new game again dismisses the online dialog that was showing.
		assertTrue(shadowOf(online).hasBeenDismissed());
		click(act, R.id.dialogButtonInvitations);
		answer(act, PlayGamesService.ACTION_INVITATION_INBOX, OnlineGameListener.RC_INVITATION_INBOX, Activity.RESULT_CANCELED, null);
		// "offline" signs out and offers the offline new game
		assertTrue(act.findViewById(R.id.btnNewGame).performClick());
		// Offline signs out, and the next new-game dialog again shows the online button.
		click(act, R.id.dialogButtonOffline);
		assertFalse(act.isSignedIn());
		assertEquals(View.VISIBLE, dialogOf(act).findViewById(R.id.dialogButtonOnline).getVisibility());
	}

	@Test
	public void failedAutoSignInPlaysOfflineFirstAndShowsTheErrorLater() {
		ReversiAppActivity first = start();
		// Written through the first instance's settings so the second start reads auto sign-in and
		// a saved game.
		first.manager.DataSettings.setAutologin(true);
		first.manager.DataSettings.setSavedGameBoardData(ReversiEngineExtender.GetInitialBoardData());
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next auto sign-in fails.
		shadowOf(network).setActiveNetworkInfo(null);

		ReversiAppActivity act = start();
		assertFalse(act.isSignedIn());
		// The second instance resumes the saved game offline and shows no dialog yet.
		assertTrue(act.manager.isGameStarted());
		assertNull(dialogOf(act));
		ActivityController<ReversiAppActivity> controller = controllers.get(1);
		// The stop-and-restart cycle brings up the login-failed message that was held back.
		controller.pause().stop().restart();
		idle(10);
		assertFalse(act.isSignedIn());
		boolean shown = false;
		// Searches every shown dialog, since the error is not expected to be on top.
		for (Dialog d : ShadowDialog.getShownDialogs())
			shown |= d.isShowing() && act.getString(R.string.term_message_login_failed).equals(((TextView) d.findViewById(R.id.message)).getText().toString());
		assertTrue(shown);
	}

	@Test
	public void adsBannerClickFullScreenAndNoAdOnTheDayOfAClick() {
		// shownCount is static and shared, so checks are relative to this baseline.
		int shown = InterstitialAd.shownCount;
		ReversiAppActivity offline = start();
		idle(1000);
		// An offline start shows one full-screen ad and no banner.
		assertEquals(shown + 1, InterstitialAd.shownCount);
		assertEquals(View.GONE, offline.getAdView().getVisibility());

		// signed in at start: the banner shows, and a click counts and hides it 30 s later
		offline.manager.DataSettings.setAutologin(true);
		ReversiAppActivity online = start();
		idle(1000);
		assertTrue(online.isSignedIn());
		assertEquals(View.VISIBLE, online.getAdView().getVisibility());
		// A signed-in start shows the banner but no further full-screen ad.
		assertEquals(shown + 1, InterstitialAd.shownCount);
		online.getAdView().performClick();
		// The click is counted in settings, and 30 s later the banner is hidden.
		assertEquals(1, online.manager.DataSettings.getAdClickCount());
		idle(30000);
		assertEquals(View.GONE, online.getAdView().getVisibility());

		ReversiAppActivity sameDay = start();
		idle(2000);
		// On the day of a recorded click, a new start shows neither the banner nor a full-screen
		// ad.
		assertEquals(View.GONE, sameDay.getAdView().getVisibility());
		assertEquals(shown + 1, InterstitialAd.shownCount);
	}
}
