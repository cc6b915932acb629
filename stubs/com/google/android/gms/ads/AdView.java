// Stand-in for AdMob's banner view (com.google.android.gms.ads.AdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A grey strip, 50 dp high, in place of the banner. loadAd reports onAdLoaded on the main
 * looper after LOAD_TIME_MS, as a download would take; a click reports onAdOpened.
 */
public class AdView extends View
{
	public static final long LOAD_TIME_MS = 1000;
	
	private AdListener listener = null;
	
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
		// a banner's height: 50 dp
		setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
		setClickable(true);
	}
	
	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if(listener != null)
			{
				listener.onAdLoaded();
			}
		}, LOAD_TIME_MS);
	}
	
	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public boolean performClick()
	{
		if(listener != null)
		{
			listener.onAdOpened();
		}
		return super.performClick();
	}
}
