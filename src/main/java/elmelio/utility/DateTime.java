package elmelio.utility;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A point in time. Ticks are milliseconds since the epoch; dates use the local calendar.
 */
public class DateTime {
	private final long ticks;

	public DateTime(long ticks)
	{
		this.ticks = ticks;
	}

	/**
	 * Midnight of the given local date; month is 1-based.
	 */
	public DateTime(int year, int month, int day)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		this.ticks = calendar.getTimeInMillis();
	}

	public static DateTime Now()
	{
		return new DateTime(System.currentTimeMillis());
	}

	/**
	 * Midnight of the current local date.
	 */
	public static DateTime today()
	{
		return Now().getDate();
	}

	public long getTicks()
	{
		return ticks;
	}

	/**
	 * True when this point lies on the current local date.
	 */
	public boolean isToday()
	{
		return getDate().ticks == today().ticks;
	}

	/**
	 * True when the current date lies within [from, to], both given as dates.
	 */
	public static boolean isBetween(DateTime from, DateTime to)
	{
		long now = today().ticks;
		return from.ticks <= now && now <= to.ticks;
	}

	private DateTime getDate()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ticks);
		return new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Local date and time in the default short format.
	 */
	@Override
	public String toString()
	{
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(ticks));
	}
}
