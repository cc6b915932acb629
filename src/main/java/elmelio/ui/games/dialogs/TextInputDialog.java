/*
 * Shows a dialog with a title and a text field, wiring its two buttons through
 * CustomResponseDialog.setButton so each closes the dialog after its callback.
 */
package elmelio.ui.games.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import elmelio.ui.CustomDialog;
import elmelio.ui.R;
import elmelio.utility.TextInputListener;

/**
 * Asks for a line of text; OK hands it to onOk, cancel runs onCancel if given. Both close.
 */
public class TextInputDialog {

	public static void show(Context context, int messageResId, int okTextResId, int cancelTextResId,
			final TextInputListener onOk, View.OnClickListener onCancel)
	{
		CustomDialog dialog = new CustomDialog(context, R.layout.text_input_dialog, R.drawable.message_box);

		((TextView) dialog.findViewById(R.id.title)).setText(messageResId);
		final EditText input = (EditText) dialog.findViewById(R.id.message);

		CustomResponseDialog.setButton(dialog, R.id.dialogButtonA, okTextResId, new View.OnClickListener() {
			public void onClick(View v) {
				// The text is read when OK is tapped, before setButton dismisses the dialog; onOk
				// is called without a null check.
				onOk.onInput(input.getText().toString());
			}
		});
		CustomResponseDialog.setButton(dialog, R.id.dialogButtonB, cancelTextResId, onCancel);

		dialog.show();
	}
}
