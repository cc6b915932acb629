/*
 * Shows a chat dialog for the online game. OK reads the message field and sends its text through
 * the online manager, and Cancel only dismisses. The manager's lastChatText, when not null or
 * empty, is shown in the first chat line.
 */
package elmelio.games.services;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import elmelio.gameservices.R;
import elmelio.ui.CustomDialog;
import elmelio.utility.StringUtils;
import elmelio.utility.TextInputListener;

public class ChatDialog extends CustomDialog {
	
	public static void show(final Context context, final BoardGameOnlineGameManager online)
	{
		ChatDialog dialog = new ChatDialog(context);
		
		TextView header = (TextView)dialog.findViewById(R.id.header);
		header.setText(R.string.term_chat_header);

		// The OK listener gets the typed text and passes it unchanged to sendChatMessage.
		dialog.setButton(context, R.id.dialogButtonA, R.string.term_button_ok, new TextInputListener(){
			public void onInput(String v) {
				online.sendChatMessage(v);
			}
		});
		
		dialog.setButton(context, R.id.dialogButtonB, R.string.term_button_cancel, null);
		
		if(!StringUtils.IsNullOrEmpty(online.lastChatText))
		{
			Button line1 = (Button)dialog.findViewById(R.id.chatLine1);
			line1.setVisibility(View.VISIBLE);
			line1.setText(online.lastChatText);
		}
		
		dialog.show();
	}


	private ChatDialog(Context context) {
		super(context, R.layout.chat_dialog, R.drawable.message_box);		
	}
	
	/**
	 * With a null listener the button only dismisses. Otherwise the message field is read at click
	 * time, passed to the listener, then the dialog is dismissed.
	 */
	private void setButton(final Context context, int btnID, int textID, final TextInputListener listener)
	{
		final ChatDialog chatDialog = this;
		Button button = (Button)findViewById(btnID);
		button.setText(textID);
		
		if(listener == null)
		{
			button.setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							chatDialog.dismiss();
						}
					}
	            );			
		}
		else
		{
			button.setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							EditText message = (EditText)chatDialog.findViewById(R.id.message);
							String text = message.getText().toString();
	                        // Empty text is passed on too. No check is made here.
	                        listener.onInput(text);
	                        chatDialog.dismiss();
						}
					}
	            );
		}
	}
}
