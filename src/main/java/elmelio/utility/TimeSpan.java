package elmelio.utility;

/**
 * A length of time. Ticks are milliseconds, the same unit as DateTime.getTicks().
 */
public class TimeSpan {
	public long Ticks = 0;

	public TimeSpan(long ticks)
	{
		Ticks = ticks;
	}

	/**
	 * Whole seconds contained in Ticks.
	 */
	public long getSeconds()
	{
		return Ticks / 1000;
	}
}
