/*
 * Builds result dialogs that show a translated message with an OK button plus one extra button.
 * They are returned as Runnables, so the caller decides when, and on which thread, the dialog is
 * created and shown. One variant adds a revenge button for online multiplayer games; the other
 * adds a results button that opens the game statistics. Each call to run creates and shows a new
 * dialog.
 */
package elmelio.ui.games;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elmelio.ui.CustomDialog;
import elmelio.ui.R;
import elmelio.utility.GeneralListener;

public class ResultsDialog extends CustomDialog {
	
	public ResultsDialog(Context context) {
		super(context, R.layout.results_dialog, R.drawable.message_box);
	}
	
	public static Runnable getShowAction(final Context context, final GameSettings settings, final int messageTermID, final GeneralListener revengeListener)
	{
		return new Runnable() {
			public void run() {
				final ResultsDialog dialog = new ResultsDialog(context);
				
				TextView text = (TextView) dialog.findViewById(R.id.message);

				// A trailing newline is appended to the translated message.
				text.setText(settings.getTranslation(messageTermID) + "\n");

				dialog.setCenterButton(settings.getTranslation(R.string.term_button_ok));
				// The revenge button is added only when the game is online multiplayer and a
				// listener was given; otherwise the OK button is the only one set here.
				if(settings.getIsOnlineMultiplayer() && revengeListener != null)
					dialog.setRevengeButton(context, settings, revengeListener);
				
				dialog.show();
			}
		};
	}
	
	public static Runnable getShowAction(final Context context, final GameSettings settings, final int messageTermID)
	{
		return new Runnable() {
			public void run() {
				final ResultsDialog dialog = new ResultsDialog(context);
				
				TextView text = (TextView) dialog.findViewById(R.id.message);

				text.setText(settings.getTranslation(messageTermID) + "\n");

				dialog.setCenterButton(settings.getTranslation(R.string.term_button_ok));
				dialog.setResultsButton(context, settings);
				
				dialog.show();
			}
		};
	}
	
	public void setRevengeButton(final Context context, final GameSettings settings, final GeneralListener revengeListener)
	{
		Button button = (Button) findViewById(R.id.dialogButtonRevenge);
		button.setVisibility(View.VISIBLE);
		
		final ResultsDialog dialog = this;
		
		// A touch listener filtered through isClick is used instead of a click listener. Returning
		// false for other touch events leaves them to the button's default handling, and the
		// revenge listener runs before the dialog is dismissed.
		button.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(dialog.isClick(v, event))
				{
					revengeListener.OnEvent(v);
					dialog.dismiss();
					return true;
				}
				
				return false;
			}
		});
	}
	
	public void setResultsButton(final Context context, final GameSettings settings)
	{
		final ResultsDialog dialog = this;
		setResultsButton(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(dialog.isClick(v, event))
				{
					// The statistics dialog is opened before this one is dismissed, and it is
					// passed null as its third argument.
					GameStatsDialog.show(context, settings, null);
					dialog.dismiss();
					return true;
				}
				
				return false;
			}
		});
	}
	
	/**
	 * Shows the results button with any touch listener, so callers can replace the default
	 * statistics action.
	 */
	public void setResultsButton(View.OnTouchListener l)
	{
		Button button = (Button) findViewById(R.id.dialogButtonResults);
		button.setVisibility(View.VISIBLE);
		
		button.setOnTouchListener(l);
	}
}
