/*
 * Shows a two-button question dialog whose title and button texts come from string resources, and
 * whose message is either a resource or a ready string; the resource overload only resolves the
 * message and delegates. setButton is package-visible and is also used by TextInputDialog.
 */
package elmelio.ui.games.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elmelio.ui.CustomDialog;
import elmelio.ui.R;

/**
 * Yes/no question; each button runs its listener, if any, and closes the dialog.
 */
public class CustomResponseDialog {

	public static void show(Context context, int headerResId, int messageResId, int acceptTextResId, int rejectTextResId,
			View.OnClickListener onAccept, View.OnClickListener onReject)
	{
		show(context, headerResId, context.getString(messageResId), acceptTextResId, rejectTextResId, onAccept, onReject);
	}

	public static void show(Context context, int headerResId, String message, int acceptTextResId, int rejectTextResId,
			View.OnClickListener onAccept, View.OnClickListener onReject)
	{
		CustomDialog dialog = new CustomDialog(context, R.layout.double_button_dialog, R.drawable.message_box);

		((TextView) dialog.findViewById(R.id.title)).setText(headerResId);
		((TextView) dialog.findViewById(R.id.message)).setText(message);

		setButton(dialog, R.id.dialogButtonA, acceptTextResId, onAccept);
		setButton(dialog, R.id.dialogButtonB, rejectTextResId, onReject);

		dialog.show();
	}

	static void setButton(final CustomDialog dialog, int buttonID, int textResId, final View.OnClickListener listener)
	{
		Button button = (Button) dialog.findViewById(buttonID);
		button.setText(textResId);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(listener != null)
					listener.onClick(v);
				// Dismissal comes after the listener, so the listener still sees the dialog's
				// views. It happens even when no listener was given.
				dialog.dismiss();
			}
		});
	}
}
