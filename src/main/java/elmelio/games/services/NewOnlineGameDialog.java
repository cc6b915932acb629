/*
 * Builds and shows a dialog from which a signed-in player picks how to start an online game, and
 * passes each button press to an OnlineGameListener. show() checks sign-in first: a player who is
 * not signed in goes straight to the offline path, and a signed-in player with the new-game dialog
 * disabled in settings gets nothing at all. The cancel, offline, invite, invitations and
 * quick-match buttons close the dialog before calling the listener, while the avatar,
 * achievements, description and leaderboard buttons leave it open. A static field keeps the last
 * shown dialog so hideNewOnlineGameDialog() can close it, and show() closes it and the offline
 * new-game dialog before showing a new one.
 */
package elmelio.games.services;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import elmelio.gameservices.R;
import elmelio.ui.CustomDialog;
import elmelio.ui.games.BoardGameSettings;
import elmelio.ui.games.NewBoardGameDialog;

/**
 * Dialog for choosing how to start an online game. The most recently shown instance is kept in
 * mDialog so it can be dismissed before another appears.
 */
public class NewOnlineGameDialog extends CustomDialog
{
	/**
	 * Null until the first dialog is shown; assigned only in show().
	 */
	private static NewOnlineGameDialog mDialog = null;
	
	public NewOnlineGameDialog(Context context)
	{
		super(context, R.layout.new_online_game_dialog, R.drawable.message_box);
	}
	
	public static void show(Context context, final BoardGameSettings settings, final OnlineGameListener listener)
	{
		// Not signed in: no dialog is built and the listener takes the offline path, in the else
		// branch below.
		if(listener.IsSignedIn())
		{
			// Signed in but with this setting off, nothing is shown and no listener method is
			// called.
			if(settings.IsNewGameDialogEnabled)
			{
				final NewOnlineGameDialog dialog = new NewOnlineGameDialog(context);
				
				Button buttonCancel = (Button)dialog.findViewById(R.id.dialogButtonCancel);
				buttonCancel.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						// Cancel only closes the dialog; the listener is not told.
						dialog.dismiss();
					}
				});
				
				Button offlineButton = (Button)dialog.findViewById(R.id.dialogButtonOffline);
				offlineButton.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						dialog.dismiss();
						listener.onOfflineClicked();
					}
				});
				
				// The four info buttons below call the listener without dismissing, so the dialog
				// is still open after the listener returns.
				Button btnAvatar = (Button)dialog.findViewById(R.id.btnAvatar);
				btnAvatar.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						listener.onShowMyInfo();
					}
				});
				
				Button btnAchievements = (Button)dialog.findViewById(R.id.btnAchievements);
				btnAchievements.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						listener.onShowAchievements();
					}
				});
				
				Button btnDescription = (Button)dialog.findViewById(R.id.btnDescription);
				btnDescription.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						listener.onShowOnlineInfo();
					}
				});
				
				Button btnLeaderboard = (Button)dialog.findViewById(R.id.btnLeaderboard);
				btnLeaderboard.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						listener.onShowLeaderBoard();
					}
				});
				
				Button inviteButton = (Button)dialog.findViewById(R.id.dialogButtonInviteFriend);
				// Replacing only the first space with a newline splits the label over two lines,
				// e.g. "Invite friend" becomes "Invite" above "friend"; a label with no space is
				// left unchanged.
				String inviteText = (String)inviteButton.getText();
				inviteText = inviteText.replaceFirst(" ", "\n");
				inviteButton.setText(inviteText);
				inviteButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
						listener.onInvite();
					}
				});
				
				Button seeInvitationsButton = (Button)dialog.findViewById(R.id.dialogButtonInvitations);
		        // Same two-line split as the invite label.
		        String invitationsText = (String)seeInvitationsButton.getText();
		        invitationsText = invitationsText.replaceFirst(" ", "\n");
		        seeInvitationsButton.setText(invitationsText);
		        seeInvitationsButton.setOnClickListener(new View.OnClickListener()
		        {
		        	public void onClick(View v)
		            {
					    dialog.dismiss();
						listener.onSeeInvitations();
					}
		        });
		            
		        Button quickGameButton = (Button)dialog.findViewById(R.id.dialogButtonMatchOpponent);
		        // Same two-line split as the invite label.
		        String quickGameText = (String)quickGameButton.getText();
		        quickGameText = quickGameText.replaceFirst(" ", "\n");
		        quickGameButton.setText(quickGameText);
		        quickGameButton.setOnClickListener(new View.OnClickListener()
		        {
		        	public void onClick(View v) 
		            {
		        		dialog.dismiss();
		        		listener.onAutomatch();
		            }
		        });
                    
			    // Any earlier online dialog and the offline new-game dialog are dismissed first, so
			    // only this one is on screen.
			    hideNewOnlineGameDialog();
			    NewBoardGameDialog.hideNewGameDialog();
	    
			    // Recorded before show() so a later call to hideNewOnlineGameDialog() can close
			    // this instance.
			    mDialog = dialog;
			    dialog.show();
			}
		}
		else
		{
			listener.onOfflineClicked();
		}
	}
	
	/**
	 * Dismisses the dialog; mDialog still refers to it until show() replaces it. Any exception
	 * while dismissing is swallowed.
	 */
	public static void hideNewOnlineGameDialog()
	{
		try
		{
			if(mDialog != null && mDialog.isShowing())
		    {
		    	mDialog.dismiss();
		    }
		}
		catch(Exception e)
		{
		}
	}
}
