// Stand-in for AdMob's ad request (com.google.android.gms.ads.AdRequest).
package com.google.android.gms.ads;

/**
 * A request for one ad; the stand-in ads need nothing from it.
 */
public class AdRequest
{
	public static final String DEVICE_ID_EMULATOR = "emulator";
	
	public static class Builder
	{
		public Builder addTestDevice(String deviceId)
		{
			return this;
		}
		
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
