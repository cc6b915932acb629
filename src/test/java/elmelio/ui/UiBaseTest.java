/*
 * Checks TimeoutManager's countdown on the paused main looper. With a 5000 ms limit it reports the
 * whole seconds left once a second. reset() starts the count again from the full time, and the
 * single timeout stops further ticks.
 */
package elmelio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elmelio.games.services.OnTimeoutListener;
import elmelio.games.services.TimeoutManager;

/** The timers under TimeoutManager: a restart counts from zero again, a timeout stops the ticks. */
@RunWith(RobolectricTestRunner.class)
public class UiBaseTest {

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void restartedCountdownTimesOutOnceAfterTheFullTime() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> ticks = new ArrayList<Integer>();
		final int[] timeouts = { 0 };
		TimeoutManager manager = new TimeoutManager(activity, new OnTimeoutListener() {
			@Override
			public void onTimeout() {
				timeouts[0]++;
			}

			@Override
			public void onTimeoutTick(int leftTimeInSeconds) {
				ticks.add(leftTimeInSeconds);
			}
		}, 5000);

		manager.start();
		idle(3500);
		// 3500 ms covers three ticks, reporting 4, 3 and 2 seconds left.
		assertEquals("[4, 3, 2]", ticks.toString());
		manager.reset();
		ticks.clear();
		idle(4900);
		assertEquals(0, timeouts[0]);
		// After the reset, 4900 ms gives four ticks and no timeout; the leading 4 shows the count
		// restarted instead of going on from 2.
		assertEquals("[4, 3, 2, 1]", ticks.toString());
		idle(200);
		// The timeout falls between 4900 and 5100 ms after the reset, and no tick for 0 seconds is
		// reported.
		assertEquals(1, timeouts[0]);
		idle(3000);
		// Three more seconds bring neither another timeout nor more ticks.
		assertEquals(1, timeouts[0]);
		assertEquals(4, ticks.size());
	}
}
