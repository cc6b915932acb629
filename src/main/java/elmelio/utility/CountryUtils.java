package elmelio.utility;

import java.util.Locale;

public class CountryUtils
{
	/**
	 * The country's name in the device language, e.g. "US" gives "United States". An unknown code
	 * comes back as it is, an empty one as "".
	 */
	public static String getCountryNameByCode(String countryCode)
	{
		return new Locale("", countryCode).getDisplayCountry();
	}
}
