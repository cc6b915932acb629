/*
 * Builds the results dialog's show action for an online game, adding a rematch callback that calls
 * onProposeRematch.
 */
package elmelio.games.services;

import android.content.Context;

import elmelio.ui.games.GameSettings;
import elmelio.ui.games.ResultsDialog;
import elmelio.utility.GeneralListener;

public class OnlineResultsDialog extends ResultsDialog
{
	public OnlineResultsDialog(Context context)
	{
		super(context);
	}
	
	public static Runnable getShowAction(Context context, final OnlineGameListener onlineListener, GameSettings settings, int messageTermID, boolean showRevenge)
	{
		// The callback is attached only when showRevenge is true and a listener is given;
		// otherwise null is passed on.
		return showRevenge && onlineListener != null
				? ResultsDialog.getShowAction(context, settings, messageTermID,
						new GeneralListener()
						{
							@Override
							public void OnEvent(Object serder)
							{
								onlineListener.onProposeRematch();
							}
						})
				: ResultsDialog.getShowAction(context, settings, messageTermID, null);
	}
}
