/*
 * Base activity for board games that can also be played online. It sets up a full-screen window
 * and loads banner and full-screen ads unless the app is unlocked or the daily ad-click limit is
 * reached. It passes sign-in results, activity results, the back key and the online buttons to the
 * online manager when one is set. The Check*Button methods set each button's visibility from the
 * online flag, the started state and whether the opponent is active. Subclasses supply the ad
 * view, ad ID and menu, and must assign settings and gameManager before these methods run.
 */
package elmelio.games.services;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.example.games.basegameutils.BaseGameActivity;

import elmelio.gameservices.R;
import elmelio.ui.CustomDialog;
import elmelio.ui.OnRefreshMenuListener;
import elmelio.ui.games.BoardGameManager;
import elmelio.ui.games.BoardGameSettings;
import elmelio.ui.games.GameStatsDialog;
import elmelio.ui.games.dialogs.TextInputDialog;
import elmelio.utility.ActivityTimer;
import elmelio.utility.GeneralListener;
import elmelio.utility.StringUtils;
import elmelio.utility.TextInputListener;

public class BaseBoardOnlineGameActivity extends BaseGameActivity implements OnRefreshMenuListener {	
    /**
     * Most methods read this without a null check, so it must be set before any ad, unlock, menu
     * or button method runs.
     */
    protected BoardGameSettings settings;
	protected BoardGameManager gameManager;
	/**
	 * This may stay null for offline play. Every method that uses it directly checks for null
	 * first, except CheckChatButton and CheckRematchButton.
	 */
	protected BoardGameOnlineGameManager onlineManager;
	
	/**
	 * The interstitial listener sets this and the banner listener reads it, both from ad
	 * callbacks. Once it is true, a later banner load no longer makes the banner visible.
	 */
	volatile boolean interstitialShown = false;
	
	/**
	 * Call this before setContentView, because the platform rejects window feature requests made
	 * after content is set.
	 */
	public void prepareWindow()
	{
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/**
	 * Reads the game helper's auto sign-in flag directly, so changes take effect on the helper's
	 * next sign-in decision.
	 */
	public boolean isAutoSignIn()
	{
		return mHelper.mAutoSignIn;
	}
	
	public void setAutoSignIn(boolean val)
	{
		mHelper.mAutoSignIn = val;
	}
	
	/**
	 * Hook that subclasses override to return their banner view.
	 */
	public AdView getAdView()
	{
		return null;
	}
	
	/**
	 * Hook that subclasses override with a full-screen ad unit ID. Null or empty skips the
	 * interstitial.
	 */
	public String getFullScreenAdID()
	{
		return null;
	}
	
	/**
	 * By default, showing the interstitial also counts as an ad click.
	 */
	protected void HandleAds()
	{
		HandleAds(true);
	}
	
	protected void HandleAds(final boolean showFullAdOnce)
	{
		// An unlocked app never requests ads.
		if(settings.isAppUnlocked()) return;

		final BaseBoardOnlineGameActivity activity = this;
		final AdView adView = getAdView();
		// When today's clicks are already at the limit, neither the banner nor the interstitial is
		// requested.
		boolean exceededAdLimit = settings.getIsAdClickToday();
		if(!exceededAdLimit)
		{
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.build();
			adView.loadAd(adRequest);
			
			adView.setAdListener(new AdListener()
			{
				public void onAdOpened()
				{
					// Opening the banner counts a click, and the banner is hidden 30 seconds later
					// (30 * 1000 = 30000 ms).
					settings.addAdClickCount();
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
					// The banner is only revealed if no interstitial has been shown yet, so the
					// two never overlap.
					if(!interstitialShown)
					{
						adView.setVisibility(View.VISIBLE);
					}
				}
			});
			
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
				    	// show only when not playing online and not signed in
				        if (!settings.getIsOnlineMultiplayer() && !isSignedIn()) 
				        {
				        	// When showFullAdOnce is set, the interstitial is recorded through the
				        	// same addAdClickCount call used for banner opens.
				        	if(showFullAdOnce)
				        	{
				        		settings.addAdClickCount();
				        	}
				        	
				        	// The banner is hidden and the flag is set before showing, so a banner
				        	// that finishes loading later stays hidden.
				        	getAdView().setVisibility(View.GONE);
				        	
				        	interstitialShown = true;
				        	interstitial.show();
				        }
				    }
				});
			}
		}
	}

	/**
	 * Sends a plain-text share of the app name plus a store link built from the package name,
	 * through a chooser. Any exception is ignored, so the menu action then does nothing.
	 */
	public void RecommendToFriend()
	{
		try
		{
			Intent sendIntent = new Intent(Intent.ACTION_SEND); 
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, settings.getTranslation(R.string.app_name));
			sendIntent.putExtra(Intent.EXTRA_TEXT, settings.getTranslation(R.string.term_text_try_app) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
			startActivity(Intent.createChooser(sendIntent, settings.getTranslation(R.string.term_menu_recommend_friend)));
		}
		catch(Exception e)
		{
		}
	}
	
	public void unlockApp(final String[] passwords)
	{
		// With no codes, no input dialog is shown.
		if(passwords == null || passwords.length == 0) return;
		
		final BaseBoardOnlineGameActivity activity = this;
		TextInputDialog.show(this, R.string.term_message_enter_unlock_code, R.string.term_button_ok, R.string.term_button_cancel,
				new TextInputListener(){

					@Override
					public void onInput(String v) {
						boolean passed = false;
						for(String password : passwords)
						{
							// The input is upper-cased before comparing, so only upper-case codes
							// can match. For example, typing "abc" matches "ABC" but never "abc".
							if(v != null && v.toUpperCase().equals(password))
							{
								passed = true;
								
								settings.unlockApp();
								getAdView().setVisibility(View.GONE);
								
								CustomDialog.show(activity, R.string.term_notification_header, R.string.term_message_app_unlocked, R.string.term_button_ok);
							}
						}
						
						// The failure message appears only if no code in the array matched.
						if(!passed)
						{
							CustomDialog.show(activity, R.string.term_notification_header, R.string.term_message_incorrect_code, R.string.term_button_ok);
						}
					}
			
		}, null);
	}
	
    /**
     * This single-code variant uses the same upper-casing rule. A null input is reported as
     * incorrect.
     */
    public void unlockApp(final String password)
    {
    	final BaseBoardOnlineGameActivity activity = this;
        TextInputDialog.show(this, R.string.term_message_enter_unlock_code, R.string.term_button_ok, R.string.term_button_cancel,
                new TextInputListener(){

                        @Override
                        public void onInput(String v) {
                            if(v != null && v.toUpperCase().equals(password))
                            {
                                settings.unlockApp();
                                getAdView().setVisibility(View.GONE);
                                CustomDialog.show(activity, R.string.term_notification_header, R.string.term_message_app_unlocked, R.string.term_button_ok);
                            }
                            else
                            {
                                CustomDialog.show(activity, R.string.term_notification_header, R.string.term_message_incorrect_code, R.string.term_button_ok);
                            }
                        }

        }, null);
    }
	    
	public void btnStats_Click(View view)
	{
		GameStatsDialog.show(this, settings, null);
	}
	
	/**
	 * Back first notifies the online manager, then still falls through to the default back
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK && onlineManager != null)
    	{
			onlineManager.onKeyBackPressed();
    	}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ShowMenu();
		// Returning false keeps the platform options menu from appearing, so only the custom menu
		// from ShowMenu is used.
		return false;
    }
	
	/**
	 * Hook for subclasses. It is also reached from btnMenu_Click.
	 */
	public void ShowMenu()
	{
		
	}
	
	@Override
	public void onSignInFailed()
	{
		if(onlineManager != null)
		{
			onlineManager.onSignInFailed();
		}
	}
	
	@Override
	public void onSignInSucceeded()
	{
		if(onlineManager != null)
		{
			// Without a network connection, a successful sign-in is undone instead of being passed
			// on.
			if(settings.isNetworkAvailable())
			{
				onlineManager.onSignInSucceeded();
			}
			else
			{
				signOut();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// The base class handles the result first, then the online manager sees the same request
		// and response codes.
		super.onActivityResult(requestCode, responseCode, intent);
        if(onlineManager != null)
		{
			onlineManager.onIntendResult(requestCode, responseCode, intent);
		}
	}
	
    public void btnSurrender_Click(View v)
    {
    	if(onlineManager != null)
		{
    		onlineManager.surrender();
		}
    }
	
    public void btnProposeDraw_Click(View v)
    {
    	if(onlineManager != null)
		{
    		onlineManager.proposeDraw();
		}
    }
    
    public void btnRematch_Click(View v)
    {
    	if(onlineManager != null)
		{
    		onlineManager.onProposeRematch();
		}
    }
	
    public void btnChat_Click(View v)
    {
    	if(onlineManager != null)
		{
    		onlineManager.onChat();
		}
    }
    
    public void btnMenu_Click(View v)
    {
    	ShowMenu();
    }
    
	/**
	 * The app is flagged as rated before the store is opened, so the flag stays set even if
	 * launching fails and the exception is ignored. handleMenu calls this with a null view.
	 */
	public void btnReview_Click(View v)
	{
		try
		{
			settings.setIsAppRatedOrReviewed(true);
			
			Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);		
		}
		catch(Exception e)
		{
		}
	}
	
	public void CheckUndoButton(int buttonID)
	{
        // Each Check method casts the found view, so the ID must belong to a Button in the current
        // layout.
        Button undoButton = (Button)findViewById(buttonID);

        boolean isMumltiplayer = settings.getIsOnlineMultiplayer();
        
        if(settings.getDisableUndoMove() || isMumltiplayer)
        {
            undoButton.setVisibility(View.GONE);
        }
        else
        {
            undoButton.setVisibility(View.VISIBLE);
        }
	}
	
	public void CheckNewGameButton(int buttonID)
	{
        Button btnNewGame = (Button)findViewById(buttonID);
        // The new-game button is hidden only while an online game is in progress.
        if(settings.getIsOnlineMultiplayer() && gameManager.isGameStarted())
        {
        	btnNewGame.setVisibility(View.GONE);
        }
        else
        {
        	btnNewGame.setVisibility(View.VISIBLE);
        }
	}
	
	public void CheckSurrenderButton(int buttonID)
	{
        Button btnSurrender = (Button)findViewById(buttonID);
        
        // Surrender is the inverse of new game: it is visible only during a started online game.
        if(settings.getIsOnlineMultiplayer() && gameManager.isGameStarted())
        {
        	btnSurrender.setVisibility(View.VISIBLE);
        }
        else
        {
        	btnSurrender.setVisibility(View.GONE);
        }		
	}

	public void CheckChatButton(int buttonID)
	{
        Button btnChat = (Button)findViewById(buttonID);
        
        // Short-circuiting means onlineManager is only touched when online play and chat are both
        // enabled. In that state it must be non-null.
        if(settings.getIsOnlineMultiplayer() && settings.isChatEnabled() && onlineManager.isOpponentActive())
        {
        	btnChat.setVisibility(View.VISIBLE);
        }
        else
        {
        	btnChat.setVisibility(View.GONE);
        }		
	}
	
	public void CheckRematchButton(int buttonID)
	{
        Button btnRematch = (Button)findViewById(buttonID);
        
        // Rematch appears only between online games, while the opponent is still active.
        if(settings.getIsOnlineMultiplayer() && !gameManager.isGameStarted() && onlineManager.isOpponentActive())
        {
        	btnRematch.setVisibility(View.VISIBLE);
        }
        else
        {
        	btnRematch.setVisibility(View.GONE);
        }		
	}
	
	public void CheckProposeDrawButton(int buttonID)
	{
        Button btnProposeDraw = (Button)findViewById(buttonID);
        
        if(settings.getIsOnlineMultiplayer() && gameManager.isGameStarted())
        {
        	btnProposeDraw.setVisibility(View.VISIBLE);
        }
        else
        {
        	btnProposeDraw.setVisibility(View.GONE);
        }		
	}	
	
	public void CheckSettingsButton(int buttonID)
	{
        Button btnSettings = (Button)findViewById(buttonID);
        if(settings.getIsOnlineMultiplayer())
        {
        	btnSettings.setVisibility(View.GONE);
        }
        else 
        {
        	btnSettings.setVisibility(View.VISIBLE);
        }		
	}
	
	/**
	 * The menu button has no hiding condition.
	 */
	public void CheckMenuButton(int buttonID)
	{
        Button btnMenu = (Button)findViewById(buttonID);
    	btnMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * Empty hook, called after chat is turned on or off so subclasses can rebuild their menu.
	 */
	public void onRefreshMenu() {	
	}
	
    public void handleMenu(String unlockCode, int menuItemResID)
    {
    	// A null or empty code becomes a null array, so the unlock prompt is skipped. For example,
    	// "" becomes null, and unlockApp returns at once.
    	String[] unlockCodes = { unlockCode };
    	if(StringUtils.IsNullOrEmpty(unlockCode))
    	{
    		unlockCodes = null;
    	}
    	
    	handleMenu(unlockCodes, menuItemResID);
    }
    
    public void handleMenu(String[] unlockCodes, int menuItemResID)
    {
		// Dispatches on the menu item's string resource ID. IDs not listed here do nothing.
		if(menuItemResID == R.string.term_message_enter_unlock_code)
    	{
    		unlockApp(unlockCodes);
    	}
    	else if(menuItemResID == R.string.term_menu_enable_chat)
    	{
    		settings.enableChat();
    		onRefreshMenu();
    	}
		else if(menuItemResID == R.string.term_menu_enable_chat)
    	{
    		settings.enableChat();
    		onRefreshMenu();
    	}
    	else if(menuItemResID == R.string.term_menu_disable_chat)
    	{
    		settings.disableChat();
    		onRefreshMenu();
    	}
    	else if(menuItemResID == R.string.term_online_about_me)
    	{
    		// The three online info actions are ignored when no online manager is set.
    		if(onlineManager != null)
    		{
    			onlineManager.onShowMyInfo();
    		}
    	}
    	else if(menuItemResID == R.string.term_online_about_opponent)
    	{
    		if(onlineManager != null)
    		{
    			onlineManager.onShowOpponentInfo();
    		}
    	}
    	else if(menuItemResID == R.string.term_online_leaderboard)
    	{
    		if(onlineManager != null)
    		{
    			onlineManager.onShowLeaderBoard();
    		}
    	}
    	else if(menuItemResID == R.string.term_menu_recommend_friend)		
    	{
    		RecommendToFriend();
    	}
    	else if(menuItemResID == R.string.term_button_review)
    	{
    		btnReview_Click(null);
    	}
    }  
}
