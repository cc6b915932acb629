/*
 * Launches the Reversi activity offline under Robolectric and checks the main screen: the board
 * view and both score views exist, the four offline toolbar buttons are visible, and the rematch,
 * surrender, draw and chat buttons are gone.
 */
package elmelio.reversi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher activity opens the main screen, offline. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startShowsTheMainScreen() {
		ReversiAppActivity activity = Robolectric.buildActivity(ReversiAppActivity.class).setup().get();

		assertTrue(activity.findViewById(R.id.gameBoard) instanceof ReversiBoardView);
		assertTrue(activity.findViewById(R.id.whiteScores) instanceof TextView);
		assertTrue(activity.findViewById(R.id.blackScores) instanceof TextView);
		for (int id : new int[] { R.id.btnNewGame, R.id.btnUndo, R.id.btnSettings, R.id.btnMenu })
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		// These four act only in an online game, so they stay hidden on an offline start.
		for (int id : new int[] { R.id.btnRematch, R.id.btnSurrender, R.id.btnProposeDraw, R.id.btnChat })
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
	}
}
