/*
 * Android activity that builds the reversi screen. It creates the settings, the timer and score
 * gadget controller, the online manager and the game manager, and links the two managers both
 * ways. It then wires the toolbar buttons and the menu dialog to actions on the game manager.
 * Dialogs pause the gadget clock and resume it when they close. On stop it leaves the online room
 * and writes a started game that has saved judge data into the settings.
 */
package elmelio.reversi;

import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import elmelio.games.board.BoardGameJudge;
import elmelio.games.board.BoardGameStatus;
import elmelio.games.board.FigureColor;
import elmelio.games.services.BaseBoardOnlineGameActivity;
import elmelio.ui.OnRefreshMenuListener;
import elmelio.ui.dots.DotsGadgetController;
import elmelio.ui.games.GameSettingsDialog;
import elmelio.ui.games.GameStatsDialog;
import elmelio.ui.games.dialogs.WaitingDialog;
import elmelio.ui.menu.MenuDialog;
import elmelio.ui.menu.MenuItemClickListener;
import elmelio.utility.DateTime;
import elmelio.utility.GeneralListener;

public class ReversiAppActivity extends BaseBoardOnlineGameActivity implements OnRefreshMenuListener {
	
	DotsGadgetController gadgetController;
        
    ReversiGameManager manager;
    
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		prepareWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        ReversiBoardView boardView = (ReversiBoardView)findViewById(R.id.gameBoard);        
        // Settings are created first because the auto sign-in flag, the gadget controller and both
        // managers all read from them.
        settings = new ReversiSettings(this);
        setAutoSignIn(settings.getAutologin());

        // The timer, player image, score and level view IDs are set on the controller before Init
        // runs.
        this.gadgetController = new DotsGadgetController(this,settings);
        this.gadgetController.timerViewID=R.id.timeView;
        this.gadgetController.leftViewID=R.id.leftImage;
        this.gadgetController.rightViewID=R.id.rightImage;
        this.gadgetController.leftScoresViewID=R.id.whiteScores;
        this.gadgetController.rightScoresViewID=R.id.blackScores;
        this.gadgetController.levelViewID=R.id.levelView;
        this.gadgetController.Init();
		
        // The online manager must exist before the game manager, which takes it as a constructor
        // argument. The game manager is then registered back with it, so each holds the other.
        onlineManager = new ReversiOnlineManager(this,settings);
        
        // gameManager and manager refer to the same object; the typed manager field gives access
        // to reversi members such as Judge and UpdateDepth.
        gameManager = manager = new ReversiGameManager(this,boardView, gadgetController,settings,onlineManager,this);
        onlineManager.RegisterGameManager(manager);        

        //Font setup
        Typeface font = Typeface.createFromAsset(getAssets(), "buffied.ttf");
        // The asset font is applied to both score views.
        TextView textview = (TextView) findViewById(R.id.blackScores);
        textview.setTypeface(font);
        textview = (TextView) findViewById(R.id.whiteScores);
        textview.setTypeface(font);        
        
        // With auto-login on, no game is started here; otherwise the game manager starts one
        // automatically.
        if(!settings.getAutologin())
        	gameManager.AutoStart();
        
        HandleAds(false);
        
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        initToolbar();
    }
	
	@Override
	public AdView getAdView()
	{
		return (AdView)findViewById(R.id.adMobView);
	}
	
	@Override
	public String getFullScreenAdID()
	{
		return "ca-app-pub-0000000000000000/0000000000";
	}

    /**
     * Every toolbar button that gets a click listener. A new button needs both an entry here and a
     * matching case in the switch below; without the case, its clicks do nothing.
     */
    static final int[] TOOLBAR_CLICKABLES = new int[] {
            R.id.btnNewGame, R.id.btnRematch, R.id.btnSurrender, R.id.btnProposeDraw, R.id.btnChat,
            R.id.btnUndo, R.id.btnSettings, R.id.btnMenu
    };

    private void initToolbar() {
        for(int id : TOOLBAR_CLICKABLES) {
            // Each button gets its own listener instance, and each listener dispatches by the
            // clicked view's ID.
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch(v.getId()) {
                        case R.id.btnNewGame:
                            btnPlay_Click(v);
                            break;
                        case R.id.btnRematch:
                            btnRematch_Click(v);
                            break;
                        case R.id.btnSurrender:
                            btnSurrender_Click(v);
                            break;
                        case R.id.btnProposeDraw:
                            btnProposeDraw_Click(v);
                            break;
                        case R.id.btnChat:
                            btnChat_Click(v);
                            break;
                        case R.id.btnUndo:
                            btnUndo_Click(v);
                            break;
                        case R.id.btnSettings:
                            btnSettings_Click(v);
                            break;
                        case R.id.btnMenu:
                            btnMenu_Click(v);
                            break;
                    }
                }
            });
        }
        // The button checks run once so the toolbar matches the state right after setup.
        onRefreshMenu();
    }
	
    // Menu handling
    @Override
    public void ShowMenu()
    {
    	MenuDialog dialog = new MenuDialog(this);
    	
		// Online items appear only in online multiplayer with an active opponent; in every other
		// case the offline items are shown.
		if(this.settings.getIsOnlineMultiplayer() && onlineManager.isOpponentActive()){
			
			dialog.AddItem(R.string.term_online_about_me);
			dialog.AddItem(R.string.term_online_about_opponent);
			dialog.AddItem(R.string.term_online_leaderboard);
			
			// The chat item offers the opposite of the current chat setting.
			if(settings.isChatEnabled())
				dialog.AddItem(R.string.term_menu_disable_chat);
			else
				dialog.AddItem(R.string.term_menu_enable_chat);
		}
		else
		{			
			dialog.AddItem(R.string.term_menu_stats);
			dialog.AddItem(R.string.term_button_settings);
			dialog.AddItem(R.string.term_button_review);
			dialog.AddItem(R.string.term_menu_recommend_friend);
		} 
		
		// The unlock code item is added only while the app is still locked and the current date
		// lies inside a fixed window.
		if(!settings.isAppUnlocked() && DateTime.isBetween(new DateTime(2014,05,30),new DateTime(2014,8,1)))
		{
			dialog.AddItem(R.string.term_message_enter_unlock_code);
		}
		
		dialog.Show(this,new MenuItemClickListener() {			
				@Override
				public void OnClick(int menuItem,int menuItemResID) {
					// Every click passes the code list and the chosen item to handleMenu first;
					// stats and settings are then handled here.
					final String[] codes = new String[]{"APPGRATUITA","APPOFTHEDAY","APPGRATIS"};
				    handleMenu(codes,menuItemResID);
					if(menuItemResID==R.string.term_menu_stats){
						btnStats_Click(null);					
					}
					else if(menuItemResID==R.string.term_button_settings)
					{
						btnSettings_Click(null);
					}
				}
			});    	
    }

	//Button handlers
    public void btnPlay_Click(View view) {
    	try {
    		manager.StartGame(true);
    	}
    	catch(Exception exc)
    	{    		
    	}
    }
    
    public void btnUndo_Click(View view) {
    	// Undo needs a judge, more than one recorded move and the manual player's turn, and it
    	// then removes the last two moves. With a single recorded move, nothing happens.
    	if (manager.Judge != null && manager.Judge.History.Moves.size() > 1 && manager.getManualPlayer().IsMyTurn) {
    		try {
    			manager.Judge.UndoTwoLastMoves();
    		} catch (Exception e) {    			
    		}
    	}
	}
    
    public void btnSettings_Click(View v)
	{
		// The game clock stays suspended while the settings dialog is open. It resumes from the
		// close callback, after the manager's UpdateDepth call.
		gadgetController.SuspendTime();
		
		GameSettingsDialog.showDefault(this, settings, new GeneralListener() {			
			@Override
			public void OnEvent(Object sender)
			{
				ReversiAppActivity.this.manager.UpdateDepth();
				gadgetController.ResumeTime();				
			}
		});
	}
    
    @Override
	public void btnStats_Click(View v){
		// Same clock pause and resume as the settings dialog, but with no manager update.
		gadgetController.SuspendTime();
		GameStatsDialog.show(this, settings,new GeneralListener() {
		@Override
		public void OnEvent(Object sender)
			{
				gadgetController.ResumeTime();				
			}
		});
	}

    @Override
	public void onRefreshMenu()
    {
    	CheckNewGameButton(R.id.btnNewGame);
    	CheckUndoButton(R.id.btnUndo);        	
    	CheckSurrenderButton(R.id.btnSurrender);
    	CheckProposeDrawButton(R.id.btnProposeDraw);
    	CheckRematchButton(R.id.btnRematch);
    	CheckChatButton(R.id.btnChat);
    	CheckSettingsButton(R.id.btnSettings);
    	CheckMenuButton(R.id.btnMenu);        	
    }

	@Override
	protected void onStop()
	{
		super.onStop();
		// The waiting dialog is hidden and the online room is left on every stop, whatever the
		// game state.
		WaitingDialog.hideWaiting();
		
		if(this.onlineManager!=null)
			this.onlineManager.leaveRoom();

		// Only a started game with saved judge data is stored: the white player's clock ticks,
		// single-player mode, board data, history, whether white began and whether the first
		// player has white figures. Any other state overwrites the saved board data with an empty
		// string.
		if (this.manager != null && this.manager.Judge !=null && manager.Judge.Status == BoardGameStatus.Started && manager.Judge.getLastSavedData()!=null) {
			
			BoardGameJudge.SavedData data = manager.Judge.getLastSavedData();			
			this.settings.setSavedGameWhitePlayerDuration(this.gadgetController.Watcher.getDuration().Ticks);
			this.settings.setSavedGameIsSinglePlayer(manager.IsSinglePlayer);
			this.settings.setSavedGameBoardData(data.Data);
			this.settings.setSavedGameHistory(data.History);
			this.settings.setSavedGameBeginWhites(data.WhoBeginGame==FigureColor.WHITE);
			this.settings.setSavedGameMyFiguresAreWhites(data.FirstPlayerCheckerType==FigureColor.WHITE);
			this.settings.saveStats();
		} else
			this.settings.setSavedGameBoardData("");
	}			
}
