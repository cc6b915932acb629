package elmelio.ui.dots;

import android.app.Activity;
import android.widget.TextView;

import elmelio.ui.games.BoardGameSettings;
import elmelio.utility.ActivityTimer;
import elmelio.utility.GeneralListener;
import elmelio.utility.TimeSpan;
import elmelio.utility.TimeWatcher;

/**
 * The scores bar: both scores, the level label and the running game clock ("mm:ss", updated
 * every second). The view ids must be set before Init().
 */
public class DotsGadgetController {
	public int timerViewID = 0;
	public int leftViewID = 0;
	public int rightViewID = 0;
	public int leftScoresViewID = 0;
	public int rightScoresViewID = 0;
	public int levelViewID = 0;

	public TimeWatcher Watcher = new TimeWatcher();

	private final Activity activity;
	private final ActivityTimer timer;
	private boolean wasRunning = false;
	private TextView timeView = null;
	private TextView leftScoresView = null;
	private TextView rightScoresView = null;
	private TextView levelView = null;

	private final Runnable showTime = new Runnable() {
		@Override
		public void run()
		{
			long seconds = Watcher.getDuration().getSeconds();
			timeView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
		}
	};

	public DotsGadgetController(Activity activity, BoardGameSettings settings)
	{
		this.activity = activity;
		timer = new ActivityTimer(activity);
		timer.setPeriod(1000);
		timer.setActionListener(new GeneralListener() {
			@Override
			public void OnEvent(Object sender)
			{
				showTime.run();
			}
		}, false);
	}

	public void Init()
	{
		timeView = (TextView) activity.findViewById(timerViewID);
		leftScoresView = (TextView) activity.findViewById(leftScoresViewID);
		rightScoresView = (TextView) activity.findViewById(rightScoresViewID);
		levelView = (TextView) activity.findViewById(levelViewID);
	}

	/**
	 * Starts the clock, counting alreadyElapsed as time already played.
	 */
	public void StartTime(TimeSpan alreadyElapsed)
	{
		Watcher.Start(alreadyElapsed.Ticks);
		timer.setEnabled(true);
		activity.runOnUiThread(showTime);
	}

	public void SuspendTime()
	{
		wasRunning = Watcher.Suspend();
		timer.setEnabled(false);
	}

	/**
	 * Goes on only with a clock that the last SuspendTime() paused while it ran.
	 */
	public void ResumeTime()
	{
		if(!wasRunning)
			return;
		Watcher.Resume();
		timer.setEnabled(true);
	}

	public void UpdateScores(String left, String right)
	{
		leftScoresView.setText(left);
		rightScoresView.setText(right);
	}

	public void updateLevel(String text)
	{
		levelView.setText(text);
	}
}
