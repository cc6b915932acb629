package elmelio.utility;

import android.os.SystemClock;

/**
 * A stopwatch. Start() measures from zero, Suspend() pauses, Resume() continues.
 */
public class TimeWatcher {
	private long elapsed = 0;
	private long startedAt = 0;
	private boolean isRunning = false;

	public void Start()
	{
		Start(0);
	}

	/**
	 * Starts measuring now, counting the given milliseconds as already elapsed.
	 */
	public void Start(long alreadyElapsed)
	{
		elapsed = alreadyElapsed;
		startedAt = SystemClock.elapsedRealtime();
		isRunning = true;
	}

	/**
	 * Pauses a running watch; true when it was running.
	 */
	public boolean Suspend()
	{
		if(isRunning)
		{
			elapsed += SystemClock.elapsedRealtime() - startedAt;
			isRunning = false;
			return true;
		}
		return false;
	}

	public void Resume()
	{
		if(!isRunning)
		{
			startedAt = SystemClock.elapsedRealtime();
			isRunning = true;
		}
	}

	public TimeSpan getDuration()
	{
		if(isRunning)
			return new TimeSpan(elapsed + SystemClock.elapsedRealtime() - startedAt);
		return new TimeSpan(elapsed);
	}
}
