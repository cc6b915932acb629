package elmelio.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Untitled dialog showing a layout on a window background; base of the app's dialogs.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int layoutResId, int backgroundDrawableResId) {
		super(context);

		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutResId);

		getWindow().setBackgroundDrawableResource(backgroundDrawableResId);
	}

	/**
	 * Shows the OK button of the layout with the given text; it closes the dialog.
	 */
	public void setCenterButton(String text)
	{
		Button button = (Button) findViewById(R.id.dialogButtonOK);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * True for a touch that ends (ACTION_UP) inside the view.
	 */
	protected boolean isClick(View v, MotionEvent event)
	{
		return event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= 0 && event.getX() <= v.getWidth()
				&& event.getY() >= 0 && event.getY() <= v.getHeight();
	}

	public static void show(Context context, int headerResId, int messageResId, int buttonTextResId)
	{
		show(context, context.getString(headerResId), context.getString(messageResId), context.getString(buttonTextResId));
	}

	/**
	 * Notice with a header, a message and one button that closes it.
	 */
	public static void show(Context context, CharSequence header, CharSequence message, CharSequence buttonText)
	{
		CustomDialog dialog = new CustomDialog(context, R.layout.single_button_dialog, R.drawable.message_box);

		((TextView) dialog.findViewById(R.id.title)).setText(header);
		((TextView) dialog.findViewById(R.id.message)).setText(message);
		dialog.setCenterButton(buttonText.toString());

		dialog.show();
	}
}
