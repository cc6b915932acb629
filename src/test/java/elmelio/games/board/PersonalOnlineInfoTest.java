/*
 * Checks PersonalOnlineInfo's semicolon-separated text form in both directions, its ELO update and
 * its score rules on records built by the info helper. It also checks that GameSettings stores the
 * player's own record encrypted in the default shared preferences. The storage test runs under
 * Robolectric and clears GameSettings' static myInfo cache by reflection, so each new GameSettings
 * must load the record from preferences.
 */
package elmelio.games.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elmelio.ui.games.GameSettings;

/** The online record, its text form, the ELO and score rules, and its encrypted storage. */
@RunWith(RobolectricTestRunner.class)
public class PersonalOnlineInfoTest {

	private static PersonalOnlineInfo info(float elo, int wins, int losts, int draws, int bonus) {
		PersonalOnlineInfo info = new PersonalOnlineInfo();
		info.ELO = elo;
		info.Wins = wins;
		info.Losts = losts;
		info.Draws = draws;
		info.Bonus = bonus;
		return info;
	}

	@Test
	public void parseAndToStringReadEachOtherBack() {
		PersonalOnlineInfo info = info(1534.5f, 10, 2, 3, 150);
		info.Level = 3;
		info.Scores = 77;
		info.TotalPlayTime = 123456789012L;
		info.CountryCode = "DE";
		info.DisplayName = "Anna";
		info.PuzzlesScore = 5;
		String text = info.toString();
		// Field order in the text: Level, ELO, Scores, Wins, Losts, Draws, TotalPlayTime,
		// CountryCode, a field not set here that prints 0, DisplayName, PuzzlesScore, Bonus.
		assertEquals("3;1534.5;77;10;2;3;123456789012;DE;0;Anna;5;150", text);
		assertEquals(text, PersonalOnlineInfo.Parse(text).toString());

		// a short row keeps what it has and defaults the rest
		PersonalOnlineInfo shortRow = PersonalOnlineInfo.Parse("4;1500.5");
		assertEquals(4, shortRow.Level);
		assertEquals(1500.5f, shortRow.ELO, 0);
		assertEquals(0, shortRow.Wins);
		assertEquals("", shortRow.CountryCode);
	}

	@Test
	public void eloMovesByTheExpectedScoreAndStaysWithinBounds() {
		// An even pairing expects a score of 0.5, so a win moves the rating by 25 × 0.5 = 12.5 and
		// a draw moves it by nothing.
		assertEquals(1212.5f, info(1200, 0, 0, 0, 0).updateNewELO(1200, 1.0f), 0.001f);
		assertEquals(1200f, info(1200, 0, 0, 0, 0).updateNewELO(1200, 0.5f), 0.001f);
		// 400 points apart the favourite is expected to score 10/11
		assertEquals(1400 - 25 * 10 / 11f, info(1400, 0, 0, 0, 0).updateNewELO(1000, 0.0f), 0.01f);
		// 10 − 12.5 would be negative, so the rating is held at 0.
		assertEquals(0f, info(10, 0, 0, 0, 0).updateNewELO(10, 0.0f), 0);
		assertEquals(2200f, info(2199, 0, 0, 0, 0).updateNewELO(2600, 1.0f), 0);
	}

	@Test
	public void scoresCapTheBonusAndStayWithinBounds() {
		assertEquals(152, info(0, 10, 3, 2, 150).getScores());
		assertEquals(0, info(0, 0, 100, 0, 0).getScores());
		assertEquals(6000, info(0, 3000, 0, 0, 0).getScores());
	}

	@Test
	public void myInfoIsStoredEncryptedAndReadBack() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Field cache = GameSettings.class.getDeclaredField("myInfo");
		cache.setAccessible(true);
		cache.set(null, null);
		GameSettings settings = new GameSettings(activity);
		PersonalOnlineInfo mine = settings.getMyInfo();
		assertEquals("US", mine.CountryCode);
		mine.Wins = 7;
		// A non-ASCII name checks that the text survives encryption and storage unchanged.
		mine.DisplayName = "Zoë";
		settings.saveMyInfo();

		String stored = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE)
				.getString("myEncryptedOnlineInfo", "");
		// An empty value, or one containing the ';' field separator, would mean the record was not
		// stored in encrypted form.
		assertFalse(stored.isEmpty() || stored.contains(";"));
		cache.set(null, null);
		assertEquals(mine.toString(), new GameSettings(activity).getMyInfo().toString());
	}
}
