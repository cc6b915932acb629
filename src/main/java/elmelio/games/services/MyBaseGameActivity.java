/*
 * Plain activity base with the same full-screen setup and ad flow as the online board activity,
 * but without sign-in handling. The banner is handled only when getAdView returns a view. The
 * interstitial is shown on load whenever online multiplayer is off.
 */
package elmelio.games.services;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import elmelio.ui.games.BoardGameSettings;
import elmelio.utility.ActivityTimer;
import elmelio.utility.GeneralListener;

public class MyBaseGameActivity extends Activity{
    protected BoardGameSettings settings;
	
	/**
	 * Set by the interstitial listener and read by the banner listener, so a banner loaded after
	 * an interstitial stays hidden.
	 */
	volatile boolean interstitialShown = false;
	
	public void prepareWindow()
	{
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	public AdView getAdView()
	{
		return null;
	}
	
	public String getFullScreenAdID()
	{
		return null;
	}
	
	protected void HandleAds()
	{
		HandleAds(true);
	}
	
	/**
	 * Unlocked apps and days at the ad-click limit skip all ads. Subclasses without a banner can
	 * still get the interstitial.
	 */
	protected void HandleAds(final boolean showFullAdOnce)
	{
		if(settings.isAppUnlocked()) return;

		final MyBaseGameActivity activity = this;
		final AdView adView = getAdView();
		boolean exceededAdLimit = settings.getIsAdClickToday();
		if(!exceededAdLimit)
		{
			// With no banner view, only the interstitial path runs.
			if(adView != null)
			{
				AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
				adView.loadAd(adRequest);
				
				adView.setAdListener(new AdListener()
				{
					public void onAdOpened()
					{
						settings.addAdClickCount();
						// The banner is hidden 30000 ms after it is opened, and that open is
						// counted as a click.
						ActivityTimer.StartOnce(activity, 30 * 1000, new GeneralListener(){
								public void OnEvent(Object serder)
					          	{
								   	adView.setVisibility(View.GONE);
					          	}
						    });
					}
					
					@Override
					public void onAdLoaded()
					{
						if(!interstitialShown)
						{
							adView.setVisibility(View.VISIBLE);
						}
					}
				});
			}
			
			String id = getFullScreenAdID();
			if(id != null && id.length() > 0)
			{
				final InterstitialAd interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId(id);
				AdRequest adRequestFullScreen = new AdRequest.Builder().build();
				interstitial.loadAd(adRequestFullScreen);
				
				interstitial.setAdListener(new AdListener()
				{
				    @Override
				    public void onAdLoaded()
				    {
				    	// show only when not playing online
				        if (!settings.getIsOnlineMultiplayer()) 
				        {
				        	if(showFullAdOnce)
				        	{
				        		settings.addAdClickCount();
				        	}
				        	
				        	// getAdView is called again at load time, so the null check is
				        	// repeated before hiding the banner.
				        	if(getAdView() != null)
				        	{
				        		getAdView().setVisibility(View.GONE);
				        	}
				        	
				        	interstitialShown = true;
				        	interstitial.show();
				        }
				    }
				});
			}
		}
	}
}
