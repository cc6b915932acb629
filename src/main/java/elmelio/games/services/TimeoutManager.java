/*
 * Runs a countdown tied to an activity. A one-shot timer calls onTimeout after the configured
 * delay, and a one-second periodic timer reports the seconds left through onTimeoutTick. Both
 * timers are created on the first start() and re-armed on later calls by turning them off and on
 * again. stop() disables both and suspends the watch, and reset() restarts only while running.
 */
package elmelio.games.services;

import android.app.Activity;

import elmelio.utility.ActivityTimer;
import elmelio.utility.GeneralListener;
import elmelio.utility.TimeWatcher;

public class TimeoutManager 
{
	private boolean started = false;
	private Activity context = null;
	private ActivityTimer timerTimeout = null;
	private ActivityTimer timerTimeoutTick = null;
	private TimeWatcher timeWatcher = new TimeWatcher();
	private OnTimeoutListener listener = null;
	private long timeoutInMiliseconds = 0;
	
	public TimeoutManager(Activity context, OnTimeoutListener timeoutListener, long timeoutInMiliseconds)
	{
		this.listener = timeoutListener;
		this.timeoutInMiliseconds = timeoutInMiliseconds;
		this.context = context;
	}
	
	public void reset()
	{
		if(started)
		{
			this.start();
		}
	}
	
	public void start()
	{
		started = true;
		
		timeWatcher.Start();
		
		if(timerTimeout == null)
		{
			timerTimeout = ActivityTimer.StartOnce(context, this.timeoutInMiliseconds, new GeneralListener()
			{
				public void OnEvent(Object serder) 
				{
					// Stopping before notifying means started is false and the tick timer is off
					// when the listener runs, so a reset() from inside onTimeout does nothing.
					TimeoutManager.this.stop();
					listener.onTimeout();
				}
			});
			
			timerTimeoutTick = new ActivityTimer(context);
			timerTimeoutTick.setPeriod(1000);
			timerTimeoutTick.setActionListener(new GeneralListener() {
				
				@Override
				public void OnEvent(Object serder)
				{
					// Seconds left is the whole number of timeout seconds minus the elapsed
					// seconds, e.g. 30000 ms after 12 s gives 30 - 12 = 18.
					int secondsLeft = (int)(timeoutInMiliseconds / 1000) - (int)timeWatcher.getDuration().getSeconds();
					listener.onTimeoutTick(secondsLeft);
				}
			}, true);
		}
		else
		{
			// Reuses the existing timers instead of creating new ones, re-arming each by disabling
			// and then enabling it.
			timerTimeout.setEnabled(false);
			timerTimeout.setEnabled(true);
			
			timerTimeoutTick.setEnabled(false);
			timerTimeoutTick.setEnabled(true);
		}
	}
	
	public void stop()
	{
		started = false;
		
		if(timeWatcher != null)
		{
			timeWatcher.Suspend();
		}
		
		if(timerTimeout != null)
		{
			timerTimeout.setEnabled(false);
		}
		
		if(timerTimeoutTick != null)
		{
			timerTimeoutTick.setEnabled(false);
		}
	}
}
