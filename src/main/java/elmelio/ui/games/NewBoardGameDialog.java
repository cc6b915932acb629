/*
 * Shows a dialog for starting a board game in which the player picks white or black figures, with
 * an optional single-player checkbox and an optional online button, all driven by one
 * BoardGameSettings instance. Picking a color writes the single-player flag and the color into the
 * settings, then calls the listener, then dismisses the dialog. A static field tracks the dialog
 * most recently shown, so that hideNewGameDialog can close it from elsewhere; each show closes the
 * earlier tracked one first. When IsNewGameDialogEnabled is false, nothing is built or shown and
 * no listener is called.
 */
package elmelio.ui.games;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import elmelio.games.board.FigureColor;
import elmelio.ui.CustomDialog;
import elmelio.ui.R;
import elmelio.utility.GeneralListener;
import elmelio.utility.StringUtils;

public class NewBoardGameDialog extends CustomDialog {
	
	/**
	 * Holds the dialog last passed to show. It is never cleared here, so it can still point at a
	 * dialog that has already been dismissed.
	 */
	private static NewBoardGameDialog mDialog = null;

	public NewBoardGameDialog(Context context) {
		super(context, R.layout.new_board_game_dialog, R.drawable.message_box);
	}
	
	public static void show(Context context, final BoardGameSettings settings, final ChooseFigureColorListener customListner)
	{
		// With a null online listener, the online button (when UseOnline makes it visible) only
		// dismisses the dialog.
		show(context, settings, customListner, null);
	}
	
	public static void show(Context context, final BoardGameSettings settings, final ChooseFigureColorListener customListner, final GeneralListener onlineClickListner)
	{
		if(settings.IsNewGameDialogEnabled)
		{
			final NewBoardGameDialog dialog = new NewBoardGameDialog(context);
			
			final CheckBox singlePlayerBox = (CheckBox) dialog.findViewById(R.id.singlePlayerBox);
			singlePlayerBox.setChecked(settings.getIsSinglePlayer());
			// The enabled state is touched only when parental control is in use; otherwise the
			// checkbox keeps whatever enabled state the layout gives it.
			if(settings.UseParentalControlPsw)
			{
				// Locked while a parental control password is set
				singlePlayerBox.setEnabled(StringUtils.IsNullOrEmpty(settings.getParentalControlPsw()));
			}
			
			Button buttonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
	        buttonCancel.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                dialog.dismiss();
	            }
	        });     			
			
	        ImageButton buttonA = (ImageButton) dialog.findViewById(R.id.dialogButtonSkinA);
	        // A resource ID of zero or less leaves the layout's default image in place, and the
	        // same rule applies to the description ID below.
	        if(settings.WhiteFigureID > 0)
	        {
	        	buttonA.setImageResource(settings.WhiteFigureID);
	        }
	        if(settings.WhiteFigureDescriptionID > 0)
	        {
	        	String desc = settings.getTranslation(settings.WhiteFigureDescriptionID);
	        	buttonA.setContentDescription(desc);
	        }
	        buttonA.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                // The checkbox is read when the button is clicked, not when the dialog is
	                // shown, so the user's last toggle is saved. The settings are written before
	                // the listener runs, so the listener already sees the new values.
	                settings.setIsSinglePlayer(singlePlayerBox.isChecked());
	                settings.setMyFiguresAreWhites(true);
	                if(customListner != null)
	                	customListner.OnSelected(FigureColor.WHITE);
	                dialog.dismiss();
	            }
	        });
	        
	        ImageButton buttonB = (ImageButton) dialog.findViewById(R.id.dialogButtonSkinB);
	        if(settings.BlackFigureID > 0)
	        {
	        	buttonB.setImageResource(settings.BlackFigureID);
	        }
	        if(settings.BlackFigureDescriptionID > 0)
	        {
	        	String desc = settings.getTranslation(settings.BlackFigureDescriptionID);
	        	buttonB.setContentDescription(desc);
	        }
	        buttonB.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                settings.setIsSinglePlayer(singlePlayerBox.isChecked());
	                // Mirrors the white button, with false meaning the player's figures are black.
	                settings.setMyFiguresAreWhites(false);
	                if(customListner != null)
	                	customListner.OnSelected(FigureColor.BLACK);
	                dialog.dismiss();
	            }
	        });
	        
	        final Button onlineButton = (Button) dialog.findViewById(R.id.dialogButtonOnline);
	        if(settings.UseOnline)
	        {
	        	onlineButton.setVisibility(View.VISIBLE);
	        	onlineButton.setOnClickListener(new View.OnClickListener() {
	    	            public void onClick(View v) {
	    	                // Here the dialog is dismissed before the listener runs, the reverse
	    	                // of the color buttons. The listener receives the online button itself
	    	                // as its argument.
	    	                dialog.dismiss();
	    	                if(onlineClickListner != null)
	    	                {
	    	                    onlineClickListner.OnEvent(onlineButton);
	    	                }
	    	            }
	    	        });
	        }
	        else
	        {
	        	// GONE, unlike INVISIBLE, also removes the button's space from the layout.
	        	onlineButton.setVisibility(View.GONE);
	        }

	        // Dismisses any earlier tracked dialog before tracking this one, so only the newest stays
	        // on screen.
	        NewBoardGameDialog.hideNewGameDialog();
	        
	        mDialog = dialog;
	        
	        dialog.show();
		}
	}
	
	/**
	 * Dismisses the tracked dialog if it is showing and ignores any exception. The reference in
	 * mDialog is kept.
	 */
	public static void hideNewGameDialog()
	{
		try
		{
			// The null check covers a call made before any dialog has been shown.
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
