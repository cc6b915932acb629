package elmelio.ui.games.dialogs;

import android.content.Context;

import elmelio.ui.CustomDialog;
import elmelio.ui.R;

public class WaitingDialog extends CustomDialog {
	
	private static WaitingDialog mDialog = null;
	private WaitingDialog(Context context) {
		super(context, R.layout.waiting_dialog, R.drawable.message_box);
	}
	
	/**
	 * The new dialog is shown before the previous one is dismissed, so no gap appears between them.
	 */
	public static void showWaiting(Context context) 
	{
		WaitingDialog dialog = new WaitingDialog(context);
		dialog.show();
		
		if(mDialog != null)
			mDialog.dismiss();
		mDialog = dialog;
	}
	
	public static void hideWaiting()
	{
		try
		{
			if(mDialog != null && mDialog.isShowing())
			{
				mDialog.dismiss();
				// Cleared only when the dialog was showing.
				mDialog = null;
			}
		}
		catch(Exception ex)
		{
	        ex.printStackTrace();
		}
	}
}
