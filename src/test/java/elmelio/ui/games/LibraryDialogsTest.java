/*
 * Puts the shared UI library pieces inside plain Robolectric activities and checks what a user
 * would see and what gets stored. Stored values are proven by reading them back through freshly
 * constructed settings objects. Ads run through AdsActivity, a small MyBaseGameActivity subclass
 * whose static withBanner flag chooses between a banner and a full-screen ad, so each ad test sets
 * it before building the activity. Hover announcements are checked on an anonymous
 * GeneralBoardView that records what it would say.
 */
package elmelio.ui.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elmelio.games.services.MyBaseGameActivity;
import elmelio.ui.AppSettings;
import elmelio.ui.R;
import elmelio.ui.games.dialogs.AppAdDialog;
import elmelio.ui.games.dialogs.ChooseSkinDialog;
import elmelio.ui.games.dialogs.CustomSettingsDialog;
import elmelio.utility.GeneralListener;

/** The library dialogs, MyBaseGameActivity's ads and the board's hover announcements. */
@RunWith(RobolectricTestRunner.class)
public class LibraryDialogsTest {

	/** What a game app supplies: a saved game that shows its board as a text. */
	static class SavedTextGame extends SavedBoardGame {
		/**
		 * A saved game here needs only its board string and which side begins; its preview is a
		 * TextView showing that string.
		 */
		SavedTextGame(String board, boolean beginWhites) {
			BoardData = board;
			BeginWhites = beginWhites;
		}

		public View GetBoardView(Context context) {
			TextView board = new TextView(context);
			board.setText(BoardData);
			return board;
		}
	}

	/** An app activity with ads: a banner unless withBanner is off, then a full-screen ad id. */
	public static class AdsActivity extends MyBaseGameActivity {
		/**
		 * Static, so it outlives a single activity; each ad test sets it before building
		 * AdsActivity.
		 */
		static boolean withBanner = true;
		AdView banner;

		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			settings = new BoardGameSettings(this);
			// The banner starts hidden and is expected to appear once the ad has loaded.
			if (withBanner) {
				banner = new AdView(this, null);
				banner.setVisibility(View.GONE);
				setContentView(banner);
			}
			HandleAds();
		}

		public AdView getAdView() {
			return banner;
		}

		/**
		 * With a banner no full-screen ad id is given, and without one the id is returned, so each
		 * test exercises one kind of ad.
		 */
		public String getFullScreenAdID() {
			return withBanner ? null : "full-screen-ad";
		}
	}

	static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	static void idle(long ms) {
		// idleFor with a Duration; idle(0) still runs messages that are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void savedGamesAreListedRemovedAndPicked() {
		Activity activity = activity();
		BoardGameSettings settings = new BoardGameSettings(activity);
		settings.getSavedGames().add(new SavedTextGame("first board", true));
		settings.getSavedGames().add(new SavedTextGame("second board", false));
		settings.saveGames();

		final List<SavedBoardGame> picked = new ArrayList<SavedBoardGame>();
		BoardGameSettings reloaded = new BoardGameSettings(activity);
		LoadBoardGameDialog.Show(activity, reloaded, new SavedBoardGameSelectedListener() {
			public void OnGameSelected(SavedBoardGame game) {
				picked.add(game);
			}
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		LinearLayout panel = (LinearLayout) dialog.findViewById(R.id.LoadGamePanel);
		// Each saved game takes three children in the panel: a control that removes it, its text,
		// and its board preview.
		assertEquals(6, panel.getChildCount());
		// Child 4 is the second game's text; that game begins with black, so black is to move.
		assertTrue(((TextView) panel.getChildAt(4)).getText().toString().endsWith("Black to move"));
		// The board previews, which are tapped to pick a game, get room in the dialog.
		idle(0);
		// After that idle the first game's preview, child 2, must be wider than 100 px.
		assertTrue(panel.getChildAt(2).getWidth() > 100);

		// Removing the first game drops its three children and saves the list at once, as a fresh
		// settings object shows.
		panel.getChildAt(0).performClick();
		assertEquals(3, panel.getChildCount());
		assertEquals(1, new BoardGameSettings(activity).getSavedGames().size());

		// Child 2 is now the second game's preview; tapping it hands that game to the listener and
		// closes the dialog.
		panel.getChildAt(2).performClick();
		assertEquals("second board", picked.get(0).BoardData);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void appAdShowsFromTheThirdLaunchOnceAndNotForAnInstalledApp() {
		Activity activity = activity();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		shadowOf(activity.getPackageManager()).installPackage(installed);

		// Each pass of the loop stands for one app launch with fresh settings.
		for (int launch = 1; launch <= 4; launch++) {
			AppSettings settings = new AppSettings(activity);
			AppAdDialog.show(activity, settings, "com.example.installed", R.drawable.message_box, R.string.term_button_download);
			AppAdDialog.show(activity, settings, "com.example.other", R.drawable.message_box, R.string.term_button_download);
			// Only the third launch shows the ad, for the app that is not installed.
			assertEquals(launch < 3 ? 0 : 1, ShadowDialog.getShownDialogs().size());
			// The shown-dialog list only grows, so its count staying at 1 on launch 4 means no
			// second ad; launch 3's dialog has don't-show-again already ticked.
			if (launch == 3) {
				Dialog dialog = ShadowDialog.getLatestDialog();
				assertTrue(dialog instanceof AppAdDialog && dialog.isShowing());
				assertTrue(((CheckBox) dialog.findViewById(R.id.boxDontShowAgain)).isChecked());
				dialog.dismiss();
			}
		}
	}

	@Test
	public void theChosenSkinIsStored() {
		Activity activity = activity();
		GameSettings settings = new GameSettings(activity);
		settings.IsSkinEnabled = true;
		final List<Object> told = new ArrayList<Object>();
		ChooseSkinDialog.show(activity, settings, new GeneralListener() {
			public void OnEvent(Object sender) {
				told.add(sender);
			}
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialogButtonSkinB).performClick();

		// The listener receives the dialog itself as sender, and the choice is read back from a
		// fresh GameSettings.
		assertSame(dialog, told.get(0));
		assertFalse(dialog.isShowing());
		GameSettings reloaded = new GameSettings(activity);
		assertTrue(reloaded.getIsSkinChosen() && reloaded.IsSecondSkinChosen());
	}

	@Test
	public void theResultsButtonOpensTheStats() {
		Activity activity = activity();
		// getShowAction only builds a Runnable; running it shows the result dialog.
		ResultsDialog.getShowAction(activity, new GameSettings(activity), R.string.term_message_draw).run();
		Dialog result = ShadowDialog.getLatestDialog();
		View button = result.findViewById(R.id.dialogButtonResults);
		assertEquals(View.VISIBLE, button.getVisibility());

		// Only an ACTION_UP touch is dispatched, not a click, and that is enough for the button to
		// act.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertFalse(result.isShowing());
		// The result dialog closes and the stats dialog opens with its table on screen.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.scores_table).isShown());
	}

	@Test
	public void aSettingsCheckBoxCallsItsListener() {
		final List<Boolean> changes = new ArrayList<Boolean>();
		CustomSettingsDialog dialog = new CustomSettingsDialog(activity());
		// The box starts checked, and setting that first state does not call the listener.
		dialog.addBooleanControl(R.string.term_settings_highlight_cells, true, new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton box, boolean isChecked) {
				changes.add(isChecked);
			}
		});
		dialog.show();
		CheckBox box = (CheckBox) ((LinearLayout) dialog.findViewById(R.id.settingsContainer)).getChildAt(0);
		assertEquals("Highlight cells", box.getText().toString());
		assertTrue(box.isChecked() && changes.isEmpty());

		// One click unchecks it and reports false exactly once.
		box.performClick();
		assertEquals("[false]", changes.toString());
	}

	@Test
	public void theBannerShowsAndAClickCountsAndHidesItForTheDay() {
		AdsActivity.withBanner = true;
		AdsActivity activity = Robolectric.buildActivity(AdsActivity.class).setup().get();
		// LOAD_TIME_MS of looper time lets the ad finish loading so the banner appears.
		idle(AdView.LOAD_TIME_MS);
		assertEquals(View.VISIBLE, activity.banner.getVisibility());

		// A click on the banner is stored as one ad click, and 30 s later the banner is hidden
		// again.
		activity.banner.performClick();
		assertEquals(1, new GameSettings(activity).getAdClickCount());
		idle(30 * 1000);
		assertEquals(View.GONE, activity.banner.getVisibility());

		// A new activity, with that click stored, keeps its banner hidden even after loading.
		AdsActivity next = Robolectric.buildActivity(AdsActivity.class).setup().get();
		idle(AdView.LOAD_TIME_MS);
		assertEquals(View.GONE, next.banner.getVisibility());
	}

	@Test
	public void withoutABannerTheFullScreenAdShowsAndCounts() {
		AdsActivity.withBanner = false;
		// shownCount is static and shared between tests, so the check is relative to its value
		// beforehand.
		int shown = InterstitialAd.shownCount;
		AdsActivity activity = Robolectric.buildActivity(AdsActivity.class).setup().get();
		idle(AdView.LOAD_TIME_MS);
		assertEquals(shown + 1, InterstitialAd.shownCount);
		// Showing the full-screen ad is itself stored as one ad click.
		assertEquals(1, new GameSettings(activity).getAdClickCount());
	}

	@Test
	public void aHoveredCellIsAnnouncedOnce() {
		Activity activity = activity();
		final List<String> said = new ArrayList<String>();
		GeneralBoardView board = new GeneralBoardView(activity) {
			public String getAccessibilityCellHoverDescription(int x, int y) {
				return "cell " + x + " " + y;
			}

			public void announceForAccessibility(CharSequence text) {
				said.add(text.toString());
			}
		};
		board.initAccessability(activity);

		// 480 px with a frame: 28 px margin, 53 px cells.
		hover(board, MotionEvent.ACTION_HOVER_ENTER, 100, 150);
		idle(200);
		// (120, 170) is still cell (1, 2), so this move is not announced.
		hover(board, MotionEvent.ACTION_HOVER_MOVE, 120, 170);
		idle(200);
		// x 300 gives (300 - 28) / 53 = 5, a new cell, so it is announced.
		hover(board, MotionEvent.ACTION_HOVER_MOVE, 300, 170);
		idle(200);
		// An enter event is announced even on the cell already announced.
		hover(board, MotionEvent.ACTION_HOVER_ENTER, 300, 170);
		idle(200);
		assertEquals("[cell 1 2, cell 5 2, cell 5 2]", said.toString());
	}

	static void hover(GeneralBoardView view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		// The event is recycled after dispatch because obtain takes it from a shared pool.
		view.dispatchHoverEvent(event);
		event.recycle();
	}
}
