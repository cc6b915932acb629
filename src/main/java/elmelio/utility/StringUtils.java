package elmelio.utility;

/**
 * String helpers.
 */
public class StringUtils {

	/**
	 * True for null or "".
	 */
	public static boolean IsNullOrEmpty(String s)
	{
		return s == null || s.length() == 0;
	}
}
