package elmelio.ui.games.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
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
			final TextInputListener onOk, final View.OnClickListener onCancel)
	{
		final CustomDialog dialog = new CustomDialog(context, R.layout.text_input_dialog, R.drawable.message_box);

		((TextView) dialog.findViewById(R.id.title)).setText(messageResId);
		final EditText input = (EditText) dialog.findViewById(R.id.message);

		Button ok = (Button) dialog.findViewById(R.id.dialogButtonA);
		ok.setText(okTextResId);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				onOk.onInput(input.getText().toString());
			}
		});

		Button cancel = (Button) dialog.findViewById(R.id.dialogButtonB);
		cancel.setText(cancelTextResId);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if(onCancel != null)
					onCancel.onClick(v);
			}
		});

		dialog.show();
	}
}
