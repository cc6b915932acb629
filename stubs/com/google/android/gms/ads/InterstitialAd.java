// Stand-in for AdMob's full-screen ad (com.google.android.gms.ads.InterstitialAd).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd reports onAdLoaded on the main looper after AdView.LOAD_TIME_MS; show() counts the
 * showing in shownCount.
 */
public class InterstitialAd
{
	public static int shownCount = 0;
	
	private AdListener listener = null;
	
	public InterstitialAd(Context context)
	{
	}
	
	public void setAdUnitId(String id)
	{
	}
	
	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if(listener != null)
			{
				listener.onAdLoaded();
			}
		}, AdView.LOAD_TIME_MS);
	}
	
	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}
	
	public void show()
	{
		shownCount++;
	}
}
