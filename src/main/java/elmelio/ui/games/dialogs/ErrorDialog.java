/*
 * Shows a message under the localized error header with a single OK button; the resource-id
 * overload resolves the text and delegates.
 */
package elmelio.ui.games.dialogs;

import android.content.Context;

import elmelio.ui.CustomDialog;
import elmelio.ui.R;

/**
 * Error notice: the error header, the message and OK.
 */
public class ErrorDialog {

	public static void show(Context context, int messageResId)
	{
		show(context, context.getString(messageResId));
	}

	public static void show(Context context, String message)
	{
		CustomDialog.show(context, context.getString(R.string.term_error_header), message, context.getString(R.string.term_button_ok));
	}
}
