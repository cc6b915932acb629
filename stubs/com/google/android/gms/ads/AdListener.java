// Stand-in for AdMob's ad listener (com.google.android.gms.ads.AdListener).
package com.google.android.gms.ads;

/**
 * Told when an ad has loaded and when the user opened it.
 */
public class AdListener
{
	public void onAdLoaded()
	{
	}
	
	public void onAdOpened()
	{
	}
}
