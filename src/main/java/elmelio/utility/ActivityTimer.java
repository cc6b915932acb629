package elmelio.utility;

import android.app.Activity;
import android.os.Handler;

/**
 * A one-shot or periodic timer whose action runs on the activity's main thread. Enabling it
 * again after disabling restarts the wait from zero.
 */
public class ActivityTimer {
	private final Handler handler;
	private GeneralListener action = null;
	private long delay = 0;
	private long period = 0;
	private boolean enabled = false;

	private final Runnable tick = new Runnable() {
		@Override
		public void run()
		{
			if(!enabled)
				return;
			// A periodic timer is rescheduled before the action, so the action may disable it.
			if(period > 0)
				handler.postDelayed(this, period);
			else
				enabled = false;
			if(action != null)
				action.OnEvent(ActivityTimer.this);
		}
	};

	public ActivityTimer(Activity context)
	{
		handler = new Handler(context.getMainLooper());
	}

	/**
	 * Runs the action once after delayMs.
	 */
	public static ActivityTimer StartOnce(Activity context, long delayMs, GeneralListener action)
	{
		ActivityTimer timer = new ActivityTimer(context);
		timer.delay = delayMs;
		timer.setActionListener(action, true);
		return timer;
	}

	/**
	 * A period above 0 makes the timer repeat with that interval.
	 */
	public void setPeriod(long ms)
	{
		period = ms;
	}

	/**
	 * Sets the action; start enables the timer.
	 */
	public void setActionListener(GeneralListener action, boolean start)
	{
		this.action = action;
		if(start)
			setEnabled(true);
	}

	public void setEnabled(boolean enabled)
	{
		handler.removeCallbacks(tick);
		this.enabled = enabled;
		if(enabled)
			handler.postDelayed(tick, period > 0 ? period : delay);
	}

	/**
	 * Thread.sleep that ignores an interruption.
	 */
	public static void SafeSleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch(InterruptedException e)
		{
		}
	}
}
